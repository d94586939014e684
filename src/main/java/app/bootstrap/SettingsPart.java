package app.bootstrap;

/**
 * Settings slot of the HTTP client configurer; the configurer does not read it.
 */
public class SettingsPart {
}
