package com.lanlatix.weparty.image;

public final class R {
  private R() {
  }

  public static final class id {
    public static int back = 1778450432;

    public static int iv_play = 1778450433;

    public static int report_tv = 1778450434;

    public static int title = 1778450435;

    public static int top_cl = 1778450436;

    public static int video_view = 1778450437;

    public static int vp_images = 1778450438;

    public static int vp_videos = 1778450439;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_image_preview = 1778515968;

    public static int activity_video_preview = 1778515969;

    public static int fragment_video_preview = 1778515970;

    private layout() {
    }
  }
}
