package com.lanlatix.weparty.headline;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int headline_betting_pk_btn_bg = 1828782080;

    public static int headline_betting_pk_vs_ic = 1828782081;

    public static int headline_coin_ic = 1828782082;

    public static int headline_gift_wish_go_btn_bg = 1828782083;

    public static int headline_gift_wish_ic = 1828782084;

    public static int headline_go_btn_bg = 1828782085;

    public static int headline_greedy_pro_ic = 1828782086;

    public static int headline_guard_treasure_success_bg = 1828782087;

    public static int headline_invite_btn_bg = 1828782088;

    public static int headline_jackpot_slot_bg = 1828782089;

    public static int headline_open_btn_bg = 1828782090;

    public static int headline_play_btn_bg = 1828782091;

    public static int headline_red_packet_ic = 1828782092;

    public static int headline_send_gift_global_svip_bg = 1828782093;

    public static int headline_teen_patti_ic = 1828782094;

    private drawable() {
    }
  }

  public static final class font {
    public static int roboto_medium_italic = 1828847616;

    private font() {
    }
  }

  public static final class id {
    public static int anim_vs = 1828913152;

    public static int avatar_iv = 1828913153;

    public static int btn_go = 1828913154;

    public static int btn_play = 1828913155;

    public static int cl_left_content = 1828913156;

    public static int cl_right_content = 1828913157;

    public static int cl_user_content = 1828913158;

    public static int desc_tv = 1828913159;

    public static int effect_bg = 1828913160;

    public static int guideline_end = 1828913161;

    public static int guideline_start = 1828913162;

    public static int headBg = 1828913163;

    public static int head_bg = 1828913164;

    public static int headline_effect_view_1 = 1828913165;

    public static int headline_effect_view_2 = 1828913166;

    public static int iv_avatar = 1828913167;

    public static int iv_avatar_1 = 1828913168;

    public static int iv_avatar_2 = 1828913169;

    public static int iv_gift = 1828913170;

    public static int iv_national_flag = 1828913171;

    public static int iv_partner_avatar = 1828913172;

    public static int iv_right_icon = 1828913173;

    public static int iv_sender_avatar = 1828913174;

    public static int iv_uid_avatar = 1828913175;

    public static int packet_iv = 1828913176;

    public static int tv_content = 1828913177;

    public static int tv_countdown = 1828913178;

    public static int tv_desc = 1828913179;

    public static int tv_gift_count = 1828913180;

    public static int tv_multi_receiver_name = 1828913181;

    public static int tv_name = 1828913182;

    public static int tv_nickname = 1828913183;

    public static int tv_receiver_name = 1828913184;

    public static int tv_send = 1828913185;

    public static int tv_sender_name = 1828913186;

    public static int tv_title = 1828913187;

    public static int tv_x = 1828913188;

    public static int v_chest = 1828913189;

    public static int v_right = 1828913190;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_healine = 1828978688;

    public static int layout_betting_pk_headline = 1828978689;

    public static int layout_common_global_headline = 1828978690;

    public static int layout_daily_recharge_reward_headline = 1828978691;

    public static int layout_gift_treasure_headline = 1828978692;

    public static int layout_guard_treasure_success_headline = 1828978693;

    public static int layout_invite_reward_global_headline = 1828978694;

    public static int layout_level_up_other_headline = 1828978695;

    public static int layout_lottery_common_global_headline = 1828978696;

    public static int layout_lottery_greedy_personal_global_headline = 1828978697;

    public static int layout_lottery_lucky_pro_global_headline = 1828978698;

    public static int layout_rocket_crush_global_headline = 1828978699;

    public static int layout_send_backpack_global_headline = 1828978700;

    public static int layout_send_gift_global_headline = 1828978701;

    public static int layout_slot_pro_global_headline = 1828978702;

    public static int layout_svip_level_up_global_headline = 1828978703;

    private layout() {
    }
  }

  public static final class string {
    public static int headline_betting_pk_win_desc = 1829044224;

    public static int headline_daily_recharge_reward_desc = 1829044225;

    public static int headline_gift_treasure = 1829044226;

    public static int headline_gift_wish_reward = 1829044227;

    public static int headline_go = 1829044228;

    public static int headline_guard_treasure_success = 1829044230;

    public static int headline_guard_treasure_title = 1829044231;

    public static int headline_invite = 1829044232;

    public static int headline_invite_reward = 1829044234;

    public static int headline_lucky_fruit_win = 1829044235;

    public static int headline_open = 1829044236;

    public static int headline_play = 1829044237;

    public static int headline_send = 1829044238;

    public static int headline_send_gift_multi = 1829044239;

    public static int headline_send_lucky_bag = 1829044240;

    public static int headline_slot_win = 1829044241;

    public static int headline_super_gift_level_limit = 1829044242;

    public static int headline_super_gift_reward = 1829044243;

    public static int headline_svip_level_up_tips = 1829044244;

    public static int headline_teen_patti_win = 1829044245;

    public static int headline_uefa_coins_tips = 1829044246;

    public static int headline_uefa_coins_title = 1829044247;

    public static int headline_uefa_luck_bonus_tips = 1829044248;

    public static int headline_uefa_luck_bonus_title = 1829044249;

    public static int headline_win = 1829044250;

    public static int headline_world_cup_points_reach_threshold = 1829044251;

    private string() {
    }
  }
}
