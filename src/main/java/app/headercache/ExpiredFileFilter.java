/*
 * Deletes header cache files as a side effect of filtering. A file survives only if its name is a
 * number followed by ".bin" and that number, shifted right 16 bits, lies within seven days of now;
 * accept returns false in every case.
 */
package app.headercache;

import apmconfig.AppConfig;

import apmutil.HeapUtils;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.AppHolder;

import apmlog.ApmLogger;

import java.io.File;
import java.io.FileFilter;

/**
 * 过期文件过滤器，用于删除超过 7 天的头文件缓存文件
 */
public final class ExpiredFileFilter implements FileFilter {

    /**
     * 判断文件是否过期，过期则删除
     *
     * @param f 待检查的文件
     * @return 始终返回 false
     */
    @Override
    public boolean accept(File f) {
        try {
            String fileName = f.getName();
            int index = fileName.lastIndexOf(".bin");
            if (index != -1) {
                String timeStr = fileName.substring(0, index);
                long currentTime = System.currentTimeMillis();
                // 将存储的时间戳移位后与当前时间比较（7 天）
                long storedTime = Long.parseLong(timeStr);
                // 604800000 ms is seven days. A negative stored value counts as 0, so its age
                // equals the current time and the file is deleted.
                if (currentTime - (storedTime >= 0 ? storedTime >> 16 : 0) < 604800000L) {
                    return false;
                }
            }
        } catch (Throwable ignored) {
            // 忽略异常
        }
        if (AppHolder.debugEnabled) {
            String tag = AppConfig.appId;
            f.getName();
            ApmLogger.Delegate delegate = ApmLogger.delegate;
        }
        // Also reached when the name lacks ".bin" or its prefix does not parse as a long, so such
        // files are deleted too.
        HeapUtils.deleteFile(f);
        // Always false, so listFiles with this filter returns an empty array.
        return false;
    }
}
