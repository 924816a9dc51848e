package com.lanlatix.weparty.follow;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_relationship = 0x7c030000;
        public static int fragment_fans_list = 0x7c030001;
        public static int fragment_follow_list = 0x7c030002;
        public static int item_fans = 0x7c030003;
        public static int item_follow = 0x7c030004;
        public static int item_relationship_empty_error = 0x7c030005;
        public static int layout_special_follow_online_notify = 0x7c030006;

        private layout() {
        }
    }

    public static final class id {
        public static int btn_go = 0x7c020000;
        public static int common_tab_layout = 0x7c020001;
        public static int empty_error_view = 0x7c020002;
        public static int iv_avatar = 0x7c020003;
        public static int iv_new = 0x7c020004;
        public static int iv_special_attention = 0x7c020005;
        public static int refresh_layout = 0x7c020006;
        public static int rv_fans = 0x7c020007;
        public static int rv_follow = 0x7c020008;
        public static int top_bar = 0x7c020009;
        public static int tv_desc = 0x7c02000a;
        public static int tv_follow_time = 0x7c02000b;
        public static int tv_name = 0x7c02000c;
        public static int v_bg = 0x7c02000d;
        public static int vp_content = 0x7c02000e;

        private id() {
        }
    }

    public static final class drawable {
        public static int follow_new_ic = 0x7c010000;
        public static int follow_special_attention_ic = 0x7c010001;
        public static int follow_special_attention_online_notify_bg = 0x7c010002;

        private drawable() {
        }
    }

    public static final class string {
        public static int follow_follow_day_ago = 0x7c040000;
        public static int follow_follow_hours_ago = 0x7c040001;
        public static int follow_follow_just_now = 0x7c040002;
        public static int follow_relation_title = 0x7c040003;
        public static int follow_special_follow_online_notify_desc = 0x7c040004;
        public static int follow_special_follow_online_notify_go_with_countdown = 0x7c040005;
        public static int follow_str_fans = 0x7c040006;
        public static int follow_str_following = 0x7c040007;

        private string() {
        }
    }
}
