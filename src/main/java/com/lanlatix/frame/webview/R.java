package com.lanlatix.frame.webview;

public final class R {
  
  private R() {
  }
}
