/*
 * Plays a single video full screen in its own activity. onCreate reads the extras set by the
 * plugin (url, title, cover, autoplay, fullscreen, theme), builds a local source and configures
 * the player view from the layout. The lifecycle and key callbacks pass pause, resume, destroy and
 * key events on to the view, and updateScreenLayout sets the window flags and view size again
 * after configuration, focus and resume changes. The view's "more" button opens a settings dialog
 * whose controls change the playback speed, brightness and volume through the view. playerView is
 * set to null in onDestroy, and the lifecycle callbacks check for that before using it.
 */
package com.lt.plugin.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lt.plugin.ReceiverRegistry;

import app.player2.PlayerState;
import vendor.player.core.media.source.SourceBuilder;
import vendor.player.ui.util.ToastUtils;
import vendor.player.ui.view.control.listener.MoreListener;
import vendor.player.ui.view.dialog.MoreDialog;
import vendor.player.ui.view.more.PlaybackSpeed;
import vendor.player.ui.view.more.PlaySettings;
import vendor.player.ui.view.more.SettingsPanel;

public class VideoAliActivity extends AppCompatActivity implements MoreListener, AliyunVodPlayerView.OnOrientationChangeListener, AliyunVodPlayerView.OnPlayerStateChangeListener {
    private AliyunVodPlayerView playerView;
    private AliyunScreenMode initialMode = AliyunScreenMode.Small;
    private MoreDialog moreDialog;
    /**
     * The keep-screen-on value the view had at creation; onResume forces it on and onPause
     * restores this value.
     */
    private boolean keepScreenOn = false;

    // 屏幕方向改变监听方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so getResources() already reports the new orientation.
        updateScreenLayout();
    }

    /**
     * Both orientations fill the parent; they differ only in window flags and system UI
     * visibility.
     */
    private void updateScreenLayout() {
        if (playerView == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        // 竖屏
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams lp = playerView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // On the devices listed in isStrangeDevice the bars stay visible in landscape, but the
            // view still fills the parent.
            if (!isStrangeDevice()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int visibility;
                // API 16 and above hide both status and navigation bars with a stable layout;
                // older versions only hide navigation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                } else {
                    visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }
                // 隐藏虚拟按键
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Sticky immersive mode lets swiped-in bars hide again by themselves.
                    visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
                playerView.setSystemUiVisibility(visibility);
            }
            ViewGroup.LayoutParams lp = playerView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ali);
        ReceiverRegistry.register(this);

        Intent intent = getIntent();
        SourceBuilder builder = new SourceBuilder();
        // Missing extras reach the builder as null strings.
        builder.setUrl(intent.getStringExtra("v_url"));
        builder.setTitle(intent.getStringExtra("v_title"));
        builder.setCover(intent.getStringExtra("v_cover"));

        playerView = findViewById(R.id.player);
        playerView.setOnShowMoreClickListener(this);
        playerView.setOrientationChangeListener(this);
        playerView.setLocalSource(builder.build());
        // Both defaults are true, so a launch from handleUrl, which sets only v_url, opens full
        // screen, autoplays and uses the Blue theme.
        playerView.setAutoPlay(intent.getBooleanExtra("v_autoplay", true));
        if (intent.getBooleanExtra("v_fullscreen", true)) {
            playerView.changeScreenMode(AliyunScreenMode.Full);
        }
        // A null theme is mapped to "" because a switch on a null String throws
        // NullPointerException.
        switch (intent.getStringExtra("v_theme") == null ? "" : intent.getStringExtra("v_theme")) {
            case "orange":
                playerView.setTheme(AliyunVodPlayerView.Theme.Orange);
                break;
            case "green":
                playerView.setTheme(AliyunVodPlayerView.Theme.Green);
                break;
            case "red":
                playerView.setTheme(AliyunVodPlayerView.Theme.Red);
                break;
            default:
                playerView.setTheme(AliyunVodPlayerView.Theme.Blue);
                break;
        }
        // Hides the title bar's download button.
        playerView.findViewById(R.id.alivc_title_download).setVisibility(View.GONE);

        // Read here, before onResume sets it to true, so onPause can restore the original value.
        keepScreenOn = playerView.getKeepScreenOn();

    }

    @Override
    protected void onDestroy() {
        // Setting the field to null makes the later null checks skip the view after destruction.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the view returns false, the key is consumed here and the activity's default
        // handling does not run; with no view, default handling runs.
        if (playerView != null && !playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // Restores the original keep-screen-on value before pausing playback.
            playerView.setKeepScreenOn(keepScreenOn);
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is set again before the view resumes, and the screen is kept on while in the
        // foreground.
        updateScreenLayout();
        if (playerView != null) {
            playerView.setKeepScreenOn(true);
            playerView.onResume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window flags are set again each time focus changes, either way.
        updateScreenLayout();
    }

    @Override
    public void onShowMoreClick() {
        // Each click builds a new dialog; the field keeps the latest one so onOrientationChange
        // can dismiss it.
        moreDialog = new MoreDialog(this);
        PlaySettings playSettings = new PlaySettings();
        // The panel starts from the view's current speed, volume and brightness.
        playSettings.setSpeed(playerView.getCurrentSpeed());
        playSettings.setVolume(playerView.getCurrentVolume());
        playSettings.setBrightness(playerView.getCurrentScreenBrigtness());
        SettingsPanel settingsPanel = new SettingsPanel(this, playSettings);
        // The download, cast and barrage entries are hidden, although listeners for them are still
        // set below.
        settingsPanel.findViewById(R.id.tv_download).setVisibility(View.GONE);
        settingsPanel.findViewById(R.id.tv_cast_screen).setVisibility(View.GONE);
        settingsPanel.findViewById(R.id.tv_barrage).setVisibility(View.GONE);

        moreDialog.setContentView(settingsPanel);
        moreDialog.show();
        // All three of these buttons show the same toast message.
        settingsPanel.setOnDownloadButtonClickListener(new SettingsPanel.OnDownloadClickListener() {
            @Override
            public void onClick() {
                ToastUtils.show(VideoAliActivity.this, "功能开发中, 敬请期待...");
            }
        });

        settingsPanel.setOnScreenCastButtonClickListener(new SettingsPanel.OnScreenCastClickListener() {
            @Override
            public void onClick() {
                ToastUtils.show(VideoAliActivity.this, "功能开发中, 敬请期待...");
            }
        });
        settingsPanel.setOnBarrageButtonClickListener(new SettingsPanel.OnBarrageClickListener() {
            @Override
            public void onClick() {
                ToastUtils.show(VideoAliActivity.this, "功能开发中, 敬请期待...");
            }
        });

        settingsPanel.setOnSpeedCheckedChangedListener(new SettingsPanel.OnSpeedChangedListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any radio id not listed leaves the speed unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    playerView.changeSpeed(PlaybackSpeed.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    playerView.changeSpeed(PlaybackSpeed.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    playerView.changeSpeed(PlaybackSpeed.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    playerView.changeSpeed(PlaybackSpeed.Twice);
                }
            }
        });

        settingsPanel.setOnLightSeekChangeListener(new SettingsPanel.OnLightSeekListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek progress goes to the view unchanged as the brightness value.
                playerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        settingsPanel.setOnVoiceSeekChangeListener(new SettingsPanel.OnVoiceSeekListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek progress goes to the view unchanged as the volume value.
                playerView.setCurrentVolume(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /*
     * 这些设备横屏时不隐藏系统栏
     */
    protected boolean isStrangeDevice() {
        // Build.DEVICE is compared against a fixed list without regard to case; two entries also
        // require a matching Build.MANUFACTURER.
        boolean result = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            result = true;
        }
        // Logs the device name and result on every call, including each landscape layout pass.
        VcPlayerLog.e("dev1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + result);
        return result;
    }

    @Override
    public void onOrientationChange(boolean isFullScreen, AliyunScreenMode screenMode) {
        // Dismisses the latest settings dialog when the player goes back to Small mode; the field
        // keeps the dialog afterwards.
        if (moreDialog != null && screenMode == AliyunScreenMode.Small) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        if (playerState == PlayerState.Started) {
        } else if (playerState == PlayerState.Paused) {
        }
    }
}
