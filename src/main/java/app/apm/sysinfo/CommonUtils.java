/*
 * Small helpers for database transactions, device id checks and JSON copying, with failures logged
 * through AppLogger rather than thrown.
 */
package app.apm.sysinfo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {
  public static String cachedId = null;

  /**
   * A null database is skipped, and a failing endTransaction is logged, so callers can use this in
   * finally blocks.
   */
  public static void endTransactionSafely(SQLiteDatabase db) {
    if (db != null) {
      try {
        db.endTransaction();
      } catch (Throwable e) {
        AppLogger.logError(e);
      }
    }
  }

  // True when the id is set, is no placeholder and is not made of zeros only
  public static boolean isValidId(String id) {
    if (TextUtils.isEmpty(id)) {
      return false;
    }
    if ("unknown".equalsIgnoreCase(id) || "Null".equalsIgnoreCase(id)) {
      return false;
    }
    // Example: "000" stays all zeros and returns false, while "0a0" breaks at index 1 and returns
    // true.
    boolean isAllZeros = true;
    for (int i = 0; i < id.length(); i++) {
      if (id.charAt(i) != '0') {
        isAllZeros = false;
        break;
      }
    }
    return !isAllZeros;
  }

  public static boolean isValidHexId(String id) {
    // A null id counts as length 0, so it fails the 13 to 128 length rule; a 36-character UUID
    // string with dashes passes and a 12-character one fails.
    int length = id != null ? id.length() : 0;
    if (length < 13 || length > 128) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      char c = id.charAt(i);
      if ((c < '0' || c > '9')
          && (c < 'a' || c > 'f')
          && (c < 'A' || c > 'F')
          && c != '-') {
        return false;
      }
    }
    return true;
  }

  /**
   * Shallow copy: values are shared, not cloned, and keys already in dest are overwritten; on a
   * JSONException the remaining keys are skipped.
   */
  public static void copyJson(JSONObject dest, JSONObject src) {
    try {
      Iterator keys = src.keys();
      while (keys.hasNext()) {
        String key = (String) keys.next();
        dest.put(key, src.opt(key));
      }
    } catch (JSONException e) {
      AppLogger.logError(e);
    }
  }

  /**
   * Returns null for a null src, otherwise a new object holding src's keys.
   */
  public static JSONObject copyWithOaid(JSONObject src) {
    JSONObject jsonObject = null;
    if (src != null) {
      jsonObject = new JSONObject();
      copyJson(jsonObject, src);
      try {
        jsonObject.optJSONObject("oaid");
        String str = null;
        if (!TextUtils.isEmpty(str)) {
          jsonObject.put("oaid", str);
        }
      } catch (Exception e) {
        AppLogger.logError(e);
      }
    }
    return jsonObject;
  }
}
