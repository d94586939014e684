/*
 * A handler subclass that adds no behaviour of its own: every constructor argument goes straight
 * to BaseHandler, and the protocol name it reports is the fixed string "blst".
 */
package app.bootstrap;

import android.content.Context;

import java.util.concurrent.Executor;

import app.handler.BaseHandler;
import app.handler.HandlerConfig;
import app.routing.ConnectionRouter;
import app.routing.Router;

public class BlstHandler extends BaseHandler {

    public BlstHandler(Context context, HandlerConfig config, Router router, ConnectionRouter guard, Executor executor) {
        super(context, config, router, guard, executor);
    }

    @Override public String protocolName() {
        return "blst";
    }
}
