package app.user;

import com.google.gson.annotations.SerializedName;

/**
 * The login answer: the access token the backend issued.
 */
public class User {
    /**
     * The JSON key is access_token, whatever the field is named, as long as the annotation stays.
     */
    @SerializedName("access_token")
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
