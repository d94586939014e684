// Stand-in for the native tunnel transport's per-connection router: it keeps the context and the packet router it is built over.
package app.routing;

import android.content.Context;

public class ConnectionRouter {
    public final Context context;
    public final Router router;

    public ConnectionRouter(Context context, Router router) {
        this.context = context;
        this.router = router;
    }
}
