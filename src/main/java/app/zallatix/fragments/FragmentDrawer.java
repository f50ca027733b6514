/*
 * Builds the navigation drawer's content: a menu list, share buttons, a close button and a version
 * label. setUp connects the host's DrawerLayout and Toolbar. onCreate fills the static title and
 * icon arrays, and buildMenuItems turns them into rows for NavDrawerAdapter, so the menu depends
 * on onCreate having run first. RecyclerTouchInterceptor reports menu taps to DrawerItemListener
 * without consuming the events. shareApp requests a short Firebase Dynamic Link carrying a
 * referral code and passes it, with a target package name, to ShareLinkListener.
 */
package app.zallatix.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.adapters.NavDrawerAdapter;
import app.zallatix.devan.R;
import app.zallatix.model.NavDrawerItem;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PackageUtils;
import app.zallatix.utils.PrefsUtils;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    /**
     * Static, so all instances share them and each onCreate overwrites them; titles and icons pair
     * up by index, six entries each.
     */
    private static String[] menuTitles;
    private static Integer[] menuIcons;
    String sharePackage;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    View containerView;
    /**
     * Receives menu selections; null until setListener is called.
     */
    FragmentDrawer.OnDrawerItemSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved here because getString needs the fragment attached; two titles are literal
        // text, the rest come from resources.
        menuTitles = new String[]{"My Profile", getString(R.string.menu_now_playing_item),
            getString(R.string.menu_review_app_item),
            getString(R.string.menu_add_timer_item),
            "Stream Quality",
            getString(R.string.menu_exit_item)};
        // Order must match menuTitles, since index i of both arrays becomes menu row i.
        menuIcons = new Integer[]{R.drawable.ic_perm_identity,
            R.drawable.ic_nav_bar_music,
            R.drawable.ic_nav_bar_review,
            R.drawable.ic_add_alarm_white_24dp,
            R.drawable.ic_high_quality,
            R.drawable.ic_exit};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        TextView shareLabel = view.findViewById(R.id.text_share_label);
        ImageView shareViaFacebook = view.findViewById(R.id.button_share_via_fb);
        ImageView shareViaTwitter = view.findViewById(R.id.button_share_via_twitter);
        ImageView shareViaWhatsapp = view.findViewById(R.id.button_share_via_whatsapp);
        ImageView shareViaMail = view.findViewById(R.id.button_share_via_mail);
        ImageView closeButton = view.findViewById(R.id.image_nav_drawer_close);
        RecyclerView menuList = view.findViewById(R.id.recycler_drawer_list);
        shareLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
        NavDrawerAdapter navAdapter = new NavDrawerAdapter(getActivity(), buildMenuItems());
        menuList.setAdapter(navAdapter);
        menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps found by the gesture detector become onItemClick calls on DrawerItemListener.
        menuList.addOnItemTouchListener(new RecyclerTouchInterceptor(getActivity(),
            menuList, new DrawerItemListener(this)));
        closeButton.setOnClickListener(new DrawerClickListener(this));
        shareViaFacebook.setOnClickListener(new FacebookShareClickListener(this));
        shareViaTwitter.setOnClickListener(new TwitterShareClickListener(this));
        shareViaWhatsapp.setOnClickListener(new WhatsAppShareClickListener(this));
        shareViaMail.setOnClickListener(new GmailShareClickListener(this));
        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        // Stays empty if the lookup fails, so the label then reads just "Version ".
        String version = "";
        try {
            // Only versionName is read from the result.
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.text_version)).setText("Version " + version);
        return view;
    }

    /**
     * Asks PackageManager for the package's info. NameNotFoundException means the package is
     * absent: the stack trace is printed and false is returned.
     */
    boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When offline it only shows a connection error. Otherwise it builds a deep link whose query
     * carries the store listing, the device_id preference as referral code and the selected_city
     * preference. It then requests a short link asynchronously and returns at once. packageName is
     * used only to hand to ShareLinkListener on success, and failures go to ErrorFailureListener.
     */
    final void shareApp(String packageName) {
        if (AppUtils.isOnline(getContext())) {
            String referralCode = PrefsUtils.getStringPref(getContext().getApplicationContext(),
                "device_id");
            // The same prefix goes into the link host and the domain prefix below, so both switch
            // together: "alt" when AppUtils.isAvailable() is true, empty otherwise.
            String fdlPrefix = AppUtils.isAvailable() ? "alt" : "";

            Uri link = Uri.parse("https://" + fdlPrefix + "radio.page.example/?link="
                + "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME"
                + "&referredBy?=" + referralCode + "&referredFrom+=" + PrefsUtils
                .getStringPref(getActivity(), "selected_city"));

            // Preview for the shared link: the image path is appended to the base_url preference
            // as is, and the title and description use AppUtils.getAppName().
            DynamicLink.SocialMetaTagParameters metaTagParameters = new DynamicLink
                .SocialMetaTagParameters.Builder()
                .setImageUrl(Uri.parse(PrefsUtils.getStringPref(getContext().getApplicationContext(),
                    "base_url") + "public/upload/referral.png"))
                .setTitle(AppUtils.getAppName() + " FM")
                .setDescription("Install " + AppUtils.getAppName()
                    + " FM app and win amazing prizes now")
                .build();

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(link)
                .setDomainUriPrefix("https://" + fdlPrefix + "radio.page.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(
                    PackageUtils.getAppPackage(getContext()))
                    .setMinimumVersion(125).build())
                .setSocialMetaTagParameters(metaTagParameters)
                .buildShortDynamicLink()
                .addOnSuccessListener(new ShareLinkListener(this, packageName))
                .addOnFailureListener(new ErrorFailureListener(this));
        } else {
            AppUtils.showConnectionError(getContext());
        }
    }

    public void setListener(FragmentDrawer.OnDrawerItemSelectListener onDrawerItemSelectListener) {
        listener = onDrawerItemSelectListener;
    }

    /**
     * Precondition: onCreate must have run, since both arrays are null until then. Each row gets
     * the icon's resource id as a decimal string and the title at the same index.
     */
    public static List<NavDrawerItem> buildMenuItems() {
        List<NavDrawerItem> list = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            NavDrawerItem item = new NavDrawerItem();
            item.setImage(String.valueOf(menuIcons[i]));
            item.setTitle(menuTitles[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Must be called once the activity's view hierarchy holds the view with this id; the toolbar
     * is passed twice to DrawerToggleListener.
     */
    public void setUp(int id, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(id);
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggleListener(this, getActivity(), drawerLayout,
            toolbar, R.string.drawer_open, R.string.drawer_close, toolbar);
        this.drawerLayout.addDrawerListener(drawerToggle);
        // post defers DrawerRefreshRunnable to the drawer layout's message queue, so it runs after
        // setUp returns.
        this.drawerLayout.post(new DrawerRefreshRunnable(this));
    }

    public interface OnDrawerItemSelectListener {
        void onItemSelected(View view, int position);
    }

    public interface OnDrawerRefreshListener {
        void onRefresh();
    }

    interface OnItemTouchCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Detects taps on menu rows while leaving the RecyclerView's own touch handling in place.
     */
    static class RecyclerTouchInterceptor implements RecyclerView.OnItemTouchListener {

        private FragmentDrawer.OnItemTouchCallback listener;
        private GestureDetector gestureDetector;

        RecyclerTouchInterceptor(Context context, RecyclerView recyclerView,
                                 FragmentDrawer.OnItemTouchCallback onItemTouchCallback) {
            listener = onItemTouchCallback;
            gestureDetector = new GestureDetector(context,
                new LongPressGestureListener(this, recyclerView, onItemTouchCallback));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // Touches on empty space find no child and report nothing.
            View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // A click is reported only when the gesture detector returns true for the event;
            // LongPressGestureListener decides which gestures count.
            if (view != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
            }
            // Returning false lets the RecyclerView keep handling every event, so scrolling still
            // works; for the same reason onTouchEvent below is never called for this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    }
}
