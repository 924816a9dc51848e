/*
 * A reusable 1024-char scratch buffer per thread, created on each thread's first get() and never
 * shared between threads.
 */
package text;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public final class TextBuffers {
    public static final ThreadLocal<char[]> charBuffer = new ThreadLocal<char[]>() {
        @Override
        public final char[] initialValue() {
            return new char[1024];
        }
    };
}
