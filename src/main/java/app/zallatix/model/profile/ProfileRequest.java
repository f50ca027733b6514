/*
 * Request body with an optional phone number and username for a profile update.
 */
package app.zallatix.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("username")
    @Expose
    private String username;

    /**
     * A setter that is never called leaves its field null, and Gson leaves null fields out of the
     * JSON unless serializeNulls is enabled.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
