package com.galdetor.raqtan.utils;

/**
 * App-wide values shared between the dashboard screens.
 */
public class Constants {
    /**
     * Which dashboard section opened the current screen: 0 the dashboard itself (reset on Back),
     * 4 the asset list, 5 adding a restaurant.
     */
    public static int FRAGMENT_POSITION = 0;
}
