// Stand-in for the native tunnel transport's protocol handler base (a handler serves one protocol, named by protocolName(), for the traffic the router hands it). Only what the SDK's handlers build on: the constructor and the protocol name.
package app.handler;

import android.content.Context;

import java.util.concurrent.Executor;

import app.routing.ConnectionRouter;
import app.routing.Router;

public abstract class BaseHandler {
    public final Context context;
    public final HandlerConfig config;
    public final Router router;
    public final ConnectionRouter guard;
    public final Executor executor;

    public BaseHandler(Context context, HandlerConfig config, Router router, ConnectionRouter guard, Executor executor) {
        this.context = context;
        this.config = config;
        this.router = router;
        this.guard = guard;
        this.executor = executor;
    }

    public abstract String protocolName();
}
