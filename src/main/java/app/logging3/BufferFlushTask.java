/*
 * When SDK settings are enabled, this Runnable drains every entry queued in a LogBuffer and passes
 * each entry's JSON to the DialogClickListener singleton's write method. Any Throwable it throws
 * is swallowed.
 */
package app.logging3;

import app.startup2.SdkConfig;

import java.util.LinkedList;

public final class BufferFlushTask implements Runnable {
    public final LogBuffer buffer;

    public BufferFlushTask(LogBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        try {
            if (!SdkConfig.config.settings.enabled) {
                return;
            }

            LinkedList<LogEntry> localList = new LinkedList<>();

            // Copying and clearing in one synchronized block means no entry added under the same
            // lock is cleared without also being copied. The writes then run without holding the
            // lock.
            synchronized (buffer.entries) {
                localList.addAll(buffer.entries);
                buffer.entries.clear();
            }

            while (!localList.isEmpty()) {
                LogEntry entry = localList.poll();
                if (entry != null) {
                    DialogClickListener.getInstance().write(entry.json, null, false);
                }
            }
        } catch (Throwable t) {
            // ignore
        }
    }
}
