package app.zallatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.activities.EventsVoteActivity;
import app.zallatix.devan.R;
import app.zallatix.model.event.Member;
import app.zallatix.utils.PrefsUtils;

import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;

/**
 * The type Members adapter.
 */
public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MemberViewHolder> {

    /**
     * Package-visible so VoteSeekListener can read and change them.
     */
    EventsVoteActivity activity;
    ArrayList<Member> members;
    int creditChange;

    private int maxProgress;
    private com.bumptech.glide.request.RequestOptions imageOptions;
    private int locked;

    /**
     * Instantiates a new Members adapter.
     *
     * @param activity    the activity
     * @param maxProgress the maximum number of votes
     */
    public MembersAdapter(EventsVoteActivity activity, int maxProgress) {
        this.activity = activity;

        this.maxProgress = maxProgress;

        imageOptions = new com.bumptech.glide.request.RequestOptions();
        imageOptions = imageOptions.circleCrop();
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // setMembers must be called before the adapter is used, because members starts null.
        return members.size();
    }

    /**
     * Sets members.
     *
     * @param members the members
     */
    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    /**
     * 1 shows each member's saved votes on a disabled bar.
     */
    public void setLocked(int locked) {
        this.locked = locked;
    }

    /**
     * On create view holder.
     *
     * @param viewGroup the view group
     * @param viewType  the view type
     * @return the view holder
     */
    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_member, viewGroup, false));
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * A negative value makes VoteSeekListener take that many votes back from the bar being moved.
     */
    public void setCreditChange(int creditChange) {
        this.creditChange = creditChange;
    }

    /**
     * On bind view holder.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {

        holder.nameText.setText(members.get(position).getName());

        // The avatar URL is the saved "base_url" plus the member's avatar path.
        com.bumptech.glide.Glide.with(activity)
                .load(PrefsUtils.getStringPref(activity.getApplicationContext(), "base_url") + members.get(position).getAvatar())
                .apply(imageOptions).into(holder.avatar);

        // 0 hides the bar and attaches no listener.
        if (maxProgress == 0) {
            holder.seekBar.setVisibility(View.GONE);
        } else {
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.seekBar.setMax(maxProgress);
            // Attached even when the bar is locked and disabled, and before the progress is set, so
            // a recycled bar reports to this row's member.
            holder.seekBar.setOnSeekChangeListener(new VoteSeekListener(this, position, holder));
            // The bar shows this member's votes, also when the row view was another member's.
            holder.seekBar.setProgress(members.get(position).getNoOfVotes());
            if (locked == 1) {
                holder.seekBar.setEnabled(false);
            }
        }
    }

    /**
     * The type Member view holder.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        IndicatorSeekBar seekBar;
        private AppCompatImageView avatar;

        /**
         * Instantiates a new Member view holder.
         *
         * @param v the item view
         */
        public MemberViewHolder(View v) {
            super(v);
            seekBar = v.findViewById(R.id.listener);
            nameText = v.findViewById(R.id.tvMemberName);
            avatar = v.findViewById(R.id.ivMemberAvatar);
        }
    }
}
