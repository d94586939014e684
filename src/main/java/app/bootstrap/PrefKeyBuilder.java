/*
 * Builds per-carrier preference keys as prefix, then 1, then carrier id: prefix p, carrier c gives
 * p1c.
 */
package app.bootstrap;

public class PrefKeyBuilder {
    public final PreferenceStore prefs;

    public PrefKeyBuilder(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    public final String buildKey(String carrierId, String prefix) {
        return prefix + "1" + carrierId;
    }
}
