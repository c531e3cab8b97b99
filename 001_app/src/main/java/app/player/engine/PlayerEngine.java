/*
 * Wraps an AliVcMediaPlayer that is created lazily on the first prepare, keeping settings and
 * listeners in fields so they can be given before the native player exists and replayed onto it
 * when it is built. Most setters apply at once when the player exists and otherwise only store;
 * queries return 0, false, 0.0 or null while it is absent. Native callbacks go to whichever app
 * listener is set at the moment they fire. setPlayInfo must run before prepare, since it fills the
 * URL, key and circle count that prepare hands to the player. release destroys the player and
 * clears most listeners, so the next prepare builds a fresh one.
 */
package app.player.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.player2.CircleListener;
import app.player2.CompletionListener;
import app.player2.ErrorListener;
import app.player2.EventListener;
import app.player2.InfoListener;
import app.player2.MirrorMode;
import app.player2.PcmListener;
import app.player2.PreparedListener;
import app.player2.Rotation;
import app.player2.SeekCompleteListener;
import app.player2.SizeListener;
import app.player2.StoppedListener;
import app.playinfo.response.PlayInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PlayerEngine {
    private static final String TAG= "PlayerEngine";
    private Context context ;
    private AliVcMediaPlayer mediaPlayer = null;
    /**
     * Passed unchanged to every prepare call; nothing in this class changes it.
     */
    private int decodeMode = 1;
    private String url;
    /**
     * Decryption key given to prepare; setPlayInfo sets it for encrypted sources and nulls it
     * otherwise.
     */
    private String key;
    /**
     * Circle count given to prepare; 10 unless setPlayInfo takes one for an encrypted source.
     */
    private int circleCount = 10;
    private Surface surface;
    /**
     * One-shot start offset: prepare uses it and then resets it to 0.
     */
    private int startPosition;
    private boolean cacheEnabled;
    private String cacheDir;
    private int cacheMaxDuration;
    private long cacheMaxSize;
    private boolean circlePlay;
    private Rotation rotateMode;
    /**
     * Tags given while no player exists accumulate here and are handed over when initPlayer builds
     * one.
     */
    private Map<String, Object> tags;
    private MirrorMode mirrorMode;

    /**
     * Read when the native player is constructed, or pushed to an existing one by setPublicParam.
     */
    AlivcEventPublicParam publicParam;

    private SizeListener videoSizeListener;
    private SeekCompleteListener seekCompleteListener;
    private CompletionListener completedListener;
    private PreparedListener preparedListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private StoppedListener stoppedListener;
    private PcmListener pcmDataListener;
    private CircleListener circleStartListener;

    private String referer;
    private String httpProxy;
    /**
     * Ordinal of a MediaPlayer.VideoScalingMode, kept while there is no player.
     */
    private int scalingModeValue;
    private boolean nativeLogEnabled;
    private String header;

    public PlayerEngine(Context context) {
        publicParam = null;
        mirrorMode = MirrorMode.VIDEO_MIRROR_MODE_NONE;
        rotateMode = Rotation.ZERO;
        videoSizeListener = null;
        seekCompleteListener = null;
        completedListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;
        pcmDataListener = null;
        circleStartListener = null;
        tags = new HashMap<>();
        httpProxy = null;
        scalingModeValue = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal();
        nativeLogEnabled = false;
        this.context = context;
        // The static player init runs once for each engine constructed, before any player instance
        // is made.
        AliVcMediaPlayer.init(context);
    }
    /**
     * Builds the native player and replays the stored configuration onto it; called only from
     * preparePlayer when no player exists.
     */
    private void initPlayer() {
        VcPlayerLog.d(TAG, "initAlivcMediaPlayer surface = " + this.surface);
        this.mediaPlayer = new AliVcMediaPlayer(this.context, this.publicParam);
        this.mediaPlayer.setVideoSurface(this.surface);
        // Each bridge reads the engine's listener field when the callback fires, so a listener set
        // or cleared after the player is built still takes effect.
        this.mediaPlayer.setVideoSizeChangeListener(new MediaPlayer.MediaPlayerVideoSizeChangeListener() {
            public void onVideoSizeChange(int width, int height) {
                if(videoSizeListener != null) {
                    videoSizeListener.onSizeChanged(width, height);
                }

            }
        });
        this.mediaPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            public void onSeekCompleted() {
                if(seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }

            }
        });
        this.mediaPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            public void onCompleted() {
                if(completedListener != null) {
                    completedListener.onCompletion();
                }

            }
        });
        this.mediaPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            public void onPrepared() {
                VcPlayerLog.e("lfj0115","AVM prepared =====");
                if(preparedListener != null) {
                    preparedListener.onPrepared();
                }

            }
        });
        this.mediaPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            public void onError(int code, String msg) {
                if(errorListener != null) {
                    // The single native error code is passed as both code arguments of
                    // onErrorWithText.
                    errorListener.onErrorWithText(code, code, msg);
                }

            }
        });
        this.mediaPlayer.setInfoListener(new MediaPlayer.MediaPlayerInfoListener() {
            public void onInfo(int code, int value) {
                if(infoListener != null) {
                    infoListener.onInfo(code,value);
                }

            }
        });
        this.mediaPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            public void onStopped() {
                if(stoppedListener != null) {
                    stoppedListener.onStopped();
                }

            }
        });
        // If the engine has been collected by the time these fire, the callback is dropped.
        this.mediaPlayer.setCircleStartListener(new CircleStartForwarder(this));
        this.mediaPlayer.setPcmDataListener(new PcmDataForwarder(this));
        if(this.nativeLogEnabled) {
            this.mediaPlayer.enableNativeLog();
        } else {
            this.mediaPlayer.disableNativeLog();
        }

        // mediaPlayer is now set, so setTags passes the whole accumulated map straight to the
        // player.
        this.setTags(this.tags);
        // Cache settings are sent only if enabled; a stored disable is never sent to a new player.
        if(this.cacheEnabled) {
            this.mediaPlayer.setPlayingCache(this.cacheEnabled, this.cacheDir, this.cacheMaxDuration, this.cacheMaxSize);
        }

        // Each setter re-stores its value and, with the player now present, applies it; the stored
        // mirror and rotation modes must be non-null since their ordinal and degrees are read.
        this.setCirclePlay(this.circlePlay);
        this.setMirrorMode(this.mirrorMode);
        this.setRotateMode(this.rotateMode);
        this.setScalingMode(this.scalingModeValue);
    }

    private void releasePlayer() {
        // Listeners are cleared even when no player exists; the PCM and circle-start listeners are
        // kept.
        this.videoSizeListener = null;
        this.seekCompleteListener = null;
        this.completedListener = null;
        this.preparedListener = null;
        this.errorListener = null;
        this.infoListener = null;
        this.stoppedListener = null;
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.w(TAG, "innerDestroy start");
        this.mediaPlayer.destroy();
        // Nulling the field makes later queries return their defaults and lets the next prepare
        // build a new player.
        this.mediaPlayer = null;
        VcPlayerLog.w(TAG, "innerDestroy end");
    }

    private void pausePlayer() {
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.d(TAG, "innerPause");
        this.mediaPlayer.pause();
    }

    private void startPlayer() {
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.d(TAG, "innerPlay");
        // An already playing player is sent resume, any other gets play.
        if(this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.resume();
        } else {
            this.mediaPlayer.play();
        }

    }

    private void preparePlayer() {
        // The first prepare, or one after release, builds the player; a later prepare reuses it.
        if(this.mediaPlayer == null) {
            this.initPlayer();
        }

        VcPlayerLog.d(TAG, "innerPrepare，" + " key = " + this.key);
        this.mediaPlayer.setRefer(this.referer);
        // Re-applies the stored proxy to the player; skipped if none was ever set.
        setHttpProxy(this.httpProxy);
        // Sends the URL, start offset, decode mode, key, circle count and header as they stand at
        // this moment, so setPlayInfo, setHeader and setStartPosition must come first.
        this.mediaPlayer.prepare(this.url, this.startPosition, this.decodeMode, this.key, this.circleCount, this.header);
        // Example: setStartPosition(30000) then prepare passes 30000; a second prepare without a
        // new call passes 0.
        this.startPosition = 0;
    }

    private void stopPlayer() {
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.d(TAG, "innerStop");
        this.mediaPlayer.stop();
    }

    private void notifyCircleStart() {
        if(this.circleStartListener != null) {
            this.circleStartListener.onCircleStart();
        }

    }

    public void prepare() {
        this.preparePlayer();
    }

    public void release() {
        this.releasePlayer();
    }

    public void start() {
        this.startPlayer();
    }

    public void stop() {
        this.stopPlayer();
    }

    public void refreshSurface() {
        if(this.mediaPlayer == null) {
            return;
        }

        this.mediaPlayer.setSurfaceChanged();
    }

    public void setHttpProxy(String proxy) {
        // A null or empty proxy is ignored and leaves any earlier one in place; otherwise it is
        // applied now if a player exists and stored for the next prepare.
        if(TextUtils.isEmpty(proxy)) {
            return;
        }

        if(this.mediaPlayer != null) {
            this.mediaPlayer.setHttpProxy(proxy);
        }

        this.httpProxy = proxy;
    }

    public void setReferer(String referer) {
        // Stored only; prepare passes it to the player, so a change takes effect on the next
        // prepare.
        this.referer = referer;
    }

    public int getCurrentPosition() {
        return this.mediaPlayer == null?0:this.mediaPlayer.getCurrentPosition();
    }

    public void setVolume(int volume) {
        // Not stored: a volume set before the player exists is dropped.
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(volume);
        }

    }

    public int getVolume() {
        return this.mediaPlayer == null?0:this.mediaPlayer.getVolume();
    }

    public boolean isSourceCached() {
        return this.mediaPlayer != null && this.mediaPlayer.isSourceCached();
    }

    public void pause() {
        this.pausePlayer();
    }

    public long getPropertyLong(int property, long defaultValue) {
        // Without a player this returns 0, not defaultValue; getPropertyDouble and
        // getPropertyString likewise return 0.0 and null.
        return this.mediaPlayer != null?this.mediaPlayer.getPropertyLong(property, defaultValue):0L;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getBufferPosition() {
        return this.mediaPlayer == null?0:this.mediaPlayer.getBufferPosition();
    }

    public void setScalingMode(int scalingModeValue) {
        // Without a player the value is only stored; with one it is sent but not stored, so a
        // player rebuilt after release gets the last value stored while none existed.
        if(this.mediaPlayer == null) {
            this.scalingModeValue = scalingModeValue;
        } else {
            MediaPlayer.VideoScalingMode scalingMode;
            // Any value other than the SCALE_TO_FIT ordinal selects SCALE_TO_FIT_WITH_CROPPING.
            if(scalingModeValue == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal()) {
                scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            } else {
                scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
            }

            this.mediaPlayer.setVideoScalingMode(scalingMode);
        }

    }

    public int getDuration() {
        return this.mediaPlayer == null?0:this.mediaPlayer.getDuration();
    }

    public double getPropertyDouble(int property, double defaultValue) {
        return this.mediaPlayer != null?this.mediaPlayer.getPropertyDouble(property, defaultValue):0.0;
    }

    public void seekTo(int msec) {
        this.seekToInternal(msec);
    }

    public String getPropertyString(int property, String defaultValue) {
        return this.mediaPlayer != null?this.mediaPlayer.getPropertyString(property, defaultValue):null;
    }

    public void enableNativeLog() {
        this.nativeLogEnabled = true;
        if(this.mediaPlayer != null) {
            this.mediaPlayer.enableNativeLog();
        }

    }

    public void setPublicParam(AlivcEventPublicParam publicParam) {
        this.publicParam = publicParam;
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setPublicParameter(publicParam);
        }

    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setCirclePlay(circlePlay);
        }

    }

    public void setMirrorMode(MirrorMode mirrorMode) {
        this.mirrorMode = mirrorMode;
        if(this.mediaPlayer != null) {
            MediaPlayer.VideoMirrorMode mode;
            // The two enums are matched by ordinal, not by name; an ordinal matching none of the
            // three player modes falls back to NONE.
            if(mirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE.ordinal()) {
                mode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            } else if(mirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL.ordinal()) {
                mode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL;
            } else if(mirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL.ordinal()) {
                mode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL;
            } else {
                mode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            }

            this.mediaPlayer.setRenderMirrorMode(mode);
        }

    }

    public void setRotateMode(Rotation rotateMode) {
        this.rotateMode = rotateMode;
        if(this.mediaPlayer != null) {
            MediaPlayer.VideoRotate playerRotateMode;
            // The Rotation's getDegrees is compared with each player rotation's getRotate; a value
            // matching none of the four gives ROTATE_0.
            if(rotateMode.getDegrees() == MediaPlayer.VideoRotate.ROTATE_0.getRotate()) {
                playerRotateMode = MediaPlayer.VideoRotate.ROTATE_0;
            } else if(rotateMode.getDegrees() == MediaPlayer.VideoRotate.ROTATE_90.getRotate()) {
                playerRotateMode = MediaPlayer.VideoRotate.ROTATE_90;
            } else if(rotateMode.getDegrees() == MediaPlayer.VideoRotate.ROTATE_180.getRotate()) {
                playerRotateMode = MediaPlayer.VideoRotate.ROTATE_180;
            } else if(rotateMode.getDegrees() == MediaPlayer.VideoRotate.ROTATE_270.getRotate()) {
                playerRotateMode = MediaPlayer.VideoRotate.ROTATE_270;
            } else {
                playerRotateMode = MediaPlayer.VideoRotate.ROTATE_0;
            }

            this.mediaPlayer.setRenderRotate(playerRotateMode);
        }

    }

    public void setTags(Map<String, Object> customerMap) {
        // With a player the map goes straight to setTag and is not added to tags; without one its
        // entries are merged into tags, later keys replacing earlier ones.
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setTag(customerMap);
        } else {
            this.tags.putAll(customerMap);
        }

    }

    public void setHeader(String header) {
        VcPlayerLog.d(TAG,"header = " + header);
        // Stored only and sent with the next prepare.
        this.header = header;
    }

    private void notifyPcmData(byte[] dataBuffer, int dataLength) {
        if(this.pcmDataListener != null) {
            this.pcmDataListener.onPcmData(dataBuffer, dataLength);
        }

    }

    public void setSurface(Surface surface) {
        // Stored even when the player exists, so a player rebuilt after release gets the latest
        // surface.
        this.surface = surface;
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.d(TAG, "setVideoSurface surface = " + surface);
        this.mediaPlayer.setVideoSurface(surface);
    }

    public void setPlayInfo(PlayInfo playInfo, String appKey) {
        this.url = playInfo.getUrl();
        // An empty URL is only logged with the current stack; it is still stored and passed to the
        // next prepare.
        if(TextUtils.isEmpty(this.url)) {
            VcPlayerLog.d("===========URL EMPTY===","playInfo = " + playInfo + ", player = " + this);
            for(StackTraceElement ste : Thread.currentThread().getStackTrace()) {
                VcPlayerLog.d("===========URL EMPTY===",ste.toString() + " , player = " + this);
            }
        }
        // Encrypted sources derive both key and circle count from TBMPlayer using appKey and the
        // source's rand, the key also using its plaintext; unencrypted ones reset to no key and a
        // count of 10.
        if(playInfo.isEncrypted()) {
            String rand = playInfo.getRand();
            this.key = TBMPlayer.getKey(appKey, rand, playInfo.getPlaintext());
            this.circleCount = TBMPlayer.getCircleCount(appKey, rand, "");
        } else {
            this.key = null;
            this.circleCount = 10;
        }

    }

    public void seekToInternal(int msec) {
        // Seeks are dropped while no player exists.
        if(this.mediaPlayer == null) {
            return;
        }

        VcPlayerLog.d(TAG, "innerSeekTo " + msec);
        this.mediaPlayer.seekTo(msec);
    }

    /**
     * This and the other listener setters only store the listener; the bridges built in initPlayer
     * read it on each callback, so it works before or after prepare. release clears most of them,
     * so they must be set again afterwards.
     */
    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCompletedListener(CompletionListener listener) {
        this.completedListener = listener;
    }

    public void setStoppedListener(StoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setPcmDataListener(PcmListener listener) {
        this.pcmDataListener = listener;
    }

    public void setSeekCompleteListener(SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setVideoSizeListener(SizeListener listener) {
        this.videoSizeListener = listener;
    }

    public void setCircleStartListener(CircleListener listener) {
        this.circleStartListener = listener;
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
        // With a player the settings are applied at once but not stored; without one they are
        // stored and initPlayer applies them only if enable is true.
        if(this.mediaPlayer == null) {
            this.cacheEnabled = enable;
            this.cacheDir = dir;
            this.cacheMaxDuration = maxDuration;
            this.cacheMaxSize = maxSizeMB;
        } else {
            this.mediaPlayer.setPlayingCache(enable, dir, maxDuration, maxSizeMB);
        }

    }

    public void setPlaySpeed(float speed) {
        // Not stored: a speed set before prepare is dropped, and a rebuilt player starts without
        // it.
        if(this.mediaPlayer != null) {
            this.mediaPlayer.setPlaySpeed(speed);
        }

    }

    public void disableNativeLog() {
        this.nativeLogEnabled = false;
        if(this.mediaPlayer != null) {
            this.mediaPlayer.disableNativeLog();
        }

    }


    public void setStatusListener(EventListener listener) {
    }

    /**
     * Holds the engine through a weak reference, so the native player's listener does not keep the
     * engine reachable.
     */
    private static class CircleStartForwarder implements MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<PlayerEngine> ref;

        public CircleStartForwarder(PlayerEngine engine) {
            this.ref = new WeakReference<>(engine);
        }

        public void onCircleStart() {
            PlayerEngine engine = this.ref.get();
            if(engine != null) {
                engine.notifyCircleStart();
            }

        }
    }

    private static class PcmDataForwarder implements MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<PlayerEngine> ref;

        public PcmDataForwarder(PlayerEngine engine) {
            this.ref = new WeakReference<>(engine);
        }

        public void onPcmData(byte[] dataBuffer, int dataLength) {
            PlayerEngine engine = this.ref.get();
            if(engine != null) {
                engine.notifyPcmData(dataBuffer, dataLength);
            }

        }
    }
}
