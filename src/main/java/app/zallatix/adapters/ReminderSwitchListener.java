/*
 * Reacts to a schedule row's reminder switch. It stores the new on/off state in boolean
 * preferences keyed by the show id and updates the row's label. When the adapter has a
 * ReminderListener, it also schedules or cancels the reminder through that listener.
 */
package app.zallatix.adapters;

import app.zallatix.devan.R;
import app.zallatix.utils.PrefsUtils;

import com.suke.widget.SwitchButton;

class ReminderSwitchListener implements SwitchButton.OnCheckedChangeListener {

    final ScheduleAdapter adapter;
    final ScheduleAdapter.ScheduleViewHolder holder;

    ReminderSwitchListener(ScheduleAdapter adapter, ScheduleAdapter.ScheduleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The row index comes from the holder at toggle time, so it follows the row's current
        // place in the list; the show id must be a numeric string, or parseInt throws
        // NumberFormatException.
        int showId = Integer.parseInt(adapter.events.get(holder.getAdapterPosition()).getShowId());
        // The reminder state is stored per show id
        if (isChecked) {
            holder.reminderText.setText(R.string.schedule_page_reminder_on_text);
            PrefsUtils.putBooleanPref(adapter.context, adapter.events.get(holder.getAdapterPosition()).getShowId(), true);
            if (adapter.listener != null) {
                // The same numeric id is passed here and later to cancelReminder, so scheduling
                // and cancelling match on it.
                adapter.listener.scheduleReminder(showId, adapter.events.get(holder.getAdapterPosition()).getShowTime(), adapter.scheduleDate, adapter.events.get(holder.getAdapterPosition()).getShowTitle());
            }
        } else {
            holder.reminderText.setText(R.string.schedule_page_reminder_off_text);
            PrefsUtils.putBooleanPref(adapter.context, adapter.events.get(holder.getAdapterPosition()).getShowId(), false);
            if (adapter.listener != null) {
                adapter.listener.cancelReminder(showId);
            }
        }
    }
}
