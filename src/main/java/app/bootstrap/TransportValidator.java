package app.bootstrap;

public interface TransportValidator {
    /**
     * Receives the transport id, its enabled flag and the factory config.
     */
    void validate(String transportId, boolean enabled, TransportFactoryConfig factoryConfig);
}
