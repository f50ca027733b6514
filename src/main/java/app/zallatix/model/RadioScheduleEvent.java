/*
 * Represents one programme slot in a day's radio schedule, filled by Gson from keys such as
 * start_time, program and rj. It is Parcelable so it can travel inside an Android Parcel. The
 * Parcel constructor and writeToParcel must keep the same field order, and CREATOR connects them
 * for Android's unmarshalling.
 */
package app.zallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioScheduleEvent implements Parcelable {

    @SerializedName("start_time")
    @Expose
    private String showTime;
    @SerializedName("end_time")
    @Expose
    private String showTimeEnd;
    @SerializedName("program")
    @Expose
    private String showTitle;
    /**
     * The JSON key rj lands in a field named showId, and this value is what getShowId returns.
     */
    @SerializedName("rj")
    @Expose
    private String showId;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("rjinfo")
    @Expose
    private Rjinfo rjinfo;
    @SerializedName("claps")
    private int claps;
    @SerializedName("programinfo")
    @Expose
    private String programinfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them: showId, showTime, showTimeEnd,
     * showTitle, programinfo, then id and claps. Reordering either side hands every later field a
     * neighbour's value.
     */
    public RadioScheduleEvent(Parcel in) {
        showId = in.readString();
        showTime = in.readString();
        showTimeEnd = in.readString();
        showTitle = in.readString();
        programinfo = in.readString();
        id = in.readInt();
        claps = in.readInt();
    }

    public static final Creator<RadioScheduleEvent> CREATOR = new Creator<RadioScheduleEvent>() {
        @Override
        public RadioScheduleEvent createFromParcel(Parcel in) {
            return new RadioScheduleEvent(in);
        }

        @Override
        public RadioScheduleEvent[] newArray(int size) {
            return new RadioScheduleEvent[size];
        }
    };

    public int getClaps() {
        return claps;
    }

    public int getId() {
        return id;
    }

    public Rjinfo getRjinfo() {
        return rjinfo;
    }

    public String getShowId() {
        return showId;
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
        dest.writeString(showId);
        dest.writeString(showTime);
        dest.writeString(showTimeEnd);
        dest.writeString(showTitle);
        dest.writeString(programinfo);
        dest.writeInt(id);
        dest.writeInt(claps);
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setShowTimeEnd(String showTimeEnd) {
        this.showTimeEnd = showTimeEnd;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Gives Gson and manual callers an empty instance to fill through setters, since declaring the
     * Parcel constructor removes Java's implicit no-arg one.
     */
    public RadioScheduleEvent() {

    }
}
