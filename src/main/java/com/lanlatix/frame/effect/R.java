package com.lanlatix.frame.effect;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int autoPlay = 0x7f04005b;

    public static int loopCount = 0x7f04039c;

    public static int playerType = 0x7f04046b;
  }

  public static final class id {
    private id() {
    }

    public static int exo = 0x7f0a014a;

    public static int tx = 0x7f0a03cb;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int[] WeAnimView = new int[] {0x7f04005b, 0x7f04039c};

    public static int WeAnimView_autoPlay = 0;

    public static int WeAnimView_loopCount = 1;

    public static int[] WeVideoView = new int[] {0x7f04046b};

    public static int WeVideoView_playerType = 0;
  }
}
