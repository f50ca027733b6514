/*
 * Shows one event's details and lets the user spread a fixed pool of voting points across its
 * members, then submits the allocation. All content comes from the launching intent's extras.
 * onCreate binds the views, then setupMembers decides whether a member list exists, setupBanners
 * builds the banner adapter from that result, and setupEventInfo fills the text fields.
 * recalculateCredits recomputes the remaining points from the members the adapter holds and pushes
 * them back to it. Submit sends every member's votes in one request keyed by the first member's
 * event id, and EventsVoteCallback handles the reply.
 */
package app.zallatix.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.adapters.BannerAdapter;
import app.zallatix.adapters.MembersAdapter;
import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.devan.R;
import app.zallatix.model.banner.BannerResponse;
import app.zallatix.model.event.Member;
import app.zallatix.model.event.MemberRequest;

import java.util.ArrayList;

public class EventsVoteActivity extends AppCompatActivity implements View.OnClickListener {

    Button submitButton;
    /**
     * Point pool from the "total_votes" extra; stays 0 when there are no members, which hides the
     * submit button and credit label.
     */
    private int totalVotes;
    private TextView creditText;
    /**
     * Points left after subtracting every member's allocated votes from totalVotes.
     */
    private int creditPoints;
    ProgressBar progressBar;
    MembersAdapter memberAdapter;
    private TextView watchNowText;
    private TextView titleText;
    private TextView descText;
    private TextView locationText;
    private RecyclerView bannerList;
    /**
     * Written by setupMembers and read by setupBanners, so setupMembers must run first.
     */
    private boolean hasMembers;

    /**
     * Builds one banner entry per URL in the "images" extra; without that extra the banner list is
     * hidden.
     */
    private void setupBanners() {
        if (getIntent() != null && getIntent().getStringArrayListExtra("images") != null) {
            ArrayList<BannerResponse> bannerResponses = new ArrayList<>();
            for (String image : getIntent().getStringArrayListExtra("images")) {
                BannerResponse bannerData = new BannerResponse();
                bannerData.setImage(image);
                // Each image string serves as both the banner image and its thumbnail.
                bannerData.setThumbnail(image);
                bannerResponses.add(bannerData);
            }
            // hasMembers reaches the adapter here, which is why onCreate calls setupMembers before
            // this method.
            BannerAdapter bannerAdapter = new BannerAdapter(this, bannerResponses, hasMembers);
            bannerList.setAdapter(bannerAdapter);
        } else {
            bannerList.setVisibility(View.GONE);
        }
    }

    /**
     * Voting is enabled only by a non-empty "members" extra; otherwise the member section is
     * hidden and the banners switch to a two-column grid.
     */
    private void setupMembers() {
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("members") != null && getIntent().getParcelableArrayListExtra("members").size() > 0) {
            ArrayList<Member> members = getIntent().getParcelableArrayListExtra("members");
            RecyclerView memberList = findViewById(R.id.rvMembers);
            totalVotes = getIntent().getIntExtra("total_votes", 0);
            creditText.setText("Voting Points:");
            creditText.append(String.valueOf(totalVotes));
            creditPoints = totalVotes;
            // The adapter starts with the full pool as its remaining credit.
            memberAdapter = new MembersAdapter(this, creditPoints);
            memberAdapter.setMembers(members);
            memberAdapter.setCreditChange(creditPoints);
            // An "is_voted" value of 1 marks an earlier vote: the adapter receives it as its lock
            // flag, and the submit button is relabelled and disabled.
            memberAdapter.setLocked(getIntent().getIntExtra("is_voted", 0));
            memberList.setAdapter(memberAdapter);
            if (getIntent().getIntExtra("is_voted", 0) == 1) {
                submitButton.setText("Voted");
                submitButton.setEnabled(false);
            }
            hasMembers = true;
        } else {
            hasMembers = false;
            bannerList.setLayoutManager(new GridLayoutManager(this, 2));
            findViewById(R.id.memberContainer).setVisibility(View.GONE);
        }
        // Runs after both branches. With no members, totalVotes keeps its default of 0, so the
        // submit button and credit label are hidden; a member list with 0 total votes hides them
        // as well.
        if (totalVotes == 0) {
            submitButton.setVisibility(View.GONE);
            creditText.setVisibility(View.GONE);
        }
    }

    private void setupEventInfo() {
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("video_url"))) {
                watchNowText.setOnClickListener(new WatchVideoListener(this));
                watchNowText.setVisibility(View.VISIBLE);
            } else {
                watchNowText.setVisibility(View.GONE);
            }
            locationText.setText(getIntent().getStringExtra("location"));
            descText.setText(getIntent().getStringExtra("desc"));
            titleText.setText(getIntent().getStringExtra("title"));
        }
    }

    /**
     * Starts again from the full pool on each call rather than adjusting step by step, so repeated
     * calls don't drift. Example: a pool of 10 with members holding 3 and 2 votes ends at 5, shown
     * as "Voting Points:5" and passed to the adapter.
     */
    public void recalculateCredits() {
        creditPoints = totalVotes;
        for (Member member : memberAdapter.getMembers()) {
            creditPoints -= member.getNoOfVotes();
            creditText.setText("Voting Points:");
            creditText.append(String.valueOf(creditPoints));
            System.out.println("creditCount::onSeekBarChanged::EVActivity::" + creditPoints);
            memberAdapter.setCreditChange(creditPoints);
        }
    }

    @Override
    public void onClick(View v) {
        // This is reachable only while the button is visible, which needs a non-empty member list
        // and a pool above 0. It also makes reading the event id from the first member possible.
        if (submitButton.getId() == v.getId()) {
            progressBar.setVisibility(View.VISIBLE);
            RadioApi api = RetrofitFactory.createDefaultRetrofit(getApplicationContext()).create(RadioApi.class);
            MemberRequest request = new MemberRequest();
            request.setMembers(memberAdapter.getMembers());
            api.voteEvent(memberAdapter.getMembers().get(0).getEventId(), request)
                    .enqueue(new EventsVoteCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_vote);
        creditText = findViewById(R.id.tvCredit);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);
        watchNowText = findViewById(R.id.tvEventWatchNow);
        locationText = findViewById(R.id.tvEventLoc);
        descText = findViewById(R.id.tvEventDesc);
        titleText = findViewById(R.id.tvEventTitle);
        bannerList = findViewById(R.id.rvBanner);
        progressBar = findViewById(R.id.pbVoteDialog);
        // The vote button and divider from the layout are not used on this screen.
        findViewById(R.id.btnVote).setVisibility(View.GONE);
        findViewById(R.id.dividerView).setVisibility(View.GONE);
        // setupMembers must precede setupBanners because it sets hasMembers and may switch the
        // banner list to a grid layout.
        setupMembers();
        setupBanners();
        setupEventInfo();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Event");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; true is returned for every item, so no selection reaches
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
