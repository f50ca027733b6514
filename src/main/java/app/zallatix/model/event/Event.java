/*
 * Gson model of one event, holding its description, link, location, image URLs, members, a vote
 * flag and a voting window. The dates stay as raw strings, and nothing in this class parses or
 * checks them.
 */
package app.zallatix.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Event {

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * This is a boxed Integer and is null when the JSON has no is_voted key, so callers that
     * compare it with an int must check for null first.
     */
    public Integer getIsVoted() {
        return isVoted;
    }

    public String getLink() {
        return link;
    }

    public String getLocation() {
        return location;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The field stays null, not an empty list, when the key is missing or null, and getImages then
     * returns null.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<String> images = null;
    @SerializedName("is_voted")
    @Expose
    private Integer isVoted;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * As with images, this is null when members is absent, so callers of getMembers must check
     * before iterating.
     */
    @SerializedName("members")
    @Expose
    private ArrayList<Member> members = null;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("voting_end_date")
    @Expose
    private String votingEndDate;
    @SerializedName("voting_start_date")
    @Expose
    private String votingStartDate;

}
