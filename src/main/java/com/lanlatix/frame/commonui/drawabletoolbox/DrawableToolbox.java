/*
 * Holds only an init method, which has no effect when called.
 */
package com.lanlatix.frame.commonui.drawabletoolbox;

public final class DrawableToolbox {
    public static void init() {
        // Does nothing.
    }
}
