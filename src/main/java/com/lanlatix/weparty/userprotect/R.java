package com.lanlatix.weparty.userprotect;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_note_nickname_input = 0x5c010000;
        public static int bg_report_item_normal = 0x5c010001;
        public static int bg_report_item_selected = 0x5c010002;
        public static int bg_report_reason_list = 0x5c010003;
        public static int btn_report_cancel = 0x5c010004;
        public static int btn_report_confirm = 0x5c010005;
        public static int btn_user_help_done = 0x5c010006;
        public static int btn_user_help_go = 0x5c010007;
        public static int btn_user_help_processing = 0x5c010008;
        public static int common_text_action_level_limit_lock_ic = 0x5c010009;
        public static int ic_user_help_penalize_action = 0x5c01000a;
        public static int input_cursor = 0x5c01000b;
        public static int report_item_collapse_ic = 0x5c01000c;
    }

    public static final class id {
        private id() {
        }

        public static int btn_cancel = 0x5c020000;
        public static int btn_report = 0x5c020001;
        public static int cl_cp = 0x5c020002;
        public static int cl_follow = 0x5c020003;
        public static int cl_friend = 0x5c020004;
        public static int cl_input = 0x5c020005;
        public static int cl_level_limit = 0x5c020006;
        public static int cl_report_reason_title = 0x5c020007;
        public static int cl_report_scene_title = 0x5c020008;
        public static int complete_btn = 0x5c020009;
        public static int content_layout = 0x5c02000a;
        public static int desc = 0x5c02000b;
        public static int divide_space = 0x5c02000c;
        public static int et_nick_name = 0x5c02000d;
        public static int evidence_pictures = 0x5c02000e;
        public static int evidence_videos = 0x5c02000f;
        public static int fl_content = 0x5c020010;
        public static int iv_arrow = 0x5c020011;
        public static int iv_avatar = 0x5c020012;
        public static int iv_choice = 0x5c020013;
        public static int iv_lock = 0x5c020014;
        public static int iv_media = 0x5c020015;
        public static int iv_media_play = 0x5c020016;
        public static int iv_penalize_action = 0x5c020017;
        public static int iv_report = 0x5c020018;
        public static int iv_report_reason_collapse = 0x5c020019;
        public static int iv_report_scene_collapse = 0x5c02001a;
        public static int iv_req_help_to_official = 0x5c02001b;
        public static int iv_selected = 0x5c02001c;
        public static int key_im_limit_allow = 0x5c02001d;
        public static int key_im_limit_not_allow = 0x5c02001e;
        public static int key_im_svip_theme = 0x5c02001f;
        public static int key_user_help_list_go = 0x5c020020;
        public static int key_user_help_list_penalize = 0x5c020021;
        public static int key_user_protect_add_blacklist = 0x5c020022;
        public static int key_user_protect_followed = 0x5c020023;
        public static int key_user_protect_im_limit = 0x5c020024;
        public static int key_user_protect_note_nickname = 0x5c020025;
        public static int key_user_protect_remove_blacklist = 0x5c020026;
        public static int key_user_protect_report = 0x5c020027;
        public static int key_user_protect_special_follow = 0x5c020028;
        public static int key_user_protect_special_follow_unsubscribe = 0x5c020029;
        public static int ll_relation = 0x5c02002a;
        public static int picture_evidence_title = 0x5c02002b;
        public static int refresh_layout = 0x5c02002c;
        public static int reportTypeListView = 0x5c02002d;
        public static int rv_choice = 0x5c02002e;
        public static int rv_help_list = 0x5c02002f;
        public static int rv_level = 0x5c020030;
        public static int rv_report_reason = 0x5c020031;
        public static int rv_report_scene = 0x5c020032;
        public static int sl_report_content = 0x5c020033;
        public static int title = 0x5c020034;
        public static int top_bar = 0x5c020035;
        public static int tvCancel = 0x5c020036;
        public static int tvConfirm = 0x5c020037;
        public static int tvTitle = 0x5c020038;
        public static int tv_action = 0x5c020039;
        public static int tv_action_desc = 0x5c02003a;
        public static int tv_chat = 0x5c02003b;
        public static int tv_content = 0x5c02003c;
        public static int tv_cp = 0x5c02003d;
        public static int tv_cp_status = 0x5c02003e;
        public static int tv_follow = 0x5c02003f;
        public static int tv_follow_status = 0x5c020040;
        public static int tv_friend = 0x5c020041;
        public static int tv_friend_status = 0x5c020042;
        public static int tv_input_num = 0x5c020043;
        public static int tv_level = 0x5c020044;
        public static int tv_level_limit = 0x5c020045;
        public static int tv_level_setting = 0x5c020046;
        public static int tv_reason = 0x5c020047;
        public static int tv_report_content = 0x5c020048;
        public static int tv_report_reason = 0x5c020049;
        public static int tv_report_reason_detail = 0x5c02004a;
        public static int tv_report_scene = 0x5c02004b;
        public static int tv_report_scene_detail = 0x5c02004c;
        public static int tv_req_help_num = 0x5c02004d;
        public static int tv_req_help_to_official = 0x5c02004e;
        public static int tv_scene = 0x5c02004f;
        public static int tv_time = 0x5c020050;
        public static int tv_tips_1 = 0x5c020051;
        public static int tv_tips_2 = 0x5c020052;
        public static int tv_title = 0x5c020053;
        public static int v_bottom = 0x5c020054;
        public static int v_svip_level = 0x5c020055;
        public static int video_evidence_title = 0x5c020056;
        public static int view_error = 0x5c020057;
        public static int view_line = 0x5c020058;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_help_list = 0x5c030000;
        public static int activity_im_limit = 0x5c030001;
        public static int activity_report = 0x5c030002;
        public static int activity_upload_report_evidence = 0x5c030003;
        public static int dialog_note_nickname = 0x5c030004;
        public static int fragment_select_report_chat = 0x5c030005;
        public static int fragment_select_report_photo = 0x5c030006;
        public static int fragment_select_report_reason = 0x5c030007;
        public static int fragment_select_report_reason_new = 0x5c030008;
        public static int fragment_select_report_type = 0x5c030009;
        public static int item_common_text_action_level_limit = 0x5c03000a;
        public static int item_common_text_action_specail = 0x5c03000b;
        public static int item_special_follow_action = 0x5c03000c;
        public static int layout_choice_chat_image_item = 0x5c03000d;
        public static int layout_choice_chat_text_item = 0x5c03000e;
        public static int layout_choice_chat_video_item = 0x5c03000f;
        public static int layout_im_limit_level_item = 0x5c030010;
        public static int layout_report_reason_item = 0x5c030011;
        public static int layout_report_scene_item = 0x5c030012;
        public static int layout_user_help_item = 0x5c030013;
        public static int layout_user_help_time = 0x5c030014;
    }

    public static final class string {
        private string() {
        }

        public static int nickname_input_hint = 0x5c040000;
        public static int nickname_input_limit = 0x5c040001;
        public static int report_request_help_num = 0x5c040002;
        public static int report_request_help_to_official = 0x5c040003;
        public static int user_help_action_done = 0x5c040004;
        public static int user_help_action_go = 0x5c040005;
        public static int user_help_action_not_handle = 0x5c040006;
        public static int user_help_action_penalize = 0x5c040007;
        public static int user_help_desc = 0x5c040008;
        public static int user_help_desc_with_reason = 0x5c040009;
        public static int user_help_penalize_dialog_title = 0x5c04000a;
        public static int user_protect_add_black_confirm = 0x5c04000b;
        public static int user_protect_add_black_confirm_title = 0x5c04000c;
        public static int user_protect_add_to_black_list = 0x5c04000d;
        public static int user_protect_avatar = 0x5c04000e;
        public static int user_protect_help_list = 0x5c04000f;
        public static int user_protect_id_no_exist = 0x5c040010;
        public static int user_protect_im_chat = 0x5c040011;
        public static int user_protect_im_limit = 0x5c040012;
        public static int user_protect_im_limit_allow = 0x5c040013;
        public static int user_protect_im_limit_cp = 0x5c040014;
        public static int user_protect_im_limit_follow = 0x5c040015;
        public static int user_protect_im_limit_friend = 0x5c040016;
        public static int user_protect_im_limit_level = 0x5c040017;
        public static int user_protect_im_limit_not_allow = 0x5c040018;
        public static int user_protect_im_limit_rule_1 = 0x5c040019;
        public static int user_protect_im_limit_rule_2 = 0x5c04001a;
        public static int user_protect_im_limit_tips = 0x5c04001b;
        public static int user_protect_nickname = 0x5c04001c;
        public static int user_protect_note_nickname = 0x5c04001e;
        public static int user_protect_person_note = 0x5c04001f;
        public static int user_protect_photo_wall_empty = 0x5c040020;
        public static int user_protect_remove_black_list = 0x5c040021;
        public static int user_protect_report = 0x5c040022;
        public static int user_protect_report_cancel = 0x5c040023;
        public static int user_protect_report_failed = 0x5c040024;
        public static int user_protect_report_select_chat = 0x5c040025;
        public static int user_protect_report_select_photo = 0x5c040026;
        public static int user_protect_report_success = 0x5c040027;
        public static int user_protect_report_tell_us = 0x5c040028;
        public static int user_protect_room_chat = 0x5c040029;
        public static int user_protect_room_cover = 0x5c04002a;
        public static int user_protect_select_component = 0x5c04002b;
        public static int user_protect_special_follow = 0x5c04002c;
        public static int user_protect_special_follow_action_desc = 0x5c04002d;
        public static int user_protect_special_follow_cancel = 0x5c04002e;
        public static int user_protect_special_follow_cancel_dialog_desc = 0x5c04002f;
        public static int user_protect_special_follow_dialog_desc = 0x5c040030;
        public static int user_protect_upload_evidence = 0x5c040031;
        public static int user_protect_user_protect_photo = 0x5c040032;
        public static int user_protect_user_report = 0x5c040033;
    }
}
