package com.lanlatix.weparty.theme;

public final class R {
    private R() { /* do nothing */}
    public static final class string {
        public static int theme_add_in_valid_user = 0x72010000;
        private string() { /* do nothing */}
    }
}
