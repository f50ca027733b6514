/*
 * Gson model of a store reply in which claps is a primitive int, so it reads 0 when the key is
 * absent, and message has no getter.
 */
package app.zallatix.model.store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreResponse
{

    @SerializedName("claps")
    @Expose
    private int claps;

    @SerializedName("message")
    @Expose
    private String message;

    public int getClaps() {
        return claps;
    }
}
