/*
 * Converts a string to its UTF-8 bytes and returns null when the string is null or has no
 * characters. If UTF-8 were reported unsupported, it uses the platform default charset instead.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

public final class BytesConverter {
    static {
        new Handler(Looper.getMainLooper());
    }

    public static byte[] toUtf8Bytes(String str) {
        byte[] bArr = null;
        try {
            if (str != null && str.length() > 0) {
                bArr = str.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            bArr = str.getBytes();
        }
        return bArr;
    }
}
