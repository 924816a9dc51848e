/*
 * Deletes a file, or a directory tree depth-first, removing children before their parent so that
 * each directory is empty when its own delete runs. It also reports the used heap as a percentage
 * of the maximum heap. The maximum is read once from the Runtime and cached in a static field for
 * later calls.
 */
package app.thread;

import androidx.annotation.NonNull;

import java.io.File;
import java.math.BigDecimal;

/**
 * Utility to delete files recursively and report heap usage.
 */
public final class FileCleaner {

    public static void deleteRecursively(@NonNull final File file) {
        if (file != null && file.exists()) {
            // listFiles can return null on an I/O error. In that case the loop is skipped but
            // file.delete() is still attempted.
            final File[] children = file.isDirectory() ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        // File.delete returns false rather than throwing. If a child remains, the
                        // later delete of its non-empty parent also returns false.
                        child.delete();
                    } else if (file.isDirectory()) {
                        deleteRecursively(child);
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * The value -1 marks that the maximum heap has not been read yet.
     */
    public static long cachedMaxMemory = -1;

    public static float getUsedMemoryPercent() {
        // Despite its name, this holds used heap, calculated as total minus free.
        long totalMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        final BigDecimal usedMemory = new BigDecimal(totalMemory);

        if (cachedMaxMemory == -1) {
            cachedMaxMemory = Runtime.getRuntime().maxMemory();
        }

        final BigDecimal maxMemory = new BigDecimal(cachedMaxMemory);
        // The result is rounded half-up to four places. For example, 1 of 3 MB gives 0.3333 and
        // 256 of 512 MB gives 0.5000.
        final BigDecimal percent = usedMemory.divide(maxMemory, 4, BigDecimal.ROUND_HALF_UP);
        // The float cast binds before the multiplication, so 0.3333 becomes about 33.33 and 0.5
        // becomes 50.0.
        return (float) percent.doubleValue() * 100;
    }

}
