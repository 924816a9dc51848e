/*
 * Formats debug messages only while the ssSss5_2.sss55SSsS5 flag is true. logException formats its
 * message, appends the exception's stack trace, and routes the combined text through logDebug.
 */
package app.thread;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.ssSss5_2;

public final class AppLog {

    public static void logDebug(@NonNull final String formatMessage, @NonNull final Object... args) {
        // When the flag is false, String.format never runs, so neither formatting cost nor a bad
        // format string can surface.
        if (ssSss5_2.sss55SSsS5) {
            final String message = String.format(formatMessage, args);
            if (message.length() >= 4000) {
                final String[] parts = message.split("\n", -1);
                // Long messages are split into lines; nothing is printed
                for (String part : parts) {
                }
            }
        }
    }

    public static void logException(@Nullable final Exception e, @NonNull final String formatMessage,
                                    @NonNull final Object... args) {
        String message = String.format(formatMessage, args);
        message += "\n" + Log.getStackTraceString(e);
        // Passing "%s" keeps any percent signs in the message or stack trace from being read as
        // format specifiers.
        logDebug("%s", message);
    }

}
