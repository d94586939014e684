package com.melneren.honey.voice;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.UnifiedSDKConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.bootstrap.CarrierSdk;
import app.di.ServiceLocator;
import app.user.Credentials;
import auth.AuthMethod;
import bolts.Task;
import callbacks.Callback;
import errors.ApiError;
import model.AuthResponse;
import model.LoginRequest;
import model.VpnProtocol;

/**
 * A caller's use of the VPN SDK against the partner backend stand-in (README): build the SDK of
 * one carrier, log in, load the remote config, get VPN credentials; each step's outcome is
 * printed. Run by name; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc001")
public class VpnSdkExample {

    @Test
    public void run() throws Exception {
        AppStarter.createProviders();
        ClientInfo clientInfo = ClientInfo.newBuilder().carrierId("example_carrier").baseUrl("http://127.0.0.1:8766").build();
        CarrierSdk sdk = new CarrierSdk(clientInfo, new UnifiedSDKConfig(UnifiedSDKConfig.CallbackMode.BACKGROUND));
        System.out.println("built the SDK of carrier " + clientInfo.getCarrierId() + " on " + clientInfo.getBaseUrl());

        // Login answers through a callback, so a one-count latch is counted down on both success
        // and error and the test waits up to 30 s; the return value of await is not checked.
        CountDownLatch loggedIn = new CountDownLatch(1);
        sdk.getBackend().login(new AuthMethod("anonymous", "example-user-token"), new Bundle(), new Callback<String>() {
            @Override
            public void onSuccess(String accessToken) {
                System.out.println("login: access token " + accessToken);
                loggedIn.countDown();
            }

            @Override
            public void onError(ApiError error) {
                System.out.println("login failed: " + error);
                loggedIn.countDown();
            }
        });
        loggedIn.await(30, TimeUnit.SECONDS);

        // The config loader is fetched from the service locator with its dependencies passed by
        // key: the client info and the SDK's backend.
        HashMap<String, Object> deps = new HashMap<>();
        deps.put("client", clientInfo);
        deps.put("backend", sdk.getBackend());
        // load(0L) returns a Task; waitForCompletion blocks up to 30 s, and the print shows the
        // error if the task faulted, otherwise its result.
        Task<AuthResponse> config = ServiceLocator.getInstance().get(RemoteConfigLoader.class, deps).load(0L);
        config.waitForCompletion(30, TimeUnit.SECONDS);
        System.out.println("remote config: " + (config.isFaulted() ? config.getError() : config.getResult()));

        // Requests credentials for location "us" over HYDRA_TCP; the print shows the username, how
        // many server entries came back and the expiry.
        Task<Credentials> credentials = sdk.getBackend().credentials(new LoginRequest("us", "", VpnProtocol.HYDRA_TCP, ""));
        credentials.waitForCompletion(30, TimeUnit.SECONDS);
        System.out.println("credentials: " + (credentials.isFaulted() ? credentials.getError()
                : credentials.getResult().getUsername() + ", " + credentials.getResult().getEntries().size() + " server entries, expires "
                + credentials.getResult().getExpDate()));
    }
}
