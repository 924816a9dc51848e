package com.lanlatix.frame.util;

public final class R {

    private R() {
        // Private constructor to prevent instantiation
    }

    public static final class id {
        public static int click_timestamp = 2131362000;

        public static int click_debounce_action = 2131361999;

        private id() {
            // Private constructor to prevent instantiation
        }
    }
}
