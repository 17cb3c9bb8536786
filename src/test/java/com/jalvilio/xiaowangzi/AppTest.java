/*
 * Drives the app with Robolectric, starting from the launcher, through the home images, the web
 * pages they open behind a loading dialog, the audio list and the player screen's play, pause,
 * streaming and error paths. The helpers start each activity from the intent that a tap produced,
 * so every screen is reached the way a user reaches it. player() installs a create listener before
 * starting PlayerActivity, so a test can inspect the ShadowMediaPlayer that the activity builds.
 * Media info or an exception must be registered for a data source before player() runs.
 */
package com.jalvilio.xiaowangzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The four page images come first, so their index i maps to an article number in the page
     * test; the audio image is last and is never tapped there.
     */
    private static final int[] IMAGES = {R.id.imageView_1_6, R.id.imageView_7_12,
            R.id.imageView_13_18, R.id.imageView_19_27, R.id.imageView_Audio};
    /**
     * The stream and failure tests both register against this value, so the data source the
     * activity sets for id "5" must equal it or the equality check fails.
     */
    private static final DataSource STREAM =
            DataSource.toDataSource("http://www.storyhost.example/xiaowangzi/5.mp3");
    /**
     * JUnit creates a new test instance for each method, so this list starts empty in every test
     * and index 0 is the first player the activity creates.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Starts the activity that the intent names, as the system does. */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Resolves the target class from the intent by name, so the same helper starts any
        // activity; asSubclass throws ClassCastException if the name is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, which the isShown
        // checks depend on.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Activity home() throws Exception {
        // Going through the package manager's launch intent also checks that the manifest makes
        // MainActivity the launcher.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvilio.xiaowangzi")).get();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null if the click started nothing; each call consumes the intent, so a later
        // call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ActivityController<? extends Activity> player(String id) throws Exception {
        // Registered before start because the player is created while the activity is being set
        // up.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return start(new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("id", id).putExtra("title", "T"));
    }

    @Test
    public void launcherOpensHomeWithItsFiveImages() throws Exception {
        Activity activity = home();
        assertEquals(MainActivity.class, activity.getClass());
        for (int id : IMAGES) {
            ImageView image = (ImageView) activity.findViewById(id);
            assertNotNull(image.getDrawable());
            assertTrue(image.isShown());
        }
    }

    @Test
    public void eachPageImageOpensItsOwnPageBehindALoadingDialog() throws Exception {
        Activity activity = home();
        Intent intent = null;
        // Index i expects article 5385 + i, for example index 2 expects article-5387.
        for (int i = 0; i < 4; i++) {
            intent = tap(activity, IMAGES[i]);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://www.storyhost.example/article-" + (5385 + i) + ".html",
                    intent.getStringExtra("mode"));
        }
        // Only the last intent, the one for index 3, is actually started.
        WebView webView = (WebView) start(intent).get().findViewById(R.id.mWebView);
        String url = intent.getStringExtra("mode");
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("loading...", shadowOf(dialog).getMessage());
        // Robolectric does not load pages, so the activity's own WebViewClient is called by hand
        // to signal the finish.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void audioListShowsEveryTitleAndARowOpensThatTrack() throws Exception {
        Activity activity = start(tap(home(), R.id.imageView_Audio)).get();
        ListView list = (ListView) activity.findViewById(R.id.listView_audio);
        String[] titles = activity.getResources().getStringArray(R.array.audio_list);
        assertEquals(27, list.getCount());
        assertEquals(titles[26], list.getItemAtPosition(26));
        // Row positions are zero-based while ids are one-based strings, so position 2 expects id
        // "3" together with titles[2].
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("id"));
        assertEquals(titles[2], started.getStringExtra("title"));
    }

    @Test
    public void bundledTrackPlaysAndPausesOnTapsAndIsReleasedOnLeaving() throws Exception {
        // The bundled track is addressed as a raw resource URI, with a duration of 217000 ms and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "com.jalvilio.xiaowangzi/" + R.raw.audio), new MediaInfo(217000, 0));
        ActivityController<? extends Activity> controller = player("1");
        Activity activity = controller.get();
        ShadowMediaPlayer player = players.get(0);
        TextView title = (TextView) activity.findViewById(R.id.textView_player_title);
        assertEquals("T", title.getText().toString());
        assertEquals(R.raw.audio, player.getSourceResId());
        // The returned intent is ignored; the same view toggles between play and pause.
        tap(activity, R.id.mpv);
        assertEquals(State.STARTED, player.getState());
        tap(activity, R.id.mpv);
        assertEquals(State.PAUSED, player.getState());
        // Leaving the screen must release the player, which moves the shadow to END.
        controller.pause().stop().destroy();
        assertEquals(State.END, player.getState());
    }

    @Test
    public void otherIdsStreamTheirOwnFile() throws Exception {
        ShadowMediaPlayer.addMediaInfo(STREAM, new MediaInfo(320000, 0));
        Activity activity = player("5").get();
        ShadowMediaPlayer player = players.get(0);
        assertEquals(STREAM, player.getDataSource());
        // With no preparation delay, the shadow is already PREPARED once setup ends.
        assertEquals(State.PREPARED, player.getState());
        tap(activity, R.id.mpv);
        assertTrue(player.isReallyPlaying());
    }

    @Test
    public void aFailingSourceShowsTheNetworkToast() throws Exception {
        // The shadow throws this IOException when the source is set, and the activity is expected
        // to turn it into a toast.
        ShadowMediaPlayer.addException(STREAM, new IOException());
        player("5");
        assertEquals("网络出错!", ShadowToast.getTextOfLatestToast());
    }
}
