/*
 * Exercises the Events tab and what it leads to: the event row and its video link, the vote screen
 * with its points budget and gallery, the full-screen photo viewer with its paging, sharing and
 * closing, and banner tiles that open links. Tests reach the vote screen by clicking the first
 * event row on home and launching the intent that click queued. They therefore depend on the
 * backend stub serving an event with at least two members and two gallery images. Submitted votes
 * are read back from backend.votes under key 7, and the test that adds them removes them at the
 * end.
 */
package app.zallatix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zallatix.AppTest;
import app.zallatix.adapters.BannerAdapter;
import app.zallatix.adapters.PhotoViewActivity;
import app.zallatix.devan.R;
import app.zallatix.fragments.ComingProgramsFragment;
import app.zallatix.fragments.EventsFragment;
import app.zallatix.fragments.HomeFragment;
import app.zallatix.model.banner.BannerResponse;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EventsTest extends AppTest {

    /**
     * Selects the fourth tab (index 3) and idles so HomeFragment's child fragments attach. It then
     * picks the EventsFragment by type and waits until its list has an adapter and at least one
     * laid-out row. The list id is the same one ComingProgramsFragment uses, so the list is looked
     * up inside the chosen fragment's view rather than on the activity. get() throws if no
     * EventsFragment is attached.
     */
    private RecyclerView events(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.homeActivityTab)).getTabAt(3).select();
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        host.idle();
        RecyclerView list = tabs.getChildFragmentManager().getFragments().stream().filter(tab -> tab instanceof EventsFragment)
                .findFirst().get().requireView().findViewById(R.id.upcomingProgramList);
        host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the first event row queues its intent on the application, not on the activity, so
     * the intent is taken from the application shadow and launched by hand.
     */
    private EventsVoteActivity voteScreen() {
        HomeActivity home = home();
        events(home).getChildAt(0).performClick();
        return launch(EventsVoteActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * bannerlink is filled by Gson from a JSON literal and the other fields through setters, with
     * image and thumbnail set to the same path. link is pasted into the JSON unescaped, so it must
     * not contain quotes or backslashes.
     */
    private static BannerResponse banner(String image, int viewType, String link) {
        BannerResponse banner = new com.google.gson.Gson().fromJson("{\"bannerlink\":\"" + link + "\"}", BannerResponse.class);
        banner.setImage(image);
        banner.setThumbnail(image);
        banner.setViewType(viewType);
        return banner;
    }

    @Test
    public void theEventsTabListsTheEventAndWatchNowOpensItsVideo() {
        HomeActivity home = home();
        View row = events(home).getChildAt(0);
        assertEquals("Harbor Music Awards", text(row, R.id.tvEventTitle));
        assertEquals("Vote for the singer of the year", text(row, R.id.tvEventDesc));
        assertEquals("Town Hall", text(row, R.id.tvEventLoc));
        assertEquals("Vote Now", text(row, R.id.btnVote));
        // Watch Now starts an intent whose data is the event's video URL. The test reads that
        // intent from the application's queue.
        row.findViewById(R.id.tvEventWatchNow).performClick();
        assertEquals("https://video.example/awards", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void votingSpendsThePointsWithoutGoingBelowZeroAndSubmitLocksTheBars() {
        EventsVoteActivity vote = voteScreen();
        assertEquals("Voting Points:10", text(vote.getWindow().getDecorView(), R.id.tvCredit));
        RecyclerView members = vote.findViewById(R.id.rvMembers);
        IndicatorSeekBar first = members.getChildAt(0).findViewById(R.id.listener);
        IndicatorSeekBar second = members.getChildAt(1).findViewById(R.id.listener);
        // The budget is 10 points, so giving 6 to the first member leaves 4.
        first.setProgress(6);
        assertEquals("Voting Points:4", text(vote.getWindow().getDecorView(), R.id.tvCredit));
        // Scrolling hands the first row's bar to the second member, and back.
        RecyclerView.ViewHolder row = members.findViewHolderForAdapterPosition(0);
        // Rebinding the same holder to position 1 must show the second member's 0. Rebinding it
        // back to position 0 must restore 6 without spending the points again, so the credit stays
        // at 4.
        members.getAdapter().bindViewHolder(row, 1);
        assertEquals(0, first.getProgress());
        members.getAdapter().bindViewHolder(row, 0);
        assertEquals(6, first.getProgress());
        assertEquals("Voting Points:4", text(vote.getWindow().getDecorView(), R.id.tvCredit));
        // Asking for 7 points with only 4 left clamps the second bar to 4 and the credit to 0, so
        // the total stays at 10 (6 + 4).
        second.setProgress(7);
        assertEquals(4, second.getProgress());
        assertEquals("Voting Points:0", text(vote.getWindow().getDecorView(), R.id.tvCredit));

        // Submit posts one object per member, in list order, with that member's votes. After the
        // post the button reads Voted and is disabled.
        vote.findViewById(R.id.btnSubmit).performClick();
        host.waitFor(() -> text(vote.getWindow().getDecorView(), R.id.btnSubmit).equals("Voted"));
        assertFalse(vote.findViewById(R.id.btnSubmit).isEnabled());
        JsonArray sent = backend.votes.get(7);
        assertEquals(6, sent.get(0).getAsJsonObject().get("votes").getAsInt());
        assertEquals(4, sent.get(1).getAsJsonObject().get("votes").getAsInt());
        // Idling lets the list rebind, and the bars come back disabled.
        host.idle();
        assertFalse(((IndicatorSeekBar) members.getChildAt(0).findViewById(R.id.listener)).isEnabled());

        // A fresh home shows the event as already voted on its row's button.
        HomeActivity again = home();
        assertEquals("Voted", text(events(again).getChildAt(0), R.id.btnVote));
        // Removing the entry under 7 leaves backend.votes as it was before this test.
        backend.votes.remove(7);
    }

    @Test
    public void homeRecreatedOfflineKeepsTheEventsTabAndTheUpcomingShows() {
        HomeActivity home = home();
        int upcoming = upcomingCount(home);
        // The network is dropped before recreate. The tabs and the upcoming list must come back
        // without it, and the count taken while online is the expected value.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity again = recreate(home);
        assertEquals("Events", ((TabLayout) again.findViewById(R.id.homeActivityTab)).getTabAt(3).getText().toString());
        assertEquals(upcoming, upcomingCount(again));
    }

    /**
     * Finds ComingProgramsFragment among HomeFragment's children and returns the item count of its
     * list's adapter. Because it asks the adapter, rows need not be laid out.
     */
    private static int upcomingCount(HomeActivity home) {
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        return tabs.getChildFragmentManager().getFragments().stream().filter(tab -> tab instanceof ComingProgramsFragment).findFirst().get()
                .requireView().<RecyclerView>findViewById(R.id.upcomingProgramList).getAdapter().getItemCount();
    }

    @Test
    public void theVoteScreenShowsTheEventItsVideoAndItsGallery() {
        EventsVoteActivity vote = voteScreen();
        assertEquals("Harbor Music Awards", text(vote.getWindow().getDecorView(), R.id.tvEventTitle));
        vote.findViewById(R.id.tvEventWatchNow).performClick();
        assertEquals("https://video.example/awards", shadowOf(vote).getNextStartedActivity().getDataString());

        RecyclerView gallery = vote.findViewById(R.id.rvBanner);
        // The event has two gallery images. The test waits for the first tile's image to load
        // before it clicks the second tile.
        assertEquals(2, gallery.getAdapter().getItemCount());
        ImageView tile = gallery.getChildAt(0).findViewById(R.id.iv_banner);
        host.waitFor(() -> tile.getDrawable() != null);
        // Clicking a tile opens PhotoViewActivity with the tapped index under position, here 1.
        gallery.getChildAt(1).performClick();
        Intent full = shadowOf(vote).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));
    }

    @Test
    public void thePhotoViewerCountsPagesClosesAndSharesTheShownImage() {
        ArrayList<BannerResponse> banners = new ArrayList<>();
        banners.add(banner("public/upload/award1.png", 0, ""));
        banners.add(banner("public/upload/award2.png", 0, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putParcelableArrayListExtra("bannerList", banners).putExtra("position", 1);
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, intent);
        // Opening at position 1 of 2 shows the one-based counter 2/2, and moving to page 0 shows
        // 1/2.
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tvCount));
        ViewPager pager = viewer.findViewById(R.id.photoPager);
        pager.setCurrentItem(0);
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tvCount));

        View page = pager.getChildAt(0);
        ImageView image = page.findViewById(R.id.iv_image);
        // The share button is checked only after the page's image has loaded as a BitmapDrawable.
        host.waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab_share).getVisibility());
        // Share wraps an image/png send intent in a chooser. The stream URI uses the app's
        // provider authority, and exactly one file is written to the external Pictures directory.
        page.findViewById(R.id.fab_share).performClick();
        host.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.zallatix.devan.provider", shared.getAuthority());
        File pictures = viewer.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        assertEquals(1, pictures.listFiles().length);

        // The close icon finishes the viewer.
        viewer.findViewById(R.id.iv_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theGiftViewerSharesTheReferralLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("isGift", true).putExtra("image_url", backend.url() + "public/upload/gift.png");
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, intent);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rlreferParent).getVisibility());
        // Clicking the panel shares text holding a link on the referral domain. The link parameter
        // carries referredBy?= with the device id host-device-1, URL-encoded as referredBy%3F%3D.
        viewer.findViewById(R.id.rlreferParent).performClick();
        host.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://devanharborradio.example/?link="));
        assertTrue(text, text.contains("referredBy%3F%3Dhost-device-1"));
    }

    @Test
    public void aVideoTileAndAWebBannersOverlayOpenTheirLinks() {
        ArrayList<BannerResponse> banners = new ArrayList<>();
        banners.add(banner("public/upload/cinema_thumb.png", 1, "https://cinema.example/trailer"));
        // The vote screen is launched with no intent only to host the tiles. Its gallery is forced
        // visible and given a single video tile (view type 1).
        EventsVoteActivity vote = launch(EventsVoteActivity.class, null);
        RecyclerView tiles = vote.findViewById(R.id.rvBanner);
        tiles.setVisibility(View.VISIBLE);
        tiles.setAdapter(new BannerAdapter(vote, banners, false));
        host.idle();
        // Clicking the video tile opens its bannerlink.
        tiles.getChildAt(0).performClick();
        assertEquals("https://cinema.example/trailer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        ArrayList<BannerResponse> web = new ArrayList<>();
        // A view type 2 banner with an empty image acts as a web banner in the viewer. Clicking
        // its overlay, dummyView, opens the bannerlink.
        web.add(banner("", 2, "https://bakery.example/"));
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putParcelableArrayListExtra("bannerList", web));
        host.idle();
        viewer.findViewById(R.id.dummyView).performClick();
        assertEquals("https://bakery.example/", shadowOf(viewer).getNextStartedActivity().getDataString());
    }
}
