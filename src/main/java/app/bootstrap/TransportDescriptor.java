package app.bootstrap;

import config.ConfigPatch;

/**
 * A transport of the stored transports list as the VPN service sees it: its name and the class
 * spec of its creator (a transports.TransportCreator).
 */
public class TransportDescriptor {
    /**
     * No constructor sets these, so either may be null until something fills them.
     */
    public String name;
    public ConfigPatch<?> spec;

    public String getName() {
        return name;
    }

    public ConfigPatch<?> getSpec() {
        return spec;
    }
}
