/*
 * Drives MainActivity under Robolectric with every recording reporting a length of 3000 ms, then
 * checks what is shown, played and started. start() builds a fresh, resumed activity before each
 * test. The helpers read state through Robolectric shadows. Time passes only when a test idles the
 * paused main looper, so playback position, song completion and posted ad callbacks advance only
 * then. Tests reach the activity's package-visible fields (player, views, index, counters)
 * directly. The ad classes load at once and only record requests, so their state can be asserted
 * without a network.
 */
package com.fensarel.amroalswadi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import b.b.b.a.e.a.hj2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Length in ms that every media source reports, so 1000 ms is one third of a song and 1500 ms
     * is its midpoint.
     */
    private static final int DURATION = 3000;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Set before setup so that the player the activity prepares while starting already has
        // this length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advances the looper's clock by ms and runs the tasks that come due. This is how playback
     * time passes here: idle(1000) while playing leaves the player at 1000 ms.
     */
    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * scrollToPosition only requests a layout. idle(0) lets it run, so a holder exists for an
     * index beyond the first screen, such as 17, before it is looked up.
     */
    private View row(int index) {
        activity.playlistView.scrollToPosition(index);
        idle(0);
        return activity.playlistView.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * The raw resource that the current player's source was set from, as recorded by its shadow.
     */
    private int playingResource() {
        return shadowOf(activity.mediaPlayer).getSourceResId();
    }

    /**
     * Tells play and pause images apart by the drawable resource the button's image was created
     * from.
     */
    private int shownImage() {
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    private String songLabel() {
        return activity.songTitleView.getText().toString();
    }

    @Test
    public void startShowsThePlaylistAndPreparesTheFirstSong() {
        assertEquals("زوامل وشيلات يمنية - عمرو السوادي", activity.getTitle());
        assertEquals(27, activity.playlistAdapter.getItemCount());
        assertEquals("أقوى ملاحم", ((TextView) row(0).findViewById(R.id.title)).getText());
        assertEquals("ما وهن عزمي واصراري", ((TextView) row(17).findViewById(R.id.title)).getText());
        assertEquals(R.raw.agwa_mlahem, playingResource());
        assertFalse(activity.mediaPlayer.isPlaying());
        // A non-null request means the banner's load was called during setup.
        assertNotNull(activity.adView.request);
        assertEquals(activity.getString(R.string.admob_app_id1), hj2.b().appId);
        // The loader turns loaded on only in its load method, so true proves a load was requested
        // while starting.
        assertTrue(activity.interstitialAd.a_5.b());
    }

    @Test
    public void playPressPlaysThenPauses() {
        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("أقوى ملاحم", songLabel());
        assertEquals(R.drawable.pause, shownImage());
        // The player sits at 1000 ms after this. The pause below freezes it there, and the third
        // press resumes from that point, not from 0.
        idle(1000);

        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, shownImage());

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(1000, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        MediaPlayer first = activity.mediaPlayer;
        activity.previousButton.performClick();
        // END means the old player was released; moving to another song builds a new player
        // instead of reusing this one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Previous from index 0 wraps to the last of the 27 entries, 26.
        assertEquals(26, activity.currentIndex);
        assertEquals("حني معي يالحيود ", songLabel());
        assertEquals(R.raw.yalhiod, playingResource());
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.nextButton.performClick();
        // Two presses go 26 → 0 → 1, so next wraps too.
        activity.nextButton.performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals("القاحي الماجد", songLabel());
        assertEquals(R.raw.algahee_almajed, playingResource());
    }

    @Test
    public void tappingARowPlaysThatEntry() {
        // The row's click handler reports index 17 through the adapter's listener.
        row(17).performClick();
        assertEquals(17, activity.currentIndex);
        assertEquals("ما وهن عزمي واصراري", songLabel());
        assertEquals(R.raw.azmi, playingResource());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void sharingARowAsksForStorageThenSendsItsRecording() throws Exception {
        ShadowApplication application = shadowOf(activity.getApplication());
        row(5).findViewById(R.id.share).performClick();
        // Without the storage permission, the first press only requests it. Robolectric records
        // that request as a started activity with the REQUEST_PERMISSIONS action.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", application.getNextStartedActivity().getAction());
        // Nothing else was started, so no chooser went out before the permission existed.
        assertNull(application.getNextStartedActivity());

        application.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        row(5).findViewById(R.id.share).performClick();
        Intent chooser = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share sound", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri goes through the app's FileProvider authority. Opening it below through the
        // content resolver proves the provider serves the copied file.
        assertEquals("com.fensarel.amroalswadi.fileprovider", stream.getAuthority());

        byte[] recording;
        try (InputStream in = activity.getResources().openRawResource(R.raw.altogoom)) {
            recording = in.readAllBytes();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(recording, in.readAllBytes());
        }
        // Row 5's recording is also copied byte for byte under external storage as
        // Amroalswadi_music/a1.mp3.
        assertArrayEquals(recording, Files.readAllBytes(
                Environment.getExternalStorageDirectory().toPath().resolve("Amroalswadi_music/a1.mp3")));
    }

    @Test
    public void seekBarAndTimeLabelsFollowPlayback() {
        activity.playButton.performClick();
        idle(1000);
        assertEquals("0:01", activity.currentTimeView.getText().toString());
        assertEquals("0:03", activity.durationView.getText().toString());
        // 1000 of 3000 ms is 33.33 %, truncated to 33.
        assertEquals(33, activity.seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(activity.seekBar);
        // The progress change happens between start and stop of a drag, as a finger would make it.
        // The seek is expected only when tracking stops.
        activity.seekBar.setProgress(50);
        drag.onStopTrackingTouch(activity.seekBar);
        idle(0);
        // 50 % of 3000 ms is 1500 ms.
        assertEquals(DURATION / 2, activity.mediaPlayer.getCurrentPosition());

        // Tearing down the activity must release the player and stop any work that repeats on the
        // looper.
        controller.pause().stop().destroy();
        idle(200);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        // ZERO means the main looper has nothing queued, so no periodic progress update is still
        // posting itself after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void endOfASongPlaysTheNextAndTheLastStops() {
        activity.playButton.performClick();
        MediaPlayer first = activity.mediaPlayer;
        // 100 ms past the length, so the completion due at 3000 ms has run and the next song has
        // started.
        idle(DURATION + 100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(1, activity.currentIndex);
        assertEquals(R.raw.algahee_almajed, playingResource());
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.previousButton.performClick();
        // Two presses go 1 → 0 → 26, the last entry. When it ends, the index comes back to 0 and
        // playback stops, with the first song ready.
        activity.previousButton.performClick();
        idle(DURATION + 100);
        assertEquals(0, activity.currentIndex);
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.playButton.performClick();
        assertEquals(R.raw.agwa_mlahem, playingResource());
    }

    @Test
    public void callStatesPausePlayback() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each pass first presses play; the previous state left the player paused, so the press
        // resumes it. Even CALL_STATE_IDLE is expected to pause.
        for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE}) {
            activity.playButton.performClick();
            assertTrue(activity.mediaPlayer.isPlaying());
            // The shadow's setCallState notifies the listeners registered on the TelephonyManager,
            // which is how the activity hears the change.
            shadowOf(telephony).setCallState(state);
            assertFalse(activity.mediaPlayer.isPlaying());
        }
    }

    @Test
    public void interstitialShowsOnTheFifthCountOnlyWhileStarted() {
        activity.playButton.performClick();
        // Shown, so none was loaded for the press's second check, which requested a new one.
        assertTrue(activity.interstitialAd.a_5.b());
        // Runs the close that the ad's show posted on the main looper. The counter is then
        // expected back at 0.
        idle(0);
        assertEquals(0, activity.adCounter);

        // After pause the activity is no longer resumed. With the counter at 5, a press must not
        // show the ad, so the ad stays loaded and the counter stays 5.
        controller.pause();
        activity.adCounter = 5;
        activity.playButton.performClick();
        idle(0);
        assertTrue(activity.interstitialAd.a_5.b());
        assertEquals(5, activity.adCounter);
    }

    @Test
    public void menuItemsOpenTheStoreOrTheWeb() {
        int[] items = {R.id.moreapps, R.id.rate, R.id.mukawamah, R.id.muntaser, R.id.qanaf, R.id.saker,
                R.id.wasla, R.id.book};
        String[] pages = {"search?q=pub:ExamplePublisher", "apps/details?id=com.fensarel.amroalswadi",
                "apps/details?id=com.example.mukawamahzwamil", "apps/details?id=com.example.saadalmuntaser",
                "apps/details?id=com.example.qanafalmaathey", "apps/details?id=com.example.sakrnehm",
                "apps/details?id=com.example.knowprophetmohammed", "apps/details?id=com.example.mohammedschool"};
        ShadowApplication application = shadowOf(activity.getApplication());
        // Share-app plus the eight store links.
        assertEquals(9, shadowOf(activity).getOptionsMenu().size());

        shadowOf(activity).clickMenuItem(R.id.shareapp);
        Intent share = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("  زوامل وشيلات يمنية - عمرو السوادي\n"
                + "https://play.google.com/store/apps/details?id=com.fensarel.amroalswadi",
                share.getStringExtra(Intent.EXTRA_TEXT));

        for (int n = 0; n < items.length; n++) {
            shadowOf(activity).clickMenuItem(items[n]);
            assertEquals("market://" + pages[n].replaceFirst("^apps/", ""),
                    application.getNextStartedActivity().getDataString());
        }

        application.checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        for (int n = 0; n < items.length; n++) {
            shadowOf(activity).clickMenuItem(items[n]);
            // endsWith accepts either the http or the https form of the store page.
            assertTrue(application.getNextStartedActivity().getDataString()
                    .endsWith("://play.google.com/store/" + pages[n]));
        }
    }

    @Test
    public void backGoesHomeAndPlaybackGoesOn() {
        activity.playButton.performClick();
        // Back is expected to start the home screen in a new task rather than finish, so the
        // player keeps playing.
        activity.onBackPressed();
        Intent home = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.mediaPlayer.isPlaying());
    }
}
