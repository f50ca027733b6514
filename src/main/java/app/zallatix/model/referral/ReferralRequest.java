/*
 * Request body for a referral that carries the referring city, the referred device and the
 * sender's device, all as strings.
 */
package app.zallatix.model.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralRequest {

    @SerializedName("referral_city")
    @Expose
    private String referralCity;
    @SerializedName("referred_device")
    @Expose
    private String referredDevice;
    @SerializedName("user_device")
    @Expose
    private String userDevice;

    /**
     * Each field is sent only if its setter was called, because Gson skips null fields by default.
     */
    public void setReferralCity(String referralCity) {
        this.referralCity = referralCity;
    }

    public void setReferredDevice(String referredDevice) {
        this.referredDevice = referredDevice;
    }

    public void setUserDevice(String userDevice) {
        this.userDevice = userDevice;
    }
}
