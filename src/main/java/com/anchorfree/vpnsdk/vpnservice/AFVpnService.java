package com.anchorfree.vpnsdk.vpnservice;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import com.google.gson.Gson;

import app.bootstrap.ConfigStore;
import app.bootstrap.RequestParser;
import app.data.KeyValueStore;
import app.di.ServiceLocator;
import app.logging.Logger;
import app.transfer.ResultCallback;
import app.transfer.SwitchableTransport;
import app.transfer.TransportBase;
import app.transfer.VpnControlServiceImpl;
import app.transfer.VpnCore;
import app.transfer.VpnInfo;
import control.Connector;
import factory.TransportFactory;
import service.CallbackRegistry;
import service.StateHolder;
import session.Session;
import tunnel.TunnelSetup;
import tunnel.Tunnels;
import tunnel.VpnStopper;

/**
 * The SDK's VPN service. Clients bind it and get VpnControl; the VPN itself runs in its core.
 */
public class AFVpnService extends VpnService {
    public final Logger log = new Logger("AFVpnService");
    public final Status status = new Status();
    public CallbackRegistry callbacks;
    public Session session;
    public TransportBase transport;
    public TunnelSetup tunnelSetup;
    public VpnCore core;
    public VpnControlServiceImpl binder;

    @Override
    public void onCreate() {
        super.onCreate();
        Connector connector = new Connector(new VpnStopper());
        // The state holder and the connector's stats are shared. The callbacks and the core get
        // the same state object, so both see one state.
        StateHolder state = new StateHolder();
        callbacks = new CallbackRegistry(state, connector.components.stats);
        session = new Session();
        ServiceLocator locator = ServiceLocator.getInstance();
        // Built after the callbacks, which it reports through, and before the core, which drives
        // it.
        transport = new SwitchableTransport(new TransportFactory(this), new RequestParser(locator.resolve(Gson.class, null)),
                locator.resolve(ConfigStore.class, null), callbacks,
                new KeyValueStore(this, "transport:primary"), new KeyValueStore(this, "transport:secondary"));
        tunnelSetup = new TunnelSetup(this);
        core = new VpnCore(this, state, transport, session, connector, new Tunnels());
        // Built last, because clients reach the core and transport set above through it.
        binder = new VpnControlServiceImpl(this);
        log.debug(null, "created");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with its own action for the VPN's interface; every other bind is a client.
        return VpnService.SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : binder;
    }

    /**
     * What the active transport reports about the tunnel.
     */
    public VpnInfo getVpnInfo() {
        // transport is set in onCreate; before that this call has nothing to read.
        return transport.getConfig();
    }

    /**
     * A client's message for the transport: the key names one of its properties, set to the value.
     */
    public void sendMessage(String key, String value, Bundle extras, ResultCallback callback) {
        // Extras are ignored. If setProperty throws, the callback is never told.
        transport.setProperty(key, value);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Figures of the running connection: the traffic counted so far and the state's number.
     */
    public class Status {
        /**
         * Written and read on different threads without a lock; volatile makes each write visible.
         */
        public volatile long billing;

        public int currentState() {
            // Reports the enum's position, so reordering the state enum changes the reported
            // numbers.
            return core.state.current().ordinal();
        }
    }
}
