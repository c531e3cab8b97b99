package com.lt.app.v0;

/**
 * The style of a page: its navigation bar and whether the status bar is drawn over the content.
 */
public class PageStyle {

    /**
     * Public and replaceable, unlike statusBarTranslucent, which is fixed at construction.
     */
    public NavigationBarStyle navigationBar;

    private final boolean statusBarTranslucent;

    public PageStyle(NavigationBarStyle navigationBar, boolean statusBarTranslucent) {
        this.navigationBar = navigationBar;
        this.statusBarTranslucent = statusBarTranslucent;
    }

    public boolean isStatusBarTranslucent() {
        return statusBarTranslucent;
    }
}
