/*
 * Request body that sends a list of Member objects under the single key members.
 */
package app.zallatix.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberRequest {

        @SerializedName("members")
        @Expose
        private ArrayList<Member> members = null;

        public void setMembers(ArrayList<Member> members) {
            this.members = members;
        }
}
