package errors;

/**
 * The current network blocks the VPN.
 */
public class CnlBlockedException extends ApiError {

    public CnlBlockedException() {
        // This fixed text is what getGprReason reports.
        super("Network blocks VPN");
    }
}
