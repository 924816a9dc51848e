/*
 * Appends query parameters to a url: first a fixed sdk_version pair with value 1, then each map
 * entry with a non-null value, with keys and values form-encoded as UTF-8. Each pair is joined
 * through ManufacturerHelper.createBuilder when the text so far ends with a question mark.
 * Otherwise it goes through SeparatorAppender.appendSeparator with an ampersand.
 */
package util;

import helper.SeparatorAppender;
import helper.ManufacturerHelper;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlParamBuilder {

    public static String appendParams(String str, Map<String, String> params) {
        String str2;
        // A url made only of digits, or a null or empty map, comes back unchanged and gets no
        // sdk_version pair either.
        if (TextUtils.isDigitsOnly(str) || params == null || params.isEmpty()) {
            return str;
        }
        // A url with no question mark gets one, so the first pair takes the question-mark branch
        // below.
        if (str.indexOf("?") < 0) {
            str = str + "?";
        }
        if (str.endsWith("?")) {
            StringBuilder sb = ManufacturerHelper.createBuilder(str);

            sb.append(urlEncode("sdk_version"));
            sb.append("=");
            sb.append(urlEncode(String.valueOf(1)));

            str2=sb.toString();
        } else {
            StringBuilder sb2 = SeparatorAppender.appendSeparator(str,"&");
            sb2.append(urlEncode("sdk_version"));
            sb2.append("=");
            sb2.append(urlEncode(String.valueOf(1)));

            str2=sb2.toString();
        }
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries whose value is null are skipped; the value is read again from the map by
                // key rather than through entry.getValue().
                if (params.get(entry.getKey()) != null) {
                    if (str2.endsWith("?")) {
                        StringBuilder sb3 = ManufacturerHelper.createBuilder(str2);
                        sb3.append(urlEncode(entry.getKey().toString()));
                        sb3.append("=");
                        sb3.append(urlEncode(params.get(entry.getKey()).toString()));

                        str2=sb3.toString();
                    } else {
                        StringBuilder sb4 = SeparatorAppender.appendSeparator(str2,"&");
                        sb4.append(urlEncode(entry.getKey().toString()));
                        sb4.append("=");
                        sb4.append(urlEncode(params.get(entry.getKey()).toString()));

                        str2=sb4.toString();
                    }
                }
            }
        }
        return str2;
    }

    public static String urlEncode(String str) {
        try {
            // URLEncoder uses form encoding, so a space becomes a plus sign; every Java platform
            // must support UTF-8, so the catch below is not expected to run.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
