/*
 * Drives the home button and the two menu buttons of the navigation bar. Views are looked up once
 * from the host's layout, and clicks are turned into numeric codes 1 to 3 for a
 * NavigationListener. applyStyle picks light or dark drawables from the style's lightFontColor,
 * shows or hides the home area, and offsets both button areas below a translucent status bar.
 */
package com.lt.app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lt.app.R;
import com.lt.app.StatusBarHelper;
import com.lt.app.v0.PageStyle;
import com.lt.plugin.PluginActivity;

public class NavigationButtons implements View.OnClickListener {

    private NavigationListener listener;

    private final PluginActivity host;

    private View leftContainer;
    private ImageView homeButton;
    private View rightContainer;
    private ImageView middleButton;
    private ImageView endButton;

    public NavigationButtons(PluginActivity host) {
        this.host = host;
        initViews();
    }

    /**
     * Each view may be missing from the layout, so only buttons that are found get this object as
     * their click handler.
     */
    private void initViews() {
        leftContainer = host.findViewById(R.id.lt_navigation_home_frame);
        homeButton = host.findViewById(R.id.lt_navigation_home_button);
        if (homeButton != null) homeButton.setOnClickListener(this);
        rightContainer = host.findViewById(R.id.lt_navigation_menu_frame);
        middleButton = host.findViewById(R.id.lt_navigation_menu_middle_button);
        endButton = host.findViewById(R.id.lt_navigation_menu_end_button);
        if (middleButton != null) middleButton.setOnClickListener(this);
        if (endButton != null) endButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        // Codes are 1 for home, 2 for middle and 3 for end; clicks made before a listener is set
        // are dropped by the check above.
        switch (view.getId()) {
            case R.id.lt_navigation_home_button: listener.onButtonClick(1); break;
            case R.id.lt_navigation_menu_middle_button: listener.onButtonClick(2); break;
            case R.id.lt_navigation_menu_end_button: listener.onButtonClick(3); break;
        }
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public void applyStyle(PageStyle style) {
        // Decides, for every drawable below, whether the light or the dark variant is used.
        boolean lightFontColor = style.navigationBar.lightFontColor;

        if (leftContainer != null) {
            leftContainer.setBackgroundResource(lightFontColor ?
                    R.drawable.lt_btn_navigation_bar_left_customized_light : R.drawable.lt_btn_navigation_bar_left_customized_dark);
        }
        if (rightContainer != null) {
            rightContainer.setBackgroundResource(lightFontColor ?
                    R.drawable.lt_btn_navigation_bar_left_customized_light : R.drawable.lt_btn_navigation_bar_left_customized_dark);
        }
        if (middleButton != null) {
            middleButton.setImageResource(lightFontColor?
                    R.drawable.lt_btn_navigation_bar_middle_enabled_customized_light :  R.drawable.lt_btn_navigation_bar_middle_disabled_customized_dark);
        }
        if (endButton != null) {
            endButton.setImageResource(lightFontColor?
                    R.drawable.lt_btn_navigation_bar_right_enabled_customized_light :  R.drawable.lt_btn_navigation_bar_right_disabled_customized_dark);
        }

        // Hiding uses GONE on the whole left container, so it takes no space; with no home button
        // in the layout, visibility is left as is.
        if (homeButton != null) {
            if (style.navigationBar.hiddenHomeButton) {
                if (leftContainer != null) {
                    leftContainer.setVisibility(View.GONE);
                }
            }else {
                // The else branch sets VISIBLE again, so reapplying a style after hiding restores
                // the home area.
                homeButton.setImageResource(lightFontColor ?
                        R.drawable.lt_btn_navigation_bar_home_enabled_customized_light : R.drawable.lt_btn_navigation_bar_home_disabled_customized_dark);
                if (leftContainer != null) {
                    leftContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // With a translucent status bar, content starts under it, so both containers get a top
        // margin equal to its height; a 63-pixel status bar gives topMargin 63. The casts require
        // parents whose layout params carry margins, and setLayoutParams makes the new margin take
        // effect.
        if (style.isStatusBarTranslucent()) {
            int top = StatusBarHelper.getStatusBarHeight(host);
            if (leftContainer != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leftContainer.getLayoutParams();
                layoutParams.topMargin = top;
                leftContainer.setLayoutParams(layoutParams);
            }
            if (rightContainer != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightContainer.getLayoutParams();
                layoutParams.topMargin = top;
                rightContainer.setLayoutParams(layoutParams);
            }
        }
    }

}
