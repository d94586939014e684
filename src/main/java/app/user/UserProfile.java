package app.user;

/**
 * The user an info report is about.
 */
public class UserProfile {
    /**
     * The id is stored as given, and null is not rejected.
     */
    public final String userId;

    public UserProfile(String userId) {
        this.userId = userId;
    }
}
