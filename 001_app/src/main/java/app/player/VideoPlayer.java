/*
 * Turns a source into a prepared, playable stream and keeps the public state in step with the
 * engine. Setting a source only replaces the current flow. prepare() attaches a listener to that
 * flow, and the flow's result is handed to the engine. The engine's prepared, error and completion
 * callbacks are wired once in the constructor; they move the state and fan out to listeners. The
 * flags firstFrameDue, startWhenPrepared and changingTo carry intent from one call to the next
 * onEnginePrepared, and onFail and stop clear the last two.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;

import app.player.engine.PlayerEngine;
import app.player.flow.PlayFlow;
import app.player2.ActionListener;
import app.player2.CircleListener;
import app.player2.CompletionListener;
import app.player2.ErrorListener;
import app.player2.EventListener;
import app.player2.FailureListener;
import app.player2.InfoListener;
import app.player2.KeyValueListener;
import app.player2.MediaTrack;
import app.player2.MirrorMode;
import app.player2.PauseListener;
import app.player2.PcmListener;
import app.player2.PlayerInfo;
import app.player2.PlayerState;
import app.player2.PreparedListener;
import app.player2.ReleaseListener;
import app.player2.Rotation;
import app.player2.ScalingMode;
import app.player2.SeekCompleteListener;
import app.player2.Settings2;
import app.player2.SizeListener;
import app.player2.SnapshotListener;
import app.player2.StateListener;
import app.player2.StoppedListener;
import app.player2.TrackInfo;
import app.playinfo.response.PlayInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The player core: one PlayerEngine and one PlayerStateManager, asked before each operation. A
 * source becomes a PlayFlow; prepare() runs the flow, picks the stream with the flow's quality
 * chooser and prepares the engine with it. Events reach listeners on the main thread.
 */
public class VideoPlayer {

    /**
     * Upper bound, in megabytes, that setCacheDuration gives the engine's play cache.
     */
    private static final long CACHE_MAX_SIZE_MB = 100;

    private Context context;
    private PlayerEngine engine;
    private PlayerStateManager stateManager;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until setThreadPool, and while null, prepare runs the flow on the calling thread.
     */
    private ExecutorService threadPool;

    /**
     * The current source's flow; it is replaced by each source setter and set to null by release.
     */
    private PlayFlow flow;
    /**
     * The stream the engine was last given: the chooser's pick after prepare, or a bare PlayInfo
     * holding only the address after setDataSource. replay does nothing while this is null.
     */
    private PlayInfo playInfo;
    /**
     * Read in onEnginePrepared only when startWhenPrepared is false, so a replay or a switch
     * during play never fires the auto-start listener.
     */
    private boolean autoPlay;
    // Set by prepared, cleared by the first start after it.
    private boolean firstFrameDue;
    // Replay and a quality change during play start again once prepared.
    private boolean startWhenPrepared;
    // The address a quality change is preparing, told to the FailureListener once prepared.
    private String changingTo;
    /**
     * Guards endLoading, so the StateListener gets one onEnd per prepare however many of prepared,
     * failure and stop follow.
     */
    private boolean loading;
    // The volume before muting, or -1 when not muted.
    private int mutedVolume = -1;

    private PreparedListener preparedListener;
    private ErrorListener errorListener;
    /**
     * Told instead of errorListener when the failure code is the auth-expired one.
     */
    private ReleaseListener authExpiredListener;
    private CompletionListener completionListener;
    private ActionListener autoStartListener;
    private PauseListener replayListener;
    /**
     * Gets the new address once a switch is prepared, or CANNOT_CHANGE_QUALITY with the refused
     * address.
     */
    private FailureListener changeQualityListener;
    /**
     * Posted on the first start after each prepared, not on later starts or resumes.
     */
    private SnapshotListener firstFrameListener;
    private StateListener stateListener;
    private KeyValueListener statusListener;

    /**
     * Listener fields are read at the time each engine callback fires, so listeners can be set or
     * swapped at any point after construction.
     */
    public VideoPlayer(Context context) {
        this.context = context;
        engine = new PlayerEngine(context);
        stateManager = new PlayerStateManager(engine);
        engine.setPreparedListener(new PreparedListener() {
            @Override
            public void onPrepared() {
                onEnginePrepared();
            }
        });
        engine.setErrorListener(new ErrorListener() {
            @Override
            public void onErrorWithText(int errorCode, int errorExtra, String errorMsg) {
                onFail(errorCode, errorMsg);
            }
        });
        // The state becomes Completed before the user listener runs, so that listener already sees
        // it.
        engine.setCompletedListener(new CompletionListener() {
            @Override
            public void onCompletion() {
                setState(PlayerState.Completed);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    /**
     * prepare, start, pause, stop, seekTo, release and the switch path of setDataSource ask this
     * first; a refused call returns without effect, and replay does not ask at all.
     */
    private boolean allowed(PlayerStateManager.Operation operation) {
        return stateManager.isOperationAllowed(operation);
    }

    /**
     * The manager is updated before the status listener is told, and every state change in this
     * class passes through here.
     */
    private void setState(PlayerState state) {
        stateManager.setState(state);
        if (statusListener != null) {
            statusListener.onKeyValue("state", state.name());
        }
    }

    /**
     * Each of the three source setters only swaps the flow, so nothing is prepared until prepare()
     * is called.
     */
    public void setSettings(Settings2 settings) {
        setFlow(PlayFlow.createFlow(context, settings));
    }

    public void setPlayAuthSource(TrackInfo trackInfo) {
        setFlow(PlayFlow.createFlow(context, trackInfo));
    }

    public void setTrackSource(MediaTrack track) {
        setFlow(PlayFlow.createFlow(context, track));
    }

    /**
     * The old flow's results are dropped and its requests stopped.
     */
    private void setFlow(PlayFlow newFlow) {
        // The listener is cleared before stop, so any result the old flow delivers from then on
        // finds no listener. release passes null here to drop the flow.
        if (flow != null) {
            flow.setListener(null);
            flow.stop();
        }
        flow = newFlow;
    }

    public void prepare() {
        // Without a source, or when the state forbids Prepare, the call is ignored and no loading
        // is signalled.
        if (flow == null || !allowed(PlayerStateManager.Operation.Prepare)) {
            return;
        }
        // The callbacks use this captured flow rather than the field, which a later source setter
        // may replace.
        final PlayFlow preparing = flow;
        preparing.setListener(new PlayFlow.FlowListener() {
            @Override
            public void onSuccess(String result) {
                PlayerFacade chooser = preparing.getQualityChooser();
                // The chooser picks from the flow's results using the flow's format and whether it
                // completed. A null pick is reported as a data error rather than preparing the
                // engine.
                PlayInfo selected = chooser.getPlayInfo(preparing.getFormat(), preparing.isComplete());
                if (selected == null) {
                    AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
                    onFail(error.getCode(), error.getDescription(context));
                    return;
                }
                playInfo = selected;
                // The chooser's source id goes with the stream, whereas setDataSource passes null
                // here.
                engine.setPlayInfo(selected, chooser.getSourceId());
                engine.prepare();
            }

            @Override
            public void onError(int code, String msg, String data) {
                onFail(code, msg);
            }
        });
        // loading and onStart are set before the flow starts. Without a pool, a flow that reports
        // at once then still finds loading set when its result calls endLoading.
        loading = true;
        if (stateListener != null) {
            stateListener.onStart();
        }
        if (threadPool != null) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    preparing.start();
                }
            });
        } else {
            preparing.start();
        }
    }

    private void endLoading() {
        if (loading) {
            loading = false;
            if (stateListener != null) {
                stateListener.onEnd();
            }
        }
    }

    /**
     * Loading ends and the state becomes Prepared before the prepared listener runs, so that
     * listener sees Prepared. firstFrameDue is set before either start below, so the first-frame
     * post covers this load.
     */
    private void onEnginePrepared() {
        endLoading();
        setState(PlayerState.Prepared);
        firstFrameDue = true;
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        // changingTo is cleared before the listener runs, so a listener that starts another switch
        // sets a fresh value that is not lost.
        if (changingTo != null) {
            String path = changingTo;
            changingTo = null;
            if (changeQualityListener != null) {
                changeQualityListener.onMessage(path);
            }
        }
        // A pending restart wins over autoPlay. For example, with autoPlay on, a replay ends in
        // start alone, with no auto-start event.
        if (startWhenPrepared) {
            startWhenPrepared = false;
            start();
        } else if (autoPlay) {
            start();
            if (autoStartListener != null) {
                autoStartListener.onAction();
            }
        }
    }

    /**
     * The auth-expired code goes to the ReleaseListener, every other code to the ErrorListener.
     */
    private void onFail(int code, String msg) {
        // Pending switch and restart are dropped, so a later prepared does not act on them, and
        // the state is Error before any listener runs.
        endLoading();
        changingTo = null;
        startWhenPrepared = false;
        setState(PlayerState.Error);
        if (code == AliyunErrorCode.ALIVC_ERR_AUTH_EXPIRED.getCode()) {
            if (authExpiredListener != null) {
                authExpiredListener.onRelease();
            }
        } else if (errorListener != null) {
            errorListener.onErrorWithText(code, code, msg);
        }
    }

    public void start() {
        if (!allowed(PlayerStateManager.Operation.Start)) {
            return;
        }
        // Engine first, then state. firstFrameDue makes only the first start after a prepared post
        // the first-frame listener, and that listener runs after this method returns.
        engine.start();
        setState(PlayerState.Started);
        if (firstFrameDue) {
            firstFrameDue = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (firstFrameListener != null) {
                        firstFrameListener.onSnapshot();
                    }
                }
            });
        }
    }

    public void resume() {
        // Shares start's Start check and first-frame handling.
        start();
    }

    public void pause() {
        if (!allowed(PlayerStateManager.Operation.Pause)) {
            return;
        }
        engine.pause();
        setState(PlayerState.Paused);
    }

    /**
     * A flow still running is let go, so its late result prepares nothing.
     */
    public void stop() {
        // Loading, a pending switch and a pending restart are all cleared here, so nothing asked
        // before stop acts on a later prepared.
        if (!allowed(PlayerStateManager.Operation.Stop)) {
            return;
        }
        if (flow != null) {
            flow.setListener(null);
        }
        endLoading();
        changingTo = null;
        startWhenPrepared = false;
        engine.stop();
        setState(PlayerState.Stopped);
    }

    /**
     * Plays the loaded stream again from the start; with nothing loaded it does nothing.
     */
    public void replay() {
        // No state check: in any state with a loaded stream, the engine is stopped and re-prepared
        // with the PlayInfo it already holds.
        if (playInfo == null) {
            return;
        }
        engine.stop();
        setState(PlayerState.Replay);
        // Posted, so the replay listener runs only after replay returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (replayListener != null) {
                    replayListener.onPause();
                }
            }
        });
        // Set before prepare, so onEnginePrepared starts playback however soon it fires.
        startWhenPrepared = true;
        engine.prepare();
    }

    public void seekTo(int msec) {
        if (!allowed(PlayerStateManager.Operation.Seek)) {
            return;
        }
        engine.seekTo(msec);
    }

    public void release() {
        if (!allowed(PlayerStateManager.Operation.Release)) {
            return;
        }
        setFlow(null);
        engine.release();
        setState(PlayerState.Released);
    }

    /**
     * Sets the address as the source. With nothing loaded that is all; otherwise it switches to it
     * as the ChangeQuality rule decides, and a switch made during play goes on playing.
     */
    public void setDataSource(final String path) {
        // With state Idle the address only becomes a new track flow, and prepare() must still be
        // called.
        if (stateManager.getState() == PlayerState.Idle) {
            setTrackSource(new MediaTrack(path, null, null, null, true));
            return;
        }
        // A refused switch changes nothing; the CANNOT_CHANGE_QUALITY report is posted to the main
        // looper.
        if (!allowed(PlayerStateManager.Operation.ChangeQuality)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (changeQualityListener != null) {
                        changeQualityListener.onError(FailureListener.CANNOT_CHANGE_QUALITY, path);
                    }
                }
            });
            return;
        }
        // Read before the state moves to ChangeQuality. Started gives a restart after prepared;
        // from Paused the player ends at Prepared unless autoPlay starts it.
        boolean playing = stateManager.getState() == PlayerState.Started;
        engine.stop();
        setState(PlayerState.ChangeQuality);
        startWhenPrepared = playing;
        changingTo = path;
        // This bare PlayInfo replaces the chooser's pick, so getDataSourceUrl and getBitrate read
        // it from now on. The flow is kept, so getMediaInfo still comes from the previous source.
        playInfo = new PlayInfo();
        playInfo.setUrl(path);
        engine.setPlayInfo(playInfo, null);
        engine.prepare();
    }

    public PlayerState getPlayerState() {
        return stateManager.getState();
    }

    public boolean isPlaying() {
        return stateManager.getState() == PlayerState.Started;
    }

    public PlayerInfo getMediaInfo() {
        return flow != null ? flow.getInfo() : null;
    }

    public String getDataSourceUrl() {
        return playInfo != null ? playInfo.getUrl() : null;
    }

    public int getBitrate() {
        return playInfo != null ? (int) playInfo.getBitrate() : 0;
    }

    public long getCurrentPosition() {
        return engine.getCurrentPosition();
    }

    public long getBufferPosition() {
        return engine.getBufferPosition();
    }

    /**
     * Integer percent of the buffer end over the duration, 0 while the duration is 0 or less; for
     * example, a buffer end of 30000 with a duration of 120000 gives 25.
     */
    public int getBufferedPercent() {
        int duration = engine.getDuration();
        return duration > 0 ? engine.getBufferPosition() * 100 / duration : 0;
    }

    public int getVolume() {
        return engine.getVolume();
    }

    public void setVolume(int volume) {
        engine.setVolume(volume);
    }

    /**
     * mutedVolume doubles as the muted flag. Muting twice keeps the first saved volume, and
     * unmuting when not muted does nothing. Example: at volume 40, mute saves 40 and sets 0;
     * unmute restores 40 and resets the flag to -1.
     */
    public void setMute(boolean muted) {
        if (muted && mutedVolume < 0) {
            mutedVolume = engine.getVolume();
            engine.setVolume(0);
        } else if (!muted && mutedVolume >= 0) {
            engine.setVolume(mutedVolume);
            mutedVolume = -1;
        }
    }

    public void setSpeed(float speed) {
        engine.setPlaySpeed(speed);
    }

    public void setScalingMode(ScalingMode mode) {
        // Only SCALE_TO_FIT maps to itself, and any other mode becomes cropping; the engine is
        // given the chosen value's ordinal.
        MediaPlayer.VideoScalingMode scalingMode = mode == ScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
                ? MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
                : MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        engine.setScalingMode(scalingMode.ordinal());
    }

    public void setMirrorMode(MirrorMode mode) {
        engine.setMirrorMode(mode);
    }

    public void setRotation(Rotation rotation) {
        engine.setRotateMode(rotation);
    }

    /**
     * A positive duration turns the play cache on in the app's cache folder, zero turns it off.
     */
    public void setCacheDuration(int duration) {
        // A negative duration also turns the cache off. The folder and the size cap are fixed, so
        // only the duration comes from the caller.
        engine.setPlayingCache(duration > 0, context.getCacheDir().getAbsolutePath(), duration, CACHE_MAX_SIZE_MB);
    }

    /**
     * Flows are started on this pool when it is set.
     */
    public void setThreadPool(ExecutorService executorService) {
        this.threadPool = executorService;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplay(SurfaceHolder holder) {
        engine.setSurface(holder != null ? holder.getSurface() : null);
    }

    public void clearSurface() {
        engine.refreshSurface();
    }

    public Map<String, String> getStatistics() {
        // A new map each call. The url entry is null with nothing loaded, and the numbers come
        // straight from the engine as text.
        Map<String, String> statistics = new HashMap<>();
        statistics.put("state", stateManager.getState().name());
        statistics.put("url", getDataSourceUrl());
        statistics.put("position", String.valueOf(engine.getCurrentPosition()));
        statistics.put("duration", String.valueOf(engine.getDuration()));
        statistics.put("bufferPosition", String.valueOf(engine.getBufferPosition()));
        return statistics;
    }

    public void setPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setAuthExpiredListener(ReleaseListener listener) {
        this.authExpiredListener = listener;
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setAutoStartListener(ActionListener listener) {
        this.autoStartListener = listener;
    }

    /**
     * Told each replay.
     */
    public void setReplayListener(PauseListener listener) {
        this.replayListener = listener;
    }

    public void setChangeQualityListener(FailureListener listener) {
        this.changeQualityListener = listener;
    }

    public void setFirstFrameListener(SnapshotListener listener) {
        this.firstFrameListener = listener;
    }

    /**
     * Told the loading state: when loading for a prepare starts and when it ends.
     */
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Told each state change as the key "state".
     */
    public void setStatusListener(KeyValueListener listener) {
        this.statusListener = listener;
    }

    /**
     * This listener and the ones set by the methods below go straight to the engine and bypass
     * this class's state handling.
     */
    public void setVideoSizeListener(SizeListener listener) {
        engine.setVideoSizeListener(listener);
    }

    public void setInfoListener(InfoListener listener) {
        engine.setInfoListener(listener);
    }

    public void setEventListener(EventListener listener) {
        engine.setStatusListener(listener);
    }

    public void setCircleStartListener(CircleListener listener) {
        engine.setCircleStartListener(listener);
    }

    public void setPcmListener(PcmListener listener) {
        engine.setPcmDataListener(listener);
    }

    public void setStoppedListener(StoppedListener listener) {
        engine.setStoppedListener(listener);
    }

    public void setSeekListener(SeekCompleteListener listener) {
        engine.setSeekCompleteListener(listener);
    }
}
