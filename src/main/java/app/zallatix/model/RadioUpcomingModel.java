/*
 * Describes one upcoming show. Gson fills the time and title fields from show_time, show_time_end
 * and show_title. showId, rj, rjAvatar, id and claps carry no annotations, so Gson could match
 * them only by their Java names, and they are otherwise filled through setters or the Parcel.
 * Parcelable support lets the whole object cross Android component boundaries.
 */
package app.zallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioUpcomingModel implements Parcelable {
    @SerializedName("show_time")
    @Expose
    private String showTime;
    @SerializedName("show_time_end")
    @Expose
    private String showTimeEnd;
    @SerializedName("show_title")
    @Expose
    private String showTitle;
    private String showId;
    private int claps;
    private String rjAvatar, rj;
    /**
     * id and claps have no setters, so they stay 0 unless restored from a Parcel or matched by
     * Gson.
     */
    private int id;

    /**
     * Reads back in writeToParcel's order: showTime, showTimeEnd, showTitle, showId, rj, rjAvatar,
     * then id and claps. Both sides must change together, or each later field receives a
     * neighbour's value.
     */
    public RadioUpcomingModel(Parcel in) {
        showTime = in.readString();
        showTimeEnd = in.readString();
        showTitle = in.readString();
        showId = in.readString();
        rj = in.readString();
        rjAvatar = in.readString();
        id = in.readInt();
        claps = in.readInt();
    }

    public static final Creator<RadioUpcomingModel> CREATOR = new Creator<RadioUpcomingModel>() {
        @Override
        public RadioUpcomingModel createFromParcel(Parcel in) {
            return new RadioUpcomingModel(in);
        }

        @Override
        public RadioUpcomingModel[] newArray(int size) {
            return new RadioUpcomingModel[size];
        }
    };

    public void setRj(String rj) {
        this.rj = rj;
    }

    public int getId() {
        return id;
    }

    public String getRj() {
        return rj;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getShowTimeEnd() {
        return showTimeEnd;
    }

    public String getShowTitle() {
        return showTitle;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showTime);
        dest.writeString(showTimeEnd);
        dest.writeString(showTitle);
        dest.writeString(showId);
        dest.writeString(rj);
        dest.writeString(rjAvatar);
        dest.writeInt(id);
        dest.writeInt(claps);
    }

    public int getClaps() {
        return claps;
    }

    public void setRjAvatar(String rjAvatar) {
        this.rjAvatar = rjAvatar;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getRjAvatar() {
        return rjAvatar;
    }

    public void setShowTimeEnd(String showTimeEnd) {
        this.showTimeEnd = showTimeEnd;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Empty instance for code that fills fields through the setters.
     */
    public RadioUpcomingModel() {

    }
}
