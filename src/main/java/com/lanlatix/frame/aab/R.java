package com.lanlatix.frame.aab;

public final class R {

    private R() {
    }

    public static final class layout {
        // aapt resource value: 0x7f0d001c
        public static int activity_aab_download = 0x7f0d001c;
        private layout() {
        }
    }

    public static final class string {
        // aapt resource value: 0x7f110000
        public static int aab_loading = 0x7f110000;
        // aapt resource value: 0x7f110001
        public static int aab_module_not_init = 0x7f110001;
        private string() {
        }
    }

    public static final class id {
        // aapt resource value: 0x7f0a022d
        public static int loading_tv = 0x7f0a022d;
        private id() {
        }
    }
}
