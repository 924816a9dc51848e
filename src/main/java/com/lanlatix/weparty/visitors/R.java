package com.lanlatix.weparty.visitors;

public final class R {
    private R() {}

    public static final class drawable {
        public static int visitors_guide_learn_btn_bg = 1476526081;
        private drawable() {}
    }

    public static final class id {
        public static int banner = 1476591616;
        public static int blur_target = 1476591617;
        public static int blur_view = 1476591618;
        public static int btn_open = 1476591619;
        public static int empty_error_view = 1476591620;
        public static int fl_content = 1476591621;
        public static int hsv_medal = 1476591622;
        public static int icon = 1476591623;
        public static int iv_avatar = 1476591624;
        public static int iv_back = 1476591625;
        public static int layout_content = 1476591626;
        public static int refresh_layout = 1476591627;
        public static int rv_visitors = 1476591628;
        public static int svip_iv = 1476591629;
        public static int tv_content = 1476591630;
        public static int tv_gender_age = 1476591631;
        public static int tv_name = 1476591632;
        public static int tv_timer = 1476591633;
        public static int tv_title = 1476591634;
        public static int user_level_view = 1476591635;
        public static int v_medal_profile = 1476591636;
        private id() {}
    }

    public static final class layout {
        public static int activity_history_visitors = 1476657152;
        public static int fragment_visitors_guide = 1476657153;
        public static int fragment_visitors_list = 1476657154;
        public static int item_visitors_guide_banner = 1476657155;
        public static int item_visitors_list_error_empty = 1476657156;
        public static int item_visitors_list_item = 1476657157;
        public static int item_visitors_list_item_content_panel = 1476657158;
        private layout() {}
    }

    public static final class string {
        public static int visitors_guide_msg_content = 1476722688;
        public static int visitors_guide_open = 1476722689;
        public static int visitors_guide_title = 1476722690;
        public static int visitors_list_empty_data = 1476722691;
        private string() {}
    }
}
