/*
 * Contract for checking a transport id, together with its enabled flag, against a session config.
 */
package app.bootstrap;

import bootstrap.SessionConfig;

public interface TransportValidator {
    void validate(String transportId, boolean enabled, SessionConfig factoryConfig);
}
