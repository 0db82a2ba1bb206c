/*
 * Static flags shared by the whole process; AdManager's click callback sets clicked and showAd
 * reads both.
 */
package com.sollaria.hisensetvremotecontrol.remotecontrol;

/**
 * Process-wide ad state. While clickLimitEnabled is true, no more ads load once one was clicked.
 */
public class AdClickState {
    public static boolean clickLimitEnabled = true;
    public static boolean clicked = false;
}
