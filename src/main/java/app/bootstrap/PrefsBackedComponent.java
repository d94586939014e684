/*
 * A config source that only holds a preference store and adds no methods.
 */
package app.bootstrap;

import app.config.ConfigSource;

public class PrefsBackedComponent implements ConfigSource {
    public final PreferenceStore prefs;

    public PrefsBackedComponent(PreferenceStore prefs) {
        this.prefs = prefs;
    }
}
