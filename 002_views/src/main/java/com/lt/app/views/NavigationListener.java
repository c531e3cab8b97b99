package com.lt.app.views;

/**
 * Hears the navigation bar's buttons by position: 1 for home, 2 for middle, 3 for end.
 */
public interface NavigationListener {
    /**
     * Clicks made before a listener is set are not replayed to it.
     */
    void onButtonClick(int button);
}
