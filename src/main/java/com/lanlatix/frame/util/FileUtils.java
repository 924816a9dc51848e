package com.lanlatix.frame.util;

/**
 * Small helpers shared by file and label code.
 */
public final class FileUtils {

    /** Joins the parts in order into one string, skipping null parts. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) sb.append(part);
        }
        return sb.toString();
    }
}
