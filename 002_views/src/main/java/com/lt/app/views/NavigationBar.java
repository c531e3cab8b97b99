/*
 * Wraps the activity's top bar. The constructor looks up the bar and title views in the host's
 * layout once and creates a NavigationButtons helper over the same host, so views absent at that
 * point stay null and are skipped by every later call. setListener hands one listener to both
 * objects. applyStyle paints the bar, title and status bar from a PageStyle and delegates the
 * button images to the helper.
 */
package com.lt.app.views;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lt.app.R;
import com.lt.app.v0.NavigationBarStyle;
import com.lt.app.v0.PageStyle;
import com.lt.plugin.ReceiverRegistry;
import com.lt.plugin.PluginActivity;

public class NavigationBar implements View.OnClickListener {

    private NavigationListener listener;

    private final PluginActivity host;
    private final View barView;
    private TextView titleView;
    private NavigationButtons buttons;

    public NavigationBar(PluginActivity host) {
        this.host = host;
        this.barView = host.findViewById(R.id.lt_navigation_bar_main_view);
        initViews();
    }

    private void initViews() {
        titleView = host.findViewById(R.id.lt_navigation_title_view);
        buttons = new NavigationButtons(host);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        // Maps the home button id to code 1, the same code NavigationButtons reports for it; any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.lt_navigation_home_button: listener.onButtonClick(1); break;
        }
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
        // Buttons are created in the constructor, so they already exist here and their clicks
        // reach the same listener.
        buttons.setListener(listener);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void applyStyle(PageStyle style) {
        // One colour is used twice: for the bar background and, further down, for the status bar,
        // so the two look continuous.
        final int color = style.navigationBar.getBackgroundColor();
        if (barView != null) {
            barView.setBackgroundColor(color);
        }

        NavigationBarStyle navigationBar = style.navigationBar;
        boolean lightFontColor = navigationBar.lightFontColor;
        if (titleView != null) {
            titleView.setVisibility(navigationBar.hiddenTitle? View.GONE : View.VISIBLE);
            // lightFontColor true gives a white title, false a black one.
            titleView.setTextColor(lightFontColor? Color.WHITE : Color.BLACK);
        }
        // The text is set regardless of visibility, so a hidden title still holds the configured
        // text.
        setTitle(style.navigationBar.title);

        buttons.applyStyle(style);

        //设置状态栏
        ReceiverRegistry.setStatusBarLightMode(host, !lightFontColor);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour. The call above passes the inverse of lightFontColor as the light-mode
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = host.getWindow();
            if (null != window) {
                window.setStatusBarColor(color);
            }
        }
    }

}
