// Stand-in for the native tunnel transport's packet router (the device's tunnel routes traffic; nothing here routes).
package app.routing;

public interface Router {
}
