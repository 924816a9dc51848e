/*
 * Builds a javascript: URL that runs bundled scripts inside a web view. Script files are read from
 * the app assets or from a file path. They are decrypted with AES, keyed by MonitorState.appId or
 * a fixed fallback key. The results are cached in static fields that every caller shares, so later
 * calls reuse them. buildInjectScript is the entry point, and readBytes and decryptAes are its
 * helpers.
 */
package webview.script;

import app.common.util.BuilderUtil;
import app.monitor.MonitorState;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hybrid transform.
 */
public final class EmotionEffectRequest {

    /**
     * The Site sdk js.
     */
    public static String siteJs = "";

    /**
     * The Bridge js.
     */
    public static String bridgeJs = "";

    public static String extraScript = "";


    /**
     * Reads in 1024-byte chunks until read returns -1. Open or read errors are swallowed, so a
     * missing file yields an empty array, and a read error keeps only the bytes read before it.
     */
    public static byte[] readBytes(Context context, String path, boolean fromAssets) {
        byte[] data = new byte[1024];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            if (fromAssets) {
                inputStream = context.getAssets().open(path);
            } else {
                inputStream = new FileInputStream(path);
            }
            int len;
            while ((len = inputStream.read(data)) != -1) {
                buffer.write(data, 0, len);
            }
        } catch (Exception e) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {

                }
            }
        }
        byte[] bytes = buffer.toByteArray();
        return bytes;
    }

    /**
     * Build inject script string.
     *
     * @param context the context
     * @return the string
     */
    public static String buildInjectScript(Context context, String related, String customJs, boolean forTest) {
        // A script is read and decrypted only while its field is empty, so an empty decryption
        // result is retried on the next call. A non-empty related is a file-system path that
        // replaces the bundled site SDK asset.
        if (TextUtils.isEmpty(siteJs)) {
            if (TextUtils.isEmpty(related)) {
                byte[] bytes = readBytes(context, "webview_monitor_js_file/hybrid-rangers-site-sdk.js", true);
                siteJs = decryptAes(TextUtils.isEmpty(MonitorState.appId) ? "YOUR_AES_KEY_16B" : MonitorState.appId, bytes);
            } else {
                byte[] bytes = readBytes(context, related, false);
                siteJs = decryptAes(TextUtils.isEmpty(MonitorState.appId) ? "YOUR_AES_KEY_16B" : MonitorState.appId, bytes);
            }
        }
        if (TextUtils.isEmpty(bridgeJs)) {
            byte[] bytes = readBytes(context, "webview_monitor_js_file/hybrid_bridge.js", true);
            bridgeJs = decryptAes(TextUtils.isEmpty(MonitorState.appId) ? "YOUR_AES_KEY_16B" : MonitorState.appId, bytes);
        }
        extraScript = customJs == null ? "" : customJs;
        // without the flag the site sdk and the custom script are left out
        if (!forTest) {
            // Clearing siteJs also drops its cache, so the next call reads and decrypts the site
            // SDK again.
            siteJs = "";
            extraScript = "";
        }
        // The prefix and the closing text wrap the scripts in an immediately invoked function
        // inside a javascript: URL.
        return BuilderUtil.wrap(new StringBuilder(" javascript:(  function(){ ").append(siteJs).append(bridgeJs),
                extraScript, " }  )() ");
    }

    public static String decryptAes(String appIdKey, byte[] sSrc) {
        try {
            byte[] original = new byte[0];
            try {
                // The key is the string's bytes in the default charset. AES takes only 16, 24 or
                // 32 bytes, so a 10-character appId makes init throw, original stays empty, and
                // the method returns an empty string.
                byte[] raw = appIdKey.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                // With ECB and PKCS5 padding, input that is not a multiple of 16 bytes or has bad
                // padding makes doFinal throw, which also gives an empty result.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                original = cipher.doFinal(sSrc);

            } catch (Exception e) {
            }
            String originalString = new String(original);
            return originalString;
        } catch (Exception e) {
            return "";
        }
    }
}
