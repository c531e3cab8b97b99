/*
 * Drives VideoAliActivity under Robolectric as Video opens it. Video.play or handleUrl, called on
 * a host PluginActivity, starts an intent; shadowOf(host) captures that intent and an
 * ActivityController launches the activity from it. The player changes state off the main thread,
 * so each test polls AliyunVodPlayerView.getPlayerState through VideoTest.waitFor. The tests check
 * the intent extras, the requested orientation, the settings panel, lifecycle forwarding, back-key
 * handling and the full-screen window flag on rotation.
 */
package com.lt.plugin.video;

import static com.lt.plugin.video.VideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lt.plugin.PluginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.player2.PlayerState;
import vendor.player.ui.view.more.PlaybackSpeed;

/** The full-screen player activity as Video opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoAliActivityTest {
    private final Video video = new Video();
    private PluginActivity host;
    private ActivityController<VideoAliActivity> controller;
    private VideoAliActivity activity;
    private AliyunVodPlayerView player;

    @Before
    public void setUp() {
        // Starts in portrait so that the orientation assertions begin from a known configuration.
        RuntimeEnvironment.setQualifiers("+port");
        // The host only records start requests; nothing is launched until open() builds the
        // activity from the captured intent.
        host = Robolectric.buildActivity(PluginActivity.class).setup().get();
    }

    /**
     * setup() runs create, start and resume, then the method waits until the player leaves Idle,
     * meaning preparation has begun.
     */
    private void open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(VideoAliActivity.class, intent).setup();
        activity = controller.get();
        player = activity.findViewById(R.id.player);
        waitFor(() -> player.getPlayerState() != PlayerState.Idle);
    }

    /**
     * Uses only a url, so fullscreen and autoplay take their defaults, which test 350 shows are
     * both true.
     */
    private void playing() throws Exception {
        video.play(new JSONObject("{\"url\": \"https://example.com/a.mp4\"}"), host, null);
        open(shadowOf(host).getNextStartedActivity());
        waitFor(() -> player.getPlayerState() == PlayerState.Started);
    }

    @Test
    public void play_opensTheActivity_playingTheSourceInFullMode() throws Exception {
        video.play(new JSONObject("{\"url\": \"https://example.com/a.mp4\", \"title\": \"A\", \"cover\": \"c.png\", \"theme\": \"red\"}"), host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoAliActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/a.mp4", intent.getStringExtra("v_url"));
        assertEquals("A", intent.getStringExtra("v_title"));
        assertEquals("c.png", intent.getStringExtra("v_cover"));
        assertEquals("red", intent.getStringExtra("v_theme"));
        // Both flags default to true when the command leaves them out.
        assertTrue(intent.getBooleanExtra("v_fullscreen", false) && intent.getBooleanExtra("v_autoplay", false));

        open(intent);
        waitFor(() -> player.getPlayerState() == PlayerState.Started);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The download button in the title bar is hidden.
        assertEquals(View.GONE, player.findViewById(R.id.alivc_title_download).getVisibility());

        // With fullscreen and autoplay off, the player must stop at Prepared and no orientation is
        // forced.
        video.play(new JSONObject("{\"url\": \"https://example.com/a.mp4\", \"fullscreen\": false, \"autoplay\": false}"), host, null);
        open(shadowOf(host).getNextStartedActivity());
        // Idling runs any pending main-thread task, so a start that should not happen would
        // already show before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.Prepared, player.getPlayerState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void handleUrl_opensVideoAddressesOnly() {
        // Accepted: paths ending in mp4 (any case, query ignored), m3u8 or flv, and rtmp
        // addresses. Each accepted address must start the activity with it as v_url.
        for (String url : new String[] {"https://h/a.MP4?t=1", "http://h/live.m3u8", "http://h/b.flv", "rtmp://h/live"}) {
            assertTrue(url, video.handleUrl(host, url));
            assertEquals(url, shadowOf(host).getNextStartedActivity().getStringExtra("v_url"));
        }
        // Rejected: empty, null, mp3, mp4 that appears only in the query, and bare text with no
        // scheme.
        for (String url : new String[] {"", null, "https://h/a.mp3", "https://h/?f=a.mp4", "mp4"}) {
            assertFalse(url, video.handleUrl(host, url));
        }
        // No rejected address may have started an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void more_showsTheSettings_andSetsSpeedBrightnessAndVolume() throws Exception {
        playing();
        // Volume and brightness are set before the panel opens, so its sliders must show 40 and
        // 60.
        player.setCurrentVolume(40);
        player.setCurrentScreenBrigtness(60);
        player.findViewById(R.id.alivc_title_more).performClick();
        // The panel is reached through the latest dialog's brightness slider and its root view.
        View panel = ShadowDialog.getLatestDialog().findViewById(R.id.seek_light).getRootView();
        assertEquals(View.GONE, panel.findViewById(R.id.tv_download).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.tv_cast_screen).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.tv_barrage).getVisibility());
        SeekBar light = panel.findViewById(R.id.seek_light);
        SeekBar voice = panel.findViewById(R.id.seek_voice);
        assertEquals(60, light.getProgress());
        assertEquals(40, voice.getProgress());
        // The speed group is found as the parent of the normal-speed button.
        RadioGroup speeds = (RadioGroup) panel.findViewById(R.id.rb_speed_normal).getParent();
        assertEquals(R.id.rb_speed_normal, speeds.getCheckedRadioButtonId());

        speeds.check(R.id.rb_speed_twice);
        assertEquals(PlaybackSpeed.Twice, player.getCurrentSpeed());
        light.setProgress(25);
        // Brightness progress 25 becomes window brightness 0.25, that is, progress divided by 100.
        assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        voice.setProgress(70);
        assertEquals(70, player.getCurrentVolume());
    }

    @Test
    public void pauseResumeDestroy_pauseResumeAndReleaseThePlayer() throws Exception {
        playing();
        controller.pause();
        assertEquals(PlayerState.Paused, player.getPlayerState());
        controller.resume();
        waitFor(() -> player.getPlayerState() == PlayerState.Started);
        // After destroy the released player must report Idle.
        controller.pause().stop().destroy();
        // A released proxy reports Idle.
        assertEquals(PlayerState.Idle, player.getPlayerState());
    }

    @Test
    public void back_leavesFullModeFirst_closingTheSettings_thenClosesTheActivity() throws Exception {
        playing();
        player.findViewById(R.id.alivc_title_more).performClick();
        // A back press needs both the down and the up event. The first press only leaves full
        // mode: portrait, panel dismissed, activity still open.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // A second back press, with full mode already left, finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotation_landscapeIsFullScreen_portraitIsNot() throws Exception {
        playing();
        // Landscape must set FLAG_FULLSCREEN on the window, and returning to portrait must clear
        // it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
