package app.bootstrap;

import config.ConfigPatch;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads every stored config patcher listed in the key set; entries that deserialize to null are
 * dropped.
 */
public final class ConfigPatcherLoader implements Callable<ArrayList> {

    public final ConfigStore owner;

    public ConfigPatcherLoader(ConfigStore owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList call() {
        ConfigStore s = owner;
        ArrayList patchers = new ArrayList();
        for (String key : s.preferences.getStringList("sdk:config:extra:config-patcher")) {
            String json = s.preferences.getString(key, "");
            ConfigPatch patcher = (ConfigPatch) s.storage.fromJson(json, ConfigPatch.class);
            if (patcher != null) {
                patchers.add(patcher);
            }
        }
        return patchers;
    }
}
