/*
 * Lists the programs of the current weekday that start later than now. The schedule travels in the
 * arguments, and onCreate passes it to setScheduleList, which builds upcomingList through
 * loadUpcoming. onCreateView then wraps that list in an UpcomingProgramAdapter. The adapter is
 * made once, so it shows the list built before the view existed; a later setScheduleList call
 * creates a new list that the adapter does not hold.
 */
package app.zallatix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.adapters.UpcomingProgramAdapter;
import app.zallatix.listeners.UpcomingListener;
import app.zallatix.devan.R;
import app.zallatix.model.RadioScheduleEvent;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.model.RadioUpcomingModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComingProgramsFragment extends Fragment {
    /**
     * Rebuilt on every setScheduleList call, and left empty when the schedule is null or has fewer
     * than two entries.
     */
    private List<RadioUpcomingModel> upcomingList;

    private UpcomingListener listener;

    private RecyclerView recyclerView;

    private List<RadioScheduleModel> scheduleList;

    /**
     * putParcelableArrayList needs an ArrayList, so the list is copied into one; a null list stays
     * null and later yields an empty upcoming list.
     */
    public static ComingProgramsFragment newInstance(String param1, List<RadioScheduleModel> scheduleModels) {
        ComingProgramsFragment fragment = new ComingProgramsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putParcelableArrayList("radio_schedule", scheduleModels == null ? null : new ArrayList<>(scheduleModels));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scans only when there is more than one schedule entry, so a single entry, or none, leaves
     * upcomingList empty. Example: a list of 7 days is scanned, but a list of 1 day is not.
     */
    public void setScheduleList(List<RadioScheduleModel> scheduleList) {
        this.scheduleList = scheduleList;
        this.upcomingList = new ArrayList<>();
        if (scheduleList != null && scheduleList.size() > 1) {
            loadUpcoming();
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement UpcomingListener, the exception is printed and
            // listener stays null.
            this.listener = (UpcomingListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes from the arguments, so a fragment that the system recreates has it too.
        setScheduleList(getArguments().getParcelableArrayList("radio_schedule"));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pager_coming_programs_tab, container, false);
        this.recyclerView = view.findViewById(R.id.upcomingProgramList);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        setupAdapter();
        return view;
    }

    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupAdapter() {
        // The list was built by setScheduleList, which onCreate calls before the view exists.
        this.recyclerView.setAdapter(new UpcomingProgramAdapter(this.upcomingList));
    }

    // Collects today's programs that start after the current time.
    private void loadUpcoming() {
        if (this.scheduleList != null && this.scheduleList.size() > 0) {
            Calendar calendar = Calendar.getInstance();
            // Calendar gives a number from 1 to 7. This switch maps it to an English day name,
            // which is compared with getDay() ignoring case, so "monday" matches "Monday".
            String currentDayStr = "";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    currentDayStr = "Sunday";
                    break;
                case Calendar.MONDAY:
                    currentDayStr = "Monday";
                    break;
                case Calendar.TUESDAY:
                    currentDayStr = "Tuesday";
                    break;
                case Calendar.WEDNESDAY:
                    currentDayStr = "Wednesday";
                    break;
                case Calendar.THURSDAY:
                    currentDayStr = "Thursday";
                    break;
                case Calendar.FRIDAY:
                    currentDayStr = "Friday";
                    break;
                case Calendar.SATURDAY:
                    currentDayStr = "Saturday";
                    break;
            }
            SimpleDateFormat presentTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            // Formatting now and parsing it back gives a Date on the epoch day that carries only
            // the time of day. The HH:mm parse of each show time uses the same base, so after()
            // compares times of day.
            String presentTime = presentTimeSimpleDateFormat.format(calendar.getTime());
            for (RadioScheduleModel schedule : this.scheduleList) {
                if (schedule.getDay().equalsIgnoreCase(currentDayStr)) {
                    // Events are appended in their schedule order, so the adapter shows them in
                    // that order.
                    for (RadioScheduleEvent event : schedule.getEvents()) {
                        String eventTime = event.getShowTime();
                        SimpleDateFormat showTimeSimpleDateFormat = new SimpleDateFormat("HH:mm");
                        try {
                            Date eventDate = showTimeSimpleDateFormat.parse(eventTime);
                            // The test is strictly after: at 14:30:15, a show at "14:30"
                            // (14:30:00) is dropped and one at "15:00" is kept.
                            if (eventDate.after(presentTimeSimpleDateFormat.parse(presentTime))) {
                                RadioUpcomingModel upcomingProgram = new RadioUpcomingModel();
                                // Null event fields become empty strings, so the adapter always
                                // receives non-null text.
                                upcomingProgram.setShowTitle(event.getShowTitle() != null ? event.getShowTitle() : "");
                                upcomingProgram.setShowTime(event.getShowTime() != null ? event.getShowTime() : "");
                                upcomingProgram.setShowTimeEnd(event.getShowTimeEnd() != null ? event.getShowTimeEnd() : "");
                                upcomingProgram.setShowId(event.getShowId() != null ? event.getShowId() : "");
                                upcomingProgram.setRj(event.getRjinfo() != null && event.getRjinfo().getName() != null ? event.getRjinfo().getName() : "");
                                upcomingProgram.setRjAvatar(event.getRjinfo() != null && event.getRjinfo().getAvatar() != null ? event.getRjinfo().getAvatar() : "");
                                this.upcomingList.add(upcomingProgram);
                            }
                        } catch (ParseException e) {
                            // A show time that does not parse is printed and skipped, and the
                            // remaining events are still checked.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
