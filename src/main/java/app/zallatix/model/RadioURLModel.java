/*
 * Gson target holding a single url string from the url key.
 */
package app.zallatix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioURLModel {
    @SerializedName("url")
    @Expose
    private String url;

}
