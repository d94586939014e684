/*
 * A plain IOException subtype that adds no fields or behaviour.
 */
package app.bootstrap;

import java.io.IOException;

public class ConfigIoException extends IOException {}
