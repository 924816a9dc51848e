package com.lanlatix.weparty.skin;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int default_skin_cover_ic = 1627455488;

    public static int skin_item_bg = 1627455489;

    public static int skin_use_bg = 1627455490;

    public static int skin_using_bg = 1627455491;

    public static int skin_using_ic = 1627455492;

    public static int skin_valid_ic = 1627455493;

    private drawable() {
    }
  }

  public static final class id {
    public static int cl_use = 1627521024;

    public static int empty_error_view = 1627521025;

    public static int iv_cover = 1627521026;

    public static int iv_remain_time = 1627521027;

    public static int iv_use = 1627521028;

    public static int refresh_layout = 1627521029;

    public static int rv_skin = 1627521030;

    public static int top_bar = 1627521031;

    public static int tv_remain_time = 1627521032;

    public static int tv_use = 1627521033;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_skin_list = 1627586560;

    public static int layout_skin_error_empty = 1627586561;

    public static int layout_skin_item = 1627586562;

    private layout() {
    }
  }

  public static final class string {
    public static int skin_default = 1627652096;

    public static int skin_use = 1627652097;

    public static int skin_using = 1627652098;

    private string() {
    }
  }
}
