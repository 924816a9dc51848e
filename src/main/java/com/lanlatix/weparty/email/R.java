package com.lanlatix.weparty.email;

public final class R {

    public static final class drawable {
        public static int email_edit_text_bg = 0x65010000;

        private drawable() {
        }
    }

    public static final class id {
        public static int description = 0x65020000;
        public static int edit_text = 0x65020001;
        public static int send_btn = 0x65020002;
        public static int title = 0x65020003;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_send_email = 0x65030000;

        private layout() {
        }
    }

    public static final class string {
        public static int email_default_description = 0x65040000;
        public static int email_default_subject = 0x65040001;
        public static int email_input_tip = 0x65040002;
        public static int email_send_email = 0x65040003;

        private string() {
        }
    }

    private R() {
    }
}
