package app.vpn;

import android.os.ParcelFileDescriptor;

/**
 * Keeps a socket out of the VPN tunnel; false when it cannot.
 */
public interface SocketProtector {
    boolean protectFd(ParcelFileDescriptor parcelFileDescriptor);

    boolean protectSocket(int socket);
}
