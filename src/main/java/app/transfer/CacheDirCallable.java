/*
 * Returns, as a Callable result, the absolute path of the log directory that the logger's store
 * resolves from the VPN service's cache directory.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.logging.Logger;

import java.io.File;
import java.util.concurrent.Callable;

public final class CacheDirCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public CacheDirCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        AFVpnService vpnService = owner.service;
        File dir = Logger.logStore.resolveDir(vpnService.getCacheDir());
        // An empty string, not null, stands for an unresolved directory, so callers always get a
        // String.
        return dir != null ? dir.getAbsolutePath() : "";
    }
}
