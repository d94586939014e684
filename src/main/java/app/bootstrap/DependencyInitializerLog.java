/*
 * Holds one shared static logger tagged DependenciesInitializer.
 */
package app.bootstrap;

import app.logging.Logger;

public class DependencyInitializerLog {
    public static final Logger log = new Logger("DependenciesInitializer");
}
