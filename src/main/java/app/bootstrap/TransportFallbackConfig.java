package app.bootstrap;

import com.google.gson.Gson;

/**
 * The transport fallback settings, read with Gson.
 */
public class TransportFallbackConfig {
    /**
     * The caller supplies this Gson, so its adapters decide how the settings are read.
     */
    public final Gson gson;

    public TransportFallbackConfig(Gson gson) {
        this.gson = gson;
    }
}
