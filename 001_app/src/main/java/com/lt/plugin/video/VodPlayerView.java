/*
 * Wraps the vendor VOD player view so a host plugin can drive it and listen to it. Commands arrive
 * as broadcasts addressed by this view's id and map to loading a source, start, pause, stop and
 * full screen. Player callbacks, plus start, pause and full-screen changes, become small JSON
 * events passed through the event bridge to the callback given to setCallback. Full screen moves
 * the view into a FullScreenDialog and back on dismiss, either when originalFullScreen is set or
 * when the device turns landscape; otherwise the parent class's own screen mode change is used.
 */
package com.lt.plugin.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lt.plugin.DismissListener;
import com.lt.plugin.EventBridge;
import com.lt.plugin.EventCallback;
import com.lt.plugin.PluginActivity;
import com.lt.plugin.ReceiverRegistry;
import com.lt.plugin.ViewProvider;

import app.player2.ActionListener;
import app.player2.CompletionListener;
import app.player2.ErrorListener;
import app.player2.EventListener;
import app.player2.PauseListener;
import app.player2.PlayerState;
import app.player2.PreparedListener;
import app.player2.ReleaseListener;
import app.player2.SeekCompleteListener;
import app.player2.SnapshotListener;
import app.player2.StoppedListener;
import vendor.player.core.media.source.SourceBuilder;
import vendor.player.ui.util.ToastUtils;
import vendor.player.ui.view.control.listener.MoreListener;
import vendor.player.ui.view.dialog.MoreDialog;
import vendor.player.ui.view.more.PlaybackSpeed;
import vendor.player.ui.view.more.PlaySettings;
import vendor.player.ui.view.more.SettingsPanel;

import org.json.JSONException;
import org.json.JSONObject;

public class VodPlayerView extends AliyunVodPlayerView implements ViewProvider, DismissListener<DialogFragment> {
    /**
     * Created fresh on each more-options click and kept so the orientation listener can dismiss it
     * when the player returns to small mode; it is not cleared after dismissal.
     */
    private MoreDialog moreDialog;
    private final BroadcastReceiver actionReceiver =
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Matches only broadcasts whose v_player_id equals this view's id, so several
                // players can share one action string. A missing id reads as 0, so such intents
                // reach only a view whose id is 0. Example: view id 42, extras v_player_id 42 and
                // v_action 6 lead to pause(), which also emits event 2. Unknown action codes are
                // ignored.
                if ("v_action_xplayer".equals(intent.getAction()) && intent.getIntExtra("v_player_id", 0) == getId()) {
                    int action = intent.getIntExtra("v_action", 0);
                    switch (action) {
                        case 1:
                            setLocalSourceFromIntent(intent);
                            break;
                        case 5:
                            // While idle there is nothing to resume, so auto-play is switched on
                            // instead and playback begins once a source is ready.
                            if (getPlayerState() == PlayerState.Idle) {
                                setAutoPlay(true);
                            } else {
                                start();
                            }
                            break;
                        case 6:
                                pause();
                            break;
                        case 7:
                                stop();
                            break;
                        case 8:
                                changeScreenMode(AliyunScreenMode.Full);
                            break;
                    }
                }
            }
        };
    /**
     * Non-null only while the full-screen dialog shown by this view is up; changeScreenMode and
     * handleOrientation use it to decide between showing and dismissing.
     */
    private FullScreenDialog fullScreenDialog = null;
    private EventCallback callback = null;
    private boolean keepScreenOnBefore = false;
    /**
     * When true, the view's own full-screen requests always go through the dialog, and the back
     * key closes the dialog instead of switching to small mode.
     */
    private boolean originalFullScreen = false;
    private AliyunScreenMode lastScreenMode;

    @Override
    public View getView() {
        return this;
    }

    /**
     * Shows the player full screen by moving the existing view out of its layout into a black
     * container for the dialog's lifetime, then putting it back. Use showFullScreen rather than
     * show, since onCreateView reads playerView and assumes it already has a parent.
     */
    public static class FullScreenDialog extends DialogFragment implements DialogInterface.OnKeyListener {
        private VodPlayerView playerView;
        private DismissListener<DialogFragment> dismissListener;
        private ViewGroup originalParent;
        private ViewGroup fullScreenContainer;
        private ViewGroup.LayoutParams originalLayoutParams;

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Undoes the move from onCreateView and restores the saved layout params, so the view
            // returns to its old slot with its old size.
            fullScreenContainer.removeView(playerView);
            originalParent.addView(playerView, originalLayoutParams);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            super.onDismiss(dialog);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back is acted on only when the player's own onKeyDown reports it handled the key.
            // Returning true consumes every key, so the dialog's default back dismissal never runs
            // on its own.
            if (playerView.onKeyDown(keyCode, event)) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                	if (playerView.originalFullScreen) {
						dismiss();
					} else {
                    	playerView.changeScreenMode(AliyunScreenMode.Small);
					}
                }
            }
            return true;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
  			if (getDialog() != null) {
				getDialog().setOnKeyListener(this);
			}
			if (container != null) {
  				container.setBackgroundColor(Color.BLACK);
			}
            // The layout params and parent are saved before detaching, because a view can have
            // only one parent and onDismiss needs both to reattach it.
            originalLayoutParams = playerView.getLayoutParams();
            originalParent = (ViewGroup) playerView.getParent();
            originalParent.removeView(playerView);
            FrameLayout root = new FrameLayout(inflater.getContext());
			root.setBackgroundColor(Color.BLACK);
            root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(
                playerView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            fullScreenContainer = root;
            return root;
        }

        public void showFullScreen(FragmentManager fm, VodPlayerView playerView, DismissListener<DialogFragment> dismissListener) {
            this.playerView = playerView;
            this.dismissListener = dismissListener;
            super.show(fm, "v_fullscreen");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration argument is not used; handleOrientation reads the orientation from
        // the current resources instead.
        handleOrientation();
    }

    private void handleOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        // Portrait closes an open full-screen dialog and emits event 5. Landscape opens one only
        // if none is showing and emits event 4, so repeated landscape changes do not stack
        // dialogs.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (fullScreenDialog != null) {
                fullScreenDialog.dismiss();
                fullScreenDialog = null;
                sendEvent(5);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullScreenDialog != null) return;
            // The hosting context must be a PluginActivity; any other context fails this cast.
            PluginActivity appCompatActivity = (PluginActivity) getContext();
            fullScreenDialog = new FullScreenDialog();
            fullScreenDialog.showFullScreen(appCompatActivity.getSupportFragmentManager(), this, this);
            sendEvent(4);
        }
    }

    private void initListeners() {
        // The earlier keep-screen-on value is saved so it can be restored in onDestroy when the
        // view is torn down.
        keepScreenOnBefore = getKeepScreenOn();
        setKeepScreenOn(true);
        // Called here in the view setup, before the listeners below are registered.
        ˆ();
        setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
			@Override
			public void onOrientationChange(boolean isFullScreen, AliyunScreenMode screenMode) {
				// Dropping back to small mode closes the more-options dialog so it does not stay
				// over the shrunken player.
				if (moreDialog != null) {
					if (screenMode == AliyunScreenMode.Small) {
						moreDialog.dismiss();
						lastScreenMode = screenMode;
					}
				}
			}
		});
        setOnPreparedListener(new PreparedListener() {
            @Override
            public void onPrepared() {
                // Each player callback below forwards a fixed event code: 10, 3, 11, 12, 13, 14,
                // 15 and 16 in order of registration. The error callback sends 99 with its message
                // as data.
                sendEvent(10);
            }
        });
        setOnStoppedListener(new StoppedListener() {
            @Override
            public void onStopped() {
                sendEvent(3);
            }
        });
        setOnCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion() {
                sendEvent(11);
            }
        });
        setOnAutoPlayListener(new ActionListener() {
            @Override
            public void onAction() {
                sendEvent(12);
            }
        });
        setOnRePlayListener(new PauseListener() {
            @Override
            public void onPause() {
                sendEvent(13);
            }
        });
        setOnTimeExpiredErrorListener(new ReleaseListener() {
            @Override
            public void onRelease() {
                sendEvent(14);
            }
        });
        setOnFirstFrameStartListener(new SnapshotListener() {
            @Override
            public void onSnapshot() {
                sendEvent(15);
            }
        });
        setOnSeekCompleteListener(new SeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                sendEvent(16);
            }
        });
        setOnBufferingUpdateListener(new EventListener() {
        });
        setOnErrorListener(new ErrorListener() {
            @Override
            public void onErrorWithText(int code, int type, String msg) {
                sendEventData(99, msg);
            }
        });
        setOnShowMoreClickListener(new MoreListener() {
            @Override
            public void onShowMoreClick() {
                Context context = getContext();
                moreDialog = new MoreDialog(context);
                // The panel starts from the player's current speed, volume and brightness, so its
                // controls open at the live values.
                PlaySettings playSettings = new PlaySettings();
                playSettings.setSpeed(getCurrentSpeed());
                playSettings.setVolume(getCurrentVolume());
                playSettings.setBrightness(getCurrentScreenBrigtness());
                SettingsPanel settingsPanel = new SettingsPanel(context, playSettings);
                //隐藏下载、投屏、弹幕
                settingsPanel.findViewById(R.id.tv_download).setVisibility(View.GONE);
                settingsPanel.findViewById(R.id.tv_cast_screen).setVisibility(View.GONE);
                settingsPanel.findViewById(R.id.tv_barrage).setVisibility(View.GONE);
                moreDialog.setContentView(settingsPanel);
                moreDialog.show();
                settingsPanel.setOnDownloadButtonClickListener(new SettingsPanel.OnDownloadClickListener() {
                    @Override
                    public void onClick() {
                        ToastUtils.show(context, "功能开发中, 敬请期待...");
                    }
                });
                settingsPanel.setOnScreenCastButtonClickListener(new SettingsPanel.OnScreenCastClickListener() {
                    @Override
                    public void onClick() {
                        ToastUtils.show(context, "功能开发中, 敬请期待...");
                    }
                });
                settingsPanel.setOnBarrageButtonClickListener(new SettingsPanel.OnBarrageClickListener() {
                    @Override
                    public void onClick() {
                        ToastUtils.show(context, "功能开发中, 敬请期待...");
                    }
                });
                settingsPanel.setOnSpeedCheckedChangedListener(new SettingsPanel.OnSpeedChangedListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked radio button to a playback speed. Any other id leaves
                        // the speed unchanged.
                        if (checkedId == R.id.rb_speed_normal) {
                            VodPlayerView.this.changeSpeed(PlaybackSpeed.One);
                        } else if (checkedId == R.id.rb_speed_onequartern) {
                            VodPlayerView.this.changeSpeed(PlaybackSpeed.OneQuartern);
                        } else if (checkedId == R.id.rb_speed_onehalf) {
                            VodPlayerView.this.changeSpeed(PlaybackSpeed.OneHalf);
                        } else if (checkedId == R.id.rb_speed_twice) {
                            VodPlayerView.this.changeSpeed(PlaybackSpeed.Twice);
                        }
                    }
                });
                settingsPanel.setOnLightSeekChangeListener(new SettingsPanel.OnLightSeekListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The seek bar progress is passed as is, so the bar's range must match
                        // what the brightness and volume setters expect.
                        setCurrentScreenBrigtness(progress);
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
                        setCurrentVolume(progress);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });
        // Hides the title bar's back button.
        findViewById(R.id.alivc_title_back).setVisibility(View.GONE);
        // Registered for the player's action; the matching unregister is in onDestroy, so onDestroy must run
        // before the view is discarded.
        ReceiverRegistry.register(getContext(), actionReceiver, "v_action_xplayer");
    }

    @Override
    public void ʼ() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Reverses initListeners: restores the keep-screen-on flag saved there and stops listening
        // for action broadcasts.
        super.onDestroy();
        setKeepScreenOn(keepScreenOnBefore);
        getContext().unregisterReceiver(actionReceiver);
    }

    /**
     * pause and start emit events 2 and 1 after the parent call. stop emits nothing itself; the
     * stopped callback sends event 3.
     */
    @Override
    public void pause() {
        super.pause();
        sendEvent(2);
    }

    @Override
    public void start() {
        super.start();
        sendEvent(1);
    }

    public VodPlayerView(Context context) {
        super(context);
        // Every instance registers its broadcast receiver and turns on keep-screen-on at
        // construction, so each one needs a matching onDestroy.
        initListeners();
    }

    public void setCallback(EventCallback callback) {
        this.callback = callback;
    }

    public void setOriginalFullScreen(boolean originalFullScreen) {
        this.originalFullScreen = originalFullScreen;
    }

    @Override
    public void stop() {
        super.stop();
    }

    private void sendEvent(int event) {
        sendEventData(event, null);
    }

    /**
     * Builds a local source from the v_url, v_title and v_cover extras. Auto-play defaults to true
     * when v_autoplay is absent.
     */
    private void setLocalSourceFromIntent(Intent intent) {
        SourceBuilder builder = new SourceBuilder();
        builder.setUrl(intent.getStringExtra("v_url"));
        builder.setTitle(intent.getStringExtra("v_title"));
        builder.setCover(intent.getStringExtra("v_cover"));
        setLocalSource(builder.build());
        setAutoPlay(intent.getBooleanExtra("v_autoplay", true));
    }

    /**
     * With originalFullScreen set, the argument is ignored and each call toggles the dialog: the
     * first call shows it and emits 4, the next dismisses it and emits 5. Otherwise the parent
     * class handles the requested mode.
     */
    @Override
    public void changeScreenMode(AliyunScreenMode screenMode) {
        if (originalFullScreen) {
            if (fullScreenDialog == null) {
                PluginActivity context = (PluginActivity) getContext();
                fullScreenDialog = new FullScreenDialog();
                fullScreenDialog.showFullScreen(context.getSupportFragmentManager(), this, this);
                sendEvent(4);
            } else {
                fullScreenDialog.dismiss();
                fullScreenDialog = null;
                sendEvent(5);
            }
        } else {
			super.changeScreenMode(screenMode);
		}
    }

    @Override
    public void onDismiss(DialogFragment dialogFragment) {
    	if (!originalFullScreen) {
			changeScreenMode(AliyunScreenMode.Small);
		}
        fullScreenDialog = null;
    }

    private void sendEventData(int event, Object data) {
        // Events are dropped while no callback is set.
        if (callback == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload holds the view id under p, the event code under e and, when present, the
            // data under d. Example: an error "timeout" on view 7 gives p 7, e 99, d "timeout".
            jsonObject.put("p", getId());
            jsonObject.put("e", event);
            if (data != null) {
                jsonObject.put("d", data);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and whatever fields were already added are still
            // sent.
            e.printStackTrace();
        }
        EventBridge.invokeCallback(0, jsonObject.toString(), callback, true);
    }
}
