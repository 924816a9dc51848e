package com.lanlatix.weparty.operation;

public final class R {
  private R() {}

  public static final class anim {
    public static int sign_in_dialog_enter_anim = 1879113728;

    public static int sign_in_dialog_exit_anim = 1879113729;

    private anim() {}
  }

  public static final class attr {
    public static int avatar_size = 1879179264;

    private attr() {}
  }

  public static final class dimen {
    public static int new_user_gift_count_translation_x = 1879244800;

    public static int operation_recharge_package_horizontal_margin = 1879244801;

    private dimen() {}
  }

  public static final class drawable {
    public static int operation_become_super_supporter_bg = 1879310336;

    public static int operation_big_support_invite_btn = 1879310337;

    public static int operation_big_support_invite_close_ic = 1879310338;

    public static int operation_big_support_invite_dialog_bg = 1879310339;

    public static int operation_big_support_invite_dialog_fg = 1879310340;

    public static int operation_big_support_invite_get_reward_bg = 1879310341;

    public static int operation_big_support_invite_get_reward_top_ic = 1879310342;

    public static int operation_big_support_invite_help_ic = 1879310343;

    public static int operation_big_support_invite_invitation_bottom_bg = 1879310344;

    public static int operation_big_support_invite_invitation_line = 1879310345;

    public static int operation_big_support_invite_invitation_mask_bottom = 1879310346;

    public static int operation_big_support_invite_invitation_mask_top = 1879310347;

    public static int operation_big_support_invite_record_gift_ic = 1879310348;

    public static int operation_big_support_invite_refresh_ic = 1879310349;

    public static int operation_big_support_invite_reward_bg = 1879310350;

    public static int operation_big_support_invite_reward_countdown_ic = 1879310351;

    public static int operation_big_support_invite_reward_detail_bg = 1879310352;

    public static int operation_big_support_invite_reward_detail_rtl_bg = 1879310353;

    public static int operation_big_support_invite_reward_dialog_bg = 1879310354;

    public static int operation_big_support_invite_reward_gift_ic = 1879310355;

    public static int operation_big_support_invite_reward_item_bg = 1879310356;

    public static int operation_big_support_invite_reward_title = 1879310357;

    public static int operation_big_support_invite_share_bg = 1879310358;

    public static int operation_big_support_invite_share_title = 1879310359;

    public static int operation_big_support_invite_tips_bg = 1879310360;

    public static int operation_big_support_invite_title_bg = 1879310361;

    public static int operation_big_support_profile_cover_mask = 1879310362;

    public static int operation_count_down_filed = 1879310363;

    public static int operation_email_bind_dialog_bg = 1879310364;

    public static int operation_email_bind_dialog_close_ic = 1879310365;

    public static int operation_email_bind_dialog_header = 1879310366;

    public static int operation_first_charge_package_bg = 1879310367;

    public static int operation_gift_wish_complete_bg = 1879310368;

    public static int operation_gift_wish_dialog_bg = 1879310369;

    public static int operation_gift_wish_finish_btn_bg = 1879310370;

    public static int operation_gift_wish_gift_bg = 1879310371;

    public static int operation_gift_wish_selected_bg = 1879310372;

    public static int operation_gift_wish_selected_mark_ic = 1879310373;

    public static int operation_gift_wish_unselected_mark_ic = 1879310374;

    public static int operation_gift_wishes_send_btn_bg = 1879310375;

    public static int operation_gold_coin_ic = 1879310376;

    public static int operation_had_signed_in_tick_ic = 1879310377;

    public static int operation_invite_reward_top_bg = 1879310378;

    public static int operation_new_comer_package_bar_ic = 1879310379;

    public static int operation_new_comer_package_btn_bg = 1879310380;

    public static int operation_new_comer_package_dialog_bg = 1879310381;

    public static int operation_new_comer_package_item_bg = 1879310382;

    public static int operation_new_comer_top_gift_ic = 1879310383;

    public static int operation_new_user_gift_bg = 1879310384;

    public static int operation_new_user_gift_button_bg = 1879310385;

    public static int operation_new_user_gift_content_bg = 1879310386;

    public static int operation_new_user_gift_count_bg = 1879310387;

    public static int operation_new_user_gift_top_ic = 1879310388;

    public static int operation_new_user_gift_value_bg = 1879310389;

    public static int operation_no_today_sign_in_badge_ic = 1879310390;

    public static int operation_rate_app_select_ic = 1879310391;

    public static int operation_rate_app_selector = 1879310392;

    public static int operation_rate_app_un_select_ic = 1879310393;

    public static int operation_recharge_package_bg_end_ic = 1879310394;

    public static int operation_recharge_package_bg_frame_ic = 1879310395;

    public static int operation_recharge_package_bg_start_ic = 1879310396;

    public static int operation_recharge_package_header_ic = 1879310397;

    public static int operation_recharge_package_item_bg = 1879310398;

    public static int operation_recharge_package_tip_ic = 1879310399;

    public static int operation_recharge_package_title_ic = 1879310400;

    public static int operation_reward_no_today_sign_in_bg = 1879310401;

    public static int operation_reward_today_sign_in_bg = 1879310402;

    public static int operation_sign_in_bg = 1879310403;

    public static int operation_sign_in_btn_bg = 1879310404;

    public static int operation_sign_in_dialog_bg = 1879310405;

    public static int operation_sign_in_entry = 1879310406;

    public static int operation_sign_in_reward_default_top_bg = 1879310407;

    public static int operation_sign_in_reward_get_reward_bg = 1879310408;

    public static int operation_sign_in_reward_title_bg = 1879310409;

    public static int operation_sign_in_reward_top_ic = 1879310410;

    public static int operation_sign_in_reward_top_skin_ic = 1879310411;

    public static int operation_sign_in_reward_top_skin_ic_2 = 1879310412;

    public static int operation_sign_in_treasure_box = 1879310413;

    public static int operation_super_support_reward_bg = 1879310414;

    public static int operation_supporter_btn_ic = 1879310415;

    public static int operation_today_sign_in_badge_ic = 1879310416;

    public static int room_email_bind_bg = 1879310417;

    public static int room_email_bind_skip_bg = 1879310418;

    private drawable() {}
  }

  public static final class id {
    public static int avatar_frame = 1879375872;

    public static int award_expire_time = 1879375873;

    public static int award_icon = 1879375874;

    public static int award_value_coins = 1879375875;

    public static int btn_close = 1879375876;

    public static int btn_come_to_chat = 1879375877;

    public static int btn_confirm = 1879375878;

    public static int btn_finish = 1879375879;

    public static int btn_ok = 1879375880;

    public static int btn_send = 1879375881;

    public static int btn_sign_in = 1879375882;

    public static int cl_content = 1879375883;

    public static int cl_gift = 1879375884;

    public static int cl_honor_info = 1879375885;

    public static int cl_invitation = 1879375886;

    public static int cl_invite_user = 1879375887;

    public static int cl_name = 1879375888;

    public static int cl_profile = 1879375889;

    public static int cl_receive_content = 1879375890;

    public static int cl_reward_detail = 1879375891;

    public static int cl_share = 1879375892;

    public static int cl_star = 1879375893;

    public static int cl_tips = 1879375894;

    public static int cl_title = 1879375895;

    public static int claim_btn = 1879375896;

    public static int close_btn = 1879375897;

    public static int content_cl = 1879375898;

    public static int end_bg_icon = 1879375899;

    public static int family_logo_view = 1879375900;

    public static int fl_content = 1879375901;

    public static int frame_icon = 1879375902;

    public static int header_icon = 1879375903;

    public static int iv_avatar = 1879375904;

    public static int iv_back = 1879375905;

    public static int iv_badge = 1879375906;

    public static int iv_bg = 1879375907;

    public static int iv_close = 1879375908;

    public static int iv_gift = 1879375909;

    public static int iv_gift_bg = 1879375910;

    public static int iv_good_id = 1879375911;

    public static int iv_had_signed_in_tick = 1879375912;

    public static int iv_header = 1879375913;

    public static int iv_icon = 1879375914;

    public static int iv_launcher = 1879375915;

    public static int iv_refresh_profile = 1879375916;

    public static int iv_reward = 1879375917;

    public static int iv_reward_detail = 1879375918;

    public static int iv_select_mark = 1879375919;

    public static int iv_share = 1879375920;

    public static int iv_share_ic = 1879375921;

    public static int iv_share_top = 1879375922;

    public static int iv_sign_in = 1879375923;

    public static int iv_star1 = 1879375924;

    public static int iv_star2 = 1879375925;

    public static int iv_star3 = 1879375926;

    public static int iv_star4 = 1879375927;

    public static int iv_star5 = 1879375928;

    public static int iv_tips = 1879375929;

    public static int iv_title = 1879375930;

    public static int iv_top = 1879375931;

    public static int iv_top_gift = 1879375932;

    public static int level_view = 1879375933;

    public static int medal_profile_view = 1879375934;

    public static int medal_view = 1879375935;

    public static int merchant_label = 1879375936;

    public static int package_count_down = 1879375937;

    public static int purchase_btn = 1879375938;

    public static int recharge_tip = 1879375939;

    public static int recharge_tip_end_icon = 1879375940;

    public static int recharge_tip_start_icon = 1879375941;

    public static int rules = 1879375942;

    public static int rules_tip = 1879375943;

    public static int rules_tip_end_icon = 1879375944;

    public static int rules_tip_start_icon = 1879375945;

    public static int rv_gift_wish = 1879375946;

    public static int rv_package = 1879375947;

    public static int rv_record = 1879375948;

    public static int rv_reward = 1879375949;

    public static int rv_rewards = 1879375950;

    public static int rv_share = 1879375951;

    public static int scroll_content = 1879375952;

    public static int scroll_view = 1879375953;

    public static int share_tv = 1879375954;

    public static int sign_in_dot_view = 1879375955;

    public static int space_top = 1879375956;

    public static int start_bg_icon = 1879375957;

    public static int sv_content = 1879375958;

    public static int svga_bg = 1879375959;

    public static int svga_gift = 1879375960;

    public static int svga_recharge = 1879375961;

    public static int svga_reward = 1879375962;

    public static int tab_layout = 1879375963;

    public static int tab_title = 1879375964;

    public static int title_icon = 1879375965;

    public static int top_bar_1 = 1879375966;

    public static int top_bar_2 = 1879375967;

    public static int tvFans = 1879375968;

    public static int tvId = 1879375969;

    public static int tv_age_sex = 1879375970;

    public static int tv_completed = 1879375971;

    public static int tv_congratulations = 1879375972;

    public static int tv_content = 1879375973;

    public static int tv_count = 1879375974;

    public static int tv_count_down = 1879375975;

    public static int tv_count_down_hour = 1879375976;

    public static int tv_count_down_minute = 1879375977;

    public static int tv_count_down_second = 1879375978;

    public static int tv_count_down_separate_1 = 1879375979;

    public static int tv_count_down_separate_2 = 1879375980;

    public static int tv_day_num = 1879375981;

    public static int tv_describe = 1879375982;

    public static int tv_duration = 1879375983;

    public static int tv_get_reward = 1879375984;

    public static int tv_go = 1879375985;

    public static int tv_have_been_issued = 1879375986;

    public static int tv_invite = 1879375987;

    public static int tv_later = 1879375988;

    public static int tv_name = 1879375989;

    public static int tv_record = 1879375990;

    public static int tv_reward_desc = 1879375991;

    public static int tv_reward_detail = 1879375992;

    public static int tv_reward_get = 1879375993;

    public static int tv_reward_receive_tomorrow = 1879375994;

    public static int tv_reward_tips = 1879375995;

    public static int tv_share_title = 1879375996;

    public static int tv_sub_title = 1879375997;

    public static int tv_time = 1879375998;

    public static int tv_tips = 1879375999;

    public static int tv_title = 1879376000;

    public static int tv_top_desc = 1879376001;

    public static int tv_value = 1879376002;

    public static int v_bg_mask = 1879376003;

    public static int v_bottom = 1879376004;

    public static int v_content_bg = 1879376005;

    public static int v_end = 1879376006;

    public static int v_header_top = 1879376007;

    public static int v_invitation = 1879376008;

    public static int v_official = 1879376009;

    public static int v_profile_view = 1879376010;

    public static int v_reward_bg = 1879376011;

    public static int v_rewards = 1879376012;

    public static int v_rewards_top = 1879376013;

    public static int v_share = 1879376014;

    public static int v_start = 1879376015;

    public static int v_top = 1879376016;

    public static int view = 1879376017;

    public static int view_gift_wish_selected_border = 1879376018;

    public static int vp_content = 1879376019;

    private id() {}
  }

  public static final class integer {
    public static int new_user_gift_count_rotate = 1879441408;

    private integer() {}
  }

  public static final class layout {
    public static int activity_invite_reward = 1879506944;

    public static int dialog_big_support_invite_record = 1879506945;

    public static int dialog_big_support_invite_reward = 1879506946;

    public static int dialog_big_support_invite_rule = 1879506947;

    public static int dialog_email_bind_guide = 1879506948;

    public static int dialog_upvote = 1879506949;

    public static int fragment_big_support_invite = 1879506950;

    public static int fragment_gift_wish = 1879506951;

    public static int fragment_invite_reward = 1879506952;

    public static int fragment_new_comer_package = 1879506953;

    public static int fragment_new_user_gift = 1879506954;

    public static int fragment_recharge_package = 1879506955;

    public static int fragment_sign_in_entry = 1879506956;

    public static int fragment_sign_in_reward = 1879506957;

    public static int item_new_comer_package = 1879506958;

    public static int item_sign_in_reward = 1879506959;

    public static int item_super_supporter_reward = 1879506960;

    public static int layout_become_super_supporter = 1879506961;

    public static int layout_big_support_invite_get_reward_item = 1879506962;

    public static int layout_big_support_invite_invitation = 1879506963;

    public static int layout_big_support_invite_record_empty_item = 1879506964;

    public static int layout_big_support_invite_record_info_item = 1879506965;

    public static int layout_big_support_invite_record_title_item = 1879506966;

    public static int layout_big_support_invite_reward = 1879506967;

    public static int layout_big_support_invite_reward_item = 1879506968;

    public static int layout_big_support_invite_share = 1879506969;

    public static int layout_big_support_invite_share_item = 1879506970;

    public static int layout_gift_wish_item = 1879506971;

    public static int layout_input_whatsapp_et = 1879506972;

    public static int layout_invite_share = 1879506973;

    public static int layout_invite_user_profile = 1879506974;

    public static int layout_recharge_package_count_down = 1879506975;

    public static int layout_recharge_package_item = 1879506976;

    public static int tab_invite_reward = 1879506977;

    private layout() {}
  }

  public static final class string {
    public static int operation_activity_cannot_start_cp_no_group = 1879572480;

    public static int operation_activity_cannot_start_cp_no_signup = 1879572481;

    public static int operation_activity_no_start = 1879572482;

    public static int operation_big_support_invitation_title = 1879572483;

    public static int operation_big_support_invite_get_link_fail = 1879572484;

    public static int operation_big_support_invite_get_reward = 1879572485;

    public static int operation_big_support_invite_get_reward_tips = 1879572486;

    public static int operation_big_support_invite_no_available_package = 1879572487;

    public static int operation_big_support_invite_record_count = 1879572488;

    public static int operation_big_support_invite_record_empty = 1879572489;

    public static int operation_big_support_invite_record_invite = 1879572490;

    public static int operation_big_support_invite_record_tips = 1879572491;

    public static int operation_big_support_invite_record_title = 1879572492;

    public static int operation_big_support_invite_reward_tips = 1879572493;

    public static int operation_big_support_invite_room_not_created = 1879572494;

    public static int operation_big_support_invite_tips = 1879572495;

    public static int operation_big_support_invite_title = 1879572496;

    public static int operation_big_support_invite_title_tips = 1879572497;

    public static int operation_big_support_share_link_desc = 1879572498;

    public static int operation_click_to_recharge = 1879572500;

    public static int operation_count_down = 1879572501;

    public static int operation_daily_reward = 1879572502;

    public static int operation_email_bind = 1879572503;

    public static int operation_email_bind_dialog_title = 1879572504;

    public static int operation_email_unbind_str = 1879572505;

    public static int operation_gift_wish_completed = 1879572506;

    public static int operation_gift_wish_help_num = 1879572507;

    public static int operation_gift_wish_my_wish = 1879572508;

    public static int operation_gift_wish_others_wish = 1879572509;

    public static int operation_gift_wish_set_wish = 1879572510;

    public static int operation_gift_wish_wish = 1879572511;

    public static int operation_input_whatsapp = 1879572521;

    public static int operation_invite_reward_title = 1879572522;

    public static int operation_multiple_choices = 1879572523;

    public static int operation_new_comer_package = 1879572524;

    public static int operation_new_comer_package_come_to_chat = 1879572525;

    public static int operation_new_comer_package_have_been_issued = 1879572526;

    public static int operation_new_user_gift_button = 1879572527;

    public static int operation_new_user_gift_title = 1879572528;

    public static int operation_other = 1879572529;

    public static int operation_rate_app_desc = 1879572530;

    public static int operation_rate_app_feedback_tips = 1879572531;

    public static int operation_rate_app_later = 1879572532;

    public static int operation_rate_app_title = 1879572533;

    public static int operation_receive_reward_today = 1879572534;

    public static int operation_receive_reward_tomorrow = 1879572535;

    public static int operation_recharge_count_down_separate = 1879572536;

    public static int operation_recharge_package_charge_tip = 1879572537;

    public static int operation_recharge_package_rule_title = 1879572538;

    public static int operation_recharge_package_rules = 1879572539;

    public static int operation_recharge_purchase = 1879572540;

    public static int operation_sign_in = 1879572541;

    public static int operation_sign_in_7_day = 1879572542;

    public static int operation_sign_reward_desc = 1879572543;

    public static int operation_sign_reward_num = 1879572544;

    public static int operation_sign_reward_surprise = 1879572545;

    public static int operation_super_supporter = 1879572546;

    public static int operation_your_whatsapp_account = 1879572547;

    private string() {}
  }

  public static final class style {
    public static int SignInDialogAnim = 1879638016;

    private style() {}
  }

  public static final class styleable {
    public static int[] BigSupportProfileView = { 1879179264 };

    public static int BigSupportProfileView_avatar_size = 0;

    private styleable() {}
  }
}
