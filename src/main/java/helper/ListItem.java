package helper;

/**
 * A row of the editor's effect list.
 */
public class ListItem {
}
