package app.bootstrap;

import util.TextBuilder;

public class ReportTimeStore {
    public final PreferenceStore prefs;

    public ReportTimeStore(PreferenceStore preferenceStore) {
        this.prefs = preferenceStore;
    }

    /**
     * Saves the current wall-clock millis under a per-name key; for example, name "x" becomes
     * "pref:sdk:report:x".
     */
    public void saveReportTime(String str) {
        PreferenceStore.Snapshot snapshot = this.prefs.getSnapshot();
        String str2 = "pref:sdk:report:";
        String key = TextBuilder.concat(str2, str);
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore.Snapshot editor = snapshot;
        editor.putLong(key, currentTimeMillis);
        editor.apply();
    }

    /**
     * Returns 0 when nothing was saved for this name.
     */
    public long getReportTime(String str) {
        return this.prefs.getLong(TextBuilder.concat("pref:sdk:report:", str), 0);
    }
}
