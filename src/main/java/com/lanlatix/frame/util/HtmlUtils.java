package com.lanlatix.frame.util;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
  
  /**
   * 将html格式的文本转换为 Spanned实例
   * @param text 文本
   * @return Spanned
   */
  public static Spanned toSpanned(String text) {
    // Legacy mode separates block elements with two newlines.
    return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
  }
}
