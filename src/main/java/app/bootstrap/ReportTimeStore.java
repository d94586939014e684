/*
 * Saves and reads per-name report times in milliseconds, stored under a fixed key prefix in
 * preferences.
 */
package app.bootstrap;

import util.TextBuilder;

public class ReportTimeStore {
    public final PreferenceStore prefs;

    public ReportTimeStore(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    public void saveReportTime(String name) {
        PreferenceStore.Snapshot editor = this.prefs.getSnapshot();
        String prefix = "pref:sdk:report:";
        // For example, the name "connection" is stored under "pref:sdk:report:connection".
        String key = TextBuilder.concat(prefix, name);
        long currentTimeMillis = System.currentTimeMillis();
        editor.putLong(key, currentTimeMillis);
        editor.apply();
    }

    public long getReportTime(String name) {
        // Returns 0 for a name that was never saved, which callers can read as never reported.
        return this.prefs.getLong(TextBuilder.concat("pref:sdk:report:", name), 0);
    }
}
