/*
 * Gson model for one city record read from JSON, with each field bound to its key by
 * @SerializedName. Only baseurl, city, icon and localname have getters. The id, status and
 * timestamp fields are filled but not readable from outside.
 */
package app.zallatix.model.city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

        @SerializedName("baseurl")
        @Expose
        private String baseurl;

        public String getBaseurl() {
                return baseurl;
        }

        public String getCity() {
                return city;
        }

        public String getIcon() {
                return icon;
        }

        public String getLocalname() {
                return localname;
        }

        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("localname")
        @Expose
        private String localname;
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

}
