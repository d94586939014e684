package app.bootstrap;

import app.transfer.TransferSettings;
import app.user.UserProfile;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * What a report is about: the session (its country), transport, user and carrier.
 */
public class ClientContext {
    public final SessionConfig session;
    public final TransferSettings transfer;
    public final UserProfile user;
    public final ClientInfo clientInfo;

    /**
     * Holds the four parts as given. None is checked for null.
     */
    public ClientContext(SessionConfig session, TransferSettings transfer, UserProfile user, ClientInfo clientInfo) {
        this.session = session;
        this.transfer = transfer;
        this.user = user;
        this.clientInfo = clientInfo;
    }
}
