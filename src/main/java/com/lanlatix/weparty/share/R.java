package com.lanlatix.weparty.share;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bottom_share_dialog_bg = 1795227648;

    public static int bottom_share_dialog_title_tips_bg = 1795227649;

    public static int bottom_share_go_btn = 1795227650;

    public static int bottom_share_go_ic = 1795227651;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_cancel = 1795293184;

    public static int cl_big_support = 1795293185;

    public static int cl_big_support_go = 1795293186;

    public static int cl_share_channel = 1795293187;

    public static int iv_big_support_go = 1795293188;

    public static int iv_share = 1795293189;

    public static int iv_share_ic = 1795293190;

    public static int line1 = 1795293191;

    public static int rv_items = 1795293192;

    public static int svga_big_support = 1795293193;

    public static int title_share_to = 1795293194;

    public static int tv_big_support = 1795293195;

    public static int tv_big_support_go = 1795293196;

    public static int tv_share_title = 1795293197;

    public static int tv_title_tips = 1795293198;

    public static int v_svga_big_support = 1795293199;

    private id() {
    }
  }

  public static final class layout {
    public static int dialog_bottom_share = 1795358720;

    public static int item_share = 1795358721;

    private layout() {
    }
  }

  public static final class string {
    public static int share_big_support_title = 1795424256;

    public static int share_invite_code = 1795424257;

    public static int share_more = 1795424258;

    public static int share_share_to = 1795424259;

    public static int share_shop_desc = 1795424260;

    public static int share_shop_title = 1795424261;

    public static int share_title_tips_normal = 1795424262;

    public static int share_user_rebate_invite = 1795424263;

    private string() {
    }
  }
}
