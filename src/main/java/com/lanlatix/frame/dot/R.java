package com.lanlatix.frame.dot;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int default_dot_style = 0x7f0401d8;

    public static int dot_normal_bg = 0x7f0401ed;

    public static int dot_normal_width = 0x7f0401ee;

    public static int dot_num_bg = 0x7f0401ef;

    public static int dot_num_max_num = 0x7f0401f0;

    public static int dot_num_text_color = 0x7f0401f1;

    public static int dot_num_text_font_family = 0x7f0401f2;

    public static int dot_num_text_size = 0x7f0401f3;

    public static int dot_num_text_style = 0x7f0401f4;

    public static int dot_num_width = 0x7f0401f5;

    public static int dot_padding_bottom = 0x7f0401f6;

    public static int dot_padding_end = 0x7f0401f7;

    public static int dot_padding_start = 0x7f0401f8;

    public static int dot_padding_top = 0x7f0401f9;

    public static int dot_text_bg = 0x7f0401fa;

    public static int dot_text_text_color = 0x7f0401fb;

    public static int dot_text_text_font_family = 0x7f0401fc;

    public static int dot_text_text_size = 0x7f0401fd;

    public static int dot_text_text_style = 0x7f0401fe;

    public static int dot_text_width = 0x7f0401ff;
  }

  public static final class color {
    private color() {
    }

    public static int dot_color = 0x7f060360;

    public static int dot_num_text_color = 0x7f060361;

    public static int dot_text_text_color = 0x7f060364;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int dot_normal_size = 0x7f0700a8;

    public static int dot_num_size = 0x7f0700a9;

    public static int dot_num_text_size = 0x7f0700aa;

    public static int dot_padding_bottom = 0x7f0700ab;

    public static int dot_padding_end = 0x7f0700ac;

    public static int dot_padding_start = 0x7f0700ad;

    public static int dot_padding_top = 0x7f0700ae;

    public static int dot_text_size = 0x7f0700af;

    public static int dot_text_text_size = 0x7f0700b0;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int red_dot_bg = 0x7f08035d;

    public static int red_dot_ic = 0x7f08035e;
  }

  public static final class id {
    private id() {
    }

    public static int tv_dot = 0x7f0a03b9;
  }

  public static final class layout {
    private layout() {
    }

    public static int layout_dot_view = 0x7f0d008d;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] DotView = new int[] {0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff};

    public static int DotView_dot_normal_bg = 0;

    public static int DotView_dot_normal_width = 1;

    public static int DotView_dot_num_bg = 2;

    public static int DotView_dot_num_max_num = 3;

    public static int DotView_dot_num_text_color = 4;

    public static int DotView_dot_num_text_font_family = 5;

    public static int DotView_dot_num_text_size = 6;

    public static int DotView_dot_num_text_style = 7;

    public static int DotView_dot_num_width = 8;

    public static int DotView_dot_padding_bottom = 9;

    public static int DotView_dot_padding_end = 10;

    public static int DotView_dot_padding_start = 11;

    public static int DotView_dot_padding_top = 12;

    public static int DotView_dot_text_bg = 13;

    public static int DotView_dot_text_text_color = 14;

    public static int DotView_dot_text_text_font_family = 15;

    public static int DotView_dot_text_text_size = 16;

    public static int DotView_dot_text_text_style = 17;

    public static int DotView_dot_text_width = 18;
  }
}
