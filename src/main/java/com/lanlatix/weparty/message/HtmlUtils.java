/*
 * Converts an HTML string into styled Spanned text using Android's legacy HTML parsing mode.
 */
package com.lanlatix.weparty.message;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {

    public static Spanned parseHtml(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
