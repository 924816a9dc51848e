package com.lanlatix.weparty.search;

public final class R {

    public static final class drawable {
        public static int room_support_add_user_disable_bg = 1812004864;
        public static int room_support_add_user_enable_bg = 1812004865;
        public static int search_button_bg = 1812004866;
        public static int search_change_region_btn = 1812004867;
        public static int search_delete_ic = 1812004868;
        public static int search_expand = 1812004869;
        public static int search_history_clear_ic = 1812004870;
        public static int search_history_tv_bg = 1812004871;
        public static int search_region_result_bg = 1812004872;
        public static int search_search_text_sel = 1812004873;
        public static int search_shrink = 1812004874;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_button = 1812070400;
        public static int add_tip = 1812070401;
        public static int back_iv = 1812070402;
        public static int barrier_end = 1812070403;
        public static int bottom_barrier = 1812070404;
        public static int btn_add = 1812070405;
        public static int btn_clear = 1812070406;
        public static int btn_remove = 1812070407;
        public static int btn_search = 1812070408;
        public static int cl_change_btn = 1812070409;
        public static int cl_change_region = 1812070410;
        public static int cl_content = 1812070411;
        public static int cl_id = 1812070412;
        public static int cl_region = 1812070413;
        public static int cl_search = 1812070414;
        public static int cl_title = 1812070415;
        public static int cl_top = 1812070416;
        public static int empty_view = 1812070417;
        public static int et_search = 1812070418;
        public static int good_id_flag = 1812070419;
        public static int id = 1812070420;
        public static int iv_back = 1812070421;
        public static int iv_change_region = 1812070422;
        public static int iv_cur_region = 1812070423;
        public static int iv_icon = 1812070424;
        public static int iv_never_remind = 1812070425;
        public static int iv_right = 1812070426;
        public static int iv_search = 1812070427;
        public static int iv_status = 1812070428;
        public static int iv_title_back = 1812070429;
        public static int name = 1812070430;
        public static int right_cl = 1812070431;
        public static int room_id_view = 1812070432;
        public static int rv_regions = 1812070433;
        public static int rv_result = 1812070434;
        public static int rv_search = 1812070435;
        public static int search_history_clear = 1812070436;
        public static int search_history_flow = 1812070437;
        public static int search_img_expand = 1812070438;
        public static int search_layout = 1812070439;
        public static int search_record_tv = 1812070440;
        public static int search_text = 1812070441;
        public static int title = 1812070442;
        public static int title_cl = 1812070443;
        public static int tvCancel = 1812070444;
        public static int tvConfirm = 1812070445;
        public static int tvMessage = 1812070446;
        public static int tv_change_region = 1812070447;
        public static int tv_change_region_title = 1812070448;
        public static int tv_cur_region = 1812070449;
        public static int tv_hint = 1812070450;
        public static int tv_id = 1812070451;
        public static int tv_name = 1812070452;
        public static int tv_never_remind = 1812070453;
        public static int tv_region = 1812070454;
        public static int tv_result_title = 1812070455;
        public static int tv_search_region = 1812070456;
        public static int tv_status = 1812070457;
        public static int tv_time_left = 1812070458;
        public static int tv_title = 1812070459;
        public static int user_id_view = 1812070460;
        public static int user_list = 1812070461;
        public static int v_change_region = 1812070462;
        public static int v_change_region_detail = 1812070463;
        public static int v_top = 1812070464;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_search = 1812135936;
        public static int dialog_room_support_add_user = 1812135937;
        public static int dialog_room_support_add_user_confirm = 1812135938;
        public static int dialog_search = 1812135939;
        public static int item_room_support_search_user_info = 1812135940;
        public static int item_search_change_region = 1812135941;
        public static int item_search_empty = 1812135942;
        public static int item_search_history_expand = 1812135943;
        public static int item_search_history_word = 1812135944;
        public static int item_search_region_result = 1812135945;
        public static int item_search_result = 1812135946;
        public static int item_search_search_region_result = 1812135947;
        public static int layout_search = 1812135948;
        public static int layout_search_change_region = 1812135949;
        public static int layout_search_change_region_detail = 1812135950;

        private layout() {
        }
    }

    public static final class string {
        public static int room_support_add_user = 1812201472;
        public static int room_support_add_user_already = 1812201473;
        public static int room_support_add_user_confirm_dont_remind = 1812201474;
        public static int room_support_add_user_confirm_title = 1812201475;
        public static int room_support_add_user_fail_for_expired = 1812201476;
        public static int room_support_add_user_fail_for_invite_limit = 1812201477;
        public static int room_support_add_user_fail_for_invite_repeat = 1812201478;
        public static int room_support_add_user_success = 1812201479;
        public static int room_support_add_user_title = 1812201480;
        public static int search_change_region_tips = 1812201481;
        public static int search_change_region_title = 1812201482;
        public static int search_enter_user_id = 1812201483;
        public static int search_enter_user_room_id = 1812201484;
        public static int search_in_region = 1812201485;
        public static int search_other_region_user_title = 1812201486;

        private string() {
        }
    }

    private R() {
    }
}
