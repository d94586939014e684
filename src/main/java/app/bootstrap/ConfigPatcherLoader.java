/*
 * Loads the extra config patchers saved in preferences. A stored list of keys is read, and each
 * key's JSON value is parsed into a patch. The non-null results are returned in key order.
 */
package app.bootstrap;

import config.ConfigPatch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ConfigPatcherLoader implements Callable<ArrayList> {

    public final ConfigStore owner;

    public ConfigPatcherLoader(ConfigStore owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList call() {
        ArrayList patchers = new ArrayList();
        for (String key : owner.preferences.getStringList("sdk:config:extra:config-patcher")) {
            String json = owner.preferences.getString(key, "");
            ConfigPatch patcher = owner.gson.fromJson(json, ConfigPatch.class);
            // A value that parses to null is dropped rather than added to the list.
            if (patcher != null) {
                patchers.add(patcher);
            }
        }
        return patchers;
    }
}
