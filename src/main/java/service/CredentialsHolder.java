package service;

import android.content.Context;

/**
 * Where the VPN core reaches the credentials provider from: the service's context.
 */
public class CredentialsHolder {
    /**
     * The service's context, so it outlives any single activity.
     */
    public final Context context;

    public CredentialsHolder(Context context) {
        this.context = context;
    }
}
