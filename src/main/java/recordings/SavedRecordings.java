package recordings;

import java.util.ArrayList;
import java.util.List;

/**
 * The files listed on the My creations screen; Share_activity reads and removes them by the
 * position it is handed.
 */
public class SavedRecordings {
    /**
     * Shared mutable static list; removing an entry shifts the positions of those after it.
     */
    public static List<String> paths = new ArrayList<>();
}
