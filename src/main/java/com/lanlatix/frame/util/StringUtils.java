package com.lanlatix.frame.util;

/**
 * Declares no members yet.
 */
public final class StringUtils {

    /**
     * The JSON object in s, or null when s is null or not a JSON object.
     */
    public static org.json.JSONObject toJsonObject(String s) {
        if (s == null) return null;
        try {
            return new org.json.JSONObject(s);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
