package com.lanlatix.weparty.superadmin;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int superadmin_punishment_reason_text_color = 0x64010000;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int superadmin_item_punishment_reason_bg = 0x64020000;
        public static int superadmin_penalize_user_info_bg = 0x64020001;
        public static int superadmin_user_id_et_bg = 0x64020002;
    }

    public static final class id {
        private id() {
        }

        public static int avatar = 0x64030000;
        public static int check_iv = 0x64030001;
        public static int complete_btn = 0x64030002;
        public static int confirm_btn = 0x64030003;
        public static int desc_tv = 0x64030004;
        public static int divide_space_1 = 0x64030005;
        public static int divide_space_2 = 0x64030006;
        public static int divide_space_3 = 0x64030007;
        public static int evidence_pictures = 0x64030008;
        public static int evidence_videos = 0x64030009;
        public static int id_tv = 0x6403000a;
        public static int message_tv = 0x6403000b;
        public static int name_tv = 0x6403000c;
        public static int picture_evidence_title = 0x6403000d;
        public static int punishment_operation_check_list = 0x6403000e;
        public static int punishment_operation_title = 0x6403000f;
        public static int punishment_reason_grid_view = 0x64030010;
        public static int punishment_reason_title = 0x64030011;
        public static int reason_tv = 0x64030012;
        public static int top_bar = 0x64030013;
        public static int user_id_et = 0x64030014;
        public static int user_id_title = 0x64030015;
        public static int user_info_layout = 0x64030016;
        public static int video_evidence_title = 0x64030017;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_user_penalty = 0x64040000;
        public static int dialog_penalize_user_confirm = 0x64040001;
        public static int item_punishment_operation = 0x64040002;
        public static int item_punishment_reason = 0x64040003;
    }

    public static final class string {
        private string() {
        }

        public static int super_admin_picture_evidence = 0x64050000;
        public static int super_admin_punishment_operation = 0x64050001;
        public static int super_admin_punishment_operation_block_room = 0x64050002;
        public static int super_admin_punishment_operation_block_user_24_hour = 0x64050003;
        public static int super_admin_punishment_operation_delete_user_profile = 0x64050004;
        public static int super_admin_punishment_operation_replace_room_img = 0x64050005;
        public static int super_admin_punishment_operation_replace_room_name = 0x64050006;
        public static int super_admin_punishment_operation_replace_user_img = 0x64050007;
        public static int super_admin_punishment_operation_replace_user_name = 0x64050008;
        public static int super_admin_punishment_reason = 0x64050009;
        public static int super_admin_punishment_reason_ads = 0x6405000a;
        public static int super_admin_punishment_reason_harassment = 0x6405000b;
        public static int super_admin_punishment_reason_malicious_insults = 0x6405000c;
        public static int super_admin_punishment_reason_other = 0x6405000d;
        public static int super_admin_punishment_reason_porn = 0x6405000e;
        public static int super_admin_punishment_reason_swindle = 0x6405000f;
        public static int super_admin_punishment_reason_violence_blood_gore = 0x64050010;
        public static int super_admin_roomd_id = 0x64050011;
        public static int super_admin_user_id = 0x64050012;
        public static int super_admin_user_id_hint = 0x64050013;
        public static int super_admin_user_penalty = 0x64050014;
        public static int super_admin_user_penalty_anchor_or_level_ge_5_user_success_tip = 0x64050015;
        public static int super_admin_user_penalty_level_ge_5_user_tip = 0x64050017;
        public static int super_admin_user_penalty_must_evidence = 0x64050018;
        public static int super_admin_user_penalty_must_punishment_operation = 0x64050019;
        public static int super_admin_user_penalty_must_punishment_reason = 0x6405001a;
        public static int super_admin_user_penalty_must_user_id = 0x6405001b;
        public static int super_admin_user_penalty_no_remain_penalty_count_tip = 0x6405001c;
        public static int super_admin_user_penalty_normal_user_success_tip = 0x6405001d;
        public static int super_admin_user_penalty_normal_user_tip = 0x6405001e;
        public static int super_admin_user_penalty_room_tip = 0x6405001f;
        public static int super_admin_user_penalty_upload_resource_failed = 0x64050020;
        public static int super_admin_user_penalty_upload_resource_success = 0x64050021;
        public static int super_admin_video_evidence = 0x64050022;
    }
}
