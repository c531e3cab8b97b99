/*
 * Wraps one VideoPlayer created from the Android Context and forwards playback control, display
 * settings, data sources and listener registration to it. Every method checks the wrapped player
 * first. Once release has cleared it, commands and listener setters do nothing, and getters return
 * fixed defaults: 0, -1, false, null or PlayerState.Idle. Each listener setter passes its listener
 * to a VideoPlayer setter, and several of those setters carry names that differ from the proxy
 * method, so the pairings below must be kept when callbacks are added. getSdkVersion is static and
 * reads the version straight from AliVcMediaPlayer.
 */
package app.player2;

import android.content.Context;
import android.view.SurfaceHolder;

import com.alivc.player.AliVcMediaPlayer;

import app.player.VideoPlayer;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PlayerProxy {
    /**
     * The wrapped player. It is non-null from construction until release, and only the constructor
     * assigns it, so a released proxy stays inert.
     */
    private VideoPlayer player;
    public PlayerProxy(Context context) {
        player = new VideoPlayer(context);
    }

    public int getVolume() {
        return player != null ? player.getVolume() : 0;
    }

    public int getBitrate() {
        // Falls back to -1, where the other numeric getters give 0, so a released proxy reports -1
        // bitrate rather than a real 0.
        return player != null ? player.getBitrate() : -1;
    }

    public long getBufferPosition() {
        return player != null ? player.getBufferPosition() : 0;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getDataSourceUrl() {
        return player != null ? player.getDataSourceUrl() : null;
    }

    public PlayerState getState() {
        // A released proxy reports Idle, not Released, because the player reference is gone and no
        // state can be read.
        return player != null ? player.getPlayerState() : PlayerState.Idle;
    }

    public int getBufferedPercent() {
        return player != null ? player.getBufferedPercent() : 0;
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Releases the player and then drops the reference. A second call finds it null and only
     * reassigns null.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void replay() {
        if (player != null) {
            player.replay();
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMute(muted);
        }
    }

    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void setScalingMode(ScalingMode mode) {
        if (player != null) {
            player.setScalingMode(mode);
        }
    }

    public void setMirrorMode(MirrorMode mode) {
        if (player != null) {
            player.setMirrorMode(mode);
        }
    }

    public void setRotation(Rotation rotation) {
        if (player != null) {
            player.setRotation(rotation);
        }
    }

    public void setDataSource(String file) {
        if (player != null) {
            player.setDataSource(file);
        }
    }

    public void setCacheDuration(int duration) {
        if (player != null) {
            player.setCacheDuration(duration);
        }
    }

    /**
     * Forwards the MediaTrack to VideoPlayer.setTrackSource.
     */
    public void setTrack(MediaTrack track) {
        if (player != null) {
            player.setTrackSource(track);
        }
    }

    public void setSettings(Settings2 settings) {
        if (player != null) {
            player.setSettings(settings);
        }
    }

    /**
     * Hands the executor to VideoPlayer.setThreadPool; neither release nor any other method here
     * shuts it down.
     */
    public void setExecutor(ExecutorService executorService) {
        if (player != null) {
            player.setThreadPool(executorService);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * Passes the holder to VideoPlayer.setDisplay.
     */
    public void setSurface(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    /**
     * Hands the TrackInfo to VideoPlayer.setPlayAuthSource as a play-auth source.
     */
    public void selectTrack(TrackInfo trackInfo) {
        if (player != null) {
            player.setPlayAuthSource(trackInfo);
        }
    }

    /**
     * Takes an int, while getCurrentPosition returns a long, so a position read from there needs a
     * cast before it is passed back.
     */
    public void seekTo(int seek) {
        if (player != null) {
            player.seekTo(seek);
        }
    }

    /**
     * Listeners set after release are dropped without error, so they must be registered while the
     * player exists.
     */
    public void setOnSizeListener(SizeListener listener) {
        if (player != null) {
            player.setVideoSizeListener(listener);
        }
    }

    /**
     * KeyValueListener goes to VideoPlayer.setStatusListener.
     */
    public void setOnKeyValueListener(KeyValueListener listener) {
        if (player != null) {
            player.setStatusListener(listener);
        }
    }

    /**
     * ReleaseListener goes to VideoPlayer.setAuthExpiredListener.
     */
    public void setOnReleaseListener(ReleaseListener listener) {
        if (player != null) {
            player.setAuthExpiredListener(listener);
        }
    }

    public void setOnInfoListener(InfoListener listener) {
        if (player != null) {
            player.setInfoListener(listener);
        }
    }

    public void setOnErrorListener(ErrorListener listener) {
        if (player != null) {
            player.setErrorListener(listener);
        }
    }

    public void setOnEventListener(EventListener listener) {
        if (player != null) {
            player.setEventListener(listener);
        }
    }

    public void setOnStateListener(StateListener listener) {
        if (player != null) {
            player.setStateListener(listener);
        }
    }

    /**
     * CircleListener goes to VideoPlayer.setCircleStartListener.
     */
    public void setOnCircleListener(CircleListener listener) {
        if (player != null) {
            player.setCircleStartListener(listener);
        }
    }

    public void setOnPcmListener(PcmListener listener) {
        if (player != null) {
            player.setPcmListener(listener);
        }
    }

    public void setOnStoppedListener(StoppedListener listener) {
        if (player != null) {
            player.setStoppedListener(listener);
        }
    }

    public void setOnCompletionListener(CompletionListener listener) {
        if (player != null) {
            player.setCompletionListener(listener);
        }
    }

    /**
     * ActionListener goes to VideoPlayer.setAutoStartListener.
     */
    public void setOnActionListener(ActionListener listener) {
        if (player != null) {
            player.setAutoStartListener(listener);
        }
    }

    /**
     * PauseListener goes to VideoPlayer.setReplayListener, not to a pause setter.
     */
    public void setOnPauseListener(PauseListener listener) {
        if (player != null) {
            player.setReplayListener(listener);
        }
    }

    /**
     * FailureListener goes to VideoPlayer.setChangeQualityListener.
     */
    public void setOnFailureListener(FailureListener listener) {
        if (player != null) {
            player.setChangeQualityListener(listener);
        }
    }

    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        if (player != null) {
            player.setSeekListener(listener);
        }
    }

    /**
     * SnapshotListener goes to VideoPlayer.setFirstFrameListener.
     */
    public void setOnSnapshotListener(SnapshotListener listener) {
        if (player != null) {
            player.setFirstFrameListener(listener);
        }
    }

    /**
     * Returns null after release, so callers must check before reading the map.
     */
    public Map<String, String> getStatistics() {
        return player != null ? player.getStatistics() : null;
    }

    /**
     * Static and independent of the wrapped player, so it works before any proxy exists and after
     * release.
     */
    public static String getSdkVersion() {
        return AliVcMediaPlayer.getSDKVersion();
    }

    /**
     * Returns nothing and only calls VideoPlayer.clearSurface.
     */
    public void snapshot() {
        if (player != null) {
            player.clearSurface();
        }
    }

    /**
     * Takes the PlayerInfo from VideoPlayer.getMediaInfo, or returns null after release.
     */
    public PlayerInfo getPlayerInfo() {
        return player != null ? player.getMediaInfo() : null;
    }

    public void setOnPreparedListener(PreparedListener callback) {
        if (player != null) {
            player.setPreparedListener(callback);
        }
    }

}
