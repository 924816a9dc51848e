/*
 * Lazily sets up a "header" subdirectory of the cache directory and exposes it through one shared
 * instance.
 */
package app.headercache;

import apmconfig.DirProvider;

import apmlog.ApmLogger;

import java.io.File;

/**
 * 头文件缓存存储类，负责初始化缓存目录
 */
public final class HeaderStore {
    public File dir;
    public volatile boolean initialized;

    /** 内部单例持有类 */
    public static final class HeaderStoreHolder {
        /**
         * Created when the holder class is first used, so JVM class initialization yields a
         * single, lazily built instance.
         */
        public static final HeaderStore instance = new HeaderStore();
    }

    /** 初始化存储目录 */
    public final synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        try {
            File file = new File(DirProvider.cacheDir(), "header");
            this.dir = file;
            if (!file.exists()) {
                this.dir.mkdirs();
            }
        } catch (Throwable th) {
            ApmLogger.log("APM", "header store init error " + th.toString());
        }
        // Set even after a failure, so dir can stay null and initialization is never retried.
        initialized = true;
    }
}
