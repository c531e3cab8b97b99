/*
 * Checks, under Robolectric with a PluginActivity as host, what NavigationBar.applyStyle does to
 * the host's views and window, and which position each button click reports. setUp gives every
 * test a fresh activity and bar, so styles never carry over between tests. Within one test, styles
 * are applied to the same bar in turn, so each one must undo the last. The style helper ties the
 * background colour to lightFontColor, so one flag picks either a dark bar with light text or a
 * light bar with dark text.
 */
package com.lt.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.app.R;
import com.lt.app.StatusBarHelper;
import com.lt.app.v0.NavigationBarStyle;
import com.lt.app.v0.PageStyle;
import com.lt.plugin.PluginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {
    private PluginActivity host;
    private NavigationBar bar;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the bar's views can be
        // found with host.findViewById.
        host = Robolectric.buildActivity(PluginActivity.class).setup().get();
        bar = new NavigationBar(host);
    }

    private PageStyle style(boolean light, boolean translucent) {
        // With light true the bar is 0xff202060 with light text, otherwise 0xfff0f0f0 with dark
        // text. Both hidden flags stay false and the title is "Page".
        NavigationBarStyle navigationBar = new NavigationBarStyle(light ? 0xff202060 : 0xfff0f0f0);
        navigationBar.lightFontColor = light;
        navigationBar.title = "Page";
        return new PageStyle(navigationBar, translucent);
    }

    private void assertImage(int viewId, int drawableId) {
        ImageView view = host.findViewById(viewId);
        // The constant states are compared because each getDrawable call may return a new Drawable
        // object. Drawables from the same resource share their constant state.
        assertSame(host.getDrawable(drawableId).getConstantState(), view.getDrawable().getConstantState());
    }

    private int statusBarFlags() {
        // Keeps only the light-status-bar bit. A result of 0 means light status-bar icons, and any
        // other value means dark icons for a light bar.
        return host.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Test
    public void applyStyleColoursTheBarTitleAndButtons() {
        // Light text on the dark colour gives four results. The status bar takes the bar's colour,
        // the title is white and visible, the light-status-bar bit stays clear, and each button
        // shows its enabled light drawable.
        bar.applyStyle(style(true, false));
        assertEquals(0xff202060, ((ColorDrawable) host.findViewById(R.id.lt_navigation_bar_main_view).getBackground()).getColor());
        assertEquals(0xff202060, host.getWindow().getStatusBarColor());
        TextView title = host.findViewById(R.id.lt_navigation_title_view);
        assertEquals("Page", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(0, statusBarFlags());
        assertImage(R.id.lt_navigation_home_button, R.drawable.lt_btn_navigation_bar_home_enabled_customized_light);
        assertImage(R.id.lt_navigation_menu_middle_button, R.drawable.lt_btn_navigation_bar_middle_enabled_customized_light);
        assertImage(R.id.lt_navigation_menu_end_button, R.drawable.lt_btn_navigation_bar_right_enabled_customized_light);

        // The same bar gets a dark style with both hidden flags set. The title must go GONE, turn
        // black and set the status-bar bit, and the home frame, not only the button, must be GONE.
        PageStyle dark = style(false, false);
        dark.navigationBar.hiddenTitle = true;
        dark.navigationBar.hiddenHomeButton = true;
        bar.applyStyle(dark);
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        assertNotEquals(0, statusBarFlags());
        assertEquals(View.GONE, host.findViewById(R.id.lt_navigation_home_frame).getVisibility());
        assertImage(R.id.lt_navigation_menu_end_button, R.drawable.lt_btn_navigation_bar_right_disabled_customized_dark);

        // A third dark style with the flags back at false must show the home frame again, so
        // hiding is not sticky. With dark text the home button now shows its disabled dark
        // drawable.
        bar.applyStyle(style(false, false));
        assertEquals(View.VISIBLE, host.findViewById(R.id.lt_navigation_home_frame).getVisibility());
        assertImage(R.id.lt_navigation_home_button, R.drawable.lt_btn_navigation_bar_home_disabled_customized_dark);
    }

    @Test
    public void translucentStatusBarMovesBothFramesDown() {
        // With translucent true, both the home frame and the menu frame get a top margin equal to
        // the status bar height.
        bar.applyStyle(style(true, true));
        int top = StatusBarHelper.getStatusBarHeight(host);
        // This guards the loop below: were the height 0, margins left at 0 would pass too.
        assertNotEquals(0, top);
        for (int id : new int[] {R.id.lt_navigation_home_frame, R.id.lt_navigation_menu_frame}) {
            assertEquals(top, ((ViewGroup.MarginLayoutParams) host.findViewById(id).getLayoutParams()).topMargin);
        }
    }

    @Test
    public void clicksReportTheButtonPosition() {
        List<Integer> clicks = new ArrayList<>();
        // These two clicks come before setListener, so they must not reach the list.
        host.findViewById(R.id.lt_navigation_home_button).performClick();
        bar.onClick(host.findViewById(R.id.lt_navigation_home_button));
        bar.setListener(clicks::add);
        host.findViewById(R.id.lt_navigation_home_button).performClick();
        host.findViewById(R.id.lt_navigation_menu_middle_button).performClick();
        host.findViewById(R.id.lt_navigation_menu_end_button).performClick();
        // Calling onClick directly with the home view reports position 1, the same as clicking it.
        // That gives 1, 2, 3, 1 from the four calls after setListener.
        bar.onClick(host.findViewById(R.id.lt_navigation_home_button));
        assertEquals(List.of(1, 2, 3, 1), clicks);
    }
}
