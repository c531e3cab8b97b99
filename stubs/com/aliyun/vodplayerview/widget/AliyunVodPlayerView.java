/*
 * Unlike the vendor's player view, whose own control bar carries on-screen play, pause and seek
 * controls, this stub builds only the picture surface and a title bar. Playback therefore moves
 * only through the public methods.
 */
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.plugin.video.R;

import app.player2.ActionListener;
import app.player2.CompletionListener;
import app.player2.ErrorListener;
import app.player2.EventListener;
import app.player2.PauseListener;
import app.player2.PlayerProxy;
import app.player2.PlayerState;
import app.player2.PreparedListener;
import app.player2.ReleaseListener;
import app.player2.SeekCompleteListener;
import app.player2.Settings2;
import app.player2.SnapshotListener;
import app.player2.StoppedListener;
import vendor.player.ui.view.control.listener.MoreListener;
import vendor.player.ui.view.more.PlaybackSpeed;

/**
 * A small stand-in for the player vendor's ready-made player view, over the project's PlayerProxy:
 * a surface for the picture and a title bar with back, title, download and "more". It must be
 * created with an Activity as its context: the screen mode is asked of that activity and the
 * brightness is set on its window.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private final PlayerProxy player;
    private final TextView[] titleButtons;
    private final TextView titleView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private PlaybackSpeed speed = PlaybackSpeed.One;
    private boolean pausedWithActivity;
    private MoreListener moreListener;
    private OnOrientationChangeListener orientationListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PlayerProxy(context);
        setBackgroundColor(Color.BLACK);

        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setSurface(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });
        addView(surface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = addTitleView(titleBar, R.id.alivc_title_back, "<", 0);
        titleView = addTitleView(titleBar, 0, "", 1);
        TextView download = addTitleView(titleBar, R.id.alivc_title_download, "Download", 0);
        TextView more = addTitleView(titleBar, R.id.alivc_title_more, "More", 0);
        titleButtons = new TextView[] {back, titleView, download, more};
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        back.setOnClickListener(v -> {
            if (screenMode == AliyunScreenMode.Full) {
                changeScreenMode(AliyunScreenMode.Small);
            } else {
                ((Activity) getContext()).finish();
            }
        });
        more.setOnClickListener(v -> {
            if (moreListener != null) {
                moreListener.onShowMoreClick();
            }
        });
        setTheme(Theme.Blue);
    }

    private static TextView addTitleView(LinearLayout bar, int id, String text, float weight) {
        TextView view = new TextView(bar.getContext());
        if (id != 0) {
            view.setId(id);
        }
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * The control colour of the title bar.
     */
    public enum Theme {
        Blue(0xff00a0e9),
        Green(0xff4caf50),
        Orange(0xffff9800),
        Red(0xfff44336);

        private final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    /**
     * Told of every screen-mode change; fullScreen is whether the new mode is Full.
     */
    public interface OnOrientationChangeListener {
        void onOrientationChange(boolean fullScreen, AliyunScreenMode screenMode);
    }

    /**
     * A listener of the player's state.
     */
    public interface OnPlayerStateChangeListener {
        void onPlayerStateChanged(PlayerState playerState);
    }

    public void setTheme(Theme theme) {
        for (TextView view : titleButtons) {
            view.setTextColor(theme.color);
        }
    }

    /**
     * Full asks the activity for landscape, Small for portrait; the orientation listener is told.
     */
    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (orientationListener != null) {
            orientationListener.onOrientationChange(mode == AliyunScreenMode.Full, mode);
        }
    }

    /**
     * Back in Full goes back to Small and returns false: the key is used up. Any other key returns
     * true, so the activity goes on with it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    /**
     * On the activity's resume: plays on if onPause() paused the player.
     */
    public void onResume() {
        if (pausedWithActivity) {
            pausedWithActivity = false;
            player.resume();
        }
    }

    /**
     * On the activity's pause: pauses a playing player.
     */
    public void onPause() {
        if (player.getState() == PlayerState.Started) {
            player.pause();
            pausedWithActivity = true;
        }
    }

    /**
     * On the activity's destroy: releases the player.
     */
    public void onDestroy() {
        player.release();
    }

    public void pause() {
        player.pause();
    }

    public void start() {
        player.start();
    }

    public void stop() {
        player.stop();
    }

    /**
     * A hook for subclasses; the view does nothing in it.
     */
    public void ʼ() {
    }

    /**
     * A hook for subclasses; the view does nothing in it.
     */
    public void ˆ() {
    }

    public void setLocalSource(Settings2 source) {
        titleView.setText(source.getTitle());
        player.setSettings(source);
        player.prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public PlayerState getPlayerState() {
        return player.getState();
    }

    public void changeSpeed(PlaybackSpeed speed) {
        this.speed = speed;
        player.setSpeed(speed.getValue());
    }

    public PlaybackSpeed getCurrentSpeed() {
        return speed;
    }

    public int getCurrentVolume() {
        return player.getVolume();
    }

    public void setCurrentVolume(int volume) {
        player.setVolume(volume);
    }

    /**
     * The window's brightness from 0 to 100; while the window sets none, the system's.
     */
    public int getCurrentScreenBrigtness() {
        float brightness = window().getAttributes().screenBrightness;
        if (brightness < 0) {
            return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setCurrentScreenBrigtness(int brightness) {
        WindowManager.LayoutParams params = window().getAttributes();
        params.screenBrightness = brightness / 100f;
        window().setAttributes(params);
    }

    private Window window() {
        return ((Activity) getContext()).getWindow();
    }

    public void setOnShowMoreClickListener(MoreListener listener) {
        moreListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationListener = listener;
    }

    public void setOnPreparedListener(PreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnStoppedListener(StoppedListener listener) {
        player.setOnStoppedListener(listener);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnAutoPlayListener(ActionListener listener) {
        player.setOnActionListener(listener);
    }

    public void setOnRePlayListener(PauseListener listener) {
        player.setOnPauseListener(listener);
    }

    public void setOnTimeExpiredErrorListener(ReleaseListener listener) {
        player.setOnReleaseListener(listener);
    }

    public void setOnFirstFrameStartListener(SnapshotListener listener) {
        player.setOnSnapshotListener(listener);
    }

    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener);
    }

    public void setOnBufferingUpdateListener(EventListener listener) {
        player.setOnEventListener(listener);
    }

    public void setOnErrorListener(ErrorListener listener) {
        player.setOnErrorListener(listener);
    }
}
