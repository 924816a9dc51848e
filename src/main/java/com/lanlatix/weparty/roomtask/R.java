package com.lanlatix.weparty.roomtask;

public final class R {

    public static final class color {
        public static int color_ff782bee = 1560346624;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_all_new_owner_task_complete = 1560412160;
        public static int bg_room_task = 1560412161;
        public static int bg_room_task_finish_dailog_foreground = 1560412162;
        public static int bg_room_task_finish_light = 1560412163;
        public static int bg_room_task_finish_tip = 1560412164;
        public static int bg_room_task_help_content_inner = 1560412165;
        public static int bg_room_task_help_tab = 1560412166;
        public static int bg_room_task_item = 1560412167;
        public static int bg_task_aladdin_close = 1560412168;
        public static int bg_task_aladdin_close_tips = 1560412169;
        public static int bg_task_aladdin_open = 1560412170;
        public static int bg_task_aladdin_open_earn_coin = 1560412171;
        public static int bg_task_aladdin_open_earn_coin_new = 1560412172;
        public static int bg_task_aladdin_tip = 1560412173;
        public static int bg_task_coin_shaw = 1560412174;
        public static int bg_task_content_new = 1560412175;
        public static int bg_task_finish_dialog_desc = 1560412176;
        public static int bg_task_help_bottom = 1560412177;
        public static int bg_task_help_root = 1560412178;
        public static int bg_task_help_tab = 1560412179;
        public static int bg_task_help_title = 1560412180;
        public static int bg_task_title = 1560412181;
        public static int btn_all_new_owner_task_complete = 1560412182;
        public static int btn_all_new_owner_task_complete_new = 1560412183;
        public static int btn_open_diary_task = 1560412184;
        public static int btn_task_action_completed = 1560412185;
        public static int btn_task_action_completed_end = 1560412186;
        public static int btn_task_action_finish = 1560412187;
        public static int btn_task_action_go_finish = 1560412188;
        public static int btn_task_action_has_completed = 1560412189;
        public static int btn_task_action_in_process = 1560412190;
        public static int btn_task_action_take_reward = 1560412191;
        public static int ic_aladdin_room_task_title = 1560412192;
        public static int ic_task_aladdin_lock = 1560412193;
        public static int ic_task_diary_tips_left = 1560412194;
        public static int ic_task_diary_tips_right = 1560412195;
        public static int ic_task_help = 1560412196;
        public static int tv_room_task_encourage_bg = 1560412197;
        public static int tv_task_aladdin_lock_bg = 1560412198;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_go = 1560477696;
        public static int center_line = 1560477697;
        public static int cl_content = 1560477698;
        public static int cl_earn_coin = 1560477699;
        public static int cl_how_to_play = 1560477700;
        public static int cl_reward_detail = 1560477701;
        public static int cl_space = 1560477702;
        public static int cl_tab = 1560477703;
        public static int cl_task_diary_tips = 1560477704;
        public static int cl_title = 1560477705;
        public static int guideline_coins_bottom = 1560477706;
        public static int iv_all_coin = 1560477707;
        public static int iv_avatar = 1560477708;
        public static int iv_bg = 1560477709;
        public static int iv_diary_tips_left = 1560477710;
        public static int iv_diary_tips_right = 1560477711;
        public static int iv_foreground = 1560477712;
        public static int iv_gift = 1560477713;
        public static int iv_reward = 1560477714;
        public static int iv_task = 1560477715;
        public static int iv_task_help = 1560477716;
        public static int iv_title = 1560477717;
        public static int iv_top_bg = 1560477718;
        public static int light_circle_anim = 1560477719;
        public static int ll_coins = 1560477720;
        public static int refresh_layout = 1560477721;
        public static int rv_gift_record = 1560477722;
        public static int rv_rewards = 1560477723;
        public static int rv_task = 1560477724;
        public static int top_bar = 1560477725;
        public static int tv_action = 1560477726;
        public static int tv_add = 1560477727;
        public static int tv_all_coins = 1560477728;
        public static int tv_all_gifts = 1560477729;
        public static int tv_coin_tips = 1560477730;
        public static int tv_coins = 1560477731;
        public static int tv_diary_tips = 1560477732;
        public static int tv_gift_count = 1560477733;
        public static int tv_gift_desc = 1560477734;
        public static int tv_how_to_play = 1560477735;
        public static int tv_increase_coin = 1560477736;
        public static int tv_reward_count = 1560477737;
        public static int tv_reward_desc = 1560477738;
        public static int tv_send_time = 1560477739;
        public static int tv_task_desc = 1560477740;
        public static int tv_task_finish = 1560477741;
        public static int tv_task_tips = 1560477742;
        public static int tv_task_title = 1560477743;
        public static int tv_time = 1560477744;
        public static int tv_title = 1560477745;
        public static int v_animView = 1560477746;
        public static int v_bg_tab = 1560477747;
        public static int v_reward_list = 1560477748;
        public static int v_stub_top = 1560477749;
        public static int v_task_content_bg = 1560477750;
        public static int v_task_content_top = 1560477751;
        public static int v_task_title_top = 1560477752;
        public static int vp_content = 1560477753;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_room_task = 1560543232;
        public static int activity_room_task_help = 1560543233;
        public static int dialog_aladdin_take_coin = 1560543234;
        public static int dialog_new_owner_room_task_complete = 1560543235;
        public static int dialog_room_task_finish = 1560543236;
        public static int fragment_gift_record = 1560543237;
        public static int fragment_how_to_play = 1560543238;
        public static int layout_task_finish_item = 1560543239;
        public static int layout_task_gift_record_item = 1560543240;
        public static int layout_task_gift_record_time = 1560543241;
        public static int layout_task_item = 1560543242;
        public static int stub_aladdin_close = 1560543243;
        public static int stub_aladdin_open = 1560543244;

        private layout() {
        }
    }

    public static final class string {
        public static int btn_all_new_owner_task_go = 1560608768;
        public static int dialog_all_new_owner_task_complete_tips = 1560608769;
        public static int dialog_all_new_owner_task_complete_title = 1560608770;
        public static int dialog_task_finish_title = 1560608771;
        public static int task_action_completed = 1560608772;
        public static int task_action_go_finish = 1560608773;
        public static int task_action_in_process = 1560608774;
        public static int task_aladdin_add_coin = 1560608775;
        public static int task_aladdin_add_coin_desc = 1560608776;
        public static int task_aladdin_close_tips = 1560608777;
        public static int task_aladdin_dialog_add_coin = 1560608778;
        public static int task_aladdin_tips = 1560608779;
        public static int task_diary_tips = 1560608780;
        public static int task_help_tab_gift_count = 1560608781;
        public static int task_help_tab_gift_desc = 1560608782;
        public static int task_help_tab_gift_record = 1560608783;
        public static int task_help_tab_gift_record_all_gifts_title = 1560608784;
        public static int task_help_tab_gift_record_all_gifts_total = 1560608785;
        public static int task_help_tab_how_to_play = 1560608786;
        public static int task_help_title = 1560608787;
        public static int task_reward_desc_for_item_count = 1560608788;
        public static int task_reward_desc_for_time_expired = 1560608789;
        public static int task_title_for_diary = 1560608790;
        public static int task_title_for_new_owner = 1560608791;
        public static int toast_take_reward_fail_for_already_token = 1560608792;
        public static int toast_take_reward_fail_for_expired = 1560608793;
        public static int toast_take_reward_fail_for_no_valid_activity = 1560608794;
        public static int toast_take_reward_fail_for_task_not_completed = 1560608795;

        private string() {
        }
    }

    private R() {
    }
}
