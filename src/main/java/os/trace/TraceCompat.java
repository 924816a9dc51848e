/*
 * Answers whether app tracing is on, first through Trace.isEnabled(). If that call is missing, it
 * reflects on Trace's TRACE_TAG_APP field and isTagEnabled method instead. Both reflected values
 * are cached in shared static fields, and once the method is cached, the direct call is skipped.
 */
package os.trace;

import android.annotation.SuppressLint;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reports whether app tracing is enabled, falling back to reflection when
 * {@link Trace#isEnabled()} is not available.
 */
public final class TraceCompat {

    public static Method isTagEnabledMethod;
    public static long appTraceTag;

    @SuppressLint("NewApi")
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
            // Trace.isEnabled() is missing; use reflection below.
        }
        boolean isEnabled = false;
        try {
            if (isTagEnabledMethod == null) {
                Class<?> traceClazz = Trace.class;
                appTraceTag = traceClazz.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = traceClazz.getMethod("isTagEnabled", Long.TYPE);
            }
            Boolean result =
                    (Boolean) isTagEnabledMethod.invoke(null, appTraceTag);
            isEnabled = result;
        } catch (Exception e) {
            // Only an InvocationTargetException propagates, rethrown as its cause or wrapped in a
            // RuntimeException. Other failures, such as a missing field or a null result failing
            // to unbox, are swallowed and give false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        return isEnabled;
    }
}
