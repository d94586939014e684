package app.bootstrap;

/**
 * One entry of a CNL list (stored as JSON, one list per transport key).
 */
public class Cnl {
}
