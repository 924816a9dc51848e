package com.lanlatix.weparty.store;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int store_avatar_review_content_bg = 1845559296;

    public static int store_buy_success_ic = 1845559297;

    public static int store_close_ic = 1845559298;

    public static int store_cp_checked_ic = 1845559299;

    public static int store_cp_uncheck_ic = 1845559300;

    public static int store_exclusive_bar_bg = 1845559301;

    public static int store_exclusive_heart_ic = 1845559302;

    public static int store_good_id_50_ic = 1845559303;

    public static int store_good_id_buy_btn_bg = 1845559304;

    public static int store_good_id_buy_title_bg = 1845559305;

    public static int store_good_id_buy_title_light_ic = 1845559306;

    public static int store_good_id_edit_bg = 1845559307;

    public static int store_good_id_ic = 1845559308;

    public static int store_good_id_info_bg = 1845559309;

    public static int store_good_id_light_ic = 1845559310;

    public static int store_good_info_btn_bg = 1845559311;

    public static int store_home_dynamic_bg = 1845559312;

    public static int store_id_discount_off_ic = 1845559313;

    public static int store_id_discount_price_bg = 1845559314;

    public static int store_item_bg = 1845559315;

    public static int store_moment_privilage_bg = 1845559316;

    public static int store_pair_good_item_bg = 1845559317;

    public static int store_pair_good_item_selected_bg = 1845559318;

    public static int store_review_ic = 1845559319;

    public static int store_room_user_info_card_bg = 1845559320;

    public static int store_room_user_info_card_btn = 1845559321;

    public static int store_send_btn_bg = 1845559322;

    public static int store_tab_selected_bg = 1845559323;

    public static int store_theme_expand_ic = 1845559324;

    private drawable() {
    }
  }

  public static final class id {
    public static int anim_view = 1845624832;

    public static int backIv = 1845624833;

    public static int bg_anim_view = 1845624834;

    public static int bg_image_view = 1845624835;

    public static int btn = 1845624836;

    public static int btn_buy = 1845624837;

    public static int btn_cl = 1845624838;

    public static int btn_preview = 1845624839;

    public static int btn_use_now = 1845624840;

    public static int buy_btn = 1845624841;

    public static int buy_left_space = 1845624842;

    public static int cl_give_to_good = 1845624843;

    public static int cl_give_to_id = 1845624844;

    public static int cl_top = 1845624845;

    public static int cl_use = 1845624846;

    public static int common_tab_layout = 1845624847;

    public static int cover_board_anim = 1845624848;

    public static int custom_id_title = 1845624849;

    public static int customize_btn = 1845624850;

    public static int discount_list = 1845624851;

    public static int divide_line = 1845624852;

    public static int duration = 1845624853;

    public static int edit_custom_id_title = 1845624854;

    public static int effect_view = 1845624855;

    public static int empty_error_view = 1845624856;

    public static int enter_anim = 1845624857;

    public static int et_other_id = 1845624858;

    public static int exclusive_label = 1845624859;

    public static int expire = 1845624860;

    public static int gold_coins = 1845624861;

    public static int good_id = 1845624862;

    public static int good_id_icon = 1845624863;

    public static int id_edit = 1845624864;

    public static int id_icon = 1845624865;

    public static int image_view = 1845624866;

    public static int iv_avatar = 1845624867;

    public static int iv_avatar2 = 1845624868;

    public static int iv_bg = 1845624869;

    public static int iv_btn = 1845624870;

    public static int iv_check = 1845624871;

    public static int iv_close = 1845624872;

    public static int iv_effect = 1845624873;

    public static int iv_give_to_avatar = 1845624874;

    public static int iv_give_to_good = 1845624875;

    public static int iv_give_to_good_theme = 1845624876;

    public static int iv_heart_left = 1845624877;

    public static int iv_icon = 1845624878;

    public static int iv_img = 1845624879;

    public static int iv_success = 1845624880;

    public static int iv_theme = 1845624881;

    public static int layout_good_id_info = 1845624882;

    public static int layout_id_customize = 1845624883;

    public static int layout_id_edit = 1845624884;

    public static int layout_my_good_id = 1845624885;

    public static int layout_my_good_id_info = 1845624886;

    public static int light_icon = 1845624887;

    public static int line = 1845624888;

    public static int off = 1845624889;

    public static int off_layout = 1845624890;

    public static int off_percent = 1845624891;

    public static int refresh_layout = 1845624892;

    public static int rv_good = 1845624893;

    public static int send_btn = 1845624894;

    public static int sorry = 1845624895;

    public static int store_view_page = 1845624896;

    public static int svga_frame = 1845624897;

    public static int svga_frame2 = 1845624898;

    public static int svga_theme = 1845624899;

    public static int tab_layout = 1845624900;

    public static int tab_title = 1845624901;

    public static int tip = 1845624902;

    public static int title_layout = 1845624903;

    public static int tvCancel = 1845624904;

    public static int tvConfirm = 1845624905;

    public static int tv_buy_success = 1845624906;

    public static int tv_buy_use_now = 1845624907;

    public static int tv_custom_id_title = 1845624908;

    public static int tv_give_to_id = 1845624909;

    public static int tv_give_to_name = 1845624910;

    public static int tv_origin_price = 1845624911;

    public static int tv_price = 1845624912;

    public static int tv_remain_time = 1845624913;

    public static int tv_use = 1845624914;

    public static int tv_use_desc = 1845624915;

    public static int v_loading = 1845624916;

    public static int v_loading1 = 1845624917;

    public static int v_loading2 = 1845624918;

    public static int video_theme = 1845624919;

    public static int view_back_click_area = 1845624920;

    public static int wav_bg = 1845624921;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_store = 1845690368;

    public static int dialog_backpack_frame_review = 1845690369;

    public static int dialog_buy_success = 1845690370;

    public static int dialog_card_review = 1845690371;

    public static int dialog_frame_review = 1845690372;

    public static int dialog_home_dynamic_review = 1845690373;

    public static int dialog_medal_review = 1845690374;

    public static int dialog_moment_bg_review = 1845690375;

    public static int dialog_other_goods_review = 1845690376;

    public static int dialog_ring_review = 1845690377;

    public static int dialog_room_user_info_card_review = 1845690378;

    public static int dialog_send_store_good = 1845690379;

    public static int dialog_send_store_item_confirm = 1845690380;

    public static int dialog_theme_review = 1845690381;

    public static int fragment_id_buy = 1845690382;

    public static int fragment_id_store = 1845690383;

    public static int fragment_store = 1845690384;

    public static int fragment_type_store = 1845690385;

    public static int item_good = 1845690386;

    public static int item_id_discount_price = 1845690387;

    public static int layout_exclusive_label = 1845690388;

    public static int layout_good_id_info = 1845690389;

    public static int layout_id_customize = 1845690390;

    public static int layout_my_good_id = 1845690391;

    public static int layout_pair_good_item = 1845690392;

    public static int layout_store_error_empty = 1845690393;

    public static int layout_store_tab = 1845690394;

    private layout() {
    }
  }

  public static final class string {
    public static int store_buy = 1845755904;

    public static int store_buy_confirm = 1845755905;

    public static int store_buy_success = 1845755906;

    public static int store_buy_use_now = 1845755907;

    public static int store_cars = 1845755908;

    public static int store_choose_give_cp_good = 1845755909;

    public static int store_exclusive_item = 1845755910;

    public static int store_frames = 1845755911;

    public static int store_id = 1845755912;

    public static int store_id_can_customize = 1845755913;

    public static int store_id_can_not_sell = 1845755914;

    public static int store_id_confirm_buy_tip = 1845755915;

    public static int store_id_custom_id = 1845755916;

    public static int store_id_customize = 1845755917;

    public static int store_id_edit_hint = 1845755918;

    public static int store_id_expire = 1845755919;

    public static int store_id_gold_coins = 1845755920;

    public static int store_id_has_been_customize = 1845755921;

    public static int store_id_invalid = 1845755922;

    public static int store_id_replace_tip = 1845755923;

    public static int store_id_your_custom_id = 1845755924;

    public static int store_no_cp_buy_tip = 1845755925;

    public static int store_no_intimacy_buy_tip = 1845755926;

    public static int store_no_pair_good = 1845755927;

    public static int store_profile_use = 1845755928;

    public static int store_room_use = 1845755929;

    public static int store_select_one_test_wear = 1845755930;

    public static int store_send_success = 1845755931;

    public static int store_store = 1845755932;

    public static int store_test_drive = 1845755933;

    public static int store_test_wear = 1845755934;

    public static int store_themes = 1845755935;

    public static int store_use_now = 1845755936;

    private string() {
    }
  }
}
