package com.lanlatix.weparty.music;

public final class R {
  private R() {}

  public static final class drawable {
    public static int music_add_24_ic = 1929445376;

    public static int music_added_gray_24_ic = 1929445377;

    public static int music_close_white_24_ic = 1929445378;

    public static int music_download_ic = 1929445379;

    public static int music_local_scan_to_add_bg = 1929445380;

    public static int music_pause_40_ic = 1929445381;

    public static int music_play_40_ic = 1929445382;

    public static int music_play_black_24_ic = 1929445383;

    public static int music_play_cycle_white_24_ic = 1929445384;

    public static int music_play_order_white_24_ic = 1929445385;

    public static int music_play_progress_bg = 1929445386;

    public static int music_play_progress_thumb_ic = 1929445387;

    public static int music_play_random_white_24_ic = 1929445388;

    public static int music_play_volume_white_24_ic = 1929445389;

    public static int music_playing_24_ic = 1929445390;

    public static int music_un_download_black_24_ic = 1929445391;

    public static int music_volume_progress_thumb_ic = 1929445392;

    private drawable() {}
  }

  public static final class id {
    public static int add_iv = 1929510912;

    public static int delete = 1929510913;

    public static int download_iv = 1929510914;

    public static int download_progress = 1929510915;

    public static int download_progress_layout = 1929510916;

    public static int duration_time = 1929510917;

    public static int empty_view = 1929510918;

    public static int error_view = 1929510919;

    public static int info_layout = 1929510920;

    public static int music_control_panel = 1929510921;

    public static int music_info = 1929510922;

    public static int music_list = 1929510923;

    public static int music_name = 1929510924;

    public static int play_btn = 1929510925;

    public static int play_close = 1929510926;

    public static int play_mode = 1929510927;

    public static int play_progress = 1929510928;

    public static int play_time = 1929510929;

    public static int play_volume = 1929510930;

    public static int playing_iv = 1929510931;

    public static int refresh_layout = 1929510932;

    public static int scan_btn = 1929510933;

    public static int scan_icon = 1929510934;

    public static int scan_text = 1929510935;

    public static int search_cancel = 1929510936;

    public static int search_edit_text = 1929510937;

    public static int search_icon = 1929510938;

    public static int search_layout = 1929510939;

    public static int status_layout = 1929510940;

    public static int tab_layout = 1929510941;

    public static int title = 1929510942;

    public static int top_layout = 1929510943;

    public static int view_pager = 1929510944;

    public static int volume_progress = 1929510945;

    public static int volume_rate = 1929510946;

    private id() {}
  }

  public static final class layout {
    public static int fragment_local_music = 1929576448;

    public static int fragment_music = 1929576449;

    public static int fragment_my_music = 1929576450;

    public static int fragment_popular_music = 1929576451;

    public static int item_music = 1929576452;

    public static int layout_music_control_panel = 1929576453;

    public static int layout_music_operate_popup = 1929576454;

    public static int layout_music_volume = 1929576455;

    private layout() {}
  }

  public static final class string {
    public static int music_add_songs = 1929641984;

    public static int music_artist = 1929641985;

    public static int music_close_tip = 1929641986;

    public static int music_empty = 1929641987;

    public static int music_local = 1929641988;

    public static int music_my = 1929641989;

    public static int music_play_cycle = 1929641990;

    public static int music_play_need_mic_on = 1929641991;

    public static int music_play_order = 1929641992;

    public static int music_play_random = 1929641993;

    public static int music_popular = 1929641994;

    public static int music_room = 1929641995;

    public static int music_scan_to_add = 1929641996;

    public static int music_search_hint = 1929641997;

    private string() {}
  }

  public static final class style {
    public static int MusicTabLayoutStyle = 1929707520;

    private style() {}
  }
}
