/*
 * Holds one station settings record that Gson reads from JSON. It carries stream URLs in three
 * qualities, contact and social links each paired with an integer status flag, referral and
 * event-vote figures, and timestamps. Each @SerializedName maps a snake_case JSON key onto a
 * camelCase field. The class offers getters for part of the fields and no setters, so values stay
 * as parsed. Being Serializable, an instance can also be passed whole through Java serialization.
 */
package app.zallatix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FMResponse implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("fmcity")
    @Expose
    private String fmcity;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("playericon")
    @Expose
    private String playericon;
    @SerializedName("whatsapp")
    @Expose
    private String whatsapp;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("youtube")
    @Expose
    private String youtube;
    @SerializedName("playstorelogo")
    @Expose
    private String playstorelogo;
    @SerializedName("applink")
    @Expose
    private String applink;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * These are three stream addresses for low, medium and high quality, each kept as the raw
     * string from the JSON and null when its key is absent.
     */
    @SerializedName("streaming_url_low")
    @Expose
    private String streamingUrlLow;
    @SerializedName("streaming_url_medium")
    @Expose
    private String streamingUrlMedium;
    @SerializedName("streaming_url_high")
    @Expose
    private String streamingUrlHigh;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The status flags are boxed Integers, so a key missing from the JSON leaves them null.
     * Unboxing one in an int comparison then throws NullPointerException, so callers check for
     * null first.
     */
    @SerializedName("event_status")
    @Expose
    private Integer eventStatus;
    @SerializedName("whatsapp_status")
    @Expose
    private Integer whatsappStatus;
    @SerializedName("facebook_status")
    @Expose
    private Integer facebookStatus;
    @SerializedName("email_status")
    @Expose
    private Integer emailStatus;
    @SerializedName("youtube_status")
    @Expose
    private Integer youtubeStatus;
    @SerializedName("update_interval")
    @Expose
    private Integer updateInterval;
    @SerializedName("playertext")
    @Expose
    private String playertext;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("referral_status")
    @Expose
    private Integer referralStatus;
    @SerializedName("referral_image")
    @Expose
    private String referralImage;
    @SerializedName("total_event_votes")
    @Expose
    private Integer totalEventVotes;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Unlike the other numeric fields this one is a primitive int, so a missing key or a JSON null
     * leaves it at 0 rather than null.
     */
    @SerializedName("referrals")
    @Expose
    private int referrals;

    public Integer getEventStatus() {
        return eventStatus;
    }

    public String getFacebook() {
        return facebook;
    }

    public Integer getFacebookStatus() {
        return facebookStatus;
    }

    public String getReferralImage() {
        return referralImage;
    }

    public Integer getReferralStatus() {
        return referralStatus;
    }

    public int getReferrals() {
        return referrals;
    }

    public String getSitename() {
        return sitename;
    }

    public String getStreamingUrlHigh() {
        return streamingUrlHigh;
    }

    public String getStreamingUrlLow() {
        return streamingUrlLow;
    }

    public String getStreamingUrlMedium() {
        return streamingUrlMedium;
    }

    public Integer getTotalEventVotes() {
        return totalEventVotes;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public Integer getWhatsappStatus() {
        return whatsappStatus;
    }

    public String getYoutube() {
        return youtube;
    }

    public Integer getYoutubeStatus() {
        return youtubeStatus;
    }
}
