package com.lanlatix.weparty.couple;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static int couple_app_bar_layout_min_height = 0x60010000;

    public static int couple_friend_bottom_height = 0x60010001;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int couple_add_avatar = 0x60020000;

    public static int couple_add_frame_bg = 0x60020001;

    public static int couple_add_friend_ic = 0x60020002;

    public static int couple_break_dialog_top_ic = 0x60020003;

    public static int couple_empty_avatar = 0x60020004;

    public static int couple_empty_couple_ic = 0x60020005;

    public static int couple_entry_bg = 0x60020006;

    public static int couple_entry_frame = 0x60020007;

    public static int couple_entry_love = 0x60020008;

    public static int couple_exp_heart_1 = 0x60020009;

    public static int couple_exp_heart_2 = 0x6002000a;

    public static int couple_exp_heart_3 = 0x6002000b;

    public static int couple_exp_heart_4 = 0x6002000c;

    public static int couple_exp_heart_5 = 0x6002000d;

    public static int couple_exp_heart_6 = 0x6002000e;

    public static int couple_give_good_empty_bg = 0x6002000f;

    public static int couple_no_tip_ic = 0x60020010;

    public static int couple_notify_go_btn_default_bg = 0x60020011;

    public static int couple_online_notify_default_bg = 0x60020012;

    public static int couple_ranking_rewards_item_bg = 0x60020013;

    public static int couple_rules_icon = 0x60020014;

    public static int couple_showcase_banner_ic = 0x60020015;

    public static int couple_showcase_top_bg = 0x60020016;

    public static int couple_store_ic = 0x60020017;

    public static int couple_store_item_bg = 0x60020018;

    public static int couple_type_bg = 0x60020019;

    public static int couple_type_selected_bg = 0x6002001a;

    public static int couple_type_selected_ic = 0x6002001b;

    public static int couple_type_unselect_ic = 0x6002001c;

    public static int couple_unload_ic = 0x6002001d;

    public static int couple_unlock_dialog_top_ic = 0x6002001e;

    public static int couple_unselect_ic = 0x6002001f;

    public static int couple_week_award_item_bg1 = 0x60020020;

    public static int couple_week_award_item_bg2 = 0x60020021;

    public static int couple_weekly_back = 0x60020022;

    public static int couple_weekly_bg = 0x60020023;

    public static int couple_weekly_dialog_back = 0x60020024;

    public static int couple_weekly_dialog_bg = 0x60020025;

    public static int couple_weekly_dialog_item_bg = 0x60020026;

    public static int couple_weekly_dialog_item_icon = 0x60020027;

    public static int couple_weekly_head_frame = 0x60020028;

    public static int couple_weekly_item_bg_1 = 0x60020029;

    public static int couple_weekly_item_bg_2 = 0x6002002a;

    public static int couple_weekly_item_bg_3 = 0x6002002b;

    public static int couple_weekly_item_bg_4s = 0x6002002c;

    public static int couple_weekly_item_bg_5s = 0x6002002d;

    public static int couple_weekly_item_center = 0x6002002e;

    public static int couple_weekly_item_line = 0x6002002f;

    public static int couple_weekly_item_love = 0x60020030;

    public static int couple_weekly_item_top_1 = 0x60020031;

    public static int couple_weekly_item_top_2 = 0x60020032;

    public static int couple_weekly_item_top_3 = 0x60020033;

    public static int couple_weekly_mycp_bg = 0x60020034;

    public static int couple_weekly_mycp_btn_bg = 0x60020035;

    public static int couple_weekly_ranking_bg = 0x60020036;

    public static int couple_weekly_ranking_title = 0x60020037;

    public static int couple_weekly_reward_bg = 0x60020038;

    public static int couple_weekly_reward_date = 0x60020039;

    public static int couple_weekly_reward_item_bg = 0x6002003a;

    public static int couple_weekly_reward_item_g = 0x6002003b;

    public static int couple_weekly_reward_question = 0x6002003c;

    public static int couple_weekly_reward_tv_bg = 0x6002003d;

    public static int couple_weekly_rules = 0x6002003e;

    public static int couple_weekly_tab_select = 0x6002003f;

    public static int couple_weekly_tab_unselected = 0x60020040;

    public static int couple_weekly_time_bg = 0x60020041;

    public static int couple_weekly_time_line = 0x60020042;

    private drawable() {
    }
  }

  public static final class id {
    public static int avatar_frame = 0x60030000;

    public static int btn_go = 0x60030001;

    public static int clMyCP = 0x60030002;

    public static int clTitle = 0x60030003;

    public static int cl_bg = 0x60030004;

    public static int cl_content = 0x60030005;

    public static int cl_couple_name = 0x60030006;

    public static int cl_my_name = 0x60030007;

    public static int cl_name = 0x60030008;

    public static int cl_top = 0x60030009;

    public static int couple_avatar = 0x6003000a;

    public static int couple_avatar_frame = 0x6003000b;

    public static int cp_showcase = 0x6003000c;

    public static int friend_showcase = 0x6003000d;

    public static int good_rv = 0x6003000e;

    public static int headerBg = 0x6003000f;

    public static int hsv = 0x60030010;

    public static int id_cp = 0x60030011;

    public static int id_cp_love = 0x60030012;

    public static int includeRanking = 0x60030013;

    public static int include_head1 = 0x60030014;

    public static int include_head2 = 0x60030015;

    public static int include_lcwt = 0x60030016;

    public static int intimacy_exp = 0x60030017;

    public static int iv = 0x60030018;

    public static int ivBack = 0x60030019;

    public static int ivBg = 0x6003001a;

    public static int ivMain = 0x6003001b;

    public static int ivPossess = 0x6003001c;

    public static int ivTopNumber = 0x6003001d;

    public static int iv_add_to = 0x6003001e;

    public static int iv_avatar = 0x6003001f;

    public static int iv_avatar_frame = 0x60030020;

    public static int iv_back = 0x60030021;

    public static int iv_banner = 0x60030022;

    public static int iv_bg = 0x60030023;

    public static int iv_checked = 0x60030024;

    public static int iv_couple_online_wave = 0x60030025;

    public static int iv_cp_love_number = 0x60030026;

    public static int iv_date = 0x60030027;

    public static int iv_deco = 0x60030028;

    public static int iv_explain = 0x60030029;

    public static int iv_good = 0x6003002a;

    public static int iv_intimacy_heart = 0x6003002b;

    public static int iv_item_bg = 0x6003002c;

    public static int iv_level = 0x6003002d;

    public static int iv_line = 0x6003002e;

    public static int iv_love = 0x6003002f;

    public static int iv_online_wave = 0x60030030;

    public static int iv_question = 0x60030031;

    public static int iv_rules = 0x60030032;

    public static int iv_showcase_top = 0x60030033;

    public static int iv_store = 0x60030034;

    public static int iv_title = 0x60030035;

    public static int iv_title_bg = 0x60030036;

    public static int lTab = 0x60030037;

    public static int ll = 0x60030038;

    public static int llInvite = 0x60030039;

    public static int llMain = 0x6003003a;

    public static int ll_main = 0x6003003b;

    public static int my_avatar = 0x6003003c;

    public static int my_avatar_frame = 0x6003003d;

    public static int nsv = 0x6003003e;

    public static int rv = 0x6003003f;

    public static int rv_couple = 0x60030040;

    public static int rv_good = 0x60030041;

    public static int select_iv = 0x60030042;

    public static int selected_arrow_iv = 0x60030043;

    public static int svga_bg = 0x60030044;

    public static int tvCPLoveValue = 0x60030045;

    public static int tvConfirm = 0x60030046;

    public static int tvCpExp = 0x60030047;

    public static int tvCpExpValue = 0x60030048;

    public static int tvInvite = 0x60030049;

    public static int tvMyReward = 0x6003004a;

    public static int tvName = 0x6003004b;

    public static int tvNumber = 0x6003004c;

    public static int tvRewards = 0x6003004d;

    public static int tvSource = 0x6003004e;

    public static int tvTime = 0x6003004f;

    public static int tvTitle = 0x60030050;

    public static int tvTitle2 = 0x60030051;

    public static int tvTopNumber = 0x60030052;

    public static int tvTopNumber2 = 0x60030053;

    public static int tvValue = 0x60030054;

    public static int tv_add = 0x60030055;

    public static int tv_banner = 0x60030056;

    public static int tv_content = 0x60030057;

    public static int tv_content_tip = 0x60030058;

    public static int tv_couple_name = 0x60030059;

    public static int tv_cp_value = 0x6003005a;

    public static int tv_d = 0x6003005b;

    public static int tv_days = 0x6003005c;

    public static int tv_desc = 0x6003005d;

    public static int tv_exp = 0x6003005e;

    public static int tv_gift_count = 0x6003005f;

    public static int tv_good_value = 0x60030060;

    public static int tv_h = 0x60030061;

    public static int tv_id = 0x60030062;

    public static int tv_love = 0x60030063;

    public static int tv_m = 0x60030064;

    public static int tv_my_name = 0x60030065;

    public static int tv_name = 0x60030066;

    public static int tv_name1 = 0x60030067;

    public static int tv_name2 = 0x60030068;

    public static int tv_s = 0x60030069;

    public static int tv_showcase = 0x6003006a;

    public static int tv_tab = 0x6003006b;

    public static int tv_time = 0x6003006c;

    public static int tv_title = 0x6003006d;

    public static int tv_type_name = 0x6003006e;

    public static int v_animView = 0x6003006f;

    public static int v_svga = 0x60030070;

    public static int view_line = 0x60030071;

    public static int view_pager = 0x60030072;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_couple_week_list = 0x60040000;

    public static int dialog_couple_compliance_reward = 0x60040001;

    public static int dialog_couple_week_award = 0x60040002;

    public static int dialog_couple_week_explain = 0x60040003;

    public static int dialog_couple_week_reward = 0x60040004;

    public static int fragment_couple = 0x60040005;

    public static int fragment_couple_entry = 0x60040006;

    public static int fragment_couple_ranking = 0x60040007;

    public static int fragment_couple_ranking_rewards = 0x60040008;

    public static int fragment_couple_weekly_reward = 0x60040009;

    public static int item_couple_weekly_reward = 0x6004000a;

    public static int layout_add_friend_item = 0x6004000b;

    public static int layout_circle_head = 0x6004000c;

    public static int layout_circle_ranking_rewards_head = 0x6004000d;

    public static int layout_circle_ranking_rewards_head2 = 0x6004000e;

    public static int layout_couple_item = 0x6004000f;

    public static int layout_couple_online_notify = 0x60040010;

    public static int layout_couple_ranking_item = 0x60040011;

    public static int layout_couple_ranking_rewards_item = 0x60040012;

    public static int layout_couple_showcase = 0x60040013;

    public static int layout_couple_store_item = 0x60040014;

    public static int layout_couple_title_item = 0x60040015;

    public static int layout_couple_type_item = 0x60040016;

    public static int layout_couple_type_select = 0x60040017;

    public static int layout_couple_week_award_item = 0x60040018;

    public static int layout_couple_week_time = 0x60040019;

    public static int layout_couple_weekly_reward_dialog_item = 0x6004001a;

    public static int layout_couple_weekly_reward_item = 0x6004001b;

    public static int layout_cp_dialog_user_info = 0x6004001c;

    public static int layout_cp_give_empty_item = 0x6004001d;

    public static int layout_cp_give_good_item = 0x6004001e;

    public static int layout_cp_give_good_section_item = 0x6004001f;

    public static int layout_cp_next_confirm_dialog = 0x60040020;

    public static int layout_friend_item = 0x60040021;

    public static int layout_friend_showcase_btn = 0x60040022;

    public static int layout_intimacy_exp = 0x60040023;

    public static int layout_unlock_friend_item = 0x60040024;

    public static int tab_create_type = 0x60040025;

    private layout() {
    }
  }

  public static final class string {
    public static int couple_a1 = 0x60050000;

    public static int couple_a2 = 0x60050001;

    public static int couple_a3 = 0x60050002;

    public static int couple_add = 0x60050003;

    public static int couple_bind_reward = 0x60050004;

    public static int couple_breakup_notice = 0x60050005;

    public static int couple_breakup_tip = 0x60050006;

    public static int couple_confirm_tip_content = 0x60050007;

    public static int couple_count_down = 0x60050008;

    public static int couple_count_my_rewards = 0x60050009;

    public static int couple_couple = 0x6005000a;

    public static int couple_cp = 0x6005000b;

    public static int couple_cp_event_date = 0x6005000c;

    public static int couple_cp_exp = 0x6005000d;

    public static int couple_cp_reward_source = 0x6005000e;

    public static int couple_cp_rewards = 0x6005000f;

    public static int couple_cp_value = 0x60050010;

    public static int couple_cp_weekly_cp_reward_title = 0x60050011;

    public static int couple_cp_weekly_how_cp_1 = 0x60050012;

    public static int couple_cp_weekly_how_cp_2 = 0x60050013;

    public static int couple_cp_weekly_how_cp_3 = 0x60050014;

    public static int couple_cp_weekly_how_cp_title = 0x60050015;

    public static int couple_cp_weekly_list_expla_title = 0x60050016;

    public static int couple_date_duration = 0x60050017;

    public static int couple_days = 0x60050018;

    public static int couple_form = 0x60050019;

    public static int couple_friend = 0x6005001a;

    public static int couple_invite = 0x6005001b;

    public static int couple_invite_bind_cp = 0x6005001c;

    public static int couple_invite_message = 0x6005001d;

    public static int couple_invite_others_has_cp = 0x6005001e;

    public static int couple_invite_others_self_has_cp = 0x6005001f;

    public static int couple_invite_type_tip = 0x60050020;

    public static int couple_invite_you_message = 0x60050021;

    public static int couple_invited_sent = 0x60050022;

    public static int couple_no_intimacy_invite_tip = 0x60050023;

    public static int couple_not_cp = 0x60050024;

    public static int couple_online_tip = 0x60050025;

    public static int couple_q1 = 0x60050026;

    public static int couple_q2 = 0x60050027;

    public static int couple_q3 = 0x60050028;

    public static int couple_ranking = 0x60050029;

    public static int couple_ranking_rewards = 0x6005002a;

    public static int couple_release_relationship = 0x6005002b;

    public static int couple_release_tip = 0x6005002c;

    public static int couple_released_notify = 0x6005002d;

    public static int couple_showcase = 0x6005002e;

    public static int couple_showcase_empty_couple = 0x6005002f;

    public static int couple_showcase_empty_other = 0x60050030;

    public static int couple_showcase_empty_self = 0x60050031;

    public static int couple_showcase_i_received = 0x60050032;

    public static int couple_showcase_i_sent = 0x60050033;

    public static int couple_this_week_ranking = 0x60050034;

    public static int couple_top = 0x60050035;

    public static int couple_top2 = 0x60050036;

    public static int couple_unlock = 0x60050037;

    public static int couple_unlock_and_invite_friend = 0x60050038;

    public static int couple_unlock_and_invite_friend_success = 0x60050039;

    public static int couple_unlock_position = 0x6005003a;

    public static int couple_unlock_tip = 0x6005003b;

    public static int couple_weekly_reward = 0x6005003c;

    private string() {
    }
  }
}
