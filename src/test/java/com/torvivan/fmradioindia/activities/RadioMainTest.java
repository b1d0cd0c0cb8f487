/*
 * Runs the app end to end under Robolectric. Before each test a small JSON document of stations is
 * written to a temporary file and named through the firebase.database.url property, then RadioMain
 * is launched and the main looper idled. Helpers find shown texts, click them through their
 * nearest clickable ancestor, pop recorded service intents and drive RadioService by hand, since
 * the host only records started services. The tests cover tabs, loading, playback, next and
 * previous, interstitials, ViewAll and favourites.
 */
package com.torvivan.fmradioindia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.torvivan.fmradioindia.R;
import com.torvivan.fmradioindia.fragments.City;
import com.torvivan.fmradioindia.fragments.Favourite;
import com.torvivan.fmradioindia.fragments.Language;
import com.torvivan.fmradioindia.player.PlaybackStatus;
import com.torvivan.fmradioindia.player.RadioService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the app does, run from RadioMain, over a Firebase document that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioMainTest {
    private RadioMain main;

    @Before
    public void writeDocumentAndLaunch() throws Exception {
        File document = File.createTempFile("radioindia", ".json");
        // Written with single quotes and turned into JSON by replacing them; City is an object
        // keyed by ids holding Delhi (D0 to D2) and Mumbai (M0, M1), while Language is an array
        // holding only Hindi (H0).
        Files.writeString(document.toPath(), ("{'RadioIndia':{'City':{'delhi':" + group("Delhi", "D0", "D1", "D2")
                + ",'mumbai':" + group("Mumbai", "M0", "M1") + "},'Language':[" + group("Hindi", "H0") + "]}}").replace('\'', '"'));
        // Set before launching so that the station lists load from this file.
        System.setProperty("firebase.database.url", document.toURI().toString());
        // Picasso takes its context from this provider, which Robolectric does not create unless
        // asked.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torvivan.fmradioindia.com.squareup.picasso");
        main = Robolectric.setupActivity(RadioMain.class);
        settle();
    }

    private static String group(String title, String... stations) {
        List<String> items = new ArrayList<>();
        for (String station : stations) {
            items.add("{'title':'" + station + "','url':'http://localhost/" + station + "','image':'http://localhost/" + station + ".png'}");
        }
        return "{'title':'" + title + "','stations':[" + String.join(",", items) + "]}";
    }

    private static void settle() {
        // One simulated second lets the work posted to the main thread run before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        // A TextView is collected but not searched further, and a Button counts as one, so "View
        // all" is found; hidden views are left out.
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : textViews(root, new ArrayList<>())) {
            // Empty texts are skipped so that views with no text don't appear in the expected
            // lists.
            if (textView.length() > 0) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the first shown text, or the row around it that listens for clicks. */
    private static void tap(View root, String text) {
        for (TextView textView : textViews(root, new ArrayList<>())) {
            if (textView.getText().toString().equals(text)) {
                View view = textView;
                // Climbs from the text to the first ancestor that has a click listener, such as a
                // station's row.
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    private static Intent nextService() {
        // Returns and removes the oldest recorded service intent not yet read, or null when none
        // is left, which is how a test sees that a press started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Does the host's part: the stream is known to the media player, the service runs the intent. */
    private static ServiceController<RadioService> play(ServiceController<RadioService> service, Intent intent) {
        // ShadowMediaPlayer only prepares data sources it has been told about; 1000 is the
        // stream's duration in milliseconds and 0 its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The first call builds and creates the service; later calls reuse the same controller
        // with a new intent, so onStartCommand runs again on one instance, as when a second
        // station replaces the first.
        service = service == null ? Robolectric.buildService(RadioService.class, intent).create() : service.withIntent(intent);
        service.startCommand(0, 1);
        settle();
        return service;
    }

    private View content() {
        return main.findViewById(R.id.fragment_container);
    }

    private Fragment shownFragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void choosingATabSetsTabpositionAndShowsItsFragment() {
        Class<?>[] fragments = {City.class, Language.class, Favourite.class};
        int[] tabs = {R.id.tab_city, R.id.tab_language, R.id.tab_favourite};
        // The order 1, 2, 0 starts away from the City tab shown at launch, so each click is a real
        // change of tab.
        for (int i : new int[]{1, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(i, RadioMain.tabposition);
            assertEquals(fragments[i], shownFragment().getClass());
        }
    }

    @Test
    public void cityTabShowsEachGroupWithItsStations() {
        // Per group: its title, the View all button, then each station's title followed by its url
        // as the row shows them.
        assertEquals(Arrays.asList("Delhi", "View all", "D0", "http://localhost/D0", "D1", "http://localhost/D1", "D2",
                "http://localhost/D2", "Mumbai", "View all", "M0", "http://localhost/M0", "M1", "http://localhost/M1"), texts(content()));
        // The loading view hides once the stations have arrived.
        assertEquals(View.GONE, main.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void languageTabShowsItsGroupsAndLoadsTheBanner() {
        tap(main.getWindow().getDecorView(), "Language");
        // The Language tab also shows a banner whose text is Ad after its one group.
        assertEquals(Arrays.asList("Hindi", "View all", "H0", "http://localhost/H0", "Ad"), texts(content()));
    }

    @Test
    public void anUnreadableDocumentLeavesTheLoadingView() {
        // A file that does not exist, so reading the document fails.
        System.setProperty("firebase.database.url", new File("missing.json").toURI().toString());
        main = Robolectric.setupActivity(RadioMain.class);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_view).getVisibility());
        assertEquals(Arrays.asList("Loading stations…"), texts(content()));
    }

    @Test
    public void tappingAStationPlaysIt() {
        tap(content(), "D1");
        Intent intent = nextService();
        assertEquals(RadioService.class.getName(), intent.getComponent().getClassName());
        // D1 is the second station of the first City row, giving vpos 0, pos 1 and tabpos 0.
        assertEquals(Arrays.asList("http://localhost/D1", "D1", "http://localhost/D1.png", 0, 1, 0),
                Arrays.asList(intent.getStringExtra("url"), intent.getStringExtra("title"), intent.getStringExtra("image"),
                        intent.getIntExtra("vpos", -1), intent.getIntExtra("pos", -1), intent.getIntExtra("tabpos", -1)));
        ServiceController<RadioService> service = play(null, intent);
        // Settling after the start command let the prepare finish, so the status is already
        // PLAYING.
        assertNotification("D1", PlaybackStatus.PLAYING);

        // A second station played through the same service replaces the first: the notification
        // and the static station both switch to M0.
        tap(content(), "M0");
        play(service, nextService());
        assertNotification("M0", PlaybackStatus.PLAYING);
        assertEquals("http://localhost/M0", RadioService.station.getString("url"));
    }

    private static void assertNotification(String title, String text) {
        Notification notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getNotification(PlaybackStatus.PLAYBACK_NOTIFICATION_ID);
        assertEquals(PlaybackStatus.PLAYBACK_CHANNEL_ID, notification.getChannelId());
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void nextAndPreviousStepThroughTheTappedRowAndHideAtItsEnds() {
        // From D1 (pos 1) next plays D2; a further next starts nothing and hides the button, D2
        // being the row's last. Previous then goes back to D1 and D0 and, at pos 0, starts nothing
        // and hides itself.
        tap(content(), "D1");
        // Drops the tap's own intent, so the next read sees only what the buttons start.
        nextService();
        RadioMain.iv_playnext.performClick();
        assertEquals("D2", nextService().getStringExtra("title"));
        RadioMain.iv_playnext.performClick();
        assertNull(nextService());
        assertEquals(View.GONE, RadioMain.iv_playnext.getVisibility());

        RadioMain.iv_playprev.performClick();
        assertEquals("D1", nextService().getStringExtra("title"));
        // Stepping back from the end shows the next button again.
        assertEquals(View.VISIBLE, RadioMain.iv_playnext.getVisibility());
        RadioMain.iv_playprev.performClick();
        assertEquals(0, nextService().getIntExtra("pos", -1));
        RadioMain.iv_playprev.performClick();
        assertNull(nextService());
        assertEquals(View.GONE, RadioMain.iv_playprev.getVisibility());
    }

    @Test
    public void theFifthTapShowsTheInterstitialThenPlays() {
        // Four taps count towards the interstitial but show none, as the empty TAG log proves.
        for (String station : new String[]{"D0", "D1", "D2", "D0"}) {
            tap(content(), station);
            nextService();
        }
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        tap(content(), "D2");
        // On the fifth tap the interstitial is shown and dismissed, logged under TAG in that
        // order, and only then does D2 start.
        assertEquals(2, ShadowLog.getLogsForTag("TAG").size());
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals("The ad was dismissed.", ShadowLog.getLogsForTag("TAG").get(1).msg);
        assertEquals("D2", nextService().getStringExtra("title"));
    }

    @Test
    public void theFifthTapPlaysWhenTheInterstitialHasExpired() {
        // Opens ViewAll for Delhi, the first row, building it from the Intent the tap recorded,
        // since the host records started activities instead of launching them.
        tap(content(), "View all");
        ViewAll screen = Robolectric.buildActivity(ViewAll.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        for (View list : new View[]{content(), screen.findViewById(R.id.rvViewAll)}) {
            for (String station : new String[]{"D0", "D1", "D2", "D0"}) {
                tap(list, station);
                nextService();
            }
            // Two simulated hours pass before the fifth tap, which still starts D2 at once, in the
            // City list and in ViewAll alike.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
            tap(list, "D2");
            assertEquals("D2", nextService().getStringExtra("title"));
        }
    }

    /** Each tab's view is made and left before the document's value reaches it. */
    @Test
    public void aTabLeftBeforeItsStationsArriveGetsNoneOfThem() {
        List<RecyclerView> lists = new ArrayList<>();
        // Language, City, Language: each click is committed at once so its list can be caught
        // before settle lets the document's value arrive.
        for (int tab : new int[]{R.id.tab_language, R.id.tab_city, R.id.tab_language}) {
            main.findViewById(tab).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            lists.add(main.findViewById(R.id.rvVertical));
        }
        settle();
        // Only the list shown last gets an adapter; the two views that were left get none.
        assertNull(lists.get(0).getAdapter());
        assertNull(lists.get(1).getAdapter());
        assertNotNull(lists.get(2).getAdapter());
    }

    @Test
    public void viewAllListsTheGroupAndPlaysWithItsRowPosition() {
        List<TextView> viewAll = new ArrayList<>();
        for (TextView textView : textViews(content(), new ArrayList<>())) {
            if (textView.getText().toString().equals("View all")) {
                viewAll.add(textView);
            }
        }
        // The second View all belongs to Mumbai, row 1.
        viewAll.get(1).performClick();
        ViewAll screen = Robolectric.buildActivity(ViewAll.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Mumbai", screen.getTitle().toString());
        assertEquals(Arrays.asList("M0", "http://localhost/M0", "M1", "http://localhost/M1"), texts(screen.findViewById(R.id.rvViewAll)));

        tap(screen.findViewById(R.id.rvViewAll), "M1");
        Intent intent = nextService();
        assertEquals("http://localhost/M1", intent.getStringExtra("url"));
        // The row position ViewAll was opened with is sent as vpos.
        assertEquals(1, intent.getIntExtra("vpos", -1));
    }

    /** Plays M1, tapped in the City tab, presses the favourite button and opens the Favourites tab. */
    private ImageView favouriteM1(int presses) {
        tap(content(), "M1");
        play(null, nextService());
        ImageView favourite = main.findViewById(R.id.iv_fav);
        for (int i = 0; i < presses; i++) {
            // One press stores M1; a second press removes it again.
            favourite.performClick();
        }
        tap(main.getWindow().getDecorView(), "Favourites");
        return favourite;
    }

    @Test
    public void theFavouriteButtonStoresThePlayingStation() {
        ImageView favourite = favouriteM1(1);
        // After one press the star is on and the Favourites grid shows M1 alone.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("M1"), texts(content()));
    }

    @Test
    public void pressingTheFavouriteButtonAgainRemovesIt() {
        ImageView favourite = favouriteM1(2);
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        // Two presses leave the star off and the grid empty.
        assertEquals(Arrays.asList(), texts(content()));
    }

    @Test
    public void theFavouriteButtonShowsWhetherTheNewStationIsAFavourite() {
        ImageView favourite = main.findViewById(R.id.iv_fav);
        tap(content(), "M1");
        ServiceController<RadioService> service = play(null, nextService());
        favourite.performClick();
        // With M1 favourited, playing M0 turns the star off and playing M1 again turns it back on,
        // as the service refreshes the star on each start.
        tap(content(), "M0");
        play(service, nextService());
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        tap(content(), "M1");
        play(service, nextService());
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAFavouritePlaysItWithItsPositions() {
        favouriteM1(1);
        GridView grid = main.findViewById(R.id.gvFavourite);
        // Clicks the first cell, which is M1 stored with tabpos 0, vpos 1 and pos 1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = nextService();
        assertEquals(Arrays.asList("http://localhost/M1", 0, 1, 1), Arrays.asList(intent.getStringExtra("url"),
                intent.getIntExtra("tabpos", -1), intent.getIntExtra("vpos", -1), intent.getIntExtra("pos", -1)));
    }
}
