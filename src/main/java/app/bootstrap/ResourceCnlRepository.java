package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

import app.resources.ResourceResolver;

/**
 * CNL entries that come with the app. The app ships none yet, so every lookup finds none.
 */
public class ResourceCnlRepository implements CnlRepository {
    public final ResourceResolver resources;
    public final PreferenceStore preferences;

    public ResourceCnlRepository(ResourceResolver resources, PreferenceStore preferences) {
        this.resources = resources;
        this.preferences = preferences;
    }

    @Override
    public List<Cnl> findCnls(String transportKey) {
        // Returns a new mutable list on every call, whatever transportKey is; resources and
        // preferences are not read.
        return new ArrayList<>();
    }
}
