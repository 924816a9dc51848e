/*
 * Runnable that clears the HeapSaver store once the saved lastDumpTime preference is more than
 * three days old, logging the deletion and discarding any error.
 */
package app.maintenance;

import cc.dd.hh.gg.HeapSaver;

import applog.AppLog;

/**
 * 内存小部件缓存清理器
 * 距上次dump超过3天时清理缓存
 */
public final class MemoryCacheCleaner implements Runnable {

    @Override
    public final void run() {
        // Catching Throwable means this task never throws to its runner. A gap of exactly three
        // days does not clear, because the test is strictly greater.
        try {
            // 获取最后一次dump操作的时间戳
            long lastDumpTime = HeapSaver.getInstance().getPreferences().getLong("lastDumpTime", 0);
            
            // 0 表示从未执行过dump，无需清理
            if (lastDumpTime == 0) return;
            
            // 检查距离上次dump是否超过3天（259200000 = 3 * 24 * 60 * 60 * 1000）
            if (System.currentTimeMillis() - lastDumpTime > (long) 3 * 24 * 60 * 60 * 1000) {
                HeapSaver.getInstance().clear();
                AppLog.log("memorywidget is deleteCache");
            }
        } catch (Throwable ignored) {}
    }
}
