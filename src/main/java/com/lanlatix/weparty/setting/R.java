package com.lanlatix.weparty.setting;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int setting_bg_add_photo = 2046885888;

    public static int setting_black_list_ic = 2046885889;

    public static int setting_change_region_tips_bg = 2046885890;

    public static int setting_clear_cache_ic = 2046885891;

    public static int setting_delete_account = 2046885892;

    public static int setting_email_ic = 2046885893;

    public static int setting_email_state_unbind = 2046885894;

    public static int setting_feedback_et_bg = 2046885895;

    public static int setting_policy_ic = 2046885896;

    public static int setting_region_gray_ic = 2046885897;

    public static int setting_region_ic = 2046885898;

    public static int setting_remove_ic = 2046885899;

    public static int setting_save_text_sel = 2046885900;

    public static int setting_signout_ic = 2046885901;

    public static int setting_skin_ic = 2046885902;

    public static int setting_upload_ic = 2046885903;

    public static int setting_version_ic = 2046885904;

    private drawable() {
    }
  }

  public static final class id {
    public static int barrier_end = 2046951424;

    public static int bottomGroupListView = 2046951425;

    public static int btn_complete = 2046951426;

    public static int cl_add = 2046951427;

    public static int cl_change_btn = 2046951428;

    public static int cl_photo = 2046951429;

    public static int cl_region = 2046951430;

    public static int emptyErrorView = 2046951431;

    public static int et_contact = 2046951432;

    public static int et_problem_desc = 2046951433;

    public static int iv_avatar = 2046951434;

    public static int iv_change_region = 2046951435;

    public static int iv_cur_region = 2046951436;

    public static int iv_delete = 2046951437;

    public static int iv_photo = 2046951438;

    public static int iv_remove = 2046951439;

    public static int iv_right = 2046951440;

    public static int iv_status = 2046951441;

    public static int photo_rv = 2046951442;

    public static int refresh_layout = 2046951443;

    public static int region_list = 2046951444;

    public static int rvChoice = 2046951445;

    public static int rv_blacklist = 2046951446;

    public static int rv_regions = 2046951447;

    public static int space_1 = 2046951448;

    public static int space_2 = 2046951449;

    public static int space_3 = 2046951450;

    public static int topGroupListView = 2046951451;

    public static int top_bar = 2046951452;

    public static int tv_app_error = 2046951453;

    public static int tv_appeal = 2046951454;

    public static int tv_black_list_tip = 2046951455;

    public static int tv_change_region = 2046951456;

    public static int tv_choose_type_title = 2046951457;

    public static int tv_contact_optional = 2046951458;

    public static int tv_contact_title = 2046951459;

    public static int tv_cur_region = 2046951460;

    public static int tv_current_region = 2046951461;

    public static int tv_name = 2046951462;

    public static int tv_problem_des_title = 2046951463;

    public static int tv_problem_desc_num = 2046951464;

    public static int tv_recharge = 2046951465;

    public static int tv_region = 2046951466;

    public static int tv_save = 2046951467;

    public static int tv_status = 2046951468;

    public static int tv_suggestion = 2046951469;

    public static int tv_time_limit = 2046951470;

    public static int tv_tips = 2046951471;

    public static int tv_upload_photo_optional = 2046951472;

    public static int tv_upload_photo_title = 2046951473;

    public static int view_line = 2046951474;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_balck_list = 2047016960;

    public static int activity_change_region = 2047016961;

    public static int activity_choose_language = 2047016962;

    public static int activity_feedback = 2047016963;

    public static int activity_official_change_region = 2047016964;

    public static int activity_setting = 2047016965;

    public static int item_setting_change_region = 2047016966;

    public static int layout_black_list = 2047016967;

    public static int layout_blacklist_empty_error = 2047016968;

    public static int layout_feedback_photo = 2047016969;

    private layout() {
    }
  }

  public static final class string {
    public static int setting_app_error = 2047082498;

    public static int setting_appeal = 2047082499;

    public static int setting_black_list = 2047082500;

    public static int setting_blacklist = 2047082501;

    public static int setting_blacklist_empty = 2047082502;

    public static int setting_blacklist_tip = 2047082503;

    public static int setting_change_region = 2047082504;

    public static int setting_change_region_confirm = 2047082505;

    public static int setting_change_region_tips = 2047082506;

    public static int setting_change_region_title1 = 2047082507;

    public static int setting_change_region_title2 = 2047082508;

    public static int setting_choose_type = 2047082509;

    public static int setting_clear_cache = 2047082510;

    public static int setting_clear_cache_success = 2047082511;

    public static int setting_clear_cache_tip = 2047082512;

    public static int setting_complete = 2047082513;

    public static int setting_contact = 2047082514;

    public static int setting_contact_hint = 2047082515;

    public static int setting_current_region = 2047082516;

    public static int setting_current_version = 2047082517;

    public static int setting_delete_account = 2047082518;

    public static int setting_delete_account_tip = 2047082519;

    public static int setting_email_bind = 2047082520;

    public static int setting_email_bind_state = 2047082521;

    public static int setting_feedback = 2047082522;

    public static int setting_feedback_upload_photo = 2047082523;

    public static int setting_language_ar = 2047082525;

    public static int setting_language_bn = 2047082526;

    public static int setting_language_english = 2047082527;

    public static int setting_language_es = 2047082528;

    public static int setting_language_hi = 2047082529;

    public static int setting_language_id = 2047082530;

    public static int setting_language_ms = 2047082531;

    public static int setting_language_pt = 2047082532;

    public static int setting_language_save = 2047082533;

    public static int setting_language_simplified_chinese = 2047082534;

    public static int setting_language_th = 2047082535;

    public static int setting_language_title = 2047082536;

    public static int setting_language_tl = 2047082537;

    public static int setting_language_tr = 2047082538;

    public static int setting_language_ur = 2047082539;

    public static int setting_language_vi = 2047082540;

    public static int setting_optional = 2047082541;

    public static int setting_photo_partly_upload_fail = 2047082542;

    public static int setting_policy = 2047082543;

    public static int setting_problem_des = 2047082544;

    public static int setting_problem_des_hint = 2047082545;

    public static int setting_problem_edit_num = 2047082546;

    public static int setting_recharge_or_wallet = 2047082547;

    public static int setting_send_feedback_failed = 2047082548;

    public static int setting_sign_out = 2047082551;

    public static int setting_signout_tip = 2047082552;

    public static int setting_suggestion = 2047082553;

    public static int setting_theme_skin = 2047082554;

    public static int setting_theme_skin_use = 2047082555;

    public static int setting_theme_skin_using = 2047082556;

    public static int setting_title = 2047082557;

    public static int setting_toast_feedback_success = 2047082558;

    public static int setting_toast_remove_success = 2047082559;

    public static int setting_upload_failed = 2047082560;

    public static int setting_upload_log = 2047082561;

    public static int setting_upload_success = 2047082562;

    public static int toast_change_region_fail = 2047082563;

    public static int toast_get_current_region_fail = 2047082564;

    private string() {
    }
  }
}
