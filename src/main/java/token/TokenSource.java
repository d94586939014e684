package token;

/**
 * The token a session start runs under; carrierId is the carrier it was issued for.
 */
public class TokenSource {
    /**
     * Mutable, and null until it is set for a carrier.
     */
    public String carrierId;
}
