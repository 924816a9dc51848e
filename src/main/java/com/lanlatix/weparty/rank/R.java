package com.lanlatix.weparty.rank;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int icon_diamond_ic = 0x75010000;
        public static int icon_rank_top1 = 0x75010001;
        public static int icon_rank_top2 = 0x75010002;
        public static int icon_rank_top3 = 0x75010003;
        public static int rank_arc_bg = 0x75010004;
        public static int rank_bottom_flag = 0x75010005;
        public static int rank_calendar_ic = 0x75010006;
        public static int rank_charm_bg = 0x75010007;
        public static int rank_charm_list_bj = 0x75010008;
        public static int rank_contribution_bg = 0x75010009;
        public static int rank_contribution_list_bj = 0x7501000A;
        public static int rank_diamond_ic = 0x7501000B;
        public static int rank_global_avatar_1_bg = 0x7501000C;
        public static int rank_global_avatar_2_bg = 0x7501000D;
        public static int rank_global_avatar_3_bg = 0x7501000E;
        public static int rank_in_room_wave = 0x7501000F;
        public static int rank_ksa_avatar_1_bg = 0x75010010;
        public static int rank_ksa_avatar_2_bg = 0x75010011;
        public static int rank_ksa_avatar_3_bg = 0x75010012;
        public static int rank_live_ic = 0x75010013;
        public static int rank_main_tab_bg = 0x75010014;
        public static int rank_main_tab_end = 0x75010015;
        public static int rank_main_tab_middle = 0x75010016;
        public static int rank_main_tab_start = 0x75010017;
        public static int rank_reward_gift_bg = 0x75010018;
        public static int rank_reward_ic = 0x75010019;
        public static int rank_reward_item_detail_bg = 0x7501001A;
        public static int rank_reward_item_detail_reward_count_bg = 0x7501001B;
        public static int rank_reward_item_title_bg = 0x7501001C;
        public static int rank_reward_party_bg = 0x7501001D;
        public static int rank_reward_star_bg = 0x7501001E;
        public static int rank_reward_time_bg = 0x7501001F;
        public static int rank_reward_time_ic = 0x75010020;
        public static int rank_room_bg = 0x75010021;
        public static int rank_room_list_bj = 0x75010022;
        public static int rank_top_charm_bottom = 0x75010023;
        public static int rank_top_contribution_bottom = 0x75010024;
        public static int rank_top_gift_avatar_holder_ic = 0x75010025;
        public static int rank_top_gift_bg = 0x75010026;
        public static int rank_top_gift_bg_1 = 0x75010027;
        public static int rank_top_party_avatar_holder_ic = 0x75010028;
        public static int rank_top_party_bg = 0x75010029;
        public static int rank_top_party_bg_1 = 0x7501002A;
        public static int rank_top_room_bottom = 0x7501002B;
        public static int rank_top_star_avatar_holder_ic = 0x7501002C;
        public static int rank_top_star_bg = 0x7501002D;
        public static int rank_top_star_bg_1 = 0x7501002E;
    }

    public static final class id {
        private id() {}

        public static int app_bar_layout = 0x75020000;
        public static int cl_time_count_down = 0x75020001;
        public static int cl_top_bar = 0x75020002;
        public static int empty_error_view = 0x75020003;
        public static int imageUserAvatarHeader = 0x75020004;
        public static int item_bg = 0x75020005;
        public static int iv_avatar = 0x75020006;
        public static int iv_avatar_1 = 0x75020007;
        public static int iv_avatar_2 = 0x75020008;
        public static int iv_avatar_3 = 0x75020009;
        public static int iv_avatar_bg_1 = 0x7502000A;
        public static int iv_avatar_bg_2 = 0x7502000B;
        public static int iv_avatar_bg_3 = 0x7502000C;
        public static int iv_back = 0x7502000D;
        public static int iv_bg = 0x7502000E;
        public static int iv_live_mark = 0x7502000F;
        public static int iv_live_wave = 0x75020010;
        public static int iv_national_flag = 0x75020011;
        public static int iv_national_flag_1 = 0x75020012;
        public static int iv_national_flag_2 = 0x75020013;
        public static int iv_national_flag_3 = 0x75020014;
        public static int iv_rank_calendar = 0x75020015;
        public static int iv_rank_reward = 0x75020016;
        public static int iv_reward = 0x75020017;
        public static int iv_reward_time = 0x75020018;
        public static int iv_top_bg = 0x75020019;
        public static int iv_top_bottom = 0x7502001A;
        public static int iv_top_header_bg = 0x7502001B;
        public static int layoutRankTop1 = 0x7502001C;
        public static int layoutRankTop2 = 0x7502001D;
        public static int layoutRankTop3 = 0x7502001E;
        public static int layout_coin = 0x7502001F;
        public static int layout_my_rank = 0x75020020;
        public static int layout_rank_item = 0x75020021;
        public static int layout_refresh = 0x75020022;
        public static int layout_top_three = 0x75020023;
        public static int live_mark = 0x75020024;
        public static int live_mark_1 = 0x75020025;
        public static int live_mark_2 = 0x75020026;
        public static int live_mark_3 = 0x75020027;
        public static int recycler_view = 0x75020028;
        public static int refresh_layout = 0x75020029;
        public static int rv_content = 0x7502002A;
        public static int rv_rank_list = 0x7502002B;
        public static int rv_reward = 0x7502002C;
        public static int space_rank_reward = 0x7502002D;
        public static int space_top = 0x7502002E;
        public static int tab_title = 0x7502002F;
        public static int time_tab_layout = 0x75020030;
        public static int top_bar = 0x75020031;
        public static int top_tab_layout = 0x75020032;
        public static int tv_end = 0x75020033;
        public static int tv_nickname = 0x75020034;
        public static int tv_nickname_1 = 0x75020035;
        public static int tv_nickname_2 = 0x75020036;
        public static int tv_nickname_3 = 0x75020037;
        public static int tv_rank = 0x75020038;
        public static int tv_reward = 0x75020039;
        public static int tv_reward_count = 0x7502003A;
        public static int tv_reward_time = 0x7502003B;
        public static int tv_tips = 0x7502003C;
        public static int tv_title = 0x7502003D;
        public static int tv_value = 0x7502003E;
        public static int tv_value_1 = 0x7502003F;
        public static int tv_value_2 = 0x75020040;
        public static int tv_value_3 = 0x75020041;
        public static int type_tab_layout = 0x75020042;
        public static int v_bg = 0x75020043;
        public static int v_line = 0x75020044;
        public static int view_rank_bg = 0x75020045;
        public static int vp_rank = 0x75020046;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main_rank = 0x75030000;
        public static int activity_rank = 0x75030001;
        public static int activity_rank_reward = 0x75030002;
        public static int fragment_rank_content = 0x75030003;
        public static int fragment_rank_content_list = 0x75030004;
        public static int fragment_rank_list = 0x75030005;
        public static int item_rank = 0x75030006;
        public static int item_rank_content = 0x75030007;
        public static int item_rank_empty = 0x75030008;
        public static int item_rank_mine = 0x75030009;
        public static int item_rank_reward_detail = 0x7503000A;
        public static int item_rank_reward_detail_item = 0x7503000B;
        public static int item_rank_reward_time = 0x7503000C;
        public static int item_rank_reward_tips = 0x7503000D;
        public static int item_rank_top_header = 0x7503000E;
        public static int item_rank_top_layout = 0x7503000F;
        public static int layout_rank_live_mark = 0x75030010;
        public static int rank_list_error_empty = 0x75030011;
        public static int rank_top_three_layout = 0x75030012;
        public static int tab_rank_area = 0x75030013;
        public static int tab_rank_time = 0x75030014;
        public static int tab_rank_type = 0x75030015;
    }

    public static final class string {
        private string() {}

        public static int rank_daily_capital_first = 0x75040003;
        public static int rank_global_capital_first = 0x75040008;
        public static int rank_ksa_capital = 0x75040009;
        public static int rank_monthly_capital_first = 0x7504000B;
        public static int rank_no_ranking = 0x7504000C;
        public static int rank_region = 0x7504000D;
        public static int rank_reward_time_remained = 0x7504000E;
        public static int rank_reward_time_remained_days = 0x7504000F;
        public static int rank_reward_title = 0x75040010;
        public static int rank_reward_title_top = 0x75040011;
        public static int rank_reward_title_top_to = 0x75040012;
        public static int rank_switch_to_the_list_date = 0x75040013;
        public static int rank_title = 0x75040014;
        public static int rank_top_gifters_tips = 0x75040015;
        public static int rank_top_party_tips = 0x75040016;
        public static int rank_top_star_tips = 0x75040017;
        public static int rank_weekly_capital_first = 0x75040018;
    }
}
