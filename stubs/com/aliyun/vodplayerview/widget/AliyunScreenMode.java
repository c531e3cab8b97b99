package com.aliyun.vodplayerview.widget;

/**
 * A small stand-in for the player vendor's screen mode of its player view: Small in the layout,
 * Full in landscape.
 */
public enum AliyunScreenMode {
    Small,
    Full
}
