// Stand-in for the native tunnel transport's handler settings (passed through to the handler as given).
package app.handler;

public class HandlerConfig {
}
