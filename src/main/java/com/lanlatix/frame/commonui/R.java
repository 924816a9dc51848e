package com.lanlatix.frame.commonui;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int common_slide_in_from_top = 2130771994;

    public static int common_slide_out_from_bottom = 2130771995;

    public static int grow_from_bottom = 2130772003;

    public static int grow_from_bottomleft_to_topright = 2130772004;

    public static int grow_from_bottomright_to_topleft = 2130772005;

    public static int grow_from_top = 2130772006;

    public static int grow_from_topleft_to_bottomright = 2130772007;

    public static int grow_from_topright_to_bottomleft = 2130772008;

    public static int scale_in_center = 2130772026;

    public static int scale_out_center = 2130772027;

    public static int shrink_from_bottom = 2130772028;

    public static int shrink_from_bottomleft_to_topright = 2130772029;

    public static int shrink_from_bottomright_to_topleft = 2130772030;

    public static int shrink_from_top = 2130772031;

    public static int shrink_from_topleft_to_bottomright = 2130772032;

    public static int shrink_from_topright_to_bottomleft = 2130772033;

    public static int slide_in_from_bottom = 2130772034;

    public static int slide_out_bottom = 2130772035;

    private anim() {
    }
  }

  public static final class attr {
    public static int QMUIButtonStyle = 2130968577;

    public static int QMUICommonListItemViewStyle = 2130968578;

    public static int QMUIGroupListSectionViewStyle = 2130968579;

    public static int QMUILoadingStyle = 2130968580;

    public static int QMUIPullLayoutStyle = 2130968581;

    public static int QMUIPullLoadMoreStyle = 2130968582;

    public static int QMUIPullRefreshLayoutStyle = 2130968583;

    public static int QMUIQQFaceStyle = 2130968584;

    public static int QMUIRadiusImageViewStyle = 2130968585;

    public static int QMUISeekBarStyle = 2130968586;

    public static int QMUISliderStyle = 2130968587;

    public static int QMUISliderThumbStyle = 2130968588;

    public static int QMUITabSegmentStyle = 2130968589;

    public static int QMUITipNewStyle = 2130968590;

    public static int QMUITipPointStyle = 2130968591;

    public static int QMUITopBarStyle = 2130968592;

    public static int amplitude = 2130968648;

    public static int animationDuration = 2130968653;

    public static int back_drawable = 2130968677;

    public static int background_color = 2130968690;

    public static int banner_auto_loop = 2130968708;

    public static int banner_indicator_gravity = 2130968709;

    public static int banner_indicator_height = 2130968710;

    public static int banner_indicator_margin = 2130968711;

    public static int banner_indicator_marginBottom = 2130968712;

    public static int banner_indicator_marginLeft = 2130968713;

    public static int banner_indicator_marginRight = 2130968714;

    public static int banner_indicator_marginTop = 2130968715;

    public static int banner_indicator_normal_color = 2130968716;

    public static int banner_indicator_normal_width = 2130968717;

    public static int banner_indicator_radius = 2130968718;

    public static int banner_indicator_selected_color = 2130968719;

    public static int banner_indicator_selected_width = 2130968720;

    public static int banner_indicator_space = 2130968721;

    public static int banner_infinite_loop = 2130968722;

    public static int banner_loop_time = 2130968723;

    public static int banner_orientation = 2130968724;

    public static int banner_radius = 2130968725;

    public static int banner_round_bottom_left = 2130968726;

    public static int banner_round_bottom_right = 2130968727;

    public static int banner_round_top_left = 2130968728;

    public static int banner_round_top_right = 2130968729;

    public static int bar_background = 2130968731;

    public static int button_radius = 2130968790;

    public static int button_size = 2130968791;

    public static int button_type = 2130968792;

    public static int c_progress_text_color = 2130968793;

    public static int c_progress_text_size = 2130968794;

    public static int checked_drawable = 2130968832;

    public static int choice_type = 2130968853;

    public static int circleColor = 2130968854;

    public static int circle_background = 2130968857;

    public static int collapseIconResId = 2130968881;

    public static int collapseLessText = 2130968882;

    public static int colon_width = 2130968892;

    public static int contentTextColor = 2130968994;

    public static int contentTextSize = 2130968995;

    public static int cornerRadius = 2130969006;

    public static int cursorPadding = 2130969022;

    public static int delayMarqueeTime = 2130969049;

    public static int distanceInBetween = 2130969059;

    public static int dividerSize = 2130969066;

    public static int drawBackgroundOutsideProgress = 2130969091;

    public static int draw_progress_text = 2130969093;

    public static int expandIconResId = 2130969142;

    public static int expandIconWidth = 2130969143;

    public static int expandMoreText = 2130969144;

    public static int expandStyle = 2130969145;

    public static int expandTextColor = 2130969146;

    public static int expandTextSize = 2130969147;

    public static int fastFlowLayout_childSpacing = 2130969178;

    public static int fastFlowLayout_childSpacingForLastRow = 2130969179;

    public static int fastFlowLayout_enableShrinkView = 2130969180;

    public static int fastFlowLayout_expandRows = 2130969181;

    public static int fastFlowLayout_flow = 2130969182;

    public static int fastFlowLayout_minChildSpacing = 2130969183;

    public static int fastFlowLayout_rowSpacing = 2130969184;

    public static int fastFlowLayout_rowVerticalGravity = 2130969185;

    public static int fastFlowLayout_rtl = 2130969186;

    public static int fastFlowLayout_shrinkRows = 2130969187;

    public static int fieldBgColor = 2130969194;

    public static int fieldColor = 2130969195;

    public static int float_rect_bottom = 2130969198;

    public static int float_rect_left = 2130969199;

    public static int float_rect_right = 2130969200;

    public static int float_rect_top = 2130969201;

    public static int font_weight = 2130969248;

    public static int frequency = 2130969253;

    public static int gradient_colors = 2130969262;

    public static int gradient_orientation = 2130969263;

    public static int gradient_position = 2130969264;

    public static int highlightColor = 2130969281;

    public static int highlightEnabled = 2130969282;

    public static int highlightSingleFieldMode = 2130969283;

    public static int highlightType = 2130969284;

    public static int icon_size = 2130969302;

    public static int indicator_color = 2130969326;

    public static int indicator_drawable = 2130969327;

    public static int inner_border_color = 2130969329;

    public static int inner_border_width = 2130969330;

    public static int ios = 2130969332;

    public static int isCursorEnabled = 2130969333;

    public static int isCustomBackground = 2130969334;

    public static int is_checked = 2130969339;

    public static int is_strong = 2130969340;

    public static int item_background = 2130969371;

    public static int item_h_interval = 2130969372;

    public static int item_height = 2130969373;

    public static int item_margin = 2130969374;

    public static int item_min_width = 2130969375;

    public static int item_size = 2130969376;

    public static int item_text_color = 2130969377;

    public static int item_text_size = 2130969378;

    public static int item_v_interval = 2130969379;

    public static int item_width = 2130969380;

    public static int last_location_sp_key = 2130969392;

    public static int leftSwipe = 2130969468;

    public static int lineSpacingExtra = 2130969475;

    public static int lineSpacingMultiplier = 2130969476;

    public static int lineThickness = 2130969477;

    public static int line_count = 2130969478;

    public static int line_width = 2130969479;

    public static int maxCount = 2130969560;

    public static int maxHeight = 2130969561;

    public static int maxLines = 2130969563;

    public static int minProgressWidth = 2130969581;

    public static int noOfFields = 2130969648;

    public static int normal_drawable = 2130969649;

    public static int normal_tab_color = 2130969650;

    public static int normal_text_size = 2130969651;

    public static int orientation = 2130969662;

    public static int outer_border_color = 2130969663;

    public static int outer_border_width = 2130969664;

    public static int p_text_color = 2130969668;

    public static int p_text_size = 2130969669;

    public static int phaseAngleRadian = 2130969695;

    public static int progress_background_color = 2130969726;

    public static int progress_end_color = 2130969727;

    public static int progress_shader = 2130969728;

    public static int progress_start_color = 2130969729;

    public static int progress_start_degree = 2130969730;

    public static int progress_stroke_cap = 2130969731;

    public static int progress_stroke_width = 2130969732;

    public static int progress_text_format_pattern = 2130969733;

    public static int qmui_accessory_type = 2130969734;

    public static int qmui_action_view_init_offset = 2130969735;

    public static int qmui_alpha_disabled = 2130969736;

    public static int qmui_alpha_pressed = 2130969737;

    public static int qmui_auto_calculate_refresh_end_offset = 2130969738;

    public static int qmui_auto_calculate_refresh_init_offset = 2130969739;

    public static int qmui_backgroundColor = 2130969740;

    public static int qmui_background_color = 2130969741;

    public static int qmui_borderColor = 2130969742;

    public static int qmui_borderWidth = 2130969743;

    public static int qmui_border_color = 2130969744;

    public static int qmui_border_width = 2130969745;

    public static int qmui_bottomDividerColor = 2130969746;

    public static int qmui_bottomDividerHeight = 2130969747;

    public static int qmui_bottomDividerInsetLeft = 2130969748;

    public static int qmui_bottomDividerInsetRight = 2130969749;

    public static int qmui_bottom_sheet_background_dim_amount = 2130969750;

    public static int qmui_bottom_sheet_cancel_btn_height = 2130969751;

    public static int qmui_bottom_sheet_cancel_style = 2130969752;

    public static int qmui_bottom_sheet_grid_item_icon_size = 2130969753;

    public static int qmui_bottom_sheet_grid_item_mini_width = 2130969754;

    public static int qmui_bottom_sheet_grid_item_padding_bottom = 2130969755;

    public static int qmui_bottom_sheet_grid_item_padding_top = 2130969756;

    public static int qmui_bottom_sheet_grid_item_text_margin_top = 2130969757;

    public static int qmui_bottom_sheet_grid_item_text_size = 2130969758;

    public static int qmui_bottom_sheet_grid_item_text_style = 2130969759;

    public static int qmui_bottom_sheet_grid_line_vertical_space = 2130969760;

    public static int qmui_bottom_sheet_grid_padding_bottom = 2130969761;

    public static int qmui_bottom_sheet_grid_padding_top = 2130969762;

    public static int qmui_bottom_sheet_height_percent = 2130969763;

    public static int qmui_bottom_sheet_list_item_height = 2130969764;

    public static int qmui_bottom_sheet_list_item_icon_margin_right = 2130969765;

    public static int qmui_bottom_sheet_list_item_icon_size = 2130969766;

    public static int qmui_bottom_sheet_list_item_mark_margin_left = 2130969767;

    public static int qmui_bottom_sheet_list_item_red_point_size = 2130969768;

    public static int qmui_bottom_sheet_list_item_separator_height = 2130969769;

    public static int qmui_bottom_sheet_list_item_text_style = 2130969770;

    public static int qmui_bottom_sheet_list_item_tip_point_margin_left = 2130969771;

    public static int qmui_bottom_sheet_max_width = 2130969772;

    public static int qmui_bottom_sheet_padding_hor = 2130969773;

    public static int qmui_bottom_sheet_radius = 2130969774;

    public static int qmui_bottom_sheet_title_style = 2130969775;

    public static int qmui_bottom_sheet_use_percent_min_height = 2130969776;

    public static int qmui_btn_text = 2130969777;

    public static int qmui_can_over_pull = 2130969778;

    public static int qmui_childHorizontalSpacing = 2130969779;

    public static int qmui_childVerticalSpacing = 2130969780;

    public static int qmui_collapsedTitleGravity = 2130969781;

    public static int qmui_collapsedTitleTextAppearance = 2130969782;

    public static int qmui_common_list_detail_color = 2130969783;

    public static int qmui_common_list_item_accessory_margin_left = 2130969784;

    public static int qmui_common_list_item_chevron = 2130969785;

    public static int qmui_common_list_item_detail_h_margin_with_title = 2130969786;

    public static int qmui_common_list_item_detail_h_text_size = 2130969787;

    public static int qmui_common_list_item_detail_line_space = 2130969788;

    public static int qmui_common_list_item_detail_v_margin_with_title = 2130969789;

    public static int qmui_common_list_item_detail_v_text_size = 2130969790;

    public static int qmui_common_list_item_holder_margin_with_title = 2130969791;

    public static int qmui_common_list_item_icon_margin_right = 2130969792;

    public static int qmui_common_list_item_switch = 2130969793;

    public static int qmui_common_list_item_title_h_text_size = 2130969794;

    public static int qmui_common_list_item_title_line_space = 2130969795;

    public static int qmui_common_list_item_title_v_text_size = 2130969796;

    public static int qmui_common_list_title_color = 2130969797;

    public static int qmui_config_color_black = 2130969798;

    public static int qmui_config_color_blue = 2130969799;

    public static int qmui_config_color_gray_1 = 2130969800;

    public static int qmui_config_color_gray_2 = 2130969801;

    public static int qmui_config_color_gray_3 = 2130969802;

    public static int qmui_config_color_gray_4 = 2130969803;

    public static int qmui_config_color_gray_5 = 2130969804;

    public static int qmui_config_color_gray_6 = 2130969805;

    public static int qmui_config_color_gray_7 = 2130969806;

    public static int qmui_config_color_gray_8 = 2130969807;

    public static int qmui_config_color_gray_9 = 2130969808;

    public static int qmui_config_color_link = 2130969809;

    public static int qmui_config_color_pressed = 2130969810;

    public static int qmui_config_color_red = 2130969811;

    public static int qmui_config_color_white = 2130969812;

    public static int qmui_contentScrim = 2130969813;

    public static int qmui_content_padding_horizontal = 2130969814;

    public static int qmui_content_spacing_horizontal = 2130969815;

    public static int qmui_corner_radius = 2130969816;

    public static int qmui_detail_text = 2130969817;

    public static int qmui_dialog_action_button_padding_horizontal = 2130969818;

    public static int qmui_dialog_action_container_custom_space_index = 2130969819;

    public static int qmui_dialog_action_container_justify_content = 2130969820;

    public static int qmui_dialog_action_container_style = 2130969821;

    public static int qmui_dialog_action_height = 2130969822;

    public static int qmui_dialog_action_icon_space = 2130969823;

    public static int qmui_dialog_action_space = 2130969824;

    public static int qmui_dialog_action_style = 2130969825;

    public static int qmui_dialog_background_dim_amount = 2130969826;

    public static int qmui_dialog_edit_bottom_line_height = 2130969827;

    public static int qmui_dialog_edit_content_style = 2130969828;

    public static int qmui_dialog_edit_margin_bottom = 2130969829;

    public static int qmui_dialog_edit_margin_top = 2130969830;

    public static int qmui_dialog_inset_hor = 2130969831;

    public static int qmui_dialog_inset_ver = 2130969832;

    public static int qmui_dialog_max_width = 2130969833;

    public static int qmui_dialog_menu_container_padding_bottom_when_action_exist = 2130969834;

    public static int qmui_dialog_menu_container_padding_top_when_title_exist = 2130969835;

    public static int qmui_dialog_menu_container_single_padding_vertical = 2130969836;

    public static int qmui_dialog_menu_container_style = 2130969837;

    public static int qmui_dialog_menu_item_check_drawable = 2130969838;

    public static int qmui_dialog_menu_item_check_mark_margin_hor = 2130969839;

    public static int qmui_dialog_menu_item_height = 2130969840;

    public static int qmui_dialog_menu_item_mark_drawable = 2130969841;

    public static int qmui_dialog_menu_item_style = 2130969842;

    public static int qmui_dialog_message_content_style = 2130969843;

    public static int qmui_dialog_min_width = 2130969844;

    public static int qmui_dialog_negative_action_text_color = 2130969845;

    public static int qmui_dialog_padding_horizontal = 2130969846;

    public static int qmui_dialog_positive_action_text_color = 2130969847;

    public static int qmui_dialog_radius = 2130969848;

    public static int qmui_dialog_title_style = 2130969849;

    public static int qmui_empty_view_btn_height = 2130969850;

    public static int qmui_empty_view_btn_margin_hor = 2130969851;

    public static int qmui_empty_view_btn_normal_margin_top = 2130969852;

    public static int qmui_empty_view_btn_text_size = 2130969853;

    public static int qmui_empty_view_loading_size = 2130969854;

    public static int qmui_empty_view_sub_title_margin_hor = 2130969855;

    public static int qmui_empty_view_sub_title_normal_margin_top = 2130969856;

    public static int qmui_empty_view_sub_title_text_size = 2130969857;

    public static int qmui_empty_view_title_margin_hor = 2130969858;

    public static int qmui_empty_view_title_normal_margin_top = 2130969859;

    public static int qmui_empty_view_title_text_size = 2130969860;

    public static int qmui_equal_target_refresh_offset_to_refresh_view_height = 2130969861;

    public static int qmui_expandedTitleGravity = 2130969862;

    public static int qmui_expandedTitleMargin = 2130969863;

    public static int qmui_expandedTitleMarginBottom = 2130969864;

    public static int qmui_expandedTitleMarginEnd = 2130969865;

    public static int qmui_expandedTitleMarginStart = 2130969866;

    public static int qmui_expandedTitleMarginTop = 2130969867;

    public static int qmui_expandedTitleTextAppearance = 2130969868;

    public static int qmui_followTopBarCommonSkin = 2130969869;

    public static int qmui_general_shadow_alpha = 2130969870;

    public static int qmui_general_shadow_elevation = 2130969871;

    public static int qmui_hideRadiusSide = 2130969872;

    public static int qmui_isRadiusAdjustBounds = 2130969873;

    public static int qmui_is_circle = 2130969874;

    public static int qmui_is_oval = 2130969875;

    public static int qmui_is_target = 2130969876;

    public static int qmui_is_touch_select_mode_enabled = 2130969877;

    public static int qmui_layout_collapseMode = 2130969878;

    public static int qmui_layout_collapseParallaxMultiplier = 2130969879;

    public static int qmui_layout_miniContentProtectionSize = 2130969880;

    public static int qmui_layout_priority = 2130969881;

    public static int qmui_leftDividerColor = 2130969882;

    public static int qmui_leftDividerInsetBottom = 2130969883;

    public static int qmui_leftDividerInsetTop = 2130969884;

    public static int qmui_leftDividerWidth = 2130969885;

    public static int qmui_linkBackgroundColor = 2130969886;

    public static int qmui_linkColor = 2130969887;

    public static int qmui_linkTextColor = 2130969888;

    public static int qmui_list_item_height = 2130969889;

    public static int qmui_list_item_height_higher = 2130969890;

    public static int qmui_loading_size = 2130969891;

    public static int qmui_loading_view_size = 2130969892;

    public static int qmui_maxNumber = 2130969893;

    public static int qmui_maxTextSize = 2130969894;

    public static int qmui_max_value = 2130969895;

    public static int qmui_minTextSize = 2130969896;

    public static int qmui_more_action_bg_color = 2130969897;

    public static int qmui_more_action_color = 2130969898;

    public static int qmui_more_action_text = 2130969899;

    public static int qmui_need_receive_fling_from_target_view = 2130969900;

    public static int qmui_orientation = 2130969901;

    public static int qmui_outerNormalColor = 2130969902;

    public static int qmui_outlineExcludePadding = 2130969903;

    public static int qmui_outlineInsetBottom = 2130969904;

    public static int qmui_outlineInsetLeft = 2130969905;

    public static int qmui_outlineInsetRight = 2130969906;

    public static int qmui_outlineInsetTop = 2130969907;

    public static int qmui_paddingBottomWhenNotContent = 2130969908;

    public static int qmui_paddingTopWhenNotTitle = 2130969909;

    public static int qmui_popup_arrow_height = 2130969910;

    public static int qmui_popup_arrow_width = 2130969911;

    public static int qmui_popup_border_width = 2130969912;

    public static int qmui_popup_radius = 2130969913;

    public static int qmui_popup_shadow_alpha = 2130969914;

    public static int qmui_popup_shadow_elevation = 2130969915;

    public static int qmui_popup_shadow_inset = 2130969916;

    public static int qmui_progress_color = 2130969917;

    public static int qmui_pull_edge = 2130969918;

    public static int qmui_pull_enable_edge = 2130969919;

    public static int qmui_pull_load_more_arrow = 2130969920;

    public static int qmui_pull_load_more_arrow_text_gap = 2130969921;

    public static int qmui_pull_load_more_height = 2130969922;

    public static int qmui_pull_load_more_loading_size = 2130969923;

    public static int qmui_pull_load_more_pull_text = 2130969924;

    public static int qmui_pull_load_more_release_text = 2130969925;

    public static int qmui_pull_load_more_text_size = 2130969926;

    public static int qmui_pull_rate = 2130969927;

    public static int qmui_quick_action_item_middle_space = 2130969928;

    public static int qmui_quick_action_item_padding_hor = 2130969929;

    public static int qmui_quick_action_item_padding_ver = 2130969930;

    public static int qmui_quick_action_more_arrow_width = 2130969931;

    public static int qmui_quick_action_padding_hor = 2130969932;

    public static int qmui_radius = 2130969933;

    public static int qmui_radiusBottomLeft = 2130969934;

    public static int qmui_radiusBottomRight = 2130969935;

    public static int qmui_radiusTopLeft = 2130969936;

    public static int qmui_radiusTopRight = 2130969937;

    public static int qmui_received_fling_fraction = 2130969938;

    public static int qmui_refresh_end_offset = 2130969939;

    public static int qmui_refresh_init_offset = 2130969940;

    public static int qmui_rightDividerColor = 2130969941;

    public static int qmui_rightDividerInsetBottom = 2130969942;

    public static int qmui_rightDividerInsetTop = 2130969943;

    public static int qmui_rightDividerWidth = 2130969944;

    public static int qmui_round_btn_border_width = 2130969945;

    public static int qmui_round_btn_text_size = 2130969946;

    public static int qmui_scrimAnimationDuration = 2130969947;

    public static int qmui_scrimVisibleHeightTrigger = 2130969948;

    public static int qmui_scroll_speed_per_pixel = 2130969949;

    public static int qmui_scroll_to_trigger_offset_after_touch_up = 2130969950;

    public static int qmui_seek_bar_tick_height = 2130969951;

    public static int qmui_seek_bar_tick_width = 2130969952;

    public static int qmui_selected_border_color = 2130969953;

    public static int qmui_selected_border_width = 2130969954;

    public static int qmui_selected_mask_color = 2130969955;

    public static int qmui_shadowAlpha = 2130969956;

    public static int qmui_shadowElevation = 2130969957;

    public static int qmui_showBorderOnlyBeforeL = 2130969958;

    public static int qmui_show_loading = 2130969959;

    public static int qmui_skin_alpha = 2130969960;

    public static int qmui_skin_background = 2130969961;

    public static int qmui_skin_bg_tint_color = 2130969962;

    public static int qmui_skin_border = 2130969963;

    public static int qmui_skin_hint_color = 2130969964;

    public static int qmui_skin_more_bg_color = 2130969965;

    public static int qmui_skin_more_text_color = 2130969966;

    public static int qmui_skin_progress_color = 2130969967;

    public static int qmui_skin_second_text_color = 2130969968;

    public static int qmui_skin_separator_bottom = 2130969969;

    public static int qmui_skin_separator_left = 2130969970;

    public static int qmui_skin_separator_right = 2130969971;

    public static int qmui_skin_separator_top = 2130969972;

    public static int qmui_skin_src = 2130969973;

    public static int qmui_skin_support_activity_background = 2130969974;

    public static int qmui_skin_support_bottom_sheet_bg = 2130969975;

    public static int qmui_skin_support_bottom_sheet_cancel_bg = 2130969976;

    public static int qmui_skin_support_bottom_sheet_cancel_text_color = 2130969977;

    public static int qmui_skin_support_bottom_sheet_grid_item_text_color = 2130969978;

    public static int qmui_skin_support_bottom_sheet_list_item_bg = 2130969979;

    public static int qmui_skin_support_bottom_sheet_list_item_text_color = 2130969980;

    public static int qmui_skin_support_bottom_sheet_list_mark = 2130969981;

    public static int qmui_skin_support_bottom_sheet_list_red_point_color = 2130969982;

    public static int qmui_skin_support_bottom_sheet_separator_color = 2130969983;

    public static int qmui_skin_support_bottom_sheet_title_text_color = 2130969984;

    public static int qmui_skin_support_color_background = 2130969985;

    public static int qmui_skin_support_color_background_pressed = 2130969986;

    public static int qmui_skin_support_color_separator = 2130969987;

    public static int qmui_skin_support_color_separator_darken = 2130969988;

    public static int qmui_skin_support_common_list_chevron_color = 2130969989;

    public static int qmui_skin_support_common_list_detail_color = 2130969990;

    public static int qmui_skin_support_common_list_icon_tint_color = 2130969991;

    public static int qmui_skin_support_common_list_new_drawable = 2130969992;

    public static int qmui_skin_support_common_list_red_point_tint_color = 2130969993;

    public static int qmui_skin_support_common_list_separator_color = 2130969994;

    public static int qmui_skin_support_common_list_title_color = 2130969995;

    public static int qmui_skin_support_dialog_action_bg = 2130969996;

    public static int qmui_skin_support_dialog_action_container_separator_color = 2130969997;

    public static int qmui_skin_support_dialog_action_divider_color = 2130969998;

    public static int qmui_skin_support_dialog_action_text_color = 2130969999;

    public static int qmui_skin_support_dialog_bg = 2130970000;

    public static int qmui_skin_support_dialog_edit_bottom_line_color = 2130970001;

    public static int qmui_skin_support_dialog_edit_text_color = 2130970002;

    public static int qmui_skin_support_dialog_edit_text_hint_color = 2130970003;

    public static int qmui_skin_support_dialog_mark_drawable = 2130970004;

    public static int qmui_skin_support_dialog_menu_item_text_color = 2130970005;

    public static int qmui_skin_support_dialog_message_text_color = 2130970006;

    public static int qmui_skin_support_dialog_negative_action_text_color = 2130970007;

    public static int qmui_skin_support_dialog_positive_action_text_color = 2130970008;

    public static int qmui_skin_support_dialog_title_text_color = 2130970009;

    public static int qmui_skin_support_empty_view_btn_bg_color = 2130970010;

    public static int qmui_skin_support_empty_view_btn_border_color = 2130970011;

    public static int qmui_skin_support_empty_view_btn_text_color = 2130970012;

    public static int qmui_skin_support_empty_view_loading_color = 2130970013;

    public static int qmui_skin_support_empty_view_sub_title_color = 2130970014;

    public static int qmui_skin_support_empty_view_title_color = 2130970015;

    public static int qmui_skin_support_icon_mark = 2130970016;

    public static int qmui_skin_support_loading_color = 2130970017;

    public static int qmui_skin_support_popup_bg = 2130970018;

    public static int qmui_skin_support_popup_border_color = 2130970019;

    public static int qmui_skin_support_popup_close_icon = 2130970020;

    public static int qmui_skin_support_pull_load_more_arrow_tint_color = 2130970021;

    public static int qmui_skin_support_pull_load_more_bg_color = 2130970022;

    public static int qmui_skin_support_pull_load_more_loading_tint_color = 2130970023;

    public static int qmui_skin_support_pull_load_more_text_color = 2130970024;

    public static int qmui_skin_support_pull_refresh_view_color = 2130970025;

    public static int qmui_skin_support_quick_action_item_tint_color = 2130970026;

    public static int qmui_skin_support_quick_action_more_left_arrow = 2130970027;

    public static int qmui_skin_support_quick_action_more_right_arrow = 2130970028;

    public static int qmui_skin_support_quick_action_more_tint_color = 2130970029;

    public static int qmui_skin_support_round_btn_bg_color = 2130970030;

    public static int qmui_skin_support_round_btn_border_color = 2130970031;

    public static int qmui_skin_support_round_btn_text_color = 2130970032;

    public static int qmui_skin_support_s_checkbox = 2130970033;

    public static int qmui_skin_support_s_common_list_bg = 2130970034;

    public static int qmui_skin_support_s_dialog_check_drawable = 2130970035;

    public static int qmui_skin_support_s_dialog_menu_item_bg = 2130970036;

    public static int qmui_skin_support_s_list_item_bg_1 = 2130970037;

    public static int qmui_skin_support_s_list_item_bg_2 = 2130970038;

    public static int qmui_skin_support_seek_bar_color = 2130970039;

    public static int qmui_skin_support_slider_bar_bg_color = 2130970040;

    public static int qmui_skin_support_slider_bar_progress_color = 2130970041;

    public static int qmui_skin_support_slider_record_progress_color = 2130970042;

    public static int qmui_skin_support_slider_thumb_bg_color = 2130970043;

    public static int qmui_skin_support_slider_thumb_border_color = 2130970044;

    public static int qmui_skin_support_tab_bg = 2130970045;

    public static int qmui_skin_support_tab_normal_color = 2130970046;

    public static int qmui_skin_support_tab_selected_color = 2130970047;

    public static int qmui_skin_support_tab_separator_color = 2130970048;

    public static int qmui_skin_support_tab_sign_count_view_bg_color = 2130970049;

    public static int qmui_skin_support_tab_sign_count_view_text_color = 2130970050;

    public static int qmui_skin_support_tip_dialog_bg = 2130970051;

    public static int qmui_skin_support_tip_dialog_icon_error_src = 2130970052;

    public static int qmui_skin_support_tip_dialog_icon_info_src = 2130970053;

    public static int qmui_skin_support_tip_dialog_icon_success_src = 2130970054;

    public static int qmui_skin_support_tip_dialog_loading_color = 2130970055;

    public static int qmui_skin_support_tip_dialog_text_color = 2130970056;

    public static int qmui_skin_support_topbar_bg = 2130970057;

    public static int qmui_skin_support_topbar_image_tint_color = 2130970058;

    public static int qmui_skin_support_topbar_separator_color = 2130970059;

    public static int qmui_skin_support_topbar_subtitle_color = 2130970060;

    public static int qmui_skin_support_topbar_text_btn_color_state_list = 2130970061;

    public static int qmui_skin_support_topbar_title_color = 2130970062;

    public static int qmui_skin_text_color = 2130970063;

    public static int qmui_skin_text_compound_src_bottom = 2130970064;

    public static int qmui_skin_text_compound_src_left = 2130970065;

    public static int qmui_skin_text_compound_src_right = 2130970066;

    public static int qmui_skin_text_compound_src_top = 2130970067;

    public static int qmui_skin_text_compound_tint_color = 2130970068;

    public static int qmui_skin_tint_color = 2130970069;

    public static int qmui_skin_underline = 2130970070;

    public static int qmui_slider_bar_constraint_thumb_in_moving = 2130970071;

    public static int qmui_slider_bar_height = 2130970072;

    public static int qmui_slider_bar_normal_color = 2130970073;

    public static int qmui_slider_bar_padding_hor_for_thumb_shadow = 2130970074;

    public static int qmui_slider_bar_padding_ver_for_thumb_shadow = 2130970075;

    public static int qmui_slider_bar_progress_color = 2130970076;

    public static int qmui_slider_bar_record_progress_color = 2130970077;

    public static int qmui_slider_bar_thumb_size = 2130970078;

    public static int qmui_slider_bar_thumb_style_attr = 2130970079;

    public static int qmui_slider_bar_tick_count = 2130970080;

    public static int qmui_slider_bar_use_clip_children_by_developer = 2130970081;

    public static int qmui_special_drawable_padding = 2130970082;

    public static int qmui_statusBarScrim = 2130970083;

    public static int qmui_stroke_round_cap = 2130970084;

    public static int qmui_stroke_width = 2130970085;

    public static int qmui_tab_has_indicator = 2130970086;

    public static int qmui_tab_icon_position = 2130970087;

    public static int qmui_tab_indicator_height = 2130970088;

    public static int qmui_tab_indicator_top = 2130970089;

    public static int qmui_tab_indicator_with_follow_content = 2130970090;

    public static int qmui_tab_mode = 2130970091;

    public static int qmui_tab_normal_text_size = 2130970092;

    public static int qmui_tab_select_no_animation = 2130970093;

    public static int qmui_tab_selected_text_size = 2130970094;

    public static int qmui_tab_sign_count_view = 2130970095;

    public static int qmui_tab_sign_count_view_min_size = 2130970096;

    public static int qmui_tab_sign_count_view_min_size_with_text = 2130970097;

    public static int qmui_tab_sign_count_view_padding_horizontal = 2130970098;

    public static int qmui_tab_space = 2130970099;

    public static int qmui_target_init_offset = 2130970100;

    public static int qmui_target_refresh_offset = 2130970101;

    public static int qmui_target_view_trigger_offset = 2130970102;

    public static int qmui_tip_dialog_loading_size = 2130970103;

    public static int qmui_tip_dialog_max_width = 2130970104;

    public static int qmui_tip_dialog_min_height = 2130970105;

    public static int qmui_tip_dialog_min_width = 2130970106;

    public static int qmui_tip_dialog_padding_horizontal = 2130970107;

    public static int qmui_tip_dialog_padding_vertical = 2130970108;

    public static int qmui_tip_dialog_radius = 2130970109;

    public static int qmui_tip_dialog_text_margin_top = 2130970110;

    public static int qmui_tip_dialog_text_size = 2130970111;

    public static int qmui_title = 2130970112;

    public static int qmui_titleEnabled = 2130970113;

    public static int qmui_title_text = 2130970114;

    public static int qmui_topBarId = 2130970115;

    public static int qmui_topDividerColor = 2130970116;

    public static int qmui_topDividerHeight = 2130970117;

    public static int qmui_topDividerInsetLeft = 2130970118;

    public static int qmui_topDividerInsetRight = 2130970119;

    public static int qmui_topbar_clear_left_padding_when_add_left_back_view = 2130970120;

    public static int qmui_topbar_height = 2130970121;

    public static int qmui_topbar_image_btn_height = 2130970122;

    public static int qmui_topbar_image_btn_width = 2130970123;

    public static int qmui_topbar_left_back_drawable_id = 2130970124;

    public static int qmui_topbar_left_back_width = 2130970125;

    public static int qmui_topbar_subtitle_bold = 2130970126;

    public static int qmui_topbar_subtitle_color = 2130970127;

    public static int qmui_topbar_subtitle_text_size = 2130970128;

    public static int qmui_topbar_text_btn_bold = 2130970129;

    public static int qmui_topbar_text_btn_color_state_list = 2130970130;

    public static int qmui_topbar_text_btn_padding_horizontal = 2130970131;

    public static int qmui_topbar_text_btn_text_size = 2130970132;

    public static int qmui_topbar_title_bold = 2130970133;

    public static int qmui_topbar_title_color = 2130970134;

    public static int qmui_topbar_title_container_padding_horizontal = 2130970135;

    public static int qmui_topbar_title_gravity = 2130970136;

    public static int qmui_topbar_title_margin_horizontal_when_no_btn_aside = 2130970137;

    public static int qmui_topbar_title_text_size = 2130970138;

    public static int qmui_topbar_title_text_size_with_subtitle = 2130970139;

    public static int qmui_trigger_until_scroll_to_trigger_offset = 2130970140;

    public static int qmui_type = 2130970141;

    public static int qmui_useThemeGeneralShadowElevation = 2130970142;

    public static int qmui_value = 2130970143;

    public static int reset_to_last_location = 2130970170;

    public static int right_drawable = 2130970176;

    public static int ripple_color = 2130970178;

    public static int ripple_end_alpha_duration = 2130970179;

    public static int ripple_space = 2130970180;

    public static int ripple_speed = 2130970181;

    public static int ripple_start_alpha_duration = 2130970182;

    public static int ripple_width = 2130970183;

    public static int round_border_color = 2130970197;

    public static int round_border_width = 2130970198;

    public static int round_corner_bottom_left_radius = 2130970199;

    public static int round_corner_bottom_right_radius = 2130970200;

    public static int round_corner_radius = 2130970201;

    public static int round_corner_top_left_radius = 2130970202;

    public static int round_corner_top_right_radius = 2130970203;

    public static int round_ripple_color = 2130970204;

    public static int scoreMarginEnd = 2130970212;

    public static int scoreMarginStart = 2130970213;

    public static int selected_drawable = 2130970229;

    public static int selected_tab_color = 2130970230;

    public static int selected_tab_text_medium = 2130970231;

    public static int selected_text_size = 2130970232;

    public static int shader_outer_border = 2130970236;

    public static int shadow_color = 2130970241;

    public static int shadow_dx = 2130970242;

    public static int shadow_dy = 2130970243;

    public static int shadow_radius = 2130970244;

    public static int shimmer_auto_start = 2130970256;

    public static int shimmer_base_alpha = 2130970257;

    public static int shimmer_base_color = 2130970258;

    public static int shimmer_clip_to_children = 2130970259;

    public static int shimmer_colored = 2130970260;

    public static int shimmer_direction = 2130970261;

    public static int shimmer_dropoff = 2130970262;

    public static int shimmer_duration = 2130970263;

    public static int shimmer_fixed_height = 2130970264;

    public static int shimmer_fixed_width = 2130970265;

    public static int shimmer_height_ratio = 2130970266;

    public static int shimmer_highlight_alpha = 2130970267;

    public static int shimmer_highlight_color = 2130970268;

    public static int shimmer_intensity = 2130970269;

    public static int shimmer_repeat_count = 2130970270;

    public static int shimmer_repeat_delay = 2130970271;

    public static int shimmer_repeat_mode = 2130970272;

    public static int shimmer_shape = 2130970273;

    public static int shimmer_start_delay = 2130970274;

    public static int shimmer_tilt = 2130970275;

    public static int shimmer_width_ratio = 2130970276;

    public static int showScore = 2130970286;

    public static int spaceMargin = 2130970323;

    public static int strokeColor = 2130970416;

    public static int strokeColorList = 2130970417;

    public static int strokeWidth = 2130970421;

    public static int stroke_color = 2130970422;

    public static int stroke_colors = 2130970423;

    public static int stroke_position = 2130970424;

    public static int stroke_width = 2130970425;

    public static int style = 2130970426;

    public static int swipeEnable = 2130970445;

    public static int tab_mode = 2130970479;

    public static int tab_type = 2130970480;

    public static int textAllCaps = 2130970485;

    public static int theme_color = 2130970552;

    public static int title_color = 2130970597;

    public static int top_bar_title = 2130970608;

    public static int un_checked_drawable = 2130970637;

    public static int waveColor = 2130970659;

    public static int wheelCyclic = 2130970666;

    public static int wheelDividerColor = 2130970667;

    public static int wheelEntries = 2130970668;

    public static int wheelHighlightColor = 2130970669;

    public static int wheelItemCount = 2130970670;

    public static int wheelItemHeight = 2130970671;

    public static int wheelItemWidth = 2130970672;

    public static int wheelSelectedTextColor = 2130970673;

    public static int wheelTextColor = 2130970674;

    public static int wheelTextSize = 2130970675;

    public static int wheelToward = 2130970676;

    private attr() {
    }
  }

  public static final class color {
    public static int black = 2131099683;

    public static int btn_filled_blue_bg_disabled = 2131099694;

    public static int btn_filled_blue_bg_normal = 2131099695;

    public static int btn_filled_blue_bg_pressed = 2131099696;

    public static int btn_ghost_blue_border_disabled = 2131099697;

    public static int btn_ghost_blue_border_normal = 2131099698;

    public static int btn_ghost_blue_border_pressed = 2131099699;

    public static int btn_ghost_blue_text_disabled = 2131099700;

    public static int btn_ghost_blue_text_normal = 2131099701;

    public static int btn_ghost_blue_text_pressed = 2131099702;

    public static int color_222222 = 2131099751;

    public static int color_2F3033 = 2131099759;

    public static int color_333333 = 2131099763;

    public static int color_777777 = 2131099792;

    public static int color_7959FF = 2131099793;

    public static int color_AAAAAA = 2131099830;

    public static int color_B3FFFFFF = 2131099838;

    public static int color_C2C2C5 = 2131099840;

    public static int color_CCCCCC = 2131099846;

    public static int color_EA8C00 = 2131099861;

    public static int color_F5F7FA = 2131099865;

    public static int color_FF8A8F99 = 2131100029;

    public static int color_FF999999 = 2131100042;

    public static int color_FFE9E9E9 = 2131100136;

    public static int color_app_main = 2131100373;

    public static int color_app_main_03 = 2131100374;

    public static int color_app_main_1a = 2131100375;

    public static int color_app_main_26 = 2131100376;

    public static int color_app_main_4d = 2131100377;

    public static int color_app_main_99 = 2131100378;

    public static int color_app_main_btn_text = 2131100379;

    public static int color_app_main_disable = 2131100380;

    public static int color_app_main_pressed = 2131100381;

    public static int color_border = 2131100382;

    public static int color_game_button_disable_text_color = 2131100395;

    public static int color_game_normal = 2131100396;

    public static int color_game_strong_button_text_color = 2131100397;

    public static int color_game_weak_button_text_color = 2131100398;

    public static int color_gray_theme_strong_btn_text_normal = 2131100399;

    public static int color_gray_theme_strong_button_disable = 2131100400;

    public static int color_gray_theme_strong_button_normal = 2131100401;

    public static int color_gray_theme_strong_button_press = 2131100402;

    public static int color_gray_theme_weak_btn_text_normal = 2131100403;

    public static int color_green_theme_bg_border = 2131100404;

    public static int color_green_theme_bg_end = 2131100405;

    public static int color_green_theme_bg_start = 2131100406;

    public static int color_green_theme_strong_btn_center = 2131100407;

    public static int color_green_theme_strong_btn_end = 2131100408;

    public static int color_green_theme_strong_btn_start = 2131100409;

    public static int color_green_theme_strong_btn_text_normal = 2131100410;

    public static int color_green_theme_text_color = 2131100411;

    public static int color_green_theme_weak_btn = 2131100412;

    public static int color_green_theme_weak_btn_text_normal = 2131100413;

    public static int color_pink_theme_strong_button_disable = 2131100415;

    public static int color_pink_theme_strong_button_normal = 2131100416;

    public static int color_pink_theme_strong_button_press = 2131100417;

    public static int color_red_theme_strong_btn_text_normal = 2131100418;

    public static int color_red_theme_strong_button_end = 2131100419;

    public static int color_red_theme_strong_button_start = 2131100420;

    public static int color_red_theme_weak_btn = 2131100421;

    public static int color_red_theme_weak_btn_text_normal = 2131100422;

    public static int color_strong_button_disable = 2131100423;

    public static int color_strong_button_normal = 2131100424;

    public static int color_strong_button_press = 2131100425;

    public static int color_strong_button_text = 2131100426;

    public static int color_tab_normal = 2131100427;

    public static int color_tab_normal_match_parent = 2131100428;

    public static int color_tab_selected = 2131100429;

    public static int color_weak_button_disable = 2131100430;

    public static int color_weak_button_normal = 2131100431;

    public static int color_weak_button_press = 2131100432;

    public static int color_weak_button_text = 2131100433;

    public static int color_weak_button_text_disable = 2131100434;

    public static int commonui_strong_button_text_sel = 2131100463;

    public static int commonui_weak_button_text_sel = 2131100464;

    public static int data_binding_span_at_somebody = 2131100465;

    public static int dot_color = 2131100512;

    public static int dot_tab_select_color = 2131100514;

    public static int dot_tab_unselect_color = 2131100515;

    public static int game_strong_button_text_sel = 2131100528;

    public static int game_weak_button_text_sel = 2131100529;

    public static int inactivePinFieldColor = 2131100532;

    public static int pinFieldLibraryAccent = 2131101190;

    public static int pinFieldLibraryTransparent = 2131101191;

    public static int qmui_btn_blue_bg = 2131101200;

    public static int qmui_btn_blue_border = 2131101201;

    public static int qmui_btn_blue_text = 2131101202;

    public static int qmui_config_color_10_pure_black = 2131101203;

    public static int qmui_config_color_10_white = 2131101204;

    public static int qmui_config_color_15_pure_black = 2131101205;

    public static int qmui_config_color_15_white = 2131101206;

    public static int qmui_config_color_25_pure_black = 2131101207;

    public static int qmui_config_color_25_white = 2131101208;

    public static int qmui_config_color_50_blue = 2131101209;

    public static int qmui_config_color_50_pure_black = 2131101210;

    public static int qmui_config_color_50_white = 2131101211;

    public static int qmui_config_color_60_pure_black = 2131101212;

    public static int qmui_config_color_60_white = 2131101213;

    public static int qmui_config_color_70_white = 2131101214;

    public static int qmui_config_color_75_pure_black = 2131101215;

    public static int qmui_config_color_75_white = 2131101216;

    public static int qmui_config_color_background = 2131101217;

    public static int qmui_config_color_background_pressed = 2131101218;

    public static int qmui_config_color_pure_black = 2131101232;

    public static int qmui_config_color_separator = 2131101234;

    public static int qmui_config_color_separator_darken = 2131101235;

    public static int qmui_config_color_transparent = 2131101236;

    public static int qmui_drawable_color_list_pressed = 2131101238;

    public static int qmui_drawable_color_list_separator = 2131101239;

    public static int qmui_s_link_color = 2131101240;

    public static int qmui_s_list_item_text_color = 2131101241;

    public static int qmui_s_switch_text_color = 2131101242;

    public static int qmui_s_transparent = 2131101243;

    public static int qmui_topbar_text_color = 2131101244;

    public static int roulette_inner_border = 2131101247;

    public static int roulette_outer_border = 2131101248;

    public static int transparent = 2131101262;

    public static int water_behind_color_default = 2131101268;

    public static int water_front_color_default = 2131101269;

    public static int wheel_divider_color = 2131101270;

    public static int wheel_highlight_color = 2131101271;

    public static int wheel_selected_text_color = 2131101272;

    public static int wheel_text_color = 2131101273;

    public static int white = 2131101274;

    private color() {
    }
  }

  public static final class dimen {
    public static int common_top_bar_height = 2131165292;

    public static int qmui_btn_border_width = 2131166050;

    public static int qmui_btn_text_size = 2131166051;

    public static int qmui_group_list_section_header_footer_padding_vertical = 2131166055;

    public static int qmui_group_list_section_header_footer_textSize = 2131166056;

    public static int qmui_group_list_section_header_footer_text_size = 2131166057;

    public static int qmui_list_divider_height = 2131166058;

    public static int qmui_list_divider_height_negative = 2131166059;

    public static int qmui_list_item_inset_left = 2131166062;

    public static int qmui_rv_swipe_action_escape_max_velocity = 2131166063;

    public static int qmui_rv_swipe_action_escape_velocity = 2131166064;

    public static int qmui_switch_size = 2131166065;

    public static int qmui_tab_segment_indicator_height = 2131166066;

    public static int qmui_tab_segment_text_size = 2131166067;

    public static int qmui_tips_point_size = 2131166070;

    public static int wheel_divider_height = 2131166084;

    public static int wheel_item_height = 2131166085;

    public static int wheel_item_width = 2131166086;

    public static int wheel_text_size = 2131166087;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int common_030303_radius_8_bg = 2131230890;

    public static int common_1affffff_radius_24_bg = 2131230892;

    public static int common_26000000_radius_12_bg = 2131230893;

    public static int common_26ffffff_radius_18_bg = 2131230894;

    public static int common_33000000_radius_10_bg = 2131230895;

    public static int common_33000000_radius_12_bg = 2131230896;

    public static int common_50black_radius_25_bg = 2131230899;

    public static int common_acf1ee_radius_12_bg = 2131230903;

    public static int common_add_23_ic = 2131230904;

    public static int common_add_44_ic = 2131230905;

    public static int common_add_black_20_ic = 2131230906;

    public static int common_add_green_20_ic = 2131230907;

    public static int common_add_white_20_ic = 2131230908;

    public static int common_arrow_right_15_ic = 2131230918;

    public static int common_arrow_right_black_ic = 2131230919;

    public static int common_arrow_right_grey_12_ic = 2131230920;

    public static int common_arrow_right_grey_18_ic = 2131230921;

    public static int common_arrow_right_grey_56_ic = 2131230922;

    public static int common_arrow_right_white_ic = 2131230924;

    public static int common_at_28_ic = 2131230925;

    public static int common_back_white_56_ic = 2131230926;

    public static int common_back_white_fork = 2131230927;

    public static int common_black_bg = 2131230928;

    public static int common_black_left_gradient_bg = 2131230929;

    public static int common_black_list_empty_ic = 2131230930;

    public static int common_black_top_radius_20_bg = 2131230931;

    public static int common_blue_circle_bg = 2131230932;

    public static int common_blue_radius_16_bg = 2131230933;

    public static int common_blue_radius_6_bg = 2131230934;

    public static int common_check_blue_selected_ic = 2131230937;

    public static int common_check_normal_ic = 2131230938;

    public static int common_check_pink_selected_ic = 2131230939;

    public static int common_check_selected_ic = 2131230940;

    public static int common_choice_bg = 2131230941;

    public static int common_choice_text_bg = 2131230942;

    public static int common_clear_black_36_ic = 2131230943;

    public static int common_clear_gray_32_ic = 2131230944;

    public static int common_clock_grey_30_ic = 2131230945;

    public static int common_clock_white_30_ic = 2131230946;

    public static int common_close = 2131230947;

    public static int common_close_gray_32_ic = 2131230948;

    public static int common_close_green_20_ic = 2131230949;

    public static int common_close_grey_24_ic = 2131230950;

    public static int common_close_round_black_32_ic = 2131230951;

    public static int common_close_transparent_20_ic = 2131230952;

    public static int common_close_white_24_ic = 2131230953;

    public static int common_close_white_30_ic = 2131230954;

    public static int common_coin_12_ic = 2131230955;

    public static int common_coin_16_ic = 2131230956;

    public static int common_coin_24_ic = 2131230957;

    public static int common_coin_28_ic = 2131230958;

    public static int common_coin_32_ic = 2131230959;

    public static int common_coin_42_ic = 2131230960;

    public static int common_coin_gray_12_ic = 2131230961;

    public static int common_collapse_white_56_ic = 2131230962;

    public static int common_content_empty_ic = 2131230963;

    public static int common_customized_id_ic = 2131230964;

    public static int common_default_avatar_ic = 2131230965;

    public static int common_delete_photo_20_ic = 2131230967;

    public static int common_dialog_bg = 2131230968;

    public static int common_dialog_bottom_close_ic = 2131230969;

    public static int common_dialog_bottom_close_white_ic = 2131230970;

    public static int common_dialog_button_double_left_bg = 2131230971;

    public static int common_dialog_button_double_right_bg = 2131230972;

    public static int common_dialog_button_single_bg = 2131230973;

    public static int common_dialog_head_success = 2131230975;

    public static int common_drawable_arrow_right_15_ic = 2131230977;

    public static int common_e5fbfb_radius_10_bg = 2131230978;

    public static int common_enter_gray_36_ic = 2131230981;

    public static int common_f5f7fa_radius_12_bg = 2131230982;

    public static int common_f5f7fa_radius_16_bg = 2131230983;

    public static int common_f5f7fa_radius_20_bg = 2131230984;

    public static int common_f5f7fa_radius_8_bg = 2131230985;

    public static int common_f7f7f7_radius_22_bg = 2131230986;

    public static int common_fe1b58_radius_16_bg = 2131230987;

    public static int common_female_ic = 2131230988;

    public static int common_female_white_ic = 2131230989;

    public static int common_ff7959ff_radius_18_bg = 2131230990;

    public static int common_fff2d9_radius_22_bg = 2131230992;

    public static int common_gender_female_pink_12_ic = 2131231001;

    public static int common_gender_female_pink_16_ic = 2131231002;

    public static int common_gender_male_blue_12_ic = 2131231003;

    public static int common_gender_male_blue_16_ic = 2131231004;

    public static int common_gray_camera_ic = 2131231026;

    public static int common_gray_radius_1_bg = 2131231027;

    public static int common_gray_radius_6_bg = 2131231028;

    public static int common_green_camera_ic = 2131231031;

    public static int common_high_potential_ic = 2131231032;

    public static int common_indicator = 2131231034;

    public static int common_indicator_white = 2131231035;

    public static int common_item_click_selector = 2131231036;

    public static int common_item_click_top_radius_12_selector = 2131231037;

    public static int common_kickout_gray_28_ic = 2131231040;

    public static int common_label_official_14_ic = 2131231041;

    public static int common_label_official_20_ic = 2131231042;

    public static int common_light_bg = 2131231043;

    public static int common_list_empty_ic = 2131231044;

    public static int common_location_ic = 2131231045;

    public static int common_male_ic = 2131231049;

    public static int common_male_white_ic = 2131231050;

    public static int common_merchant_lable_bg = 2131231051;

    public static int common_merchant_left_ic = 2131231052;

    public static int common_multi_people_ic = 2131231053;

    public static int common_net_error_ic = 2131231054;

    public static int common_new_item_click_selector = 2131231055;

    public static int common_new_item_click_skin_dark_selector = 2131231056;

    public static int common_new_user_tag_ic = 2131231057;

    public static int common_newer_label_bg = 2131231058;

    public static int common_newer_left_ic = 2131231059;

    public static int common_official_gift = 2131231060;

    public static int common_online_wave = 2131231063;

    public static int common_pen_ic = 2131231064;

    public static int common_people_empty_ic = 2131231065;

    public static int common_plus_black_48_ic = 2131231068;

    public static int common_plus_white_10_ic = 2131231069;

    public static int common_record_white_56_ic = 2131231071;

    public static int common_report_gray_28_ic = 2131231074;

    public static int common_rules_black_48_ic = 2131231077;

    public static int common_rules_icon = 2131231079;

    public static int common_rules_white_56_ic = 2131231080;

    public static int common_scan_black_20_ic = 2131231082;

    public static int common_search_black_48_ic = 2131231083;

    public static int common_search_empty_ic = 2131231084;

    public static int common_search_gray_16_ic = 2131231085;

    public static int common_session_list_empty_ic = 2131231086;

    public static int common_sex_female_bg = 2131231087;

    public static int common_sex_male_bg = 2131231088;

    public static int common_slide_line = 2131231089;

    public static int common_star = 2131231090;

    public static int common_start_ic = 2131231091;

    public static int common_stop_ic = 2131231092;

    public static int common_tags_layout_item_bg = 2131231100;

    public static int common_timer_layout_item_bg = 2131231109;

    public static int common_toast_bg = 2131231110;

    public static int common_top_bar_more_24_ic = 2131231111;

    public static int common_transparent_arrow_down_16_ic = 2131231113;

    public static int common_transparent_top_radius_20_bg = 2131231114;

    public static int common_upload_file_add_bg = 2131231115;

    public static int common_user_ban_radius_14_btn = 2131231116;

    public static int common_user_ban_radius_24_btn = 2131231117;

    public static int common_video_play_ic = 2131231118;

    public static int common_white_both_sides_radius_18_bg = 2131231119;

    public static int common_white_radius_12_bg = 2131231120;

    public static int common_white_radius_14_bg = 2131231121;

    public static int common_white_radius_16_bg = 2131231122;

    public static int common_white_radius_18_bg = 2131231123;

    public static int common_white_radius_1dot5_bg = 2131231124;

    public static int common_white_radius_20_bg = 2131231125;

    public static int common_white_radius_6_bg = 2131231126;

    public static int common_white_radius_8_bg = 2131231127;

    public static int common_white_rectangle_bg = 2131231128;

    public static int common_white_top_radius_12_bg = 2131231129;

    public static int common_white_top_radius_15_bg = 2131231130;

    public static int common_white_top_radius_16_bg = 2131231131;

    public static int commonui_add_green_20_ic = 2131231132;

    public static int commonui_back_black_48_ic = 2131231133;

    public static int commonui_back_white_48_ic = 2131231134;

    public static int commonui_bg_select_chat = 2131231135;

    public static int commonui_birthday_choose_bg = 2131231136;

    public static int commonui_chat_arrow_ic = 2131231138;

    public static int commonui_checked_ic = 2131231139;

    public static int commonui_delete_photo_20_ic = 2131231140;

    public static int commonui_dialog_bg = 2131231141;

    public static int commonui_dialog_close_ic = 2131231142;

    public static int commonui_dialog_green_bg = 2131231143;

    public static int commonui_dialog_half_bg = 2131231144;

    public static int commonui_dialog_half_green_bg = 2131231145;

    public static int commonui_help_white_48_ic = 2131231146;

    public static int commonui_record_white_48_ic = 2131231147;

    public static int commonui_success_white_tick_ic = 2131231148;

    public static int commonui_switch_button_checked_ic = 2131231149;

    public static int commonui_switch_button_un_checked_ic = 2131231150;

    public static int commonui_tab_line_green_bg = 2131231151;

    public static int commonui_text_action_normal = 2131231152;

    public static int commonui_text_action_top = 2131231153;

    public static int commonui_text_cursor = 2131231154;

    public static int commonui_unchecked_ic = 2131231155;

    public static int debug_panel_button_bg = 2131231166;

    public static int game_big_button_disable = 2131231288;

    public static int game_dialog = 2131231289;

    public static int game_dialog_close_ic = 2131231290;

    public static int game_dialog_dash_bg = 2131231291;

    public static int game_dialog_half = 2131231292;

    public static int game_dialog_title_bg = 2131231293;

    public static int game_dialog_title_tip_bg = 2131231294;

    public static int game_dialog_top_decor = 2131231295;

    public static int game_half_dialog_dash_bg = 2131231296;

    public static int game_half_dialog_title_bg = 2131231297;

    public static int game_large_btn_disable = 2131231298;

    public static int game_medium_btn_disable = 2131231308;

    public static int game_small_btn_disable = 2131231317;

    public static int game_strong_big_btn = 2131231318;

    public static int game_strong_big_btn_clicked = 2131231319;

    public static int game_strong_large_btn = 2131231320;

    public static int game_strong_large_btn_clicked = 2131231321;

    public static int game_strong_medium_btn = 2131231322;

    public static int game_strong_medium_btn_clicked = 2131231323;

    public static int game_tab_line_bg = 2131231324;

    public static int game_weak_medium_btn = 2131231325;

    public static int game_weak_medium_btn_clicked = 2131231326;

    public static int game_weak_small_btn = 2131231327;

    public static int game_weak_small_btn_clicked = 2131231328;

    public static int home_serch_black_icon = 2131231354;

    public static int home_serch_white_icon = 2131231355;

    public static int label_official_bg = 2131231389;

    public static int qmui_divider = 2131231558;

    public static int qmui_divider_bottom_bitmap = 2131231559;

    public static int qmui_icon_checkbox_checked = 2131231560;

    public static int qmui_icon_checkbox_normal = 2131231561;

    public static int qmui_icon_checkmark = 2131231562;

    public static int qmui_icon_chevron = 2131231563;

    public static int qmui_icon_notify_done = 2131231564;

    public static int qmui_icon_notify_error = 2131231565;

    public static int qmui_icon_notify_info = 2131231566;

    public static int qmui_icon_popup_close = 2131231567;

    public static int qmui_icon_popup_close_with_bg = 2131231568;

    public static int qmui_icon_pull_down = 2131231569;

    public static int qmui_icon_quick_action_more_arrow_left = 2131231570;

    public static int qmui_icon_quick_action_more_arrow_right = 2131231571;

    public static int qmui_icon_switch_checked = 2131231572;

    public static int qmui_icon_switch_normal = 2131231573;

    public static int qmui_icon_tip_new = 2131231574;

    public static int qmui_icon_topbar_back = 2131231575;

    public static int qmui_s_checkbox = 2131231576;

    public static int qmui_s_icon_switch = 2131231577;

    public static int qmui_s_list_item_bg_1 = 2131231578;

    public static int qmui_s_list_item_bg_2 = 2131231579;

    public static int qmui_tips_point = 2131231580;

    public static int switch_button_thumb_ic = 2131231637;

    public static int switch_button_track_off_bg = 2131231638;

    public static int switch_button_track_on_bg = 2131231639;

    public static int switch_button_track_selector = 2131231640;

    private drawable() {
    }
  }

  public static final class font {
    public static int baloo2_bold = 2131296256;

    public static int baloo2_extrabold = 2131296257;

    public static int baloo2_medium = 2131296258;

    public static int baloo2_regular = 2131296259;

    public static int baloo2_semibold = 2131296260;

    public static int dinpro_bold = 2131296261;

    public static int dinpro_medium = 2131296262;

    private font() {
    }
  }

  public static final class id {
    public static int DEFAULT = 2131361802;

    public static int HORIZONTAL = 2131361807;

    public static int ICON = 2131361808;

    public static int TEXT = 2131361818;

    public static int VERTICAL = 2131361822;

    public static int align = 2131361886;

    public static int allFields = 2131361889;

    public static int auto = 2131361901;

    public static int back = 2131361916;

    public static int banner_data_key = 2131361918;

    public static int banner_pos_key = 2131361919;

    public static int big = 2131361930;

    public static int bold = 2131361933;

    public static int bottom = 2131361934;

    public static int bottom_to_top = 2131361937;

    public static int btn_cancel = 2131361948;

    public static int btn_confirm = 2131361950;

    public static int btn_empty_error = 2131361955;

    public static int butt = 2131361959;

    public static int button_cl = 2131361962;

    public static int cancel_button = 2131361966;

    public static int center = 2131361968;

    public static int chevron = 2131361978;

    public static int cl_add = 2131361981;

    public static int cl_new = 2131361987;

    public static int cl_photo = 2131361990;

    public static int close_btn = 2131362007;

    public static int common_tab_layout = 2131362021;

    public static int completedFields = 2131362022;

    public static int confirm_button = 2131362024;

    public static int content_layout = 2131362031;

    public static int content_top_guide_line = 2131362032;

    public static int currentField = 2131362042;

    public static int custom = 2131362044;

    public static int custom_message_fl = 2131362050;

    public static int custom_title_fl = 2131362051;

    public static int debug_button = 2131362055;

    public static int debug_panel = 2131362056;

    public static int dialog_content_cl = 2131362072;

    public static int dialog_top_cl = 2131362073;

    public static int disposable = 2131362082;

    public static int divider = 2131362083;

    public static int dot = 2131362084;

    public static int dot_tab_layout = 2131362085;

    public static int end = 2131362113;

    public static int expand_content_tv = 2131362174;

    public static int expand_helper_tv = 2131362177;

    public static int expand_iv = 2131362178;

    public static int expand_ll = 2131362179;

    public static int expand_root_fl = 2131362180;

    public static int expand_tv = 2131362181;

    public static int extraBold = 2131362183;

    public static int fixed = 2131362200;

    public static int flSubBlock = 2131362203;

    public static int gray = 2131362225;

    public static int green = 2131362226;

    public static int group_list_item_accessoryView = 2131362228;

    public static int group_list_item_detailTextView = 2131362229;

    public static int group_list_item_imageView = 2131362230;

    public static int group_list_item_textView = 2131362231;

    public static int group_list_item_tips_dot = 2131362232;

    public static int group_list_item_tips_new = 2131362233;

    public static int group_list_section_header_textView = 2131362234;

    public static int head_iv = 2131362237;

    public static int head_tv = 2131362238;

    public static int header_iv = 2131362239;

    public static int horizontal = 2131362246;

    public static int icon = 2131362250;

    public static int id_spread_linear_layout_group_1 = 2131362253;

    public static int id_spread_linear_layout_group_2 = 2131362254;

    public static int image_line = 2131362264;

    public static int incompressible = 2131362269;

    public static int ivTop = 2131362279;

    public static int iv_choice = 2131362284;

    public static int iv_close = 2131362285;

    public static int iv_delete = 2131362288;

    public static int iv_error_empty = 2131362290;

    public static int iv_image = 2131362295;

    public static int iv_photo = 2131362303;

    public static int iv_position = 2131362304;

    public static int iv_top_bg = 2131362316;

    public static int label = 2131362319;

    public static int label_official = 2131362320;

    public static int large = 2131362322;

    public static int left = 2131362326;

    public static int left_center = 2131362328;

    public static int left_to_right = 2131362329;

    public static int line = 2131362333;

    public static int line1 = 2131362334;

    public static int linear = 2131362336;

    public static int ll_item = 2131362339;

    public static int loading_iv = 2131362345;

    public static int match_parent = 2131362355;

    public static int medium = 2131362379;

    public static int message_top_iv = 2131362381;

    public static int message_tv = 2131362382;

    public static int mini_content_protection = 2131362386;

    public static int multiple = 2131362417;

    public static int noFields = 2131362432;

    public static int none = 2131362436;

    public static int parallax = 2131362467;

    public static int pin = 2131362477;

    public static int pink = 2131362478;

    public static int qmui_bottom_sheet_cancel = 2131362490;

    public static int qmui_bottom_sheet_title = 2131362491;

    public static int qmui_click_debounce_action = 2131362492;

    public static int qmui_click_timestamp = 2131362493;

    public static int qmui_dialog_content_id = 2131362494;

    public static int qmui_dialog_edit_input = 2131362495;

    public static int qmui_dialog_edit_right_icon = 2131362496;

    public static int qmui_dialog_layout = 2131362497;

    public static int qmui_dialog_operator_layout_id = 2131362498;

    public static int qmui_dialog_root_layout = 2131362499;

    public static int qmui_dialog_title_id = 2131362500;

    public static int qmui_popup_close_btn_id = 2131362501;

    public static int qmui_skin_adapter = 2131362502;

    public static int qmui_skin_apply_listener = 2131362503;

    public static int qmui_skin_current = 2131362504;

    public static int qmui_skin_default_attr_provider = 2131362505;

    public static int qmui_skin_ignore_apply = 2131362506;

    public static int qmui_skin_intercept_dispatch = 2131362507;

    public static int qmui_skin_skip_for_maker = 2131362508;

    public static int qmui_skin_value = 2131362509;

    public static int qmui_tab_segment_item_id = 2131362510;

    public static int qmui_tip_content_id = 2131362511;

    public static int qmui_topbar_item_left_back = 2131362512;

    public static int qmui_view_can_not_cache_tag = 2131362513;

    public static int qmui_view_offset_helper = 2131362514;

    public static int radial = 2131362515;

    public static int red = 2131362524;

    public static int regular = 2131362525;

    public static int restart = 2131362528;

    public static int reverse = 2131362529;

    public static int right = 2131362531;

    public static int right1 = 2131362532;

    public static int right_to_left = 2131362537;

    public static int root_view = 2131362539;

    public static int round = 2131362540;

    public static int rv_choice = 2131362544;

    public static int scroll = 2131362555;

    public static int scroll_content = 2131362559;

    public static int scrollable = 2131362560;

    public static int semiBold = 2131362575;

    public static int single = 2131362588;

    public static int single_must = 2131362589;

    public static int small = 2131362596;

    public static int solid = 2131362602;

    public static int solid_line = 2131362603;

    public static int space = 2131362605;

    public static int square = 2131362614;

    public static int start = 2131362623;

    public static int stretch = 2131362631;

    public static int strong = 2131362632;

    public static int svga_wave = 2131362647;

    public static int sweep = 2131362652;

    public static int switcher = 2131362663;

    public static int tab_title = 2131362666;

    public static int tagViewHolder = 2131362667;

    public static int text = 2131362682;

    public static int text_online = 2131362693;

    public static int title = 2131362704;

    public static int title_cl = 2131362707;

    public static int title_tv = 2131362710;

    public static int top = 2131362713;

    public static int top_close_btn = 2131362718;

    public static int top_to_bottom = 2131362720;

    public static int tvCancel = 2131362733;

    public static int tvConfirm = 2131362734;

    public static int tvMessage = 2131362736;

    public static int tvTitle = 2131362737;

    public static int tv_choice = 2131362739;

    public static int tv_debug_info = 2131362743;

    public static int tv_empty_error_sub_title = 2131362746;

    public static int tv_empty_error_title = 2131362747;

    public static int tv_panel_title = 2131362754;

    public static int tv_tips = 2131362761;

    public static int tv_title = 2131362762;

    public static int type_circle = 2131362764;

    public static int type_fill_circle = 2131362765;

    public static int type_rect = 2131362766;

    public static int type_round_rect = 2131362767;

    public static int v_line = 2131362778;

    public static int v_title_bottom = 2131362783;

    public static int vertical = 2131362785;

    public static int view_back_click_area = 2131362792;

    public static int weak = 2131362809;

    public static int wheel_day = 2131362820;

    public static int wheel_month = 2131362821;

    public static int wheel_year = 2131362822;

    public static int wrap = 2131362829;

    public static int wrap_content = 2131362830;

    private id() {
    }
  }

  public static final class integer {
    public static int locale_mirror_flip = 2131427340;

    public static int locale_mirror_scaleX = 2131427341;

    private integer() {
    }
  }

  public static final class layout {
    public static int dialog_common_action = 2131558467;

    public static int fragment_birthday_picker = 2131558493;

    public static int fragment_empty = 2131558495;

    public static int fragment_image_preview = 2131558497;

    public static int fragment_wheel_date_picker = 2131558499;

    public static int item_choice = 2131558510;

    public static int item_common_list_item = 2131558512;

    public static int item_common_space = 2131558513;

    public static int item_common_text_action = 2131558514;

    public static int item_image_choice = 2131558516;

    public static int item_popup_list = 2131558518;

    public static int item_popup_list_big = 2131558519;

    public static int item_upload_file = 2131558522;

    public static int layout_commo_hot_persons = 2131558527;

    public static int layout_common_choice_list = 2131558528;

    public static int layout_common_dialog = 2131558529;

    public static int layout_common_empty = 2131558530;

    public static int layout_common_empty_error = 2131558531;

    public static int layout_common_tab_item = 2131558532;

    public static int layout_common_tab_item_match_parent = 2131558533;

    public static int layout_common_tab_layout = 2131558534;

    public static int layout_common_top_bar = 2131558535;

    public static int layout_debug_panel_float_view = 2131558537;

    public static int layout_dot_tab = 2131558539;

    public static int layout_dot_tab_item = 2131558540;

    public static int layout_expand = 2131558542;

    public static int layout_game_dialog = 2131558543;

    public static int layout_profile_label_official = 2131558550;

    public static int layout_progress_dialog = 2131558551;

    public static int layout_tag_item = 2131558556;

    public static int layout_tag_item_v2 = 2131558557;

    public static int qmui_common_list_item = 2131558642;

    public static int qmui_group_list_section_layout = 2131558643;

    private layout() {
    }
  }

  public static final class string {
    public static int common_failed = 2131820671;

    public static int common_success = 2131820824;

    public static int commonui_ID = 2131820866;

    public static int commonui_april = 2131820867;

    public static int commonui_august = 2131820868;

    public static int commonui_avatar_frame = 2131820869;

    public static int commonui_birthday_bag = 2131820870;

    public static int commonui_bubble = 2131820871;

    public static int commonui_cancel = 2131820872;

    public static int commonui_car = 2131820873;

    public static int commonui_carveUp_num = 2131820874;

    public static int commonui_coin = 2131820875;

    public static int commonui_confirm = 2131820876;

    public static int commonui_count = 2131820877;

    public static int commonui_date_from_to = 2131820878;

    public static int commonui_date_mmddhM = 2131820879;

    public static int commonui_days = 2131820880;

    public static int commonui_december = 2131820881;

    public static int commonui_diamond = 2131820882;

    public static int commonui_enter_effect = 2131820883;

    public static int commonui_error_msg = 2131820884;

    public static int commonui_exp = 2131820885;

    public static int commonui_february = 2131820886;

    public static int commonui_gift = 2131820887;

    public static int commonui_go = 2131820888;

    public static int commonui_good_id = 2131820889;

    public static int commonui_home_dynamic = 2131820890;

    public static int commonui_intimacy_exp = 2131820891;

    public static int commonui_january = 2131820892;

    public static int commonui_july = 2131820893;

    public static int commonui_june = 2131820894;

    public static int commonui_level = 2131820895;

    public static int commonui_list_empty = 2131820896;

    public static int commonui_march = 2131820897;

    public static int commonui_may = 2131820898;

    public static int commonui_medal = 2131820899;

    public static int commonui_mic_voice = 2131820900;

    public static int commonui_moment_card = 2131820901;

    public static int commonui_next_step = 2131820902;

    public static int commonui_no_prompt = 2131820904;

    public static int commonui_november = 2131820905;

    public static int commonui_october = 2131820906;

    public static int commonui_official = 2131820907;

    public static int commonui_permanent = 2131820908;

    public static int commonui_profile_card = 2131820909;

    public static int commonui_quit = 2131820910;

    public static int commonui_ring = 2131820911;

    public static int commonui_room_empty = 2131820912;

    public static int commonui_room_theme = 2131820913;

    public static int commonui_roomgift_level_speedup = 2131820914;

    public static int commonui_search_empty = 2131820915;

    public static int commonui_search_list_empty = 2131820916;

    public static int commonui_september = 2131820917;

    public static int commonui_srl_footer_failed = 2131820918;

    public static int commonui_srl_footer_finish = 2131820919;

    public static int commonui_srl_footer_loading = 2131820920;

    public static int commonui_srl_footer_nothing = 2131820921;

    public static int commonui_srl_footer_pulling = 2131820922;

    public static int commonui_srl_footer_refreshing = 2131820923;

    public static int commonui_srl_footer_release = 2131820924;

    public static int commonui_super_gift_lottery_ticket = 2131820925;

    public static int commonui_svip = 2131820926;

    public static int commonui_take_reward = 2131820927;

    public static int commonui_take_reward_fail = 2131820928;

    public static int commonui_take_reward_success = 2131820929;

    public static int commonui_theme = 2131820930;

    public static int commonui_vip = 2131820931;

    public static int commonui_x_days = 2131820932;

    private string() {
    }
  }

  public static final class style {
    public static int AppBaseTheme = 2131886091;

    public static int AppCompatLightDialog = 2131886092;

    public static int AppConfigTheme = 2131886093;

    public static int AppRootTheme = 2131886094;

    public static int AutoCompleteTextViewBase_Compat = 2131886097;

    public static int AutoCompleteTextView_Compat = 2131886096;

    public static int BottomDialog = 2131886374;

    public static int BottomDialog_Window = 2131886375;

    public static int ButtonBase_Compat = 2131886377;

    public static int Button_Compat = 2131886376;

    public static int CommonTopDialogAnim = 2131886383;

    public static int DropDownListViewBase_Compat = 2131886385;

    public static int DropDownListView_Compat = 2131886384;

    public static int EditTextBase_Compat = 2131886387;

    public static int EditTextStyle_Rtl = 2131886388;

    public static int EditText_Compat = 2131886386;

    public static int FullScreenDialogTheme = 2131886421;

    public static int GridViewBase_Compat = 2131886423;

    public static int GridView_Compat = 2131886422;

    public static int ImageButtonBase_Compat = 2131886425;

    public static int ImageButton_Compat = 2131886424;

    public static int ListViewBase_Compat = 2131886427;

    public static int ListView_Compat = 2131886426;

    public static int QMUI = 2131886478;

    public static int QMUITextAppearance = 2131886529;

    public static int QMUITextAppearance_GridItem = 2131886530;

    public static int QMUITextAppearance_GridItem_Small = 2131886531;

    public static int QMUITextAppearance_Title = 2131886532;

    public static int QMUITextAppearance_Title_Gray = 2131886533;

    public static int QMUITextAppearance_Title_Large = 2131886534;

    public static int QMUI_Animation = 2131886479;

    public static int QMUI_Animation_PopDownMenu = 2131886480;

    public static int QMUI_Animation_PopDownMenu_Center = 2131886481;

    public static int QMUI_Animation_PopDownMenu_Left = 2131886482;

    public static int QMUI_Animation_PopDownMenu_Right = 2131886483;

    public static int QMUI_Animation_PopUpMenu = 2131886484;

    public static int QMUI_Animation_PopUpMenu_Center = 2131886485;

    public static int QMUI_Animation_PopUpMenu_Left = 2131886486;

    public static int QMUI_Animation_PopUpMenu_Right = 2131886487;

    public static int QMUI_Animation_Scale = 2131886488;

    public static int QMUI_BaseDialog = 2131886489;

    public static int QMUI_BottomSheet = 2131886490;

    public static int QMUI_BottomSheet_Cancel = 2131886491;

    public static int QMUI_BottomSheet_Grid = 2131886492;

    public static int QMUI_BottomSheet_Grid_Text = 2131886493;

    public static int QMUI_BottomSheet_List = 2131886494;

    public static int QMUI_BottomSheet_List_Text = 2131886495;

    public static int QMUI_BottomSheet_Title = 2131886496;

    public static int QMUI_CollapsingTopBarLayoutCollapsed = 2131886497;

    public static int QMUI_CollapsingTopBarLayoutExpanded = 2131886498;

    public static int QMUI_CommonListItemView = 2131886499;

    public static int QMUI_Compat = 2131886500;

    public static int QMUI_Compat_NoActionBar = 2131886501;

    public static int QMUI_Dialog = 2131886502;

    public static int QMUI_Dialog_Action = 2131886503;

    public static int QMUI_Dialog_ActionContainer = 2131886504;

    public static int QMUI_Dialog_EditContent = 2131886505;

    public static int QMUI_Dialog_MenuContainer = 2131886506;

    public static int QMUI_Dialog_MenuItem = 2131886507;

    public static int QMUI_Dialog_MessageContent = 2131886508;

    public static int QMUI_Dialog_Title = 2131886509;

    public static int QMUI_GroupListSectionView = 2131886510;

    public static int QMUI_Loading = 2131886511;

    public static int QMUI_Loading_White = 2131886512;

    public static int QMUI_NoActionBar = 2131886513;

    public static int QMUI_PullLayout = 2131886514;

    public static int QMUI_PullLoadMore = 2131886515;

    public static int QMUI_PullRefreshLayout = 2131886516;

    public static int QMUI_QQFaceView = 2131886517;

    public static int QMUI_RadiusImageView = 2131886518;

    public static int QMUI_RoundButton = 2131886519;

    public static int QMUI_SeekBar = 2131886520;

    public static int QMUI_Slider = 2131886521;

    public static int QMUI_SliderThumb = 2131886522;

    public static int QMUI_TabSegment = 2131886523;

    public static int QMUI_TabSegment_SignCount = 2131886524;

    public static int QMUI_TipDialog = 2131886525;

    public static int QMUI_TipNew = 2131886526;

    public static int QMUI_TipPoint = 2131886527;

    public static int QMUI_TopBar = 2131886528;

    public static int RtlTextViewStyle = 2131886550;

    public static int TextAppearanceBase = 2131886741;

    public static int TextViewStyle_Rtl = 2131886743;

    public static int TextView_Compat = 2131886742;

    private style() {
    }
  }

  public static final class styleable {
    public static int AutoMarqueeTextView_delayMarqueeTime;

    public static int[] AutoMarqueeTextView = new int[] {
            2130969049};

    public static int Banner_banner_auto_loop;

    public static int Banner_banner_indicator_gravity = 1;

    public static int Banner_banner_indicator_height = 2;

    public static int Banner_banner_indicator_margin = 3;

    public static int Banner_banner_indicator_marginBottom = 4;

    public static int Banner_banner_indicator_marginLeft = 5;

    public static int Banner_banner_indicator_marginRight = 6;

    public static int Banner_banner_indicator_marginTop = 7;

    public static int Banner_banner_indicator_normal_color = 8;

    public static int Banner_banner_indicator_normal_width = 9;

    public static int Banner_banner_indicator_radius = 10;

    public static int Banner_banner_indicator_selected_color = 11;

    public static int Banner_banner_indicator_selected_width = 12;

    public static int Banner_banner_indicator_space = 13;

    public static int Banner_banner_infinite_loop = 14;

    public static int Banner_banner_loop_time = 15;

    public static int Banner_banner_orientation = 16;

    public static int Banner_banner_radius = 17;

    public static int Banner_banner_round_bottom_left = 18;

    public static int Banner_banner_round_bottom_right = 19;

    public static int Banner_banner_round_top_left = 20;

    public static int Banner_banner_round_top_right = 21;

    public static int[] Banner = new int[] {
            2130968708, 
            2130968709, 
            2130968710, 
            2130968711, 
            2130968712, 
            2130968713, 
            2130968714, 
            2130968715, 
            2130968716, 
            2130968717, 
            2130968718, 
            2130968719, 
            2130968720, 
            2130968721, 
            2130968722, 
            2130968723, 
            2130968724, 
            2130968725, 
            2130968726, 
            2130968727, 
            2130968728, 
            2130968729};

    public static int BaseFloatView_last_location_sp_key;

    public static int BaseFloatView_reset_to_last_location = 1;

    public static int[] BaseFloatView = new int[] {
            2130969392, 
            2130970170};

    public static int CircleProgressBar_background_color;

    public static int CircleProgressBar_c_progress_text_color = 1;

    public static int CircleProgressBar_c_progress_text_size = 2;

    public static int CircleProgressBar_drawBackgroundOutsideProgress = 3;

    public static int CircleProgressBar_draw_progress_text = 4;

    public static int CircleProgressBar_line_count = 5;

    public static int CircleProgressBar_line_width = 6;

    public static int CircleProgressBar_p_text_color = 7;

    public static int CircleProgressBar_p_text_size = 8;

    public static int CircleProgressBar_progress_background_color = 9;

    public static int CircleProgressBar_progress_end_color = 10;

    public static int CircleProgressBar_progress_shader = 11;

    public static int CircleProgressBar_progress_start_color = 12;

    public static int CircleProgressBar_progress_start_degree = 13;

    public static int CircleProgressBar_progress_stroke_cap = 14;

    public static int CircleProgressBar_progress_stroke_width = 15;

    public static int CircleProgressBar_progress_text_format_pattern = 16;

    public static int CircleProgressBar_style = 17;

    public static int[] CircleProgressBar = new int[] {
            2130968690, 
            2130968793, 
            2130968794, 
            2130969091, 
            2130969093, 
            2130969478, 
            2130969479, 
            2130969668, 
            2130969669, 
            2130969726, 
            2130969727, 
            2130969728, 
            2130969729, 
            2130969730, 
            2130969731, 
            2130969732, 
            2130969733, 
            2130970426};

    public static int CircleRippleImageView_android_scaleType;

    public static int CircleRippleImageView_circle_background = 1;

    public static int CircleRippleImageView_inner_border_color = 2;

    public static int CircleRippleImageView_inner_border_width = 3;

    public static int CircleRippleImageView_outer_border_color = 4;

    public static int CircleRippleImageView_outer_border_width = 5;

    public static int CircleRippleImageView_ripple_color = 6;

    public static int CircleRippleImageView_ripple_end_alpha_duration = 7;

    public static int CircleRippleImageView_ripple_space = 8;

    public static int CircleRippleImageView_ripple_speed = 9;

    public static int CircleRippleImageView_ripple_start_alpha_duration = 10;

    public static int CircleRippleImageView_ripple_width = 11;

    public static int CircleRippleImageView_shader_outer_border = 12;

    public static int[] CircleRippleImageView = new int[] {
            16843037, 
            2130968857, 
            2130969329, 
            2130969330, 
            2130969663, 
            2130969664, 
            2130970178, 
            2130970179, 
            2130970180, 
            2130970181, 
            2130970182, 
            2130970183, 
            2130970236};

    public static int CircleView_circleColor;

    public static int[] CircleView = new int[] {
            2130968854};

    public static int CommonButton_button_radius;

    public static int CommonButton_is_strong = 1;

    public static int CommonButton_theme_color = 2;

    public static int[] CommonButton = new int[] {
            2130968790, 
            2130969340, 
            2130970552};

    public static int CommonChatChoiceListView_choice_type;

    public static int[] CommonChatChoiceListView = new int[] {
            2130968853};

    public static int CommonChoiceListView_choice_type;

    public static int[] CommonChoiceListView = new int[] {
            2130968853};

    public static int CommonImageChoiceListView_choice_type;

    public static int[] CommonImageChoiceListView = new int[] {
            2130968853};

    public static int CommonTabLayout_indicator_color;

    public static int CommonTabLayout_indicator_drawable = 1;

    public static int CommonTabLayout_normal_tab_color = 2;

    public static int CommonTabLayout_normal_text_size = 3;

    public static int CommonTabLayout_selected_tab_color = 4;

    public static int CommonTabLayout_selected_tab_text_medium = 5;

    public static int CommonTabLayout_selected_text_size = 6;

    public static int CommonTabLayout_tab_mode = 7;

    public static int CommonTabLayout_tab_type = 8;

    public static int[] CommonTabLayout = new int[] {
            2130969326, 
            2130969327, 
            2130969650, 
            2130969651, 
            2130970230, 
            2130970231, 
            2130970232, 
            2130970479, 
            2130970480};

    public static int CommonTopBar_back_drawable;

    public static int CommonTopBar_bar_background = 1;

    public static int CommonTopBar_right_drawable = 2;

    public static int CommonTopBar_title_color = 3;

    public static int CommonTopBar_top_bar_title = 4;

    public static int[] CommonTopBar = new int[] {
            2130968677, 
            2130968731, 
            2130970176, 
            2130970597, 
            2130970608};

    public static int DrawableIndicator_normal_drawable;

    public static int DrawableIndicator_selected_drawable = 1;

    public static int[] DrawableIndicator = new int[] {
            2130969649, 
            2130970229};

    public static int ExpandLayout_collapseIconResId;

    public static int ExpandLayout_collapseLessText = 1;

    public static int ExpandLayout_contentTextColor = 2;

    public static int ExpandLayout_contentTextSize = 3;

    public static int ExpandLayout_expandIconResId = 4;

    public static int ExpandLayout_expandIconWidth = 5;

    public static int ExpandLayout_expandMoreText = 6;

    public static int ExpandLayout_expandStyle = 7;

    public static int ExpandLayout_expandTextColor = 8;

    public static int ExpandLayout_expandTextSize = 9;

    public static int ExpandLayout_lineSpacingExtra = 10;

    public static int ExpandLayout_lineSpacingMultiplier = 11;

    public static int ExpandLayout_maxLines = 12;

    public static int ExpandLayout_spaceMargin = 13;

    public static int[] ExpandLayout = new int[] {
            2130968881, 
            2130968882, 
            2130968994, 
            2130968995, 
            2130969142, 
            2130969143, 
            2130969144, 
            2130969145, 
            2130969146, 
            2130969147, 
            2130969475, 
            2130969476, 
            2130969563, 
            2130970323};

    public static int FastFlowLayout_android_gravity;

    public static int FastFlowLayout_fastFlowLayout_childSpacing = 1;

    public static int FastFlowLayout_fastFlowLayout_childSpacingForLastRow = 2;

    public static int FastFlowLayout_fastFlowLayout_enableShrinkView = 3;

    public static int FastFlowLayout_fastFlowLayout_expandRows = 4;

    public static int FastFlowLayout_fastFlowLayout_flow = 5;

    public static int FastFlowLayout_fastFlowLayout_minChildSpacing = 6;

    public static int FastFlowLayout_fastFlowLayout_rowSpacing = 7;

    public static int FastFlowLayout_fastFlowLayout_rowVerticalGravity = 8;

    public static int FastFlowLayout_fastFlowLayout_rtl = 9;

    public static int FastFlowLayout_fastFlowLayout_shrinkRows = 10;

    public static int[] FastFlowLayout = new int[] {
            16842927, 
            2130969178, 
            2130969179, 
            2130969180, 
            2130969181, 
            2130969182, 
            2130969183, 
            2130969184, 
            2130969185, 
            2130969186, 
            2130969187};

    public static int FixDragLayout_android_orientation;

    public static int[] FixDragLayout = new int[] {
            16842948};

    public static int FloatViewContainer_float_rect_bottom;

    public static int FloatViewContainer_float_rect_left = 1;

    public static int FloatViewContainer_float_rect_right = 2;

    public static int FloatViewContainer_float_rect_top = 3;

    public static int[] FloatViewContainer = new int[] {
            2130969198, 
            2130969199, 
            2130969200, 
            2130969201};

    public static int GameButton_button_size;

    public static int GameButton_button_type = 1;

    public static int[] GameButton = new int[] {
            2130968791, 
            2130968792};

    public static int GameTextView_diagonalColor;

    public static int GameTextView_diagonalWidth = 1;

    public static int GameTextView_font_weight = 2;

    public static int GameTextView_gradientColors = 3;

    public static int GameTextView_gradientOrientation = 4;

    public static int GameTextView_gradientPosition = 5;

    public static int GameTextView_shadowColor = 6;

    public static int GameTextView_shadowDx = 7;

    public static int GameTextView_shadowDy = 8;

    public static int GameTextView_shadowRadius = 9;

    public static int GameTextView_strokeColor = 10;

    public static int GameTextView_strokeColors = 11;

    public static int GameTextView_strokeOrientation = 12;

    public static int GameTextView_strokePosition = 13;

    public static int GameTextView_strokeWidth = 14;

    public static int[] GameTextView = new int[] {
            2130969053, 
            2130969054, 
            2130969248, 
            2130969259, 
            2130969260, 
            2130969261, 
            2130970237, 
            2130970238, 
            2130970239, 
            2130970240, 
            2130970416, 
            2130970418, 
            2130970419, 
            2130970420, 
            2130970421};

    public static int MaxHeightScrollView_maxHeight;

    public static int[] MaxHeightScrollView = new int[] {
            2130969561};

    public static int OperateBox_icon_size;

    public static int OperateBox_item_height = 1;

    public static int OperateBox_item_width = 2;

    public static int OperateBox_orientation = 3;

    public static int[] OperateBox = new int[] {
            2130969302, 
            2130969373, 
            2130969380, 
            2130969662};

    public static int PKProgressBar_minProgressWidth;

    public static int PKProgressBar_scoreMarginEnd = 1;

    public static int PKProgressBar_scoreMarginStart = 2;

    public static int PKProgressBar_showScore = 3;

    public static int[] PKProgressBar = new int[] {
            2130969581, 
            2130970212, 
            2130970213, 
            2130970286};

    public static int PinField_distanceInBetween;

    public static int PinField_fieldBgColor = 1;

    public static int PinField_fieldColor = 2;

    public static int PinField_highlightColor = 3;

    public static int PinField_highlightEnabled = 4;

    public static int PinField_highlightSingleFieldMode = 5;

    public static int PinField_highlightType = 6;

    public static int PinField_isCursorEnabled = 7;

    public static int PinField_isCustomBackground = 8;

    public static int PinField_lineThickness = 9;

    public static int PinField_noOfFields = 10;

    public static int[] PinField = new int[] {
            2130969059, 
            2130969194, 
            2130969195, 
            2130969281, 
            2130969282, 
            2130969283, 
            2130969284, 
            2130969333, 
            2130969334, 
            2130969477, 
            2130969648};

    public static int QMUIAlphaButton_qmui_alpha_disabled;

    public static int QMUIAlphaButton_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaButton = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaConstraintLayout_qmui_alpha_disabled;

    public static int QMUIAlphaConstraintLayout_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaConstraintLayout = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaFrameLayout_qmui_alpha_disabled;

    public static int QMUIAlphaFrameLayout_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaFrameLayout = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaImageButton_qmui_alpha_disabled;

    public static int QMUIAlphaImageButton_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaImageButton = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaLinearLayout_qmui_alpha_disabled;

    public static int QMUIAlphaLinearLayout_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaLinearLayout = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaRelativeLayout_qmui_alpha_disabled;

    public static int QMUIAlphaRelativeLayout_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaRelativeLayout = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIAlphaTextView_qmui_alpha_disabled;

    public static int QMUIAlphaTextView_qmui_alpha_pressed = 1;

    public static int[] QMUIAlphaTextView = new int[] {
            2130969736, 
            2130969737};

    public static int QMUIButton_qmui_borderColor;

    public static int QMUIButton_qmui_borderWidth = 1;

    public static int QMUIButton_qmui_bottomDividerColor = 2;

    public static int QMUIButton_qmui_bottomDividerHeight = 3;

    public static int QMUIButton_qmui_bottomDividerInsetLeft = 4;

    public static int QMUIButton_qmui_bottomDividerInsetRight = 5;

    public static int QMUIButton_qmui_hideRadiusSide = 6;

    public static int QMUIButton_qmui_leftDividerColor = 7;

    public static int QMUIButton_qmui_leftDividerInsetBottom = 8;

    public static int QMUIButton_qmui_leftDividerInsetTop = 9;

    public static int QMUIButton_qmui_leftDividerWidth = 10;

    public static int QMUIButton_qmui_outerNormalColor = 11;

    public static int QMUIButton_qmui_outlineExcludePadding = 12;

    public static int QMUIButton_qmui_outlineInsetBottom = 13;

    public static int QMUIButton_qmui_outlineInsetLeft = 14;

    public static int QMUIButton_qmui_outlineInsetRight = 15;

    public static int QMUIButton_qmui_outlineInsetTop = 16;

    public static int QMUIButton_qmui_radius = 17;

    public static int QMUIButton_qmui_rightDividerColor = 18;

    public static int QMUIButton_qmui_rightDividerInsetBottom = 19;

    public static int QMUIButton_qmui_rightDividerInsetTop = 20;

    public static int QMUIButton_qmui_rightDividerWidth = 21;

    public static int QMUIButton_qmui_shadowAlpha = 22;

    public static int QMUIButton_qmui_shadowElevation = 23;

    public static int QMUIButton_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUIButton_qmui_topDividerColor = 25;

    public static int QMUIButton_qmui_topDividerHeight = 26;

    public static int QMUIButton_qmui_topDividerInsetLeft = 27;

    public static int QMUIButton_qmui_topDividerInsetRight = 28;

    public static int QMUIButton_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUIButton = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseMode;

    public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseParallaxMultiplier = 1;

    public static int[] QMUICollapsingTopBarLayout_Layout = new int[] {
            2130969878, 
            2130969879};

    public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleGravity;

    public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleTextAppearance = 1;

    public static int QMUICollapsingTopBarLayout_qmui_contentScrim = 2;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleGravity = 3;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMargin = 4;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginBottom = 5;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginEnd = 6;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginStart = 7;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginTop = 8;

    public static int QMUICollapsingTopBarLayout_qmui_expandedTitleTextAppearance = 9;

    public static int QMUICollapsingTopBarLayout_qmui_followTopBarCommonSkin = 10;

    public static int QMUICollapsingTopBarLayout_qmui_scrimAnimationDuration = 11;

    public static int QMUICollapsingTopBarLayout_qmui_scrimVisibleHeightTrigger = 12;

    public static int QMUICollapsingTopBarLayout_qmui_statusBarScrim = 13;

    public static int QMUICollapsingTopBarLayout_qmui_title = 14;

    public static int QMUICollapsingTopBarLayout_qmui_titleEnabled = 15;

    public static int QMUICollapsingTopBarLayout_qmui_topBarId = 16;

    public static int[] QMUICollapsingTopBarLayout = new int[] {
            2130969781, 
            2130969782, 
            2130969813, 
            2130969862, 
            2130969863, 
            2130969864, 
            2130969865, 
            2130969866, 
            2130969867, 
            2130969868, 
            2130969869, 
            2130969947, 
            2130969948, 
            2130970083, 
            2130970112, 
            2130970113, 
            2130970115};

    public static int QMUICommonListItemView_qmui_accessory_type;

    public static int QMUICommonListItemView_qmui_common_list_detail_color = 1;

    public static int QMUICommonListItemView_qmui_common_list_title_color = 2;

    public static int[] QMUICommonListItemView = new int[] {
            2130969734, 
            2130969783, 
            2130969797};

    public static int QMUIConstraintLayout_qmui_borderColor;

    public static int QMUIConstraintLayout_qmui_borderWidth = 1;

    public static int QMUIConstraintLayout_qmui_bottomDividerColor = 2;

    public static int QMUIConstraintLayout_qmui_bottomDividerHeight = 3;

    public static int QMUIConstraintLayout_qmui_bottomDividerInsetLeft = 4;

    public static int QMUIConstraintLayout_qmui_bottomDividerInsetRight = 5;

    public static int QMUIConstraintLayout_qmui_hideRadiusSide = 6;

    public static int QMUIConstraintLayout_qmui_leftDividerColor = 7;

    public static int QMUIConstraintLayout_qmui_leftDividerInsetBottom = 8;

    public static int QMUIConstraintLayout_qmui_leftDividerInsetTop = 9;

    public static int QMUIConstraintLayout_qmui_leftDividerWidth = 10;

    public static int QMUIConstraintLayout_qmui_outerNormalColor = 11;

    public static int QMUIConstraintLayout_qmui_outlineExcludePadding = 12;

    public static int QMUIConstraintLayout_qmui_outlineInsetBottom = 13;

    public static int QMUIConstraintLayout_qmui_outlineInsetLeft = 14;

    public static int QMUIConstraintLayout_qmui_outlineInsetRight = 15;

    public static int QMUIConstraintLayout_qmui_outlineInsetTop = 16;

    public static int QMUIConstraintLayout_qmui_radius = 17;

    public static int QMUIConstraintLayout_qmui_rightDividerColor = 18;

    public static int QMUIConstraintLayout_qmui_rightDividerInsetBottom = 19;

    public static int QMUIConstraintLayout_qmui_rightDividerInsetTop = 20;

    public static int QMUIConstraintLayout_qmui_rightDividerWidth = 21;

    public static int QMUIConstraintLayout_qmui_shadowAlpha = 22;

    public static int QMUIConstraintLayout_qmui_shadowElevation = 23;

    public static int QMUIConstraintLayout_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUIConstraintLayout_qmui_topDividerColor = 25;

    public static int QMUIConstraintLayout_qmui_topDividerHeight = 26;

    public static int QMUIConstraintLayout_qmui_topDividerInsetLeft = 27;

    public static int QMUIConstraintLayout_qmui_topDividerInsetRight = 28;

    public static int QMUIConstraintLayout_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUIConstraintLayout = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index;

    public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content = 1;

    public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_height = 2;

    public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_space = 3;

    public static int[] QMUIDialogActionContainerCustomDef = new int[] {
            2130969819, 
            2130969820, 
            2130969822, 
            2130969824};

    public static int QMUIDialogActionStyleDef_android_background = 4;

    public static int QMUIDialogActionStyleDef_android_gravity = 3;

    public static int QMUIDialogActionStyleDef_android_minWidth = 5;

    public static int QMUIDialogActionStyleDef_android_textColor = 2;

    public static int QMUIDialogActionStyleDef_android_textSize;

    public static int QMUIDialogActionStyleDef_android_textStyle = 1;

    public static int QMUIDialogActionStyleDef_qmui_dialog_action_button_padding_horizontal = 6;

    public static int QMUIDialogActionStyleDef_qmui_dialog_action_icon_space = 7;

    public static int QMUIDialogActionStyleDef_qmui_dialog_negative_action_text_color = 8;

    public static int QMUIDialogActionStyleDef_qmui_dialog_positive_action_text_color = 9;

    public static int[] QMUIDialogActionStyleDef = new int[] {
            16842901, 
            16842903, 
            16842904, 
            16842927, 
            16842964, 
            16843071, 
            2130969818, 
            2130969823, 
            2130969845, 
            2130969847};

    public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_drawable;

    public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_mark_margin_hor = 1;

    public static int[] QMUIDialogMenuCheckDef = new int[] {
            2130969838, 
            2130969839};

    public static int QMUIDialogMenuContainerStyleDef_android_paddingBottom = 1;

    public static int QMUIDialogMenuContainerStyleDef_android_paddingTop;

    public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_bottom_when_action_exist = 2;

    public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_top_when_title_exist = 3;

    public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_single_padding_vertical = 4;

    public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_item_height = 5;

    public static int[] QMUIDialogMenuContainerStyleDef = new int[] {
            16842967, 
            16842969, 
            2130969834, 
            2130969835, 
            2130969836, 
            2130969840};

    public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_check_mark_margin_hor;

    public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_mark_drawable = 1;

    public static int[] QMUIDialogMenuMarkDef = new int[] {
            2130969839, 
            2130969841};

    public static int QMUIDialogMenuTextStyleDef_android_gravity = 2;

    public static int QMUIDialogMenuTextStyleDef_android_textColor = 1;

    public static int QMUIDialogMenuTextStyleDef_android_textSize;

    public static int[] QMUIDialogMenuTextStyleDef = new int[] {
            16842901, 
            16842904, 
            16842927};

    public static int QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle;

    public static int[] QMUIDialogMessageTvCustomDef = new int[] {
            2130969909};

    public static int QMUIDialogTitleTvCustomDef_qmui_paddingBottomWhenNotContent;

    public static int[] QMUIDialogTitleTvCustomDef = new int[] {
            2130969908};

    public static int QMUIEmptyView_qmui_btn_text;

    public static int QMUIEmptyView_qmui_detail_text = 1;

    public static int QMUIEmptyView_qmui_show_loading = 2;

    public static int QMUIEmptyView_qmui_title_text = 3;

    public static int[] QMUIEmptyView = new int[] {
            2130969777, 
            2130969817, 
            2130969959, 
            2130970114};

    public static int QMUIFloatLayout_android_gravity;

    public static int QMUIFloatLayout_android_maxLines = 1;

    public static int QMUIFloatLayout_qmui_childHorizontalSpacing = 2;

    public static int QMUIFloatLayout_qmui_childVerticalSpacing = 3;

    public static int QMUIFloatLayout_qmui_maxNumber = 4;

    public static int[] QMUIFloatLayout = new int[] {
            16842927, 
            16843091, 
            2130969779, 
            2130969780, 
            2130969893};

    public static int QMUIFontFitTextView_qmui_maxTextSize;

    public static int QMUIFontFitTextView_qmui_minTextSize = 1;

    public static int[] QMUIFontFitTextView = new int[] {
            2130969894, 
            2130969896};

    public static int QMUIFrameLayout_qmui_borderColor;

    public static int QMUIFrameLayout_qmui_borderWidth = 1;

    public static int QMUIFrameLayout_qmui_bottomDividerColor = 2;

    public static int QMUIFrameLayout_qmui_bottomDividerHeight = 3;

    public static int QMUIFrameLayout_qmui_bottomDividerInsetLeft = 4;

    public static int QMUIFrameLayout_qmui_bottomDividerInsetRight = 5;

    public static int QMUIFrameLayout_qmui_hideRadiusSide = 6;

    public static int QMUIFrameLayout_qmui_leftDividerColor = 7;

    public static int QMUIFrameLayout_qmui_leftDividerInsetBottom = 8;

    public static int QMUIFrameLayout_qmui_leftDividerInsetTop = 9;

    public static int QMUIFrameLayout_qmui_leftDividerWidth = 10;

    public static int QMUIFrameLayout_qmui_outerNormalColor = 11;

    public static int QMUIFrameLayout_qmui_outlineExcludePadding = 12;

    public static int QMUIFrameLayout_qmui_outlineInsetBottom = 13;

    public static int QMUIFrameLayout_qmui_outlineInsetLeft = 14;

    public static int QMUIFrameLayout_qmui_outlineInsetRight = 15;

    public static int QMUIFrameLayout_qmui_outlineInsetTop = 16;

    public static int QMUIFrameLayout_qmui_radius = 17;

    public static int QMUIFrameLayout_qmui_rightDividerColor = 18;

    public static int QMUIFrameLayout_qmui_rightDividerInsetBottom = 19;

    public static int QMUIFrameLayout_qmui_rightDividerInsetTop = 20;

    public static int QMUIFrameLayout_qmui_rightDividerWidth = 21;

    public static int QMUIFrameLayout_qmui_shadowAlpha = 22;

    public static int QMUIFrameLayout_qmui_shadowElevation = 23;

    public static int QMUIFrameLayout_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUIFrameLayout_qmui_topDividerColor = 25;

    public static int QMUIFrameLayout_qmui_topDividerHeight = 26;

    public static int QMUIFrameLayout_qmui_topDividerInsetLeft = 27;

    public static int QMUIFrameLayout_qmui_topDividerInsetRight = 28;

    public static int QMUIFrameLayout_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUIFrameLayout = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUILayout_android_maxHeight = 1;

    public static int QMUILayout_android_maxWidth;

    public static int QMUILayout_android_minHeight = 3;

    public static int QMUILayout_android_minWidth = 2;

    public static int QMUILayout_qmui_borderColor = 4;

    public static int QMUILayout_qmui_borderWidth = 5;

    public static int QMUILayout_qmui_bottomDividerColor = 6;

    public static int QMUILayout_qmui_bottomDividerHeight = 7;

    public static int QMUILayout_qmui_bottomDividerInsetLeft = 8;

    public static int QMUILayout_qmui_bottomDividerInsetRight = 9;

    public static int QMUILayout_qmui_hideRadiusSide = 10;

    public static int QMUILayout_qmui_leftDividerColor = 11;

    public static int QMUILayout_qmui_leftDividerInsetBottom = 12;

    public static int QMUILayout_qmui_leftDividerInsetTop = 13;

    public static int QMUILayout_qmui_leftDividerWidth = 14;

    public static int QMUILayout_qmui_outerNormalColor = 15;

    public static int QMUILayout_qmui_outlineExcludePadding = 16;

    public static int QMUILayout_qmui_outlineInsetBottom = 17;

    public static int QMUILayout_qmui_outlineInsetLeft = 18;

    public static int QMUILayout_qmui_outlineInsetRight = 19;

    public static int QMUILayout_qmui_outlineInsetTop = 20;

    public static int QMUILayout_qmui_radius = 21;

    public static int QMUILayout_qmui_rightDividerColor = 22;

    public static int QMUILayout_qmui_rightDividerInsetBottom = 23;

    public static int QMUILayout_qmui_rightDividerInsetTop = 24;

    public static int QMUILayout_qmui_rightDividerWidth = 25;

    public static int QMUILayout_qmui_shadowAlpha = 26;

    public static int QMUILayout_qmui_shadowElevation = 27;

    public static int QMUILayout_qmui_showBorderOnlyBeforeL = 28;

    public static int QMUILayout_qmui_topDividerColor = 29;

    public static int QMUILayout_qmui_topDividerHeight = 30;

    public static int QMUILayout_qmui_topDividerInsetLeft = 31;

    public static int QMUILayout_qmui_topDividerInsetRight = 32;

    public static int QMUILayout_qmui_useThemeGeneralShadowElevation = 33;

    public static int[] QMUILayout = new int[] {
            16843039, 
            16843040, 
            16843071, 
            16843072, 
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUILinearLayout_qmui_borderColor;

    public static int QMUILinearLayout_qmui_borderWidth = 1;

    public static int QMUILinearLayout_qmui_bottomDividerColor = 2;

    public static int QMUILinearLayout_qmui_bottomDividerHeight = 3;

    public static int QMUILinearLayout_qmui_bottomDividerInsetLeft = 4;

    public static int QMUILinearLayout_qmui_bottomDividerInsetRight = 5;

    public static int QMUILinearLayout_qmui_hideRadiusSide = 6;

    public static int QMUILinearLayout_qmui_leftDividerColor = 7;

    public static int QMUILinearLayout_qmui_leftDividerInsetBottom = 8;

    public static int QMUILinearLayout_qmui_leftDividerInsetTop = 9;

    public static int QMUILinearLayout_qmui_leftDividerWidth = 10;

    public static int QMUILinearLayout_qmui_outerNormalColor = 11;

    public static int QMUILinearLayout_qmui_outlineExcludePadding = 12;

    public static int QMUILinearLayout_qmui_outlineInsetBottom = 13;

    public static int QMUILinearLayout_qmui_outlineInsetLeft = 14;

    public static int QMUILinearLayout_qmui_outlineInsetRight = 15;

    public static int QMUILinearLayout_qmui_outlineInsetTop = 16;

    public static int QMUILinearLayout_qmui_radius = 17;

    public static int QMUILinearLayout_qmui_rightDividerColor = 18;

    public static int QMUILinearLayout_qmui_rightDividerInsetBottom = 19;

    public static int QMUILinearLayout_qmui_rightDividerInsetTop = 20;

    public static int QMUILinearLayout_qmui_rightDividerWidth = 21;

    public static int QMUILinearLayout_qmui_shadowAlpha = 22;

    public static int QMUILinearLayout_qmui_shadowElevation = 23;

    public static int QMUILinearLayout_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUILinearLayout_qmui_topDividerColor = 25;

    public static int QMUILinearLayout_qmui_topDividerHeight = 26;

    public static int QMUILinearLayout_qmui_topDividerInsetLeft = 27;

    public static int QMUILinearLayout_qmui_topDividerInsetRight = 28;

    public static int QMUILinearLayout_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUILinearLayout = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUILinkTextView_qmui_linkBackgroundColor;

    public static int QMUILinkTextView_qmui_linkTextColor = 1;

    public static int[] QMUILinkTextView = new int[] {
            2130969886, 
            2130969888};

    public static int QMUILoadingView_android_color;

    public static int QMUILoadingView_qmui_loading_view_size = 1;

    public static int[] QMUILoadingView = new int[] {
            16843173, 
            2130969892};

    public static int QMUIPriorityLinearLayout_Layout_qmui_layout_miniContentProtectionSize;

    public static int QMUIPriorityLinearLayout_Layout_qmui_layout_priority = 1;

    public static int[] QMUIPriorityLinearLayout_Layout = new int[] {
            2130969880, 
            2130969881};

    public static int QMUIPriorityLinearLayout_qmui_borderColor;

    public static int QMUIPriorityLinearLayout_qmui_borderWidth = 1;

    public static int QMUIPriorityLinearLayout_qmui_bottomDividerColor = 2;

    public static int QMUIPriorityLinearLayout_qmui_bottomDividerHeight = 3;

    public static int QMUIPriorityLinearLayout_qmui_bottomDividerInsetLeft = 4;

    public static int QMUIPriorityLinearLayout_qmui_bottomDividerInsetRight = 5;

    public static int QMUIPriorityLinearLayout_qmui_hideRadiusSide = 6;

    public static int QMUIPriorityLinearLayout_qmui_leftDividerColor = 7;

    public static int QMUIPriorityLinearLayout_qmui_leftDividerInsetBottom = 8;

    public static int QMUIPriorityLinearLayout_qmui_leftDividerInsetTop = 9;

    public static int QMUIPriorityLinearLayout_qmui_leftDividerWidth = 10;

    public static int QMUIPriorityLinearLayout_qmui_outerNormalColor = 11;

    public static int QMUIPriorityLinearLayout_qmui_outlineExcludePadding = 12;

    public static int QMUIPriorityLinearLayout_qmui_outlineInsetBottom = 13;

    public static int QMUIPriorityLinearLayout_qmui_outlineInsetLeft = 14;

    public static int QMUIPriorityLinearLayout_qmui_outlineInsetRight = 15;

    public static int QMUIPriorityLinearLayout_qmui_outlineInsetTop = 16;

    public static int QMUIPriorityLinearLayout_qmui_radius = 17;

    public static int QMUIPriorityLinearLayout_qmui_rightDividerColor = 18;

    public static int QMUIPriorityLinearLayout_qmui_rightDividerInsetBottom = 19;

    public static int QMUIPriorityLinearLayout_qmui_rightDividerInsetTop = 20;

    public static int QMUIPriorityLinearLayout_qmui_rightDividerWidth = 21;

    public static int QMUIPriorityLinearLayout_qmui_shadowAlpha = 22;

    public static int QMUIPriorityLinearLayout_qmui_shadowElevation = 23;

    public static int QMUIPriorityLinearLayout_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUIPriorityLinearLayout_qmui_topDividerColor = 25;

    public static int QMUIPriorityLinearLayout_qmui_topDividerHeight = 26;

    public static int QMUIPriorityLinearLayout_qmui_topDividerInsetLeft = 27;

    public static int QMUIPriorityLinearLayout_qmui_topDividerInsetRight = 28;

    public static int QMUIPriorityLinearLayout_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUIPriorityLinearLayout = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUIProgressBar_android_textColor = 1;

    public static int QMUIProgressBar_android_textSize;

    public static int QMUIProgressBar_qmui_background_color = 2;

    public static int QMUIProgressBar_qmui_max_value = 3;

    public static int QMUIProgressBar_qmui_progress_color = 4;

    public static int QMUIProgressBar_qmui_stroke_round_cap = 5;

    public static int QMUIProgressBar_qmui_stroke_width = 6;

    public static int QMUIProgressBar_qmui_type = 7;

    public static int QMUIProgressBar_qmui_value = 8;

    public static int[] QMUIProgressBar = new int[] {
            16842901, 
            16842904, 
            2130969741, 
            2130969895, 
            2130969917, 
            2130970084, 
            2130970085, 
            2130970141, 
            2130970143};

    public static int[] QMUIPullLayout = new int[] {
            2130969919};

    public static int QMUIPullLayout_Layout_qmui_action_view_init_offset;

    public static int QMUIPullLayout_Layout_qmui_can_over_pull = 1;

    public static int QMUIPullLayout_Layout_qmui_is_target = 2;

    public static int QMUIPullLayout_Layout_qmui_need_receive_fling_from_target_view = 3;

    public static int QMUIPullLayout_Layout_qmui_pull_edge = 4;

    public static int QMUIPullLayout_Layout_qmui_pull_rate = 5;

    public static int QMUIPullLayout_Layout_qmui_received_fling_fraction = 6;

    public static int QMUIPullLayout_Layout_qmui_scroll_speed_per_pixel = 7;

    public static int QMUIPullLayout_Layout_qmui_scroll_to_trigger_offset_after_touch_up = 8;

    public static int QMUIPullLayout_Layout_qmui_target_view_trigger_offset = 9;

    public static int QMUIPullLayout_Layout_qmui_trigger_until_scroll_to_trigger_offset = 10;

    public static int QMUIPullLayout_qmui_pull_enable_edge;

    public static int[] QMUIPullLayout_Layout = new int[] {
            2130969735, 
            2130969778, 
            2130969876, 
            2130969900, 
            2130969918, 
            2130969927, 
            2130969938, 
            2130969949, 
            2130969950, 
            2130970102, 
            2130970140};

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_arrow;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_arrow_text_gap = 1;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_height = 2;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_loading_size = 3;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_pull_text = 4;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_release_text = 5;

    public static int QMUIPullLoadMoreView_qmui_pull_load_more_text_size = 6;

    public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_arrow_tint_color = 7;

    public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_bg_color = 8;

    public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_loading_tint_color = 9;

    public static int QMUIPullLoadMoreView_qmui_skin_support_pull_load_more_text_color = 10;

    public static int[] QMUIPullLoadMoreView = new int[] {
            2130969920, 
            2130969921, 
            2130969922, 
            2130969923, 
            2130969924, 
            2130969925, 
            2130969926, 
            2130970021, 
            2130970022, 
            2130970023, 
            2130970024};

    public static int QMUIPullRefreshLayout_qmui_auto_calculate_refresh_end_offset;

    public static int QMUIPullRefreshLayout_qmui_auto_calculate_refresh_init_offset = 1;

    public static int QMUIPullRefreshLayout_qmui_equal_target_refresh_offset_to_refresh_view_height = 2;

    public static int QMUIPullRefreshLayout_qmui_refresh_end_offset = 3;

    public static int QMUIPullRefreshLayout_qmui_refresh_init_offset = 4;

    public static int QMUIPullRefreshLayout_qmui_target_init_offset = 5;

    public static int QMUIPullRefreshLayout_qmui_target_refresh_offset = 6;

    public static int[] QMUIPullRefreshLayout = new int[] {
            2130969738, 
            2130969739, 
            2130969861, 
            2130969939, 
            2130969940, 
            2130970100, 
            2130970101};

    public static int QMUIQQFaceView_android_ellipsize = 2;

    public static int QMUIQQFaceView_android_lineSpacingExtra = 7;

    public static int QMUIQQFaceView_android_maxLines = 5;

    public static int QMUIQQFaceView_android_maxWidth = 3;

    public static int QMUIQQFaceView_android_singleLine = 6;

    public static int QMUIQQFaceView_android_text = 4;

    public static int QMUIQQFaceView_android_textColor = 1;

    public static int QMUIQQFaceView_android_textSize;

    public static int QMUIQQFaceView_qmui_more_action_bg_color = 8;

    public static int QMUIQQFaceView_qmui_more_action_color = 9;

    public static int QMUIQQFaceView_qmui_more_action_text = 10;

    public static int QMUIQQFaceView_qmui_special_drawable_padding = 11;

    public static int[] QMUIQQFaceView = new int[] {
            16842901, 
            16842904, 
            16842923, 
            16843039, 
            16843087, 
            16843091, 
            16843101, 
            16843287, 
            2130969897, 
            2130969898, 
            2130969899, 
            2130970082};

    public static int QMUIRadiusImageView2_qmui_border_color;

    public static int QMUIRadiusImageView2_qmui_border_width = 1;

    public static int QMUIRadiusImageView2_qmui_corner_radius = 2;

    public static int QMUIRadiusImageView2_qmui_is_circle = 3;

    public static int QMUIRadiusImageView2_qmui_is_touch_select_mode_enabled = 4;

    public static int QMUIRadiusImageView2_qmui_selected_border_color = 5;

    public static int QMUIRadiusImageView2_qmui_selected_border_width = 6;

    public static int QMUIRadiusImageView2_qmui_selected_mask_color = 7;

    public static int[] QMUIRadiusImageView2 = new int[] {
            2130969744, 
            2130969745, 
            2130969816, 
            2130969874, 
            2130969877, 
            2130969953, 
            2130969954, 
            2130969955};

    public static int QMUIRadiusImageView_qmui_border_color;

    public static int QMUIRadiusImageView_qmui_border_width = 1;

    public static int QMUIRadiusImageView_qmui_corner_radius = 2;

    public static int QMUIRadiusImageView_qmui_is_circle = 3;

    public static int QMUIRadiusImageView_qmui_is_oval = 4;

    public static int QMUIRadiusImageView_qmui_is_touch_select_mode_enabled = 5;

    public static int QMUIRadiusImageView_qmui_selected_border_color = 6;

    public static int QMUIRadiusImageView_qmui_selected_border_width = 7;

    public static int QMUIRadiusImageView_qmui_selected_mask_color = 8;

    public static int[] QMUIRadiusImageView = new int[] {
            2130969744, 
            2130969745, 
            2130969816, 
            2130969874, 
            2130969875, 
            2130969877, 
            2130969953, 
            2130969954, 
            2130969955};

    public static int QMUIRelativeLayout_qmui_borderColor;

    public static int QMUIRelativeLayout_qmui_borderWidth = 1;

    public static int QMUIRelativeLayout_qmui_bottomDividerColor = 2;

    public static int QMUIRelativeLayout_qmui_bottomDividerHeight = 3;

    public static int QMUIRelativeLayout_qmui_bottomDividerInsetLeft = 4;

    public static int QMUIRelativeLayout_qmui_bottomDividerInsetRight = 5;

    public static int QMUIRelativeLayout_qmui_hideRadiusSide = 6;

    public static int QMUIRelativeLayout_qmui_leftDividerColor = 7;

    public static int QMUIRelativeLayout_qmui_leftDividerInsetBottom = 8;

    public static int QMUIRelativeLayout_qmui_leftDividerInsetTop = 9;

    public static int QMUIRelativeLayout_qmui_leftDividerWidth = 10;

    public static int QMUIRelativeLayout_qmui_outerNormalColor = 11;

    public static int QMUIRelativeLayout_qmui_outlineExcludePadding = 12;

    public static int QMUIRelativeLayout_qmui_outlineInsetBottom = 13;

    public static int QMUIRelativeLayout_qmui_outlineInsetLeft = 14;

    public static int QMUIRelativeLayout_qmui_outlineInsetRight = 15;

    public static int QMUIRelativeLayout_qmui_outlineInsetTop = 16;

    public static int QMUIRelativeLayout_qmui_radius = 17;

    public static int QMUIRelativeLayout_qmui_rightDividerColor = 18;

    public static int QMUIRelativeLayout_qmui_rightDividerInsetBottom = 19;

    public static int QMUIRelativeLayout_qmui_rightDividerInsetTop = 20;

    public static int QMUIRelativeLayout_qmui_rightDividerWidth = 21;

    public static int QMUIRelativeLayout_qmui_shadowAlpha = 22;

    public static int QMUIRelativeLayout_qmui_shadowElevation = 23;

    public static int QMUIRelativeLayout_qmui_showBorderOnlyBeforeL = 24;

    public static int QMUIRelativeLayout_qmui_topDividerColor = 25;

    public static int QMUIRelativeLayout_qmui_topDividerHeight = 26;

    public static int QMUIRelativeLayout_qmui_topDividerInsetLeft = 27;

    public static int QMUIRelativeLayout_qmui_topDividerInsetRight = 28;

    public static int QMUIRelativeLayout_qmui_useThemeGeneralShadowElevation = 29;

    public static int[] QMUIRelativeLayout = new int[] {
            2130969742, 
            2130969743, 
            2130969746, 
            2130969747, 
            2130969748, 
            2130969749, 
            2130969872, 
            2130969882, 
            2130969883, 
            2130969884, 
            2130969885, 
            2130969902, 
            2130969903, 
            2130969904, 
            2130969905, 
            2130969906, 
            2130969907, 
            2130969933, 
            2130969941, 
            2130969942, 
            2130969943, 
            2130969944, 
            2130969956, 
            2130969957, 
            2130969958, 
            2130970116, 
            2130970117, 
            2130970118, 
            2130970119, 
            2130970142};

    public static int QMUIRoundButton_qmui_backgroundColor;

    public static int QMUIRoundButton_qmui_borderColor = 1;

    public static int QMUIRoundButton_qmui_borderWidth = 2;

    public static int QMUIRoundButton_qmui_isRadiusAdjustBounds = 3;

    public static int QMUIRoundButton_qmui_radius = 4;

    public static int QMUIRoundButton_qmui_radiusBottomLeft = 5;

    public static int QMUIRoundButton_qmui_radiusBottomRight = 6;

    public static int QMUIRoundButton_qmui_radiusTopLeft = 7;

    public static int QMUIRoundButton_qmui_radiusTopRight = 8;

    public static int[] QMUIRoundButton = new int[] {
            2130969740, 
            2130969742, 
            2130969743, 
            2130969873, 
            2130969933, 
            2130969934, 
            2130969935, 
            2130969936, 
            2130969937};

    public static int QMUIRoundFrameLayout_qmui_backgroundColor;

    public static int QMUIRoundFrameLayout_qmui_borderColor = 1;

    public static int QMUIRoundFrameLayout_qmui_borderWidth = 2;

    public static int QMUIRoundFrameLayout_qmui_isRadiusAdjustBounds = 3;

    public static int QMUIRoundFrameLayout_qmui_radius = 4;

    public static int QMUIRoundFrameLayout_qmui_radiusBottomLeft = 5;

    public static int QMUIRoundFrameLayout_qmui_radiusBottomRight = 6;

    public static int QMUIRoundFrameLayout_qmui_radiusTopLeft = 7;

    public static int QMUIRoundFrameLayout_qmui_radiusTopRight = 8;

    public static int[] QMUIRoundFrameLayout = new int[] {
            2130969740, 
            2130969742, 
            2130969743, 
            2130969873, 
            2130969933, 
            2130969934, 
            2130969935, 
            2130969936, 
            2130969937};

    public static int QMUIRoundLinearLayout_qmui_backgroundColor;

    public static int QMUIRoundLinearLayout_qmui_borderColor = 1;

    public static int QMUIRoundLinearLayout_qmui_borderWidth = 2;

    public static int QMUIRoundLinearLayout_qmui_isRadiusAdjustBounds = 3;

    public static int QMUIRoundLinearLayout_qmui_radius = 4;

    public static int QMUIRoundLinearLayout_qmui_radiusBottomLeft = 5;

    public static int QMUIRoundLinearLayout_qmui_radiusBottomRight = 6;

    public static int QMUIRoundLinearLayout_qmui_radiusTopLeft = 7;

    public static int QMUIRoundLinearLayout_qmui_radiusTopRight = 8;

    public static int[] QMUIRoundLinearLayout = new int[] {
            2130969740, 
            2130969742, 
            2130969743, 
            2130969873, 
            2130969933, 
            2130969934, 
            2130969935, 
            2130969936, 
            2130969937};

    public static int QMUIRoundRelativeLayout_qmui_backgroundColor;

    public static int QMUIRoundRelativeLayout_qmui_borderColor = 1;

    public static int QMUIRoundRelativeLayout_qmui_borderWidth = 2;

    public static int QMUIRoundRelativeLayout_qmui_isRadiusAdjustBounds = 3;

    public static int QMUIRoundRelativeLayout_qmui_radius = 4;

    public static int QMUIRoundRelativeLayout_qmui_radiusBottomLeft = 5;

    public static int QMUIRoundRelativeLayout_qmui_radiusBottomRight = 6;

    public static int QMUIRoundRelativeLayout_qmui_radiusTopLeft = 7;

    public static int QMUIRoundRelativeLayout_qmui_radiusTopRight = 8;

    public static int[] QMUIRoundRelativeLayout = new int[] {
            2130969740, 
            2130969742, 
            2130969743, 
            2130969873, 
            2130969933, 
            2130969934, 
            2130969935, 
            2130969936, 
            2130969937};

    public static int QMUISeekBar_qmui_seek_bar_tick_height;

    public static int QMUISeekBar_qmui_seek_bar_tick_width = 1;

    public static int[] QMUISeekBar = new int[] {
            2130969951, 
            2130969952};

    public static int QMUISkinDef_qmui_skin_alpha;

    public static int QMUISkinDef_qmui_skin_background = 1;

    public static int QMUISkinDef_qmui_skin_bg_tint_color = 2;

    public static int QMUISkinDef_qmui_skin_border = 3;

    public static int QMUISkinDef_qmui_skin_hint_color = 4;

    public static int QMUISkinDef_qmui_skin_more_bg_color = 5;

    public static int QMUISkinDef_qmui_skin_more_text_color = 6;

    public static int QMUISkinDef_qmui_skin_progress_color = 7;

    public static int QMUISkinDef_qmui_skin_second_text_color = 8;

    public static int QMUISkinDef_qmui_skin_separator_bottom = 9;

    public static int QMUISkinDef_qmui_skin_separator_left = 10;

    public static int QMUISkinDef_qmui_skin_separator_right = 11;

    public static int QMUISkinDef_qmui_skin_separator_top = 12;

    public static int QMUISkinDef_qmui_skin_src = 13;

    public static int QMUISkinDef_qmui_skin_text_color = 14;

    public static int QMUISkinDef_qmui_skin_text_compound_src_bottom = 15;

    public static int QMUISkinDef_qmui_skin_text_compound_src_left = 16;

    public static int QMUISkinDef_qmui_skin_text_compound_src_right = 17;

    public static int QMUISkinDef_qmui_skin_text_compound_src_top = 18;

    public static int QMUISkinDef_qmui_skin_text_compound_tint_color = 19;

    public static int QMUISkinDef_qmui_skin_tint_color = 20;

    public static int QMUISkinDef_qmui_skin_underline = 21;

    public static int[] QMUISkinDef = new int[] {
            2130969960, 
            2130969961, 
            2130969962, 
            2130969963, 
            2130969964, 
            2130969965, 
            2130969966, 
            2130969967, 
            2130969968, 
            2130969969, 
            2130969970, 
            2130969971, 
            2130969972, 
            2130969973, 
            2130970063, 
            2130970064, 
            2130970065, 
            2130970066, 
            2130970067, 
            2130970068, 
            2130970069, 
            2130970070};

    public static int QMUISlider_qmui_slider_bar_constraint_thumb_in_moving;

    public static int QMUISlider_qmui_slider_bar_height = 1;

    public static int QMUISlider_qmui_slider_bar_normal_color = 2;

    public static int QMUISlider_qmui_slider_bar_padding_hor_for_thumb_shadow = 3;

    public static int QMUISlider_qmui_slider_bar_padding_ver_for_thumb_shadow = 4;

    public static int QMUISlider_qmui_slider_bar_progress_color = 5;

    public static int QMUISlider_qmui_slider_bar_record_progress_color = 6;

    public static int QMUISlider_qmui_slider_bar_thumb_size = 7;

    public static int QMUISlider_qmui_slider_bar_thumb_style_attr = 8;

    public static int QMUISlider_qmui_slider_bar_tick_count = 9;

    public static int QMUISlider_qmui_slider_bar_use_clip_children_by_developer = 10;

    public static int[] QMUISlider = new int[] {
            2130970071, 
            2130970072, 
            2130970073, 
            2130970074, 
            2130970075, 
            2130970076, 
            2130970077, 
            2130970078, 
            2130970079, 
            2130970080, 
            2130970081};

    public static int QMUITabSegment_android_textSize;

    public static int QMUITabSegment_qmui_tab_has_indicator = 1;

    public static int QMUITabSegment_qmui_tab_icon_position = 2;

    public static int QMUITabSegment_qmui_tab_indicator_height = 3;

    public static int QMUITabSegment_qmui_tab_indicator_top = 4;

    public static int QMUITabSegment_qmui_tab_indicator_with_follow_content = 5;

    public static int QMUITabSegment_qmui_tab_mode = 6;

    public static int QMUITabSegment_qmui_tab_normal_text_size = 7;

    public static int QMUITabSegment_qmui_tab_select_no_animation = 8;

    public static int QMUITabSegment_qmui_tab_selected_text_size = 9;

    public static int QMUITabSegment_qmui_tab_space = 10;

    public static int[] QMUITabSegment = new int[] {
            16842901, 
            2130970086, 
            2130970087, 
            2130970088, 
            2130970089, 
            2130970090, 
            2130970091, 
            2130970092, 
            2130970093, 
            2130970094, 
            2130970099};

    public static int QMUITextCommonStyleDef_android_background = 6;

    public static int QMUITextCommonStyleDef_android_drawablePadding = 13;

    public static int QMUITextCommonStyleDef_android_ellipsize = 4;

    public static int QMUITextCommonStyleDef_android_gravity = 5;

    public static int QMUITextCommonStyleDef_android_lineSpacingExtra = 14;

    public static int QMUITextCommonStyleDef_android_maxLines = 11;

    public static int QMUITextCommonStyleDef_android_paddingBottom = 10;

    public static int QMUITextCommonStyleDef_android_paddingLeft = 7;

    public static int QMUITextCommonStyleDef_android_paddingRight = 9;

    public static int QMUITextCommonStyleDef_android_paddingTop = 8;

    public static int QMUITextCommonStyleDef_android_singleLine = 12;

    public static int QMUITextCommonStyleDef_android_textColor = 2;

    public static int QMUITextCommonStyleDef_android_textColorHint = 3;

    public static int QMUITextCommonStyleDef_android_textSize;

    public static int QMUITextCommonStyleDef_android_textStyle = 1;

    public static int[] QMUITextCommonStyleDef = new int[] {
            16842901, 
            16842903, 
            16842904, 
            16842906, 
            16842923, 
            16842927, 
            16842964, 
            16842966, 
            16842967, 
            16842968, 
            16842969, 
            16843091, 
            16843101, 
            16843121, 
            16843287};

    public static int QMUITopBar_android_ellipsize;

    public static int QMUITopBar_qmui_topbar_clear_left_padding_when_add_left_back_view = 1;

    public static int QMUITopBar_qmui_topbar_image_btn_height = 2;

    public static int QMUITopBar_qmui_topbar_image_btn_width = 3;

    public static int QMUITopBar_qmui_topbar_left_back_drawable_id = 4;

    public static int QMUITopBar_qmui_topbar_left_back_width = 5;

    public static int QMUITopBar_qmui_topbar_subtitle_bold = 6;

    public static int QMUITopBar_qmui_topbar_subtitle_color = 7;

    public static int QMUITopBar_qmui_topbar_subtitle_text_size = 8;

    public static int QMUITopBar_qmui_topbar_text_btn_bold = 9;

    public static int QMUITopBar_qmui_topbar_text_btn_color_state_list = 10;

    public static int QMUITopBar_qmui_topbar_text_btn_padding_horizontal = 11;

    public static int QMUITopBar_qmui_topbar_text_btn_text_size = 12;

    public static int QMUITopBar_qmui_topbar_title_bold = 13;

    public static int QMUITopBar_qmui_topbar_title_color = 14;

    public static int QMUITopBar_qmui_topbar_title_container_padding_horizontal = 15;

    public static int QMUITopBar_qmui_topbar_title_gravity = 16;

    public static int QMUITopBar_qmui_topbar_title_margin_horizontal_when_no_btn_aside = 17;

    public static int QMUITopBar_qmui_topbar_title_text_size = 18;

    public static int QMUITopBar_qmui_topbar_title_text_size_with_subtitle = 19;

    public static int[] QMUITopBar = new int[] {
            16842923, 
            2130970120, 
            2130970122, 
            2130970123, 
            2130970124, 
            2130970125, 
            2130970126, 
            2130970127, 
            2130970128, 
            2130970129, 
            2130970130, 
            2130970131, 
            2130970132, 
            2130970133, 
            2130970134, 
            2130970135, 
            2130970136, 
            2130970137, 
            2130970138, 
            2130970139};

    public static int RoundLayout_android_foreground;

    public static int RoundLayout_round_border_color = 1;

    public static int RoundLayout_round_border_width = 2;

    public static int RoundLayout_round_corner_bottom_left_radius = 3;

    public static int RoundLayout_round_corner_bottom_right_radius = 4;

    public static int RoundLayout_round_corner_radius = 5;

    public static int RoundLayout_round_corner_top_left_radius = 6;

    public static int RoundLayout_round_corner_top_right_radius = 7;

    public static int RoundLayout_round_ripple_color = 8;

    public static int[] RoundLayout = new int[] {
            16843017, 
            2130970197, 
            2130970198, 
            2130970199, 
            2130970200, 
            2130970201, 
            2130970202, 
            2130970203, 
            2130970204};

    public static int ShimmerFrameLayout_shimmer_auto_start;

    public static int ShimmerFrameLayout_shimmer_base_alpha = 1;

    public static int ShimmerFrameLayout_shimmer_base_color = 2;

    public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;

    public static int ShimmerFrameLayout_shimmer_colored = 4;

    public static int ShimmerFrameLayout_shimmer_direction = 5;

    public static int ShimmerFrameLayout_shimmer_dropoff = 6;

    public static int ShimmerFrameLayout_shimmer_duration = 7;

    public static int ShimmerFrameLayout_shimmer_fixed_height = 8;

    public static int ShimmerFrameLayout_shimmer_fixed_width = 9;

    public static int ShimmerFrameLayout_shimmer_height_ratio = 10;

    public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

    public static int ShimmerFrameLayout_shimmer_highlight_color = 12;

    public static int ShimmerFrameLayout_shimmer_intensity = 13;

    public static int ShimmerFrameLayout_shimmer_repeat_count = 14;

    public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;

    public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;

    public static int ShimmerFrameLayout_shimmer_shape = 17;

    public static int ShimmerFrameLayout_shimmer_start_delay = 18;

    public static int ShimmerFrameLayout_shimmer_tilt = 19;

    public static int ShimmerFrameLayout_shimmer_width_ratio = 20;

    public static int[] ShimmerFrameLayout = new int[] {
            2130970256, 
            2130970257, 
            2130970258, 
            2130970259, 
            2130970260, 
            2130970261, 
            2130970262, 
            2130970263, 
            2130970264, 
            2130970265, 
            2130970266, 
            2130970267, 
            2130970268, 
            2130970269, 
            2130970270, 
            2130970271, 
            2130970272, 
            2130970273, 
            2130970274, 
            2130970275, 
            2130970276};

    public static int SinWaveProgressBar_amplitude;

    public static int SinWaveProgressBar_animationDuration = 1;

    public static int SinWaveProgressBar_frequency = 2;

    public static int SinWaveProgressBar_phaseAngleRadian = 3;

    public static int SinWaveProgressBar_waveColor = 4;

    public static int[] SinWaveProgressBar = new int[] {
            2130968648, 
            2130968653, 
            2130969253, 
            2130969695, 
            2130970659};

    public static int SpreadLinearLayout_android_gravity;

    public static int SpreadLinearLayout_dividerSize = 1;

    public static int SpreadLinearLayout_orientation = 2;

    public static int[] SpreadLinearLayout = new int[] {
            16842927, 
            2130969066, 
            2130969662};

    public static int SquarePinField_cornerRadius;

    public static int SquarePinField_cursorPadding = 1;

    public static int[] SquarePinField = new int[] {
            2130969006, 
            2130969022};

    public static int StrokeTextView_strokeColor;

    public static int StrokeTextView_strokeColorList = 1;

    public static int StrokeTextView_strokeWidth = 2;

    public static int[] StrokeTextView = new int[] {
            2130970416, 
            2130970417, 
            2130970421};

    public static int SwipeMenuLayout_ios;

    public static int SwipeMenuLayout_leftSwipe = 1;

    public static int SwipeMenuLayout_swipeEnable = 2;

    public static int[] SwipeMenuLayout = new int[] {
            2130969332, 
            2130969468, 
            2130970445};

    public static int SwitchButton_checked_drawable;

    public static int SwitchButton_is_checked = 1;

    public static int SwitchButton_un_checked_drawable = 2;

    public static int[] SwitchButton = new int[] {
            2130968832, 
            2130969339, 
            2130970637};

    public static int TagsLayout_choice_type;

    public static int TagsLayout_item_background = 1;

    public static int TagsLayout_item_h_interval = 2;

    public static int TagsLayout_item_height = 3;

    public static int TagsLayout_item_min_width = 4;

    public static int TagsLayout_item_text_color = 5;

    public static int TagsLayout_item_v_interval = 6;

    public static int[] TagsLayout = new int[] {
            2130968853, 
            2130969371, 
            2130969372, 
            2130969373, 
            2130969375, 
            2130969377, 
            2130969379};

    public static int TimerView_colon_width;

    public static int TimerView_item_background = 1;

    public static int TimerView_item_size = 2;

    public static int TimerView_item_text_color = 3;

    public static int TimerView_item_text_size = 4;

    public static int[] TimerView = new int[] {
            2130968892, 
            2130969371, 
            2130969376, 
            2130969377, 
            2130969378};

    public static int UploadFileAddView_maxCount;

    public static int[] UploadFileAddView = new int[] {
            2130969560};

    public static int WenextTextView_gradient_colors;

    public static int WenextTextView_gradient_orientation = 1;

    public static int WenextTextView_gradient_position = 2;

    public static int WenextTextView_shadow_color = 3;

    public static int WenextTextView_shadow_dx = 4;

    public static int WenextTextView_shadow_dy = 5;

    public static int WenextTextView_shadow_radius = 6;

    public static int WenextTextView_stroke_color = 7;

    public static int WenextTextView_stroke_colors = 8;

    public static int WenextTextView_stroke_position = 9;

    public static int WenextTextView_stroke_width = 10;

    public static int[] WenextTextView = new int[] {
            2130969262, 
            2130969263, 
            2130969264, 
            2130970241, 
            2130970242, 
            2130970243, 
            2130970244, 
            2130970422, 
            2130970423, 
            2130970424, 
            2130970425};

    public static int Wheel3DView_wheelToward;

    public static int[] Wheel3DView = new int[] {
            2130970676};

    public static int WheelView_wheelCyclic;

    public static int WheelView_wheelDividerColor = 1;

    public static int WheelView_wheelEntries = 2;

    public static int WheelView_wheelHighlightColor = 3;

    public static int WheelView_wheelItemCount = 4;

    public static int WheelView_wheelItemHeight = 5;

    public static int WheelView_wheelItemWidth = 6;

    public static int WheelView_wheelSelectedTextColor = 7;

    public static int WheelView_wheelTextColor = 8;

    public static int WheelView_wheelTextSize = 9;

    public static int[] WheelView = new int[] {
            2130970666, 
            2130970667, 
            2130970668, 
            2130970669, 
            2130970670, 
            2130970671, 
            2130970672, 
            2130970673, 
            2130970674, 
            2130970675};

    private styleable() {
    }
  }
}
