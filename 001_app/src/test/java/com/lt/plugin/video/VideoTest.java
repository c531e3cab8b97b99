/*
 * Exercises Video's commands the way the host calls them on a PluginActivity: addPlayer, resource,
 * start, pause, stop, fullScreen and removePlayer. Players are VodPlayerViews added to the
 * activity's AbsoluteLayout, which setUp finds by walking the decor view. Each player reports
 * events to its own Events callback as JSON carrying the player id "p", an event code "e" and
 * optional data "d", and the tests compare the recorded codes. The player core works off the main
 * thread, so waitFor pumps the main looper until a condition holds. Full-screen tests rotate the
 * configuration and look up the dialog fragment tagged "v_fullscreen".
 */
package com.lt.plugin.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import androidx.fragment.app.DialogFragment;

import com.lt.plugin.EventBridge;
import com.lt.plugin.EventCallback;
import com.lt.plugin.PluginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player2.PlayerState;

/** Video's commands as the host calls them on a PluginActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class VideoTest {
    private final Video video = new Video();
    private ActivityController<PluginActivity> controller;
    private PluginActivity activity;
    private AbsoluteLayout pluginViews;

    /** Collects the events a player reports, as "e" or "e:d". */
    private static class Events implements EventCallback {
        /**
         * Event codes in arrival order, for example "12" or "99:message".
         */
        final List<String> got = new ArrayList<>();
        /**
         * Set to the player's view id once it is added. Every event must carry it as "p", so an
         * event meant for another player fails the test.
         */
        int id;

        @Override
        public void onEvent(String json) {
            try {
                JSONObject o = new JSONObject(json);
                assertEquals(id, o.getInt("p"));
                // For example {"p":1,"e":99,"d":"boom"} is recorded as "99:boom"; without a "d" it
                // is just "99".
                got.add(o.getInt("e") + (o.has("d") ? ":" + o.getString("d") : ""));
            } catch (Exception e) {
                // The callback cannot throw checked exceptions, so JSON errors and assertion
                // failures are rethrown as AssertionError to fail the test.
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() {
        RuntimeEnvironment.setQualifiers("+port");
        controller = Robolectric.buildActivity(PluginActivity.class).setup();
        activity = controller.get();
        // Newly added players appear as children of this layout.
        pluginViews = find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first AbsoluteLayout found, or null if there is none.
     */
    private static AbsoluteLayout find(View view) {
        if (view instanceof AbsoluteLayout) return (AbsoluteLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsoluteLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /** Runs the main looper until the condition holds: the player core works off the main thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" after 5 seconds; each pass idles the main looper, then sleeps 5
        // ms so the player threads can progress.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private VodPlayerView addPlayer(String args, Events events) throws Exception {
        video.addPlayer(json(args), activity, events);
        // The new player is the last child. Its view id is the player id that later commands pass
        // as "p".
        VodPlayerView player = (VodPlayerView) pluginViews.getChildAt(pluginViews.getChildCount() - 1);
        events.id = player.getId();
        return player;
    }

    private VodPlayerView playing(Events events, String more) throws Exception {
        // "more" is spliced into the addPlayer JSON after "e": true, so it must start with a comma
        // when it is not empty.
        VodPlayerView player = addPlayer("{\"e\": true" + more + "}", events);
        video.resource(json("{\"p\": " + events.id + ", \"url\": \"https://example.com/a.mp4\", \"title\": \"A\"}"), activity, null);
        // Returns once code 12 has arrived; resource_loadsTheAddressAndAutoPlays shows that 10
        // precedes it and that the player is Started by then.
        waitFor(() -> events.got.contains("12"));
        return player;
    }

    private void rotate(String qualifier) {
        // The dialog is looked up before the change, because a rotation to portrait may remove it.
        DialogFragment open = fullScreenDialog();
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange();
        // Robolectric tells the activity's window only; a device tells the dialog's window too.
        if (open != null) {
            // The configuration is passed on by hand so the full-screen dialog reacts as it would
            // on a device.
            open.getDialog().getWindow().getDecorView().dispatchConfigurationChanged(activity.getResources().getConfiguration());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment fullScreenDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("v_fullscreen");
    }

    @Test
    public void addPlayer_placesInDpFromId1Up_andRegistersTheCallback() throws Exception {
        Events first = new Events();
        VodPlayerView a = addPlayer("{\"top\": 10, \"left\": 0.5, \"width\": 100, \"height\": -2}", first);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) a.getLayoutParams();
        // At xhdpi (density 2) top 10 dp becomes 20 px and width 100 becomes 200. Left 0.5 is
        // expected as 0, and height -2 as MATCH_PARENT.
        assertEquals(20, lp.y);
        assertEquals(0, lp.x);
        assertEquals(200, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        assertTrue(a.getId() >= 1);
        // The callback is registered in EventBridge under the player id as a string.
        assertSame(first, EventBridge.get(a.getId() + ""));

        VodPlayerView b = addPlayer("{\"top\": -5}", new Events());
        lp = (AbsoluteLayout.LayoutParams) b.getLayoutParams();
        // A negative top is clamped to 0, and missing width and height fill the parent.
        assertEquals(0, lp.y);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        // Ids are consecutive, so the second player gets the first id plus 1.
        assertEquals(a.getId() + 1, b.getId());
    }

    @Test
    public void resource_loadsTheAddressAndAutoPlays() throws Exception {
        Events events = new Events();
        VodPlayerView player = playing(events, "");
        assertTrue(events.got.toString(), events.got.indexOf("10") < events.got.indexOf("12"));
        assertEquals(PlayerState.Started, player.getPlayerState());
    }

    @Test
    public void startPauseStop_reachOnlyThatPlayer_andNoIdDoesNothing() throws Exception {
        Events one = new Events();
        Events two = new Events();
        VodPlayerView first = playing(one, "");
        VodPlayerView second = playing(two, "");
        one.got.clear();
        two.got.clear();

        video.pause(json("{\"p\": " + one.id + "}"), activity, null);
        // A pause with p 0 and a stop with no p must reach no player: the second player stays
        // Started and its list stays empty.
        video.pause(json("{\"p\": 0}"), activity, null);
        video.stop(json("{}"), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.Paused, first.getPlayerState());
        video.start(json("{\"p\": " + one.id + "}"), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.Started, first.getPlayerState());
        video.stop(json("{\"p\": " + one.id + "}"), activity, null);
        waitFor(() -> one.got.contains("3"));

        // The first player reports exactly pause (2), start (1) and stop (3), in that order.
        assertEquals(List.of("2", "1", "3"), one.got);
        assertEquals(List.of(), two.got);
        assertEquals(PlayerState.Started, second.getPlayerState());
    }

    @Test
    public void fullScreen_opensTheDialogInLandscape_andPortraitOrBackClosesIt() throws Exception {
        Events events = new Events();
        VodPlayerView player = addPlayer("{\"e\": true}", events);
        String p = "{\"p\": " + events.id + "}";

        // fullScreen only requests landscape; the dialog appears after the rotation, and the
        // player moves out of the plugin layout into it.
        video.fullScreen(json(p), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate("+land");
        assertNotNull(fullScreenDialog());
        assertTrue(player.getParent() != pluginViews);
        // Back in portrait the dialog closes and the player returns to the plugin layout.
        rotate("+port");
        assertNull(fullScreenDialog());
        assertSame(pluginViews, player.getParent());

        video.fullScreen(json(p), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        rotate("+land");
        // Back inside the dialog requests portrait, and the following rotation closes the dialog.
        fullScreenDialog().getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate("+port");
        assertNull(fullScreenDialog());
        // Each opening reports 4 and each closing 5, so two round trips give 4, 5, 4, 5.
        assertEquals(List.of("4", "5", "4", "5"), events.got);
    }

    @Test
    public void fullScreen_inOriginalFullScreenMode_togglesTheDialog() throws Exception {
        Events events = new Events();
        addPlayer("{\"e\": true, \"originalFullScreen\": true}", events);
        String p = "{\"p\": " + events.id + "}";

        // With originalFullScreen each call opens or closes the dialog directly, with no rotation
        // step.
        video.fullScreen(json(p), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fullScreenDialog());
        video.fullScreen(json(p), activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fullScreenDialog());
        assertEquals(List.of("4", "5"), events.got);
    }

    @Test
    public void removePlayer_takesTheViewOut() throws Exception {
        Events events = new Events();
        addPlayer("{}", events);
        video.removePlayer(json("{\"p\": " + events.id + "}"), activity, null);
        // Once removed, no view with that id is left in the activity.
        assertNull(activity.findViewById(events.id));
    }

    @Test
    public void anErrorFromThePlayer_comesAsEvent99WithItsMessage() throws Exception {
        Events events = new Events();
        addPlayer("{\"e\": true}", events);
        // A resource without a url must produce an error event 99 with a non-empty message.
        video.resource(json("{\"p\": " + events.id + "}"), activity, null);
        waitFor(() -> !events.got.isEmpty());
        assertTrue(events.got.get(0), events.got.get(0).matches("99:.+"));
    }
}
