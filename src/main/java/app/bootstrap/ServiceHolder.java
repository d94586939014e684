package app.bootstrap;

import errors.ApiError;

/**
 * Holds the VPN service's state an error report reads: its last error.
 */
public class ServiceHolder {
    public final Service service = new Service();

    public static class Service {
        /**
         * Stays null until an error is stored.
         */
        public ApiError error;
    }
}
