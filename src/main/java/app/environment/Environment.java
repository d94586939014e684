package app.environment;

/**
 * The backend environment a transport config is built for.
 */
public class Environment {
}
