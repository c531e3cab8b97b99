import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lt.app.R;
import com.lt.app.v0.NavigationBarStyle;
import com.lt.app.v0.PageStyle;
import com.lt.app.views.NavigationBar;
import com.lt.plugin.EventCallback;
import com.lt.plugin.PluginActivity;
import com.lt.plugin.video.Video;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, and no more: it opens a PluginActivity, calls the video plug-in with JSON as a
 * script would, and prints each payload the plug-in hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private ActivityController<PluginActivity> host;

    @Test
    public void run() throws Exception {
        // Starts in portrait, so the turn to landscape after fullScreen is a real change.
        RuntimeEnvironment.setQualifiers("+port");
        host = Robolectric.buildActivity(PluginActivity.class).setup();
        PluginActivity activity = host.get();
        NavigationBar bar = new NavigationBar(activity);
        bar.setListener(button -> System.out.println("navigation bar: button " + button));
        NavigationBarStyle barStyle = new NavigationBarStyle(0xff3f51b5);
        barStyle.title = "Videos";
        barStyle.lightFontColor = true;
        bar.applyStyle(new PageStyle(barStyle, false));
        System.out.println("host: navigation bar styled, title " + barStyle.title);
        // Clicked after the listener is set, so this prints button 1.
        activity.findViewById(R.id.lt_navigation_home_button).performClick();
        Video video = new Video();
        EventCallback print = json -> System.out.println("callback: " + json);

        // The first player of the process gets id 1.
        video.addPlayer(script("addPlayer", "{\"top\": 0, \"left\": 0, \"width\": 320, \"height\": 180, \"e\": true}"), activity, print);
        video.resource(script("resource", "{\"p\": 1, \"url\": \"https://example.com/movie.mp4\", \"title\": \"Movie\"}"), activity, print);
        settle();
        video.pause(script("pause", "{\"p\": 1}"), activity, print);
        settle();
        video.start(script("start", "{\"p\": 1}"), activity, print);
        settle();
        video.stop(script("stop", "{\"p\": 1}"), activity, print);
        settle();
        video.fullScreen(script("fullScreen", "{\"p\": 1}"), activity, print);
        settle();
        rotate("+land");
        rotate("+port");
        video.removePlayer(script("removePlayer", "{\"p\": 1}"), activity, print);
        // play names no player; its result is an Intent for another activity, not a view.
        video.play(script("play", "{\"url\": \"https://example.com/movie.mp4\", \"title\": \"Movie\"}"), activity, print);
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("host: started " + started.getComponent().getShortClassName() + " " + started.getExtras());
    }

    private static JSONObject script(String command, String json) throws Exception {
        System.out.println("script: " + command + " " + json);
        return new JSONObject(json);
    }

    /** Lets the player's work and its events run, as the host's main loop would. */
    private static void settle() throws InterruptedException {
        // About half a second, 50 rounds of 10 ms, with no condition to end sooner.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Turns the screen. A device tells every window of the change; Robolectric tells the
     * activity's only, so the open dialogs' windows are told here too.
     */
    private void rotate(String orientation) throws InterruptedException {
        System.out.println("host: the screen turns " + orientation);
        RuntimeEnvironment.setQualifiers(orientation);
        host.configurationChange();
        // The shadow's list can still hold dismissed dialogs, so only those still showing are
        // told.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().dispatchConfigurationChanged(host.get().getResources().getConfiguration());
            }
        }
        settle();
    }
}
