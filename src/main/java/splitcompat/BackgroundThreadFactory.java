/*
 * Names every created thread SplitCompatBackgroundThread so they are identifiable in thread dumps.
 */
package splitcompat;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory
        implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }
}
