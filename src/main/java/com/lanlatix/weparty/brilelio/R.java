package com.lanlatix.weparty.brilelio;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int item_enter_from_left = 1510014976;
        public static int treasure_get_reward_item_anim = 1510014977;

        private anim() {
        }
    }

    public static final class drawable {
        public static int guard_treasure_avatar_frame_ic = 1510080512;
        public static int guard_treasure_bg = 1510080513;
        public static int guard_treasure_check_normal_ic = 1510080514;
        public static int guard_treasure_check_selected_ic = 1510080515;
        public static int guard_treasure_confirm_long_btn = 1510080516;
        public static int guard_treasure_confirm_short_btn = 1510080517;
        public static int guard_treasure_countdown_ic = 1510080518;
        public static int guard_treasure_enter_club_bg = 1510080519;
        public static int guard_treasure_guard_fail_bg = 1510080520;
        public static int guard_treasure_guard_fail_for_rob_ic = 1510080521;
        public static int guard_treasure_guard_success_bg = 1510080522;
        public static int guard_treasure_history_ic = 1510080523;
        public static int guard_treasure_history_intro_bg = 1510080524;
        public static int guard_treasure_history_intro_tab_bg = 1510080525;
        public static int guard_treasure_history_intro_tab_select_bg = 1510080526;
        public static int guard_treasure_intro_ic = 1510080527;
        public static int guard_treasure_invite_bg = 1510080528;
        public static int guard_treasure_invite_refuse_bg = 1510080529;
        public static int guard_treasure_refresh_ic = 1510080530;
        public static int guard_treasure_reward_bg = 1510080531;
        public static int guard_treasure_tab_bg = 1510080532;
        public static int guard_treasure_tab_left_unselected = 1510080533;
        public static int guard_treasure_tab_right_unselected = 1510080534;
        public static int guard_treasure_tab_selected = 1510080535;
        public static int guarding_bg = 1510080536;
        public static int guarding_go_btn = 1510080537;
        public static int guarding_treasure_invite_bottom_bg = 1510080538;
        public static int guarding_treasure_invite_under_bg = 1510080539;
        public static int guarding_treasure_preview_under_bg = 1510080540;
        public static int guarding_treasure_reward_item_bottom_bg = 1510080541;
        public static int guarding_treasure_status_bg = 1510080542;
        public static int treasure_reward_bg = 1510080543;
        public static int treasure_reward_bingo_bg = 1510080544;
        public static int treasure_reward_mark_ic = 1510080545;
        public static int treasure_reward_mark_rtl_ic = 1510080546;
        public static int treasure_reward_top_bingo_bg = 1510080547;
        public static int treasure_reward_top_mark_ic = 1510080548;
        public static int treasure_reward_top_mark_rtl_ic = 1510080549;

        private drawable() {
        }
    }

    public static final class id {
        public static int avatar_inviter = 1510146048;
        public static int btn_invite = 1510146049;
        public static int chest_status_end = 1510146050;
        public static int chest_status_start = 1510146051;
        public static int cl_bottom = 1510146052;
        public static int cl_content = 1510146053;
        public static int cl_count_down = 1510146054;
        public static int cl_guard_time = 1510146055;
        public static int cl_guarding = 1510146056;
        public static int cl_name = 1510146057;
        public static int cl_operate = 1510146058;
        public static int cl_refresh_time = 1510146059;
        public static int cl_remind = 1510146060;
        public static int cl_reward = 1510146061;
        public static int cl_tips = 1510146062;
        public static int cl_top = 1510146063;
        public static int cl_treasure = 1510146064;
        public static int cl_treasure_detail = 1510146065;
        public static int cl_user = 1510146066;
        public static int count_down_end = 1510146067;
        public static int count_down_start = 1510146068;
        public static int fl_content = 1510146069;
        public static int fl_vap_treasure = 1510146070;
        public static int fl_web_channel = 1510146071;
        public static int guard_result_top = 1510146072;
        public static int guide_bottom = 1510146073;
        public static int icon_image = 1510146131;
        public static int inner_refresh_layout = 1510146132;
        public static int iv_avatar = 1510146074;
        public static int iv_close = 1510146075;
        public static int iv_content_empty = 1510146076;
        public static int iv_count_down = 1510146077;
        public static int iv_guard_time = 1510146078;
        public static int iv_history = 1510146079;
        public static int iv_intro = 1510146080;
        public static int iv_refresh_time = 1510146081;
        public static int iv_remind = 1510146082;
        public static int iv_reward = 1510146083;
        public static int iv_rob = 1510146084;
        public static int iv_treasure = 1510146085;
        public static int iv_value = 1510146086;
        public static int list_view = 1510146133;
        public static int refresh_end = 1510146087;
        public static int refresh_layout = 1510146088;
        public static int refresh_start = 1510146089;
        public static int rv_rewards = 1510146090;
        public static int rv_treasures = 1510146091;
        public static int space_bg_top = 1510146092;
        public static int space_top = 1510146093;
        public static int sv_content = 1510146094;
        public static int svga_treasure = 1510146095;
        public static int tab = 1510146096;
        public static int tab_end = 1510146097;
        public static int tab_layout = 1510146134;
        public static int tab_my_treasure = 1510146098;
        public static int tab_start = 1510146099;
        public static int tab_title = 1510146100;
        public static int tab_today_treasure = 1510146101;
        public static int tv_count_down = 1510146102;
        public static int tv_count_down_desc = 1510146103;
        public static int tv_desc = 1510146104;
        public static int tv_duration = 1510146105;
        public static int tv_go = 1510146106;
        public static int tv_guard_result = 1510146107;
        public static int tv_guard_time = 1510146108;
        public static int tv_guarding_title = 1510146109;
        public static int tv_invite_accept = 1510146110;
        public static int tv_invite_confirm = 1510146111;
        public static int tv_invite_refuse = 1510146112;
        public static int tv_name = 1510146113;
        public static int tv_num = 1510146114;
        public static int tv_refresh_time = 1510146115;
        public static int tv_refresh_time_desc = 1510146116;
        public static int tv_remind = 1510146117;
        public static int tv_reward = 1510146118;
        public static int tv_reward_desc = 1510146119;
        public static int tv_reward_tips = 1510146120;
        public static int tv_time = 1510146121;
        public static int tv_tips = 1510146122;
        public static int tv_title = 1510146123;
        public static int tv_treasure_status = 1510146124;
        public static int tv_treasure_type = 1510146125;
        public static int v_bg = 1510146126;
        public static int v_refresh_click = 1510146127;
        public static int v_title = 1510146128;
        public static int vap_treasure = 1510146129;
        public static int view_pager = 1510146135;
        public static int vp_content = 1510146130;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_enter_clubroom = 1510211584;
        public static int dialog_guard_treasure = 1510211585;
        public static int dialog_guard_treasure_get_rewards = 1510211586;
        public static int dialog_guard_treasure_invite = 1510211587;
        public static int dialog_guard_treasure_preview = 1510211588;
        public static int dialog_history_intro = 1510211589;
        public static int fragment_my_treasure = 1510211590;
        public static int fragment_today_treasure = 1510211591;
        public static int fragment_treasure_history = 1510211592;
        public static int fragment_treasure_intro = 1510211593;
        public static int layout_treasure_get_reward_item = 1510211594;
        public static int layout_treasure_history_item = 1510211595;
        public static int layout_treasure_reward_item = 1510211596;
        public static int layout_treasure_reward_top_item = 1510211597;
        public static int tab_treasure_history_intro = 1510211598;

        private layout() {
        }
    }

    public static final class string {
        public static int guard_fail = 1510277120;
        public static int guard_success = 1510277121;
        public static int guard_treasure_be_invited_by_someone = 1510277122;
        public static int guard_treasure_club_is_busy = 1510277123;
        public static int guard_treasure_count_down_time = 1510277124;
        public static int guard_treasure_get_reward = 1510277125;
        public static int guard_treasure_guard_reward_tips = 1510277126;
        public static int guard_treasure_guard_success_reward_tips = 1510277127;
        public static int guard_treasure_guard_time = 1510277128;
        public static int guard_treasure_guard_time_left = 1510277129;
        public static int guard_treasure_guarding = 1510277130;
        public static int guard_treasure_guarding_reward_tips = 1510277131;
        public static int guard_treasure_history = 1510277132;
        public static int guard_treasure_intro = 1510277133;
        public static int guard_treasure_invite_accept = 1510277134;
        public static int guard_treasure_invite_confirm = 1510277135;
        public static int guard_treasure_invite_cp_friend = 1510277136;
        public static int guard_treasure_invite_friend = 1510277137;
        public static int guard_treasure_invite_refuse = 1510277138;
        public static int guard_treasure_invite_remind = 1510277139;
        public static int guard_treasure_invite_reward_tips = 1510277140;
        public static int guard_treasure_invite_someone = 1510277141;
        public static int guard_treasure_invite_tips = 1510277142;
        public static int guard_treasure_invitee_tips = 1510277143;
        public static int guard_treasure_inviter_tips = 1510277144;
        public static int guard_treasure_join_room_tips = 1510277145;
        public static int guard_treasure_my_treasure_coming_soon = 1510277146;
        public static int guard_treasure_preview_title = 1510277147;
        public static int guard_treasure_record_get_reward = 1510277148;
        public static int guard_treasure_record_guard_fail_robber = 1510277149;
        public static int guard_treasure_record_guard_success_partner = 1510277150;
        public static int guard_treasure_record_rob_success = 1510277151;
        public static int guard_treasure_record_rob_success_club = 1510277152;
        public static int guard_treasure_refresh_time = 1510277153;
        public static int guard_treasure_robbed_reward_tips = 1510277154;
        public static int guarding_title = 1510277155;
        public static int guarding_treasure_status = 1510277156;
        public static int guarding_treasure_status_open = 1510277157;
        public static int guarding_treasure_status_robbed = 1510277158;
        public static int guarding_treasure_status_unopen = 1510277159;
        public static int guarding_treasure_tab_my = 1510277160;
        public static int guarding_treasure_tab_today = 1510277161;
        public static int rob_success = 1510277162;
        public static int toast_guard_treasure_club_is_busy = 1510277163;
        public static int toast_invite_fail_for_guard_fail_time = 1510277164;

        private string() {
        }
    }
}
