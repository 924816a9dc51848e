package com.lanlatix.weparty.pk;

public final class R {

    public static final class attr {
        public static int showName = 1644232704;

        private attr() {
        }
    }

    public static final class dimen {
        public static int pk_indicator_width = 1644298240;
        public static int pk_progress_margin_horizontal = 1644298241;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int pk_add_score_blue_bg = 1644363776;
        public static int pk_add_score_red_bg = 1644363777;
        public static int pk_bar_bg_center = 1644363778;
        public static int pk_bar_bg_end = 1644363779;
        public static int pk_bar_bg_start = 1644363780;
        public static int pk_blue_team_mark_ic = 1644363781;
        public static int pk_check_ic_sel = 1644363782;
        public static int pk_check_text_col = 1644363783;
        public static int pk_confirm_btn_bg = 1644363784;
        public static int pk_create_dialog_bg = 1644363785;
        public static int pk_create_pk_top_bg = 1644363786;
        public static int pk_dialog_top_ic = 1644363787;
        public static int pk_guide_arrow_up = 1644363788;
        public static int pk_guide_bg = 1644363789;
        public static int pk_history_blue_team_bg = 1644363790;
        public static int pk_history_blue_team_right_bg = 1644363791;
        public static int pk_history_red_team_bg = 1644363792;
        public static int pk_history_red_team_right_bg = 1644363793;
        public static int pk_name_decor_left_ic = 1644363794;
        public static int pk_name_decor_right_ic = 1644363795;
        public static int pk_ready_ic = 1644363796;
        public static int pk_red_team_mark_ic = 1644363797;
        public static int pk_select_btn_bg = 1644363798;
        public static int pk_select_btn_text_col = 1644363799;
        public static int pk_start_btn_ic = 1644363800;
        public static int pk_time_bg = 1644363801;
        public static int pk_title_ic = 1644363802;
        public static int pk_winner_dialog_bg = 1644363803;
        public static int pk_winner_light_ic = 1644363804;
        public static int pk_winner_mvp_avatar_frame_ic = 1644363805;
        public static int pk_winner_mvp_label_ic = 1644363806;
        public static int pk_winner_name_decor_ic = 1644363807;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 1644429312;
        public static int btn_cancel = 1644429313;
        public static int btn_close = 1644429314;
        public static int btn_confirm = 1644429315;
        public static int btn_got_it = 1644429316;
        public static int btn_ready = 1644429317;
        public static int btn_record = 1644429318;
        public static int btn_rules = 1644429319;
        public static int btn_select = 1644429320;
        public static int btn_start = 1644429321;
        public static int cl_add_score = 1644429322;
        public static int cl_content = 1644429323;
        public static int cl_main_title = 1644429324;
        public static int cl_other_title = 1644429325;
        public static int cl_pk_progress = 1644429326;
        public static int cl_pk_progress_bg = 1644429327;
        public static int cl_remain_time = 1644429328;
        public static int cl_super_mic_joined = 1644429329;
        public static int effect_view_blue = 1644429330;
        public static int effect_view_red = 1644429331;
        public static int empty_view = 1644429332;
        public static int fl_content = 1644429333;
        public static int fl_modes = 1644429334;
        public static int fl_owner_joined = 1644429335;
        public static int fl_super_mic_joined = 1644429336;
        public static int fl_times = 1644429337;
        public static int iv_arrow = 1644429338;
        public static int iv_avatar = 1644429339;
        public static int iv_blue_mark = 1644429340;
        public static int iv_check = 1644429341;
        public static int iv_left_decor = 1644429342;
        public static int iv_mvp = 1644429343;
        public static int iv_mvp_avatar = 1644429344;
        public static int iv_mvp_avatar_frame = 1644429345;
        public static int iv_mvp_label = 1644429346;
        public static int iv_name_decor = 1644429347;
        public static int iv_red_mark = 1644429348;
        public static int iv_right_bg = 1644429349;
        public static int iv_right_decor = 1644429350;
        public static int iv_title = 1644429351;
        public static int iv_top = 1644429352;
        public static int iv_top_light = 1644429353;
        public static int layout_bottom_container = 1644429354;
        public static int layout_container = 1644429355;
        public static int ll_remind = 1644429356;
        public static int pk_progress = 1644429357;
        public static int pk_rules = 1644429358;
        public static int progress_indicator = 1644429359;
        public static int rv_history = 1644429360;
        public static int rv_members = 1644429361;
        public static int rv_winner_team = 1644429362;
        public static int space = 1644429363;
        public static int tv_blue_score = 1644429364;
        public static int tv_check = 1644429365;
        public static int tv_mode = 1644429366;
        public static int tv_mvp = 1644429367;
        public static int tv_mvp_desc = 1644429368;
        public static int tv_mvp_name = 1644429369;
        public static int tv_name = 1644429370;
        public static int tv_owner_joined = 1644429371;
        public static int tv_red_score = 1644429372;
        public static int tv_remain_time = 1644429373;
        public static int tv_rules_2 = 1644429374;
        public static int tv_rules_3 = 1644429375;
        public static int tv_rules_4 = 1644429376;
        public static int tv_super_mic_joined = 1644429377;
        public static int tv_time = 1644429378;
        public static int tv_title = 1644429379;
        public static int tv_vs = 1644429380;
        public static int tv_winner_team = 1644429381;
        public static int v_center_bg = 1644429382;
        public static int v_left_bg = 1644429383;
        public static int v_line = 1644429384;
        public static int v_right_bg = 1644429385;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_pk_winner = 1644494848;
        public static int dialog_room_pk = 1644494849;
        public static int dialog_room_pk_rules_tip = 1644494850;
        public static int fragment_room_pk_history = 1644494851;
        public static int fragment_room_pk_rules = 1644494852;
        public static int fragment_room_pk_setup = 1644494853;
        public static int layout_pk_check_btn = 1644494854;
        public static int layout_pk_history_item = 1644494855;
        public static int layout_pk_rules_tip = 1644494856;
        public static int layout_pk_select_btn = 1644494857;
        public static int layout_pk_start_guide = 1644494858;
        public static int layout_room_pk_panel = 1644494859;
        public static int layout_winner_team_member = 1644494860;

        private layout() {
        }
    }

    public static final class string {
        public static int pk_blue_team_victory = 1644560384;
        public static int pk_cancel_confirm = 1644560385;
        public static int pk_dont_remind = 1644560387;
        public static int pk_got_it = 1644560388;
        public static int pk_history = 1644560389;
        public static int pk_history_show = 1644560390;
        public static int pk_i_will_join = 1644560391;
        public static int pk_mode = 1644560392;
        public static int pk_mode_normal = 1644560393;
        public static int pk_mode_team_battle = 1644560394;
        public static int pk_modify = 1644560395;
        public static int pk_mvp_desc = 1644560396;
        public static int pk_no_history = 1644560397;
        public static int pk_red_team_victory = 1644560398;
        public static int pk_rules = 1644560399;
        public static int pk_rules2 = 1644560400;
        public static int pk_rules3 = 1644560401;
        public static int pk_rules4 = 1644560402;
        public static int pk_setup_in_progress_tip = 1644560403;
        public static int pk_start_guide = 1644560404;
        public static int pk_super_join = 1644560405;
        public static int pk_team_blue = 1644560406;
        public static int pk_team_neither = 1644560407;
        public static int pk_team_red = 1644560408;
        public static int pk_time = 1644560409;
        public static int pk_vs = 1644560410;
        public static int tag_room_pk_start_btn = 1644560411;

        private string() {
        }
    }

    public static final class styleable {
        public static int RoomPKWinnerTeamView_showName;
        public static int[] RoomPKWinnerTeamView = {1644232704};

        private styleable() {
        }
    }

    private R() {
    }
}
