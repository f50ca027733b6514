/*
 * Groups one day's name with its list of RadioScheduleEvent slots, as Gson reads them from the day
 * and programs keys, and lets the group be sent through a Parcel.
 */
package app.zallatix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioScheduleModel implements Parcelable {
    @SerializedName("day")
    @Expose
    private String day;
    /**
     * Starts null and stays null when the JSON has no programs key, so getEvents may return null.
     */
    @SerializedName("programs")
    @Expose
    private List<RadioScheduleEvent> events = null;

    public RadioScheduleModel(Parcel in) {
        day = in.readString();
        // createTypedArrayList rebuilds each event through RadioScheduleEvent.CREATOR to match
        // writeTypedList. The day string is read first because it was written first.
        events = in.createTypedArrayList(RadioScheduleEvent.CREATOR);
    }

    public static final Creator<RadioScheduleModel> CREATOR = new Creator<RadioScheduleModel>() {
        @Override
        public RadioScheduleModel createFromParcel(Parcel in) {
            return new RadioScheduleModel(in);
        }

        @Override
        public RadioScheduleModel[] newArray(int size) {
            return new RadioScheduleModel[size];
        }
    };

    public String getDay() {
        return day;
    }

    public List<RadioScheduleEvent> getEvents() {
        return events;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeTypedList(events);
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEvents(List<RadioScheduleEvent> events) {
        this.events = events;
    }

    public RadioScheduleModel() {

    }
}
