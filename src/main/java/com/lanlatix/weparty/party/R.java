package com.lanlatix.weparty.party;

public final class R {

    public static final class dimen {
        public static int party_cover_list_item_space = 1728118784;
        public static int party_cover_list_padding_horizontal = 1728118785;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int party_add_cover_bg = 1728184320;
        public static int party_add_cover_ic = 1728184321;
        public static int party_audit_no_pass_bg = 1728184322;
        public static int party_bottom_button_bg = 1728184323;
        public static int party_clock_ic = 1728184324;
        public static int party_close_btn_bg = 1728184325;
        public static int party_close_ic = 1728184326;
        public static int party_cover_select_bg = 1728184327;
        public static int party_create_button_bg = 1728184328;
        public static int party_delect_cover_ic = 1728184329;
        public static int party_edit_bg = 1728184330;
        public static int party_edit_ic = 1728184331;
        public static int party_has_sub_icon_bg = 1728184332;
        public static int party_not_subscribe = 1728184333;
        public static int party_notify_no_select_ic = 1728184334;
        public static int party_notify_selected_ic = 1728184335;
        public static int party_op_join_ic = 1728184336;
        public static int party_op_subscribe_ic = 1728184337;
        public static int party_operation_bottom_bg = 1728184338;
        public static int party_operation_btn_bg = 1728184339;
        public static int party_remind_edit_bg = 1728184340;
        public static int party_remind_ic = 1728184341;
        public static int party_reward_small_ic = 1728184342;
        public static int party_selected_cover_ic = 1728184343;
        public static int party_share_ic = 1728184344;
        public static int party_subscribed = 1728184345;
        public static int party_subscriber_num_left_ic = 1728184346;
        public static int party_under_review_bg = 1728184347;
        public static int party_view_bg = 1728184348;

        private drawable() {
        }
    }

    public static final class id {
        public static int banner = 1728249856;
        public static int bottom_op_layout = 1728249857;
        public static int btn_cancel = 1728249858;
        public static int btn_close = 1728249859;
        public static int btn_confirm = 1728249860;
        public static int btn_create = 1728249861;
        public static int btn_finish = 1728249862;
        public static int btn_next = 1728249863;
        public static int btn_notify_fans = 1728249864;
        public static int btn_operation = 1728249865;
        public static int btn_replace = 1728249866;
        public static int btn_share = 1728249867;
        public static int cl_activity_desc_title = 1728249868;
        public static int cl_activity_theme_title = 1728249869;
        public static int cl_activity_type_title = 1728249870;
        public static int cl_bottom_button = 1728249871;
        public static int cl_btns = 1728249872;
        public static int cl_create_tip = 1728249873;
        public static int cl_duration = 1728249874;
        public static int cl_has_subscribe = 1728249875;
        public static int cl_no_start = 1728249876;
        public static int cl_only_edit_once = 1728249877;
        public static int cl_party = 1728249878;
        public static int cl_select_banner = 1728249879;
        public static int cl_start_time = 1728249880;
        public static int cl_started = 1728249881;
        public static int close_cl = 1728249882;
        public static int common_tab_layout = 1728249883;
        public static int duration_title = 1728249884;
        public static int empty_error_view = 1728249885;
        public static int et_activity_desc = 1728249886;
        public static int et_activity_theme = 1728249887;
        public static int fl_activity_type = 1728249888;
        public static int frame = 1728249889;
        public static int hotLayout = 1728249890;
        public static int iv_add = 1728249891;
        public static int iv_avatar = 1728249892;
        public static int iv_banner = 1728249893;
        public static int iv_clock = 1728249894;
        public static int iv_cover = 1728249895;
        public static int iv_create = 1728249896;
        public static int iv_creator_avatar = 1728249897;
        public static int iv_duration_right_arrow = 1728249898;
        public static int iv_exp = 1728249899;
        public static int iv_has_subscribe = 1728249900;
        public static int iv_member_avatar = 1728249901;
        public static int iv_party_bg = 1728249902;
        public static int iv_remind = 1728249903;
        public static int iv_start_time_right_arrow = 1728249904;
        public static int iv_status = 1728249905;
        public static int iv_sub = 1728249906;
        public static int iv_top_bg = 1728249907;
        public static int iv_wave = 1728249908;
        public static int key_album = 1728249909;
        public static int key_banner_size = 1728249910;
        public static int layout_subscribe_num = 1728249911;
        public static int level_view = 1728249912;
        public static int line1 = 1728249913;
        public static int line2 = 1728249914;
        public static int line3 = 1728249915;
        public static int line4 = 1728249916;
        public static int mask_view = 1728249917;
        public static int party_list_view_page = 1728249918;
        public static int party_view = 1728249919;
        public static int refresh_layout = 1728249920;
        public static int rv_cover = 1728249921;
        public static int rv_detail = 1728249922;
        public static int rv_party = 1728249923;
        public static int share_cl = 1728249924;
        public static int start_time_title = 1728249925;
        public static int tab_layout = 1728249926;
        public static int tags_layout = 1728249927;
        public static int top_bar = 1728249928;
        public static int tv_activity_desc_title = 1728249929;
        public static int tv_activity_theme_title = 1728249930;
        public static int tv_activity_type_title = 1728249931;
        public static int tv_age_sex = 1728249932;
        public static int tv_banner_upload_status = 1728249933;
        public static int tv_banner_upload_title = 1728249934;
        public static int tv_create_tip = 1728249935;
        public static int tv_creator_id = 1728249936;
        public static int tv_creator_name = 1728249937;
        public static int tv_duration = 1728249938;
        public static int tv_edit_desc_num = 1728249939;
        public static int tv_edit_theme_num = 1728249940;
        public static int tv_name = 1728249941;
        public static int tv_num = 1728249942;
        public static int tv_online_member = 1728249943;
        public static int tv_party_desc = 1728249944;
        public static int tv_party_desc_title = 1728249945;
        public static int tv_party_theme = 1728249946;
        public static int tv_party_title = 1728249947;
        public static int tv_review_status = 1728249948;
        public static int tv_select_party_cover_title = 1728249949;
        public static int tv_share = 1728249950;
        public static int tv_start_count_down = 1728249951;
        public static int tv_start_time = 1728249952;
        public static int tv_sub_num = 1728249953;
        public static int tv_subscribe_num = 1728249954;
        public static int v_s_vip_level = 1728249955;
        public static int view_divider = 1728249956;
        public static int view_page = 1728249957;
        public static int view_space = 1728249958;
        public static int wheel_day = 1728249959;
        public static int wheel_duration = 1728249960;
        public static int wheel_hour = 1728249961;
        public static int wheel_minute = 1728249962;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_edit_party = 1728315392;
        public static int activity_party_banner_preview = 1728315393;
        public static int activity_party_detail = 1728315394;
        public static int activity_party_square = 1728315395;
        public static int activity_select_party_cover = 1728315396;
        public static int dialog_select_duration = 1728315397;
        public static int dialog_select_start_time = 1728315398;
        public static int fragment_party_home = 1728315399;
        public static int fragment_party_square = 1728315400;
        public static int fragment_subscription_party = 1728315401;
        public static int item_horizontal_party_view = 1728315402;
        public static int item_party_add_cover = 1728315403;
        public static int item_party_banner = 1728315404;
        public static int item_party_cover = 1728315405;
        public static int item_party_desc = 1728315406;
        public static int item_party_detail_status = 1728315407;
        public static int item_party_error_empty = 1728315408;
        public static int item_party_footer = 1728315409;
        public static int item_party_subscriber = 1728315410;
        public static int item_party_title = 1728315411;
        public static int item_party_view = 1728315412;
        public static int layout_exp_num = 1728315413;
        public static int layout_item_party_member = 1728315414;
        public static int layout_party_square_horizontal = 1728315415;
        public static int layout_party_square_view = 1728315416;
        public static int layout_party_view = 1728315417;

        private layout() {
        }
    }

    public static final class string {
        public static int party_activity_desc = 1728380928;
        public static int party_activity_desc_default = 1728380929;
        public static int party_activity_desc_hint = 1728380930;
        public static int party_activity_desc_num = 1728380931;
        public static int party_activity_detail = 1728380932;
        public static int party_activity_duration = 1728380933;
        public static int party_activity_edit_only_once = 1728380934;
        public static int party_activity_no_sub = 1728380935;
        public static int party_activity_reward_title = 1728380936;
        public static int party_activity_select_past_time = 1728380937;
        public static int party_activity_start_at = 1728380938;
        public static int party_activity_start_desc = 1728380939;
        public static int party_activity_start_later = 1728380940;
        public static int party_activity_start_time = 1728380941;
        public static int party_activity_theme = 1728380942;
        public static int party_activity_theme_hint = 1728380943;
        public static int party_activity_theme_num = 1728380944;
        public static int party_activity_type = 1728380945;
        public static int party_album = 1728380946;
        public static int party_audit_not_passed = 1728380947;
        public static int party_banner_go_upload = 1728380948;
        public static int party_banner_size = 1728380949;
        public static int party_banner_uploaded = 1728380950;
        public static int party_click_to_select = 1728380951;
        public static int party_confirm_close_party_msg = 1728380952;
        public static int party_create = 1728380953;
        public static int party_create_activity_limit = 1728380954;
        public static int party_create_activity_submit_review_msg = 1728380955;
        public static int party_edit_activity_title = 1728380956;
        public static int party_has_sub = 1728380957;
        public static int party_join = 1728380958;
        public static int party_level_up = 1728380959;
        public static int party_my_activity = 1728380960;
        public static int party_nothing_changed = 1728380961;
        public static int party_notify_fans = 1728380962;
        public static int party_select_cover = 1728380964;
        public static int party_select_create_time_repeat = 1728380965;
        public static int party_share_desc = 1728380966;
        public static int party_square = 1728380967;
        public static int party_subscribe = 1728380968;
        public static int party_subscription = 1728380969;
        public static int party_to_start = 1728380970;
        public static int party_under_review = 1728380971;
        public static int party_undergoing = 1728380972;
        public static int party_upload_banner = 1728380973;

        private string() {
        }
    }

    private R() {
    }
}
