/*
 * Keeps one member's vote count in step with its seek bar and caps it by the credit left. While
 * the bar is moving, it writes the bar's progress into the member at the captured position, asks
 * the activity to recalculate credits, and then reads adapter.creditChange. A negative change is
 * taken back off this member's votes, the bar is moved back to match, and credits are recalculated
 * again.
 */
package app.zallatix.adapters;

import com.warkiz.widget.IndicatorSeekBar;

class VoteSeekListener implements com.warkiz.widget.OnSeekChangeListener {
    final MembersAdapter adapter;
    final int position;
    final MembersAdapter.MemberViewHolder holder;

    VoteSeekListener(MembersAdapter adapter, int position, MembersAdapter.MemberViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        holder = viewHolder;
    }

    @Override
    public void onSeeking(com.warkiz.widget.SeekParams seekParams) {
        adapter.members.get(position).setNoOfVotes(holder.seekBar.getProgress());

        System.out.println("creditCount::getNoOfVotes::" + adapter.members.get(position).getNoOfVotes());

        adapter.activity.recalculateCredits();


        // Take back the votes that exceed the remaining credits
        if (adapter.creditChange < 0) {
            // Example: 7 votes with a creditChange of -2 become 5 votes, and the bar is moved back
            // to 5.
            adapter.members.get(position).setNoOfVotes(adapter.members.get(position).getNoOfVotes() + adapter.creditChange);
            holder.seekBar.setProgress(adapter.members.get(position).getNoOfVotes());
            adapter.activity.recalculateCredits();
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        System.out.println("creditCount::onStopTrackingTouch::" + holder.seekBar.getProgress());
    }
}
