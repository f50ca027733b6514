/*
 * Lists a day's radio shows, and each row shows a title, a time range and a reminder switch. The
 * switch state comes from boolean preferences keyed by the show id. ReminderSwitchListener handles
 * toggles and reads the package-visible fields here: the event list, context, schedule date and
 * optional ReminderListener. setListener must be called before toggles for reminders to be
 * scheduled as well as saved.
 */
package app.zallatix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.callbacks.ReminderListener;
import app.zallatix.devan.R;
import app.zallatix.model.RadioScheduleEvent;
import app.zallatix.utils.PrefsUtils;

import com.suke.widget.SwitchButton;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    Context context;
    List<RadioScheduleEvent> events;
    String scheduleDate;
    /**
     * Null until setListener is called; while it is null, toggles still store the preference and
     * update the label but schedule nothing.
     */
    ReminderListener listener;

    public ScheduleAdapter(Context context, List<RadioScheduleEvent> events, String scheduleDate) {
        this.context = context;
        this.events = events;
        this.scheduleDate = scheduleDate;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recycler_view, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        holder.titleView.setText(events.get(position).getShowTitle());
        // The two strings are joined with " - ", so a start of "09:00" and an end of "10:00" show
        // as "09:00 - 10:00".
        holder.endTimeView.setText(events.get(position).getShowTime() + " - " + events.get(position).getShowTimeEnd());
        // A show id with no stored value defaults to false, so its reminder starts off.
        if (PrefsUtils.getBooleanPref(context, events.get(position).getShowId(), false)) {
            holder.reminderSwitch.setChecked(true);
            holder.reminderText.setText(R.string.schedule_page_reminder_on_text);
        } else {
            holder.reminderSwitch.setChecked(false);
            holder.reminderText.setText(R.string.schedule_page_reminder_off_text);
        }
        // Attached after setChecked, so the bind's own setChecked call does not reach this new
        // listener.
        holder.reminderSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(this, holder));
    }

    /**
     * Static, so holders keep no reference to the adapter; ReminderSwitchListener receives the
     * adapter separately.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView endTimeView;
        SwitchButton reminderSwitch;
        ImageView reminderIcon;
        TextView reminderText;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.showTitleTextView);
            endTimeView = itemView.findViewById(R.id.showEndTimeTextView);
            reminderSwitch = itemView.findViewById(R.id.scheduler_reminder_switch);
            reminderIcon = itemView.findViewById(R.id.scheduler_reminder_icon);
            reminderText = itemView.findViewById(R.id.scheduler_reminder_text);
        }
    }

}
