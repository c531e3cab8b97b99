package vendor.player.ui.view.more;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lt.plugin.video.R;

/**
 * A small stand-in for the player vendor's settings panel: download, cast and barrage buttons, the
 * speed choice, and brightness and volume bars (0 to 100), filled from PlaySettings.
 */
public class SettingsPanel extends LinearLayout {
    private OnDownloadClickListener downloadListener;
    private OnScreenCastClickListener screenCastListener;
    private OnBarrageClickListener barrageListener;
    private OnSpeedChangedListener speedListener;
    private OnLightSeekListener lightListener;
    private OnVoiceSeekListener voiceListener;

    public SettingsPanel(Context context, PlaySettings settings) {
        super(context);
        setOrientation(VERTICAL);
        addButton(R.id.tv_download, "Download").setOnClickListener(v -> {
            if (downloadListener != null) downloadListener.onClick();
        });
        addButton(R.id.tv_cast_screen, "Cast").setOnClickListener(v -> {
            if (screenCastListener != null) screenCastListener.onClick();
        });
        addButton(R.id.tv_barrage, "Barrage").setOnClickListener(v -> {
            if (barrageListener != null) barrageListener.onClick();
        });

        RadioGroup speeds = new RadioGroup(context);
        speeds.setOrientation(HORIZONTAL);
        addSpeed(speeds, R.id.rb_speed_normal, "1.0x");
        addSpeed(speeds, R.id.rb_speed_onequartern, "1.25x");
        addSpeed(speeds, R.id.rb_speed_onehalf, "1.5x");
        addSpeed(speeds, R.id.rb_speed_twice, "2.0x");
        speeds.check(speedId(settings.getSpeed()));
        speeds.setOnCheckedChangeListener((group, checkedId) -> {
            if (speedListener != null) speedListener.onCheckedChanged(group, checkedId);
        });
        addView(speeds);

        addButton(0, "Brightness");
        SeekBar light = addSeekBar(R.id.seek_light, settings.getBrightness());
        light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (lightListener != null) lightListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) lightListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) lightListener.onStopTrackingTouch(seekBar);
            }
        });
        addButton(0, "Volume");
        SeekBar voice = addSeekBar(R.id.seek_voice, settings.getVolume());
        voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (voiceListener != null) voiceListener.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) voiceListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) voiceListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    private TextView addButton(int id, String text) {
        TextView view = new TextView(getContext());
        if (id != 0) {
            view.setId(id);
        }
        view.setText(text);
        addView(view);
        return view;
    }

    private static void addSpeed(RadioGroup group, int id, String text) {
        RadioButton button = new RadioButton(group.getContext());
        button.setId(id);
        button.setText(text);
        group.addView(button);
    }

    private static int speedId(PlaybackSpeed speed) {
        switch (speed) {
            case OneQuartern:
                return R.id.rb_speed_onequartern;
            case OneHalf:
                return R.id.rb_speed_onehalf;
            case Twice:
                return R.id.rb_speed_twice;
            default:
                return R.id.rb_speed_normal;
        }
    }

    private SeekBar addSeekBar(int id, int progress) {
        SeekBar bar = new SeekBar(getContext());
        bar.setId(id);
        bar.setMax(100);
        bar.setProgress(progress);
        addView(bar);
        return bar;
    }

    public void setOnDownloadButtonClickListener(OnDownloadClickListener listener) {
        downloadListener = listener;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastClickListener listener) {
        screenCastListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageClickListener listener) {
        barrageListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedChangedListener listener) {
        speedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekListener listener) {
        lightListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekListener listener) {
        voiceListener = listener;
    }

    public interface OnDownloadClickListener {
        void onClick();
    }

    public interface OnScreenCastClickListener {
        void onClick();
    }

    public interface OnBarrageClickListener {
        void onClick();
    }

    public interface OnSpeedChangedListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface OnVoiceSeekListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
