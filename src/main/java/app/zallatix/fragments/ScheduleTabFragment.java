/*
 * Fills the schedule screen from RadioScheduleModel lists. newInstance stores the caller's list in
 * scheduleCache and, when it is non-empty, in parsedSchedule. onCreateView parses the bundled
 * schedule.json asset into parsedSchedule when scheduleCache is empty, binds the day headers,
 * status images and recyclers, and passes parsedSchedule to populateDays. Each header gets its own
 * toggle listener holding this fragment, and scrollToHeader and scrollToHeaderDelayed post scroll
 * tasks through the scroll view.
 */
package app.zallatix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.adapters.ScheduleAdapter;
import app.zallatix.callbacks.ReminderListener;
import app.zallatix.listeners.PlayerListener;
import app.zallatix.devan.R;
import app.zallatix.model.RadioScheduleEvent;
import app.zallatix.model.RadioScheduleModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the weekly schedule as seven day sections, each a header and a RecyclerView, and relays
 * reminder requests from the row adapters to the host. Both schedule lists are static, so every
 * instance shares them and they outlive a recreated fragment.
 */
public class ScheduleTabFragment extends Fragment implements PlayerListener, ReminderListener {
    /**
     * The last list passed to newInstance, even null. Whether it is empty decides if onCreateView
     * parses the asset.
     */
    private static List<RadioScheduleModel> scheduleCache;
    /**
     * The list that onCreateView actually renders. setParsedSchedule changes it only for a
     * non-empty list, and loadSchedule replaces it with the parsed asset.
     */
    private static List<RadioScheduleModel> parsedSchedule;
    /**
     * The host activity as a PlayerListener. It stays null if the host does not implement
     * PlayerListener, and onDetach clears it.
     */
    private PlayerListener listener;
    ImageView sundayStatusImage,mondayStatusImage,tuesdayStatusImage,wednesdayStatusImage,fridayStatusImage,thursdayStatusImage,saturdayStatusImage;
    private LinearLayout sundayHeader;
    LinearLayout mondayHeader,tuesdayHeader,wednesdayHeader,thursdayHeader,fridayHeader,saturdayHeader;
    RecyclerView sundayRecycler,mondayRecycler,tuesdayRecycler,wednesdayRecycler,thursdayRecycler,fridayRecycler,saturdayRecycler;
    private boolean hasBeenVisible = false;

    NestedScrollView parentScrollView;


    /**
     * Expanded flags for Monday through Saturday, all starting true. The toggle listeners receive
     * this fragment and can reach these package-private fields.
     */
    boolean mondayExpanded = true;
    boolean tuesdayExpanded = true;
    boolean wednesdayExpanded = true;
    boolean thursdayExpanded = true;
    boolean fridayExpanded = true;
    boolean saturdayExpanded = true;




    public ScheduleTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, the exception is logged and listener stays null, so any later
            // reminder call through it would throw.
            listener = (PlayerListener) context;
        }
        catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_view_pager_schedule_tab, container, false);
        // loadSchedule fills only parsedSchedule, so scheduleCache keeps whatever newInstance left
        // there. With a null or empty cache, the asset is therefore parsed again every time the
        // view is created. This call must run before the parsedSchedule check further down.
        if (scheduleCache == null || scheduleCache.size()<1){
            loadSchedule();
        }
        parentScrollView = rootView.findViewById(R.id.parent_scroll_view_scheduler);

        sundayStatusImage = rootView.findViewById(R.id.sunday_scheduler_image_expanded_status);
        mondayStatusImage = rootView.findViewById(R.id.monday_scheduler_image_expanded_status);
        tuesdayStatusImage = rootView.findViewById(R.id.tuesday_scheduler_image_expanded_status);
        wednesdayStatusImage = rootView.findViewById(R.id.wednesday_scheduler_image_expanded_status);
        thursdayStatusImage = rootView.findViewById(R.id.thursday_scheduler_image_expanded_status);
        fridayStatusImage = rootView.findViewById(R.id.friday_scheduler_image_expanded_status);
        saturdayStatusImage = rootView.findViewById(R.id.saturday_scheduler_image_expanded_status);


        // This wrapper around all day sections is shown or hidden as a whole, depending on whether
        // there is any schedule.
        LinearLayout containerLayout = rootView.findViewById(R.id.containerLayout);
        sundayHeader = rootView.findViewById(R.id.sundayHeaderLayout);
        mondayHeader = rootView.findViewById(R.id.mondayHeaderLayout);
        tuesdayHeader = rootView.findViewById(R.id.tuesdayHeaderLayout);
        wednesdayHeader = rootView.findViewById(R.id.wednesdayHeaderLayout);
        thursdayHeader = rootView.findViewById(R.id.thursdayHeaderLayout);
        fridayHeader = rootView.findViewById(R.id.fridayHeaderLayout);
        saturdayHeader = rootView.findViewById(R.id.saturdayHeaderLayout);
        sundayRecycler = rootView.findViewById(R.id.sunday_recyclerView);
        // Each day's recycler is configured the same way before any adapter is attached.
        setupRecycler(sundayRecycler);
        mondayRecycler = rootView.findViewById(R.id.monday_recyclerView);
        setupRecycler(mondayRecycler);
        tuesdayRecycler = rootView.findViewById(R.id.tuesday_recyclerView);
        setupRecycler(tuesdayRecycler);
        wednesdayRecycler = rootView.findViewById(R.id.wednesday_recyclerView);
        setupRecycler(wednesdayRecycler);
        thursdayRecycler = rootView.findViewById(R.id.thursday_recyclerView);
        setupRecycler(thursdayRecycler);
        fridayRecycler = rootView.findViewById(R.id.friday_recyclerView);
        setupRecycler(fridayRecycler);
        saturdayRecycler = rootView.findViewById(R.id.saturday_recyclerView);
        setupRecycler(saturdayRecycler);
        // Each header gets its own listener class, all built with this fragment.
        sundayHeader.setOnClickListener(new FirstRowToggleListener(this));
        mondayHeader.setOnClickListener(new SecondRowToggleListener(this));
        tuesdayHeader.setOnClickListener(new ThirdRowToggleListener(this));
        wednesdayHeader.setOnClickListener(new FourthRowToggleListener(this));
        thursdayHeader.setOnClickListener(new FifthRowToggleListener(this));
        fridayHeader.setOnClickListener(new SixthRowToggleListener(this));
        saturdayHeader.setOnClickListener(new SeventhRowToggleListener(this));

        // With a null or empty parsedSchedule, the whole container is hidden and populateDays is
        // skipped, so no recycler gets an adapter.
        if (parsedSchedule != null && parsedSchedule.size()>0) {
            containerLayout.setVisibility(View.VISIBLE);
            populateDays(parsedSchedule);
        }
        else
            containerLayout.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, scheduleReminder and cancelReminder have no host to forward to.
        listener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasBeenVisible) {
            hasBeenVisible = true;
        }
    }

    /**
     * Groups events by the day name of each model, ignoring case, in Sunday-to-Saturday order.
     * Models with the same day are merged: a "Monday" model with 2 events and a "monday" model
     * with 1 event give Monday 3 rows. A day name outside the seven is dropped, and a model whose
     * getDay() is null throws here.
     */
    private void populateDays(List<RadioScheduleModel> list) {

        List<RadioScheduleEvent> sundayEvents = new ArrayList<>(), mondayEvents = new ArrayList<>(), tuesdayEvents = new ArrayList<>(), wednesdayEvents = new ArrayList<>(), ThursdayEvents = new ArrayList<>(), fridayEvents = new ArrayList<>(), saturdayEvents = new ArrayList<>();
        for (RadioScheduleModel model : list) {
            if (model.getDay().equalsIgnoreCase("Sunday")) {
                sundayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Monday")) {
                mondayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Tuesday")) {
                tuesdayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Wednesday")) {
                wednesdayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Thursday")) {
                ThursdayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Friday")) {
                fridayEvents.addAll(model.getEvents());
            }
            else if (model.getDay().equalsIgnoreCase("Saturday")) {
                saturdayEvents.addAll(model.getEvents());
            }
        }
        // A day with no events hides only its header. Its recycler is left without an adapter.
        if(sundayEvents.size()>0) {
            // Each adapter reports reminder requests back to this fragment, which passes them on to
            // the host.
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), sundayEvents, "Sunday");
            adapter.setListener(this);
            sundayRecycler.setAdapter(adapter);
        }
        else sundayHeader.setVisibility(View.GONE);

        if(mondayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), mondayEvents, "Monday");
            adapter.setListener(this);
            mondayRecycler.setAdapter(adapter);
        }
        else mondayHeader.setVisibility(View.GONE);

        if(tuesdayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), tuesdayEvents, "Tuesday");
            adapter.setListener(this);
            tuesdayRecycler.setAdapter(adapter);
        }
        else tuesdayHeader.setVisibility(View.GONE);

        if(wednesdayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), wednesdayEvents, "Wednesday");
            adapter.setListener(this);
            wednesdayRecycler.setAdapter(adapter);
        }
        else wednesdayHeader.setVisibility(View.GONE);

        if(ThursdayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), ThursdayEvents, "Thursday");
            adapter.setListener(this);
            thursdayRecycler.setAdapter(adapter);
        }
        else thursdayHeader.setVisibility(View.GONE);

        if(fridayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), fridayEvents, "Friday");
            adapter.setListener(this);
            fridayRecycler.setAdapter(adapter);
        }
        else fridayHeader.setVisibility(View.GONE);

        if(saturdayEvents.size()>0) {
            ScheduleAdapter adapter = new ScheduleAdapter(getContext(), saturdayEvents, "Saturday");
            adapter.setListener(this);
            saturdayRecycler.setAdapter(adapter);
        }
        else saturdayHeader.setVisibility(View.GONE);
    }

    /**
     * Writes the static scheduleCache, even with null, so the call affects every instance, not
     * only the returned one. sectionNumber goes into the arguments under "param1".
     */
    public static ScheduleTabFragment newInstance(String sectionNumber, List<RadioScheduleModel> parsedSchedule) {
        scheduleCache = parsedSchedule;
        ScheduleTabFragment fragment = new ScheduleTabFragment();
        Bundle args = new Bundle();
        args.putString("param1", sectionNumber);
        // An empty or null list leaves parsedSchedule as it was, which may still hold an earlier
        // schedule.
        if (scheduleCache != null && scheduleCache.size()>0) {
            fragment.setParsedSchedule(scheduleCache);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setParsedSchedule(List<RadioScheduleModel> parsedSchedule) {
        // Null or empty input is ignored, and the previous list is kept. Because the field is
        // static, a non-empty list replaces the schedule for every instance.
        if (parsedSchedule != null && parsedSchedule.size()>0)
        ScheduleTabFragment.parsedSchedule = parsedSchedule;
    }

    public void loadSchedule(){
        // The same guard as in onCreateView, so calling this directly is harmless when a cache
        // already exists.
        if (scheduleCache ==null || scheduleCache.size()<1){
        try {
            // parsedSchedule is replaced only after the top-level object parses. An error inside
            // the loop below therefore leaves it holding the days added so far.
            JSONObject jsonObject = new JSONObject(readScheduleJson());
            JSONArray jsonArray = jsonObject.getJSONArray("schedule");
            parsedSchedule = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject scheduleItem = jsonArray.getJSONObject(i);
                Log.d("day-->", scheduleItem.getString("day"));
                String day = scheduleItem.getString("day");
                // Every event needs show_id, show_time, show_time_end and show_title. getString
                // throws JSONException for a missing key, which ends the whole parse, and the day
                // being built is not added.
                JSONArray daySchedule = scheduleItem.getJSONArray("events");
                RadioScheduleModel scheduleObj = new RadioScheduleModel();
                scheduleObj.setDay(day);
                List<RadioScheduleEvent> scList = new ArrayList<>();
                for (int dayItemIdx = 0; dayItemIdx < daySchedule.length(); dayItemIdx++) {
                    JSONObject dayItem = daySchedule.getJSONObject(dayItemIdx);
                    String showId = dayItem.getString("show_id");
                    String startTime = dayItem.getString("show_time");
                    String endTime = dayItem.getString("show_time_end");
                    String showName = dayItem.getString("show_title");
                    RadioScheduleEvent event = new RadioScheduleEvent();
                    event.setShowId(showId);
                    event.setShowTime(startTime);
                    event.setShowTimeEnd(endTime);
                    event.setShowTitle(showName);
                    scList.add(event);
                }
                scheduleObj.setEvents(scList);
                parsedSchedule.add(scheduleObj);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        }
    }

    public String readScheduleJson() {
        String json = null;
        try {
            // getActivity() must be non-null here. That holds when the call comes from
            // onCreateView, while the fragment is attached.
            InputStream is = getActivity().getAssets().open("schedule.json");
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException the method returns null instead of text, and loadSchedule then
            // fails to parse it.
            return null;
        }
        return json;
    }
    @Override
    public void scheduleReminder(int showId, String showTime, String scheduleDate, String showTitle) {
        // Calls through listener with no null check, so this relies on the host implementing
        // PlayerListener and on being called between onAttach and onDetach.
        listener.scheduleReminder(showId, showTime, scheduleDate, showTitle);
    }
    @Override
    public void cancelReminder(int showId) {
        listener.cancelReminder(showId);
    }
    final void scrollToHeader(NestedScrollView scrollView, LinearLayout headerView, LinearLayout targetView) {
        // Defers ScrollToViewTask by 100 ms through the scroll view's message queue;
        // scrollToHeaderDelayed below waits 800 ms instead.
        scrollView.postDelayed(new ScrollToViewTask(this, headerView, scrollView, targetView), 100);
    }
    private void setupRecycler(RecyclerView recyclerView){
        // Every day recycler gets a fixed size, a vertical LinearLayoutManager and the default
        // item animator.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }
    final void scrollToHeaderDelayed(NestedScrollView scrollView, LinearLayout headerView, LinearLayout targetView) {
        scrollView.postDelayed(new ScrollToViewDelayedTask(this, headerView, scrollView, targetView), 800);
    }
}
