/*
 * Request body carrying a device id and a device token, each sent under its snake_case key.
 */
package app.zallatix.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreRequest {

    @SerializedName("device_id")
    @Expose
    private String deviceID;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    /**
     * If a setter is never called, its key is dropped from the JSON body, since the field stays
     * null.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
