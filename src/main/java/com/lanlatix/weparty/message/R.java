package com.lanlatix.weparty.message;

public final class R {
    private R() {}

    public static final class color {
        public static int color_msg_pop_bg = 1979777024;

        private color() {}
    }

    public static final class drawable {
        public static int dialog_announcement_bg = 1979842560;

        public static int ic_edit_close = 1979842561;

        public static int ic_family_add_member = 1979842562;

        public static int ic_family_leave = 1979842563;

        public static int ic_family_owner = 1979842564;

        public static int ic_family_remove_member = 1979842565;

        public static int ic_family_task = 1979842566;

        public static int ic_trumpet = 1979842567;

        public static int message_anchor_flag = 1979842568;

        public static int message_announcement_bg = 1979842569;

        public static int message_btn_send_selector = 1979842570;

        public static int message_bubble_arrow_ic = 1979842571;

        public static int message_bubble_arrow_mine_ic = 1979842572;

        public static int message_customer_service_flag_bg = 1979842573;

        public static int message_customer_service_ic = 1979842574;

        public static int message_family_invite_bg = 1979842575;

        public static int message_family_join_btn = 1979842576;

        public static int message_follow_ic = 1979842577;

        public static int message_follow_ic_selector = 1979842578;

        public static int message_followed_ic = 1979842579;

        public static int message_gift = 1979842580;

        public static int message_gift_notice_ic = 1979842581;

        public static int message_input_cursor = 1979842582;

        public static int message_item_gift = 1979842583;

        public static int message_item_profile_avatar_mask_ic = 1979842584;

        public static int message_item_profile_bg = 1979842585;

        public static int message_item_profile_end_ic = 1979842586;

        public static int message_item_profile_room_wave = 1979842587;

        public static int message_item_profile_start_ic = 1979842588;

        public static int message_item_profile_tags_layout_bg = 1979842589;

        public static int message_item_profile_view_home_arrow_ic = 1979842590;

        public static int message_item_profile_view_home_bg = 1979842591;

        public static int message_match_lightning_ic = 1979842592;

        public static int message_media_input_ic = 1979842593;

        public static int message_official_mark_ic = 1979842594;

        public static int message_open_bg = 1979842595;

        public static int message_open_notification_bg = 1979842596;

        public static int message_open_notification_ic = 1979842597;

        public static int message_pop_arrow_ic = 1979842598;

        public static int message_send_failed_ic = 1979842599;

        public static int message_send_loading_drawable = 1979842600;

        public static int message_sending_ic = 1979842601;

        public static int message_session_user_offline_ic = 1979842602;

        public static int message_session_user_online_ic = 1979842603;

        public static int message_user_online_ic = 1979842604;

        public static int profile_level_card_small_default = 1979842605;

        private drawable() {}
    }

    public static final class id {
        public static int announcement_content = 1979908096;

        public static int announcement_edit = 1979908097;

        public static int announcement_layout = 1979908098;

        public static int arrow_ic = 1979908099;

        public static int avatar = 1979908100;

        public static int avatar_frame = 1979908101;

        public static int avatar_ic = 1979908102;

        public static int avatar_iv = 1979908103;

        public static int avatar_mask = 1979908104;

        public static int back_iv = 1979908105;

        public static int barrier = 1979908106;

        public static int bg = 1979908107;

        public static int bottom_layout = 1979908108;

        public static int btn_check = 1979908109;

        public static int btn_delete = 1979908110;

        public static int btn_finish = 1979908111;

        public static int btn_follow = 1979908112;

        public static int btn_hidden = 1979908113;

        public static int btn_join = 1979908114;

        public static int btn_keyboard = 1979908115;

        public static int btn_open = 1979908116;

        public static int btn_pin = 1979908117;

        public static int btn_send = 1979908118;

        public static int chat_match_result = 1979908119;

        public static int chat_match_status = 1979908120;

        public static int chat_rule = 1979908121;

        public static int cl_good = 1979908122;

        public static int cl_notification = 1979908123;

        public static int cl_title = 1979908124;

        public static int cl_top = 1979908125;

        public static int cl_use_status = 1979908126;

        public static int close_btn = 1979908127;

        public static int confirm_button = 1979908128;

        public static int container_layout = 1979908129;

        public static int content = 1979908130;

        public static int content_layout = 1979908131;

        public static int customer_service = 1979908132;

        public static int disturb_switch_btn = 1979908133;

        public static int empty_error_view = 1979908134;

        public static int end_bg_ic = 1979908135;

        public static int et_msg = 1979908136;

        public static int family_member_rv = 1979908137;

        public static int family_setting_report = 1979908138;

        public static int female_icon = 1979908139;

        public static int female_text = 1979908140;

        public static int fl_emotion = 1979908141;

        public static int fv_bottom = 1979908142;

        public static int group_prohibition = 1979908143;

        public static int group_switch_btn = 1979908144;

        public static int icon = 1979908145;

        public static int iv_add = 1979908146;

        public static int iv_angle = 1979908147;

        public static int iv_arrow = 1979908148;

        public static int iv_avatar = 1979908149;

        public static int iv_bg = 1979908150;

        public static int iv_content = 1979908151;

        public static int iv_family_add_member = 1979908152;

        public static int iv_family_cover = 1979908153;

        public static int iv_family_leader = 1979908154;

        public static int iv_family_manager = 1979908155;

        public static int iv_family_remove_member = 1979908156;

        public static int iv_follow = 1979908157;

        public static int iv_gender = 1979908158;

        public static int iv_gift = 1979908159;

        public static int iv_good = 1979908160;

        public static int iv_high_potential = 1979908161;

        public static int iv_level_bg = 1979908162;

        public static int iv_nation = 1979908163;

        public static int iv_notification_ic = 1979908164;

        public static int iv_official_avatar = 1979908165;

        public static int iv_official_gift = 1979908166;

        public static int iv_official_mark = 1979908167;

        public static int iv_official_reward_avatar = 1979908168;

        public static int iv_online_status = 1979908169;

        public static int iv_photo = 1979908170;

        public static int iv_play = 1979908171;

        public static int iv_svip = 1979908172;

        public static int iv_task = 1979908173;

        public static int iv_theme = 1979908174;

        public static int iv_top_bg = 1979908175;

        public static int iv_trumpet = 1979908176;

        public static int layout_chat_item = 1979908177;

        public static int layout_leave_family = 1979908178;

        public static int layout_mask = 1979908179;

        public static int layout_msg_content = 1979908180;

        public static int layout_msg_content_wrapper = 1979908181;

        public static int level_view = 1979908182;

        public static int male_icon = 1979908183;

        public static int male_text = 1979908184;

        public static int match_btn = 1979908185;

        public static int match_failed_ic = 1979908186;

        public static int match_failed_layout = 1979908187;

        public static int match_people = 1979908188;

        public static int matching_avatar_iv = 1979908189;

        public static int matching_svga = 1979908190;

        public static int media_input_iv = 1979908191;

        public static int member_num_tv = 1979908192;

        public static int message_family_invite_bg = 1979908193;

        public static int message_list_fcv = 1979908194;

        public static int message_profile_layout = 1979908195;

        public static int message_title_tv = 1979908196;

        public static int more_iv = 1979908197;

        public static int name = 1979908198;

        public static int name_cl = 1979908199;

        public static int online_status = 1979908200;

        public static int operator_ic = 1979908201;

        public static int operator_text = 1979908202;

        public static int pb_msg_state = 1979908203;

        public static int prohibition_switch_btn = 1979908204;

        public static int refresh_layout = 1979908205;

        public static int remain_times = 1979908206;

        public static int rematch_btn = 1979908207;

        public static int reward_list_rv = 1979908208;

        public static int room_wave = 1979908209;

        public static int rv_chat_list = 1979908210;

        public static int rv_message = 1979908211;

        public static int rv_message_list = 1979908212;

        public static int rv_operator = 1979908213;

        public static int rv_reward = 1979908214;

        public static int rv_themes = 1979908215;

        public static int scroll_view = 1979908216;

        public static int set_group_manager_layout = 1979908217;

        public static int sex = 1979908218;

        public static int start_bg_ic = 1979908219;

        public static int sub_title = 1979908220;

        public static int svga_iv = 1979908221;

        public static int tag_msg_bubble_bg = 1979908222;

        public static int tags_layout = 1979908223;

        public static int text = 1979908224;

        public static int theme_title = 1979908225;

        public static int title = 1979908226;

        public static int title_tv = 1979908227;

        public static int top_bar = 1979908228;

        public static int top_bar_layout = 1979908229;

        public static int tv_chat_prohibition = 1979908230;

        public static int tv_chat_prohibition_tips = 1979908231;

        public static int tv_content = 1979908232;

        public static int tv_family_close_group = 1979908233;

        public static int tv_family_group_announcement = 1979908234;

        public static int tv_family_group_announcement_content = 1979908235;

        public static int tv_family_group_member = 1979908236;

        public static int tv_family_group_more_member = 1979908237;

        public static int tv_family_group_nick = 1979908238;

        public static int tv_family_group_nick_content = 1979908239;

        public static int tv_family_no_disturb = 1979908240;

        public static int tv_family_setting_leave = 1979908241;

        public static int tv_follow = 1979908242;

        public static int tv_give_you = 1979908243;

        public static int tv_good_num = 1979908244;

        public static int tv_id = 1979908245;

        public static int tv_invite_text = 1979908246;

        public static int tv_level = 1979908247;

        public static int tv_merchant = 1979908248;

        public static int tv_msg = 1979908249;

        public static int tv_msg_content = 1979908250;

        public static int tv_msg_link = 1979908251;

        public static int tv_msg_num = 1979908252;

        public static int tv_msg_title = 1979908253;

        public static int tv_name = 1979908254;

        public static int tv_new = 1979908255;

        public static int tv_nick_name = 1979908256;

        public static int tv_official_msg_num = 1979908257;

        public static int tv_official_reward_msg_num = 1979908258;

        public static int tv_open_notification = 1979908259;

        public static int tv_rule = 1979908260;

        public static int tv_time = 1979908261;

        public static int tv_time_line = 1979908262;

        public static int tv_title = 1979908263;

        public static int tv_use_status = 1979908264;

        public static int v_emotion = 1979908265;

        public static int v_loading = 1979908266;

        public static int v_message_bg = 1979908267;

        public static int v_s_vip_level = 1979908268;

        public static int v_top_mask = 1979908269;

        public static int view_home = 1979908270;

        public static int view_home_text = 1979908271;

        public static int view_line = 1979908272;

        private id() {}
    }

    public static final class layout {
        public static int activity_chat_detail = 1979973632;

        public static int activity_chat_match = 1979973633;

        public static int activity_chat_match_intent_select = 1979973634;

        public static int activity_edit_announcement = 1979973635;

        public static int activity_family_setting = 1979973636;

        public static int activity_gift_notice = 1979973637;

        public static int activity_group_chat_detail = 1979973638;

        public static int activity_message = 1979973639;

        public static int activity_message_reward_info = 1979973640;

        public static int chat_list_error_empty = 1979973641;

        public static int dialog_announcement = 1979973642;

        public static int dialog_msg_pop = 1979973643;

        public static int fragment_chat_match = 1979973644;

        public static int fragment_chat_match_intent_select = 1979973645;

        public static int fragment_message_home = 1979973646;

        public static int fragment_message_list = 1979973647;

        public static int fragment_message_session_theme_panel = 1979973648;

        public static int item_chat = 1979973649;

        public static int item_chat_gift_notice = 1979973650;

        public static int item_family_member = 1979973651;

        public static int item_gift_notice = 1979973652;

        public static int item_group_message = 1979973653;

        public static int item_group_message_mine = 1979973654;

        public static int item_message = 1979973655;

        public static int item_message_emotion_in = 1979973656;

        public static int item_message_emotion_out = 1979973657;

        public static int item_message_family_invite = 1979973658;

        public static int item_message_family_invite_out = 1979973659;

        public static int item_message_image_in = 1979973660;

        public static int item_message_image_out = 1979973661;

        public static int item_message_limit = 1979973662;

        public static int item_message_mine = 1979973663;

        public static int item_message_official = 1979973664;

        public static int item_message_official_level_upgrade = 1979973665;

        public static int item_message_official_reward = 1979973666;

        public static int item_message_profile = 1979973667;

        public static int item_message_tips = 1979973668;

        public static int item_message_unknow = 1979973669;

        public static int item_message_video_in = 1979973670;

        public static int item_message_video_out = 1979973671;

        public static int item_official_reward = 1979973672;

        public static int item_official_reward_list = 1979973673;

        public static int item_operation = 1979973674;

        public static int item_session_detail_theme_add = 1979973675;

        public static int item_session_detail_theme_svip = 1979973676;

        public static int layout_chat_match_intent_select = 1979973677;

        public static int layout_customer_service_flag = 1979973678;

        public static int layout_message_profile_view = 1979973679;

        private layout() {}
    }

    public static final class string {
        public static int edit_announcement_success = 1980039168;

        public static int family_close_group = 1980039169;

        public static int family_close_group_confirm = 1980039170;

        public static int family_member_full = 1980039171;

        public static int family_send_message_tips = 1980039172;

        public static int message_activity_reward_below = 1980039173;

        public static int message_chat_list_empty = 1980039175;

        public static int message_chat_matching = 1980039176;

        public static int message_copy = 1980039177;

        public static int message_delete = 1980039178;

        public static int message_delete_capital_first = 1980039179;

        public static int message_delete_tips = 1980039180;

        public static int message_family_announcement = 1980039181;

        public static int message_family_group_announcement = 1980039182;

        public static int message_family_group_member = 1980039183;

        public static int message_family_group_nick = 1980039184;

        public static int message_family_invite_text = 1980039185;

        public static int message_family_leave = 1980039186;

        public static int message_family_more_member = 1980039187;

        public static int message_family_no_disturb = 1980039188;

        public static int message_family_setting_title = 1980039189;

        public static int message_follow_capital_first = 1980039190;

        public static int message_followed_capital_first = 1980039191;

        public static int message_followed_successfully = 1980039192;

        public static int message_gift_notice = 1980039193;

        public static int message_gift_notice_new_msg = 1980039194;

        public static int message_gift_notice_rule = 1980039195;

        public static int message_gift_notice_rule_detail = 1980039196;

        public static int message_give_you = 1980039197;

        public static int message_group_chat_prohibition = 1980039198;

        public static int message_group_chat_prohibition_tips = 1980039199;

        public static int message_group_only_can_chat = 1980039200;

        public static int message_hidden_tips = 1980039201;

        public static int message_hide_capital_first = 1980039202;

        public static int message_hint_chat_input = 1980039203;

        public static int message_identity = 1980039204;

        public static int message_leave_family_tips = 1980039205;

        public static int message_match_chat_rule = 1980039206;

        public static int message_match_people = 1980039207;

        public static int message_open = 1980039208;

        public static int message_open_notification = 1980039209;

        public static int message_pin_capital_first = 1980039210;

        public static int message_pin_success = 1980039211;

        public static int message_remain_times = 1980039212;

        public static int message_send = 1980039213;

        public static int message_send_limit_tips = 1980039214;

        public static int message_set_group_manager = 1980039215;

        public static int message_size_limited = 1980039216;

        public static int message_title = 1980039217;

        public static int message_today = 1980039218;

        public static int message_unpin_capital_first = 1980039219;

        public static int message_unpin_success = 1980039220;

        public static int message_view_home = 1980039221;

        public static int message_yesterday = 1980039222;

        public static int no_announcement = 1980039223;

        private string() {}
    }
}
