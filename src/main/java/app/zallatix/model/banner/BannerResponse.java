/*
 * Models one banner record read from JSON, with its type, image, thumbnail, link, position,
 * priority and refresh timing. It adds two unannotated display fields, viewType and doReload.
 * Parcelable is implemented by hand, and each nullable Integer is encoded as a presence byte
 * followed by the int, so null survives the round trip. writeToParcel and the protected Parcel
 * constructor walk the fields in the same order, and CREATOR connects that constructor to
 * Android's unmarshalling.
 */
package app.zallatix.model.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerResponse implements Parcelable {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("bannertype")
    @Expose
    private String bannertype;
    /**
     * Defaults to 1 when the JSON lacks refresh_timing, because Gson runs the no-arg constructor
     * and keeps the initializer for absent keys. An explicit JSON null still sets it to null, so
     * getRefreshTiming may return null.
     */
    @SerializedName("refresh_timing")
    @Expose
    private Integer refreshTiming = 1;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("device")
    @Expose
    private Integer device;
    @SerializedName("bannerlink")
    @Expose
    private String bannerlink;
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * viewType starts at 0 and changes only through setViewType. doReload has no setter, so it
     * stays false unless restored from a Parcel.
     */
    private int viewType = 0;
    private boolean doReload;

    public BannerResponse() {
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getBannertype() {
        return bannertype;
    }

    public String getImage() {
        return image;
    }

    public Integer getRefreshTiming() {
        return refreshTiming;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDoReload() {
        return doReload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a flag byte, 0 for null and 1 for present, followed
        // by the value only when present. For example, id 7 writes byte 1 then int 7, while a null
        // id writes just byte 0.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(bannertype);
        if (refreshTiming == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(refreshTiming);
        }
        dest.writeString(position);
        if (status == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(status);
        }
        dest.writeString(image);
        dest.writeString(thumbnail);
        if (device == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(device);
        }
        dest.writeString(bannerlink);
        if (priority == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(priority);
        }
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(viewType);
        // doReload is stored as one byte, 1 or 0, and the Parcel constructor reads any non-zero
        // byte back as true.
        dest.writeByte((byte) (doReload ? 1 : 0));
    }

    public static final Parcelable.Creator<BannerResponse> CREATOR = new Parcelable.Creator<BannerResponse>() {
        @Override
        public BannerResponse createFromParcel(Parcel in) {
            return new BannerResponse(in);
        }

        @Override
        public BannerResponse[] newArray(int size) {
            return new BannerResponse[size];
        }
    };

    public void setImage(String image) {
        this.image = image;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBannerlink() {
        return bannerlink;
    }

    protected BannerResponse(Parcel in) {
        // Mirrors writeToParcel step by step, reading each flag byte before deciding whether an
        // int follows. Skipping or reordering a read misaligns every later field.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        bannertype = in.readString();
        if (in.readByte() == 0) {
            refreshTiming = null;
        } else {
            refreshTiming = in.readInt();
        }
        position = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        image = in.readString();
        thumbnail = in.readString();
        if (in.readByte() == 0) {
            device = null;
        } else {
            device = in.readInt();
        }
        bannerlink = in.readString();
        if (in.readByte() == 0) {
            priority = null;
        } else {
            priority = in.readInt();
        }
        createdAt = in.readString();
        updatedAt = in.readString();
        viewType = in.readInt();
        doReload = in.readByte() != 0;
    }
}
