package com.lanlatix.frame.volcengine.apm;

public final class R {
  
  private R() {}
  
  public static final class drawable {
    
    public static int ic_launcher = 2131231367;
    
    private drawable() {}
  }
  
  public static final class id {
    
    public static int root = 2131362538;
    
    public static int rv_block_list = 2131362543;
    
    public static int text_home = 2131362689;
    
    public static int tv_block_list = 2131362738;
    
    public static int web_view_root = 2131362815;
    
    private id() {}
  }
  
  public static final class layout {
    
    public static int activity_apm_block_list = 2131558429;
    
    public static int activity_apm_hybrid_main = 2131558430;
    
    public static int activity_apm_main = 2131558431;
    
    public static int item_apm_block_scrolling = 2131558509;
    
    private layout() {}
  }
}
