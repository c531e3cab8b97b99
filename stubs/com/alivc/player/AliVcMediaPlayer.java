/*
 * Unlike the vendor's player, which decodes real media, this stub keeps only a play flag, a
 * position and a volume. getDuration and getBufferPosition always give 0 here.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.Map;

/**
 * A plain stand-in for the player vendor's native decoder and renderer. It decodes and renders
 * nothing: it keeps its play state, position and volume, and reports each step to its listeners
 * on the main thread. Settings that only affect rendering, caching or reporting are accepted and
 * have no effect.
 */
public class AliVcMediaPlayer {

    private static final String VERSION = "1.0";

    private static final int MAX_VOLUME = 100;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean prepared;
    private boolean playing;
    private int position;
    private int volume = MAX_VOLUME;

    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;

    public AliVcMediaPlayer(Context context, AlivcEventPublicParam publicParam) {
        this.context = context;
    }

    public static void init(Context context) {
        VcPlayerLog.d("AliVcMediaPlayer", "init");
    }

    public static String getSDKVersion() {
        return VERSION;
    }

    /**
     * An address is taken as prepared; no address is an error.
     */
    public void prepare(String url, int startPosition, int decodeMode, String key, int circleCount, String header) {
        playing = false;
        if (TextUtils.isEmpty(url)) {
            prepared = false;
            final AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_NO_INPUTFILE;
            final String msg = error.getDescription(context);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(error.getCode(), msg);
                    }
                }
            });
            return;
        }
        prepared = true;
        position = startPosition;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void play() {
        playing = prepared;
    }

    public void resume() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        prepared = false;
        playing = false;
        position = 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void seekTo(int msec) {
        position = msec;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public void destroy() {
        prepared = false;
        playing = false;
        preparedListener = null;
        errorListener = null;
        stoppedListener = null;
        seekCompleteListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return position;
    }

    /**
     * Nothing is decoded, so there is no known duration and nothing buffered.
     */
    public int getDuration() {
        return 0;
    }

    public int getBufferPosition() {
        return 0;
    }

    public boolean isSourceCached() {
        return false;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * All three property getters return the default passed in for every property. The vendor's
     * player reports its own values.
     */
    public long getPropertyLong(int property, long defaultValue) {
        return defaultValue;
    }

    public double getPropertyDouble(int property, double defaultValue) {
        return defaultValue;
    }

    public String getPropertyString(int property, String defaultValue) {
        return defaultValue;
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    // Nothing is decoded, so these events never happen.

    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener listener) {
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
    }

    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener) {
    }

    public void setCircleStartListener(MediaPlayer.MediaPlayerCircleStartListener listener) {
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener listener) {
    }

    // Rendering, caching and reporting settings: nothing is rendered, cached or reported.

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
    }

    public void setRenderMirrorMode(MediaPlayer.VideoMirrorMode mode) {
    }

    public void setRenderRotate(MediaPlayer.VideoRotate rotate) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setPlaySpeed(float speed) {
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
    }

    public void setTag(Map<String, Object> tags) {
    }

    public void setRefer(String referer) {
    }

    public void setHttpProxy(String proxy) {
    }

    public void setPublicParameter(AlivcEventPublicParam publicParam) {
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }
}
