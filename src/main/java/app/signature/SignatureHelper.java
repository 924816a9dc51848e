/*
 * Computes the SHA-1 of the app's first signing certificate as uppercase, colon-separated hex
 * pairs. The first successful result is cached in a static field. Any exception returns null and
 * leaves the cache empty, so a later call tries again.
 */
package app.signature;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * android app signature sha1
 */
public final class SignatureHelper {
    public static String cachedSha1 = "";

    public static String getSignatureSha1(Application application) {
        try {
            // An empty cache means no successful computation has happened yet.
            if (!TextUtils.isEmpty(cachedSha1)) {
                return cachedSha1;
            }
            PackageInfo sign = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] signature = sign.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(signature);
            int hashLength = digest.length;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hashLength; i++) {
                // Masking with 0xff maps a negative byte to 0–255, so byte -1 becomes "FF" and not
                // a sign-extended "FFFFFFFF".
                String hex = Integer.toHexString(digest[i] & 0xff).toUpperCase(Locale.US);
                // Pads single-digit values, so 0x0A gives "0A".
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex).append(":");
            }
            String sha1 = sb.toString();
            // Removes the trailing colon, so "AB:0C:" becomes "AB:0C".
            cachedSha1 = sha1.substring(0, sha1.length() - 1);
            return cachedSha1;
        } catch (Exception e) {
            return null;
        }
    }

}
