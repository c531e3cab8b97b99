/*
 * Drives PlayerProxy end to end on a local file address under Robolectric and records each
 * listener callback as a text tag. Tests then compare the exact list of tags, the reported state
 * and the source address after each call. Since callbacks are posted to the main looper, every
 * step that should produce events is followed by idle or idleUntil, and prepare is followed by
 * waiting until the state leaves Idle.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;

import app.player2.FailureListener;
import app.player2.MediaTrack;
import app.player2.PlayerInfo;
import app.player2.PlayerProxy;
import app.player2.PlayerState;
import app.player2.Settings2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerProxyTest {

    private static final String URL = "file:///sdcard/movie.mp4";

    private Context context;
    private PlayerProxy proxy;
    /**
     * Each listener set in setUp appends its tag here, so a test can assert the whole order of
     * callbacks.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        proxy = new PlayerProxy(context);
        proxy.setOnPreparedListener(() -> events.add("prepared"));
        proxy.setOnSnapshotListener(() -> events.add("firstFrame"));
        proxy.setOnActionListener(() -> events.add("autoPlay"));
        proxy.setOnPauseListener(() -> events.add("replay"));
        proxy.setOnSeekCompleteListener(() -> events.add("seeked"));
        proxy.setOnStoppedListener(() -> events.add("stopped"));
        proxy.setOnErrorListener((code, extra, msg) -> events.add("error " + code + " " + msg));
        proxy.setOnFailureListener(new FailureListener() {
            @Override
            public void onMessage(String path) {
                events.add("switched " + path);
            }

            @Override
            public void onError(int faultCode, String path) {
                events.add("cannot " + faultCode + " " + path);
            }
        });
    }

    private static Settings2 settings(String url, String title) {
        Settings2.SettingsBuilder builder = new Settings2.SettingsBuilder();
        builder.setUrl(url);
        builder.setTitle(title);
        return builder.build();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, which is where listener callbacks are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition, running main-looper tasks and sleeping 5 ms between tries, and fails
     * the test once about 5 seconds pass.
     */
    private static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(5);
        }
    }

    /**
     * Waits until the state leaves Idle, then idles once more so that callbacks posted with that
     * change have run.
     */
    private void prepared() throws Exception {
        proxy.prepare();
        idleUntil(() -> proxy.getState() != PlayerState.Idle);
        idle();
    }

    @Test
    public void localSourcePlaysThroughEachStep() throws Exception {
        proxy.setSettings(settings(URL, "Movie"));
        prepared();
        assertEquals(PlayerState.Prepared, proxy.getState());
        assertEquals(URL, proxy.getDataSourceUrl());
        PlayerInfo info = proxy.getPlayerInfo();
        assertEquals("Movie", info.getCodec());
        assertEquals(0L, info.getExtra("OD"));
        proxy.setVolume(40);
        assertEquals(40, proxy.getVolume());

        proxy.start();
        idle();
        assertEquals(PlayerState.Started, proxy.getState());
        assertTrue(proxy.isPlaying());
        proxy.pause();
        assertEquals(PlayerState.Paused, proxy.getState());
        proxy.resume();
        assertEquals(PlayerState.Started, proxy.getState());
        proxy.seekTo(4000);
        idle();
        assertEquals(4000, proxy.getCurrentPosition());
        proxy.stop();
        idle();
        assertEquals(PlayerState.Stopped, proxy.getState());
        proxy.replay();
        idle();
        assertEquals(PlayerState.Started, proxy.getState());
        // The exact list pins the order. 'firstFrame' comes only with the first start after each
        // 'prepared', never with resume, and 'replay' comes before the second 'prepared'.
        assertEquals(List.of("prepared", "firstFrame", "seeked", "stopped", "stopped", "replay", "prepared",
                "firstFrame"), events);

        proxy.release();
        assertEquals(PlayerState.Idle, proxy.getState());
        assertEquals(null, proxy.getPlayerInfo());
    }

    @Test
    public void autoPlayStartsOnceReadyAndTellsItsListener() throws Exception {
        proxy.setAutoPlay(true);
        proxy.setSettings(settings(URL, "Movie"));
        prepared();
        assertEquals(PlayerState.Started, proxy.getState());
        // 'autoPlay' is expected before 'firstFrame', because the first-frame callback is posted
        // and runs only at the next idle.
        assertEquals(List.of("prepared", "autoPlay", "firstFrame"), events);
    }

    @Test
    public void operationsTheStateForbidsDoNothing() throws Exception {
        proxy.setSettings(settings(URL, "Movie"));
        // Neither call is allowed while Idle, so the state stays Idle and no listener fires.
        proxy.start();
        proxy.seekTo(1000);
        idle();
        assertEquals(PlayerState.Idle, proxy.getState());
        prepared();
        // pause from Prepared and a second prepare are both refused, leaving the single 'prepared'
        // event.
        proxy.pause();
        proxy.prepare();
        idle();
        assertEquals(PlayerState.Prepared, proxy.getState());
        assertEquals(List.of("prepared"), events);
    }

    @Test
    public void sourceWithoutUrlFailsWithDataError() throws Exception {
        // A source with no address yields no playable stream, so the test expects state Error and
        // one error event carrying the data-error code and its text.
        proxy.setSettings(settings(null, "Movie"));
        prepared();
        AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
        assertEquals(PlayerState.Error, proxy.getState());
        assertEquals(List.of("error " + error.getCode() + " " + error.getDescription(context)), events);
    }

    @Test
    public void setDataSourceSetsTheSourceOrSwitchesAsTheStateAllows() throws Exception {
        // Made while Idle, this call only sets the source, so prepare must follow, and no
        // 'switched' event is expected for URL.
        proxy.setDataSource(URL);
        prepared();
        proxy.start();
        assertEquals(URL, proxy.getDataSourceUrl());

        // While Started, a switch keeps playing and reports the new address to onMessage.
        proxy.setDataSource("file:///sdcard/other.mp4");
        idle();
        assertEquals(PlayerState.Started, proxy.getState());
        assertEquals("file:///sdcard/other.mp4", proxy.getDataSourceUrl());
        assertTrue(events.contains("switched file:///sdcard/other.mp4"));
        assertTrue(!events.contains("switched " + URL));

        events.clear();
        // Right after replay the state forbids a switch, so the address stays the same and onError
        // gets CANNOT_CHANGE_QUALITY with the refused path.
        proxy.replay();
        proxy.setDataSource("file:///sdcard/third.mp4");
        idle();
        assertEquals("file:///sdcard/other.mp4", proxy.getDataSourceUrl());
        assertTrue(events.contains("cannot " + FailureListener.CANNOT_CHANGE_QUALITY + " file:///sdcard/third.mp4"));
    }

    @Test
    public void setTrackPlaysTheTrackAddress() throws Exception {
        // The track's address becomes the stream and its name the title, which getPlayerInfo
        // reports through getCodec.
        proxy.setTrack(new MediaTrack("file:///sdcard/track.mp3", "Track", "mp3", "en", true));
        prepared();
        proxy.start();
        assertEquals(PlayerState.Started, proxy.getState());
        assertEquals("file:///sdcard/track.mp3", proxy.getDataSourceUrl());
        assertEquals("Track", proxy.getPlayerInfo().getCodec());
    }
}
