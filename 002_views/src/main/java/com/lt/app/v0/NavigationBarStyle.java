package com.lt.app.v0;

/**
 * How the navigation bar of a page looks: its background colour, whether its text and icons are
 * light, and what it shows.
 */
public class NavigationBarStyle {

    /**
     * Fixed at construction, while the public fields may change afterwards.
     */
    private final int backgroundColor;

    public boolean lightFontColor;

    public boolean hiddenTitle;

    public boolean hiddenHomeButton;

    public String title;

    public NavigationBarStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
