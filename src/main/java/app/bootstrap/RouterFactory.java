/*
 * Registry factory that builds a ConnectionRouter from a map holding a "context" entry and a
 * "router" entry.
 */
package app.bootstrap;

import android.content.Context;

import java.util.Map;

import app.registry.RouterRegistry;
import app.routing.ConnectionRouter;
import app.routing.Router;

public class RouterFactory implements RouterRegistry.Factory {

    @Override public Object create(Map<String, Object> data) {
        ConnectionRouter router = null;
        // A null map, or a missing value under either key, yields null instead of a router; a
        // value of the wrong type throws ClassCastException.
        if (data != null) {
            Context context = (Context) data.get("context");
            Router networkRouter = (Router) data.get("router");
            if (context != null && networkRouter != null) {
                router = new ConnectionRouter(context, networkRouter);
            }
        }
        return router;
    }
}
