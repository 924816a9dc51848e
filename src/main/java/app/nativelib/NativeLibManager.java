package app.nativelib;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

/**
 * Native 库管理器
 */
public final class NativeLibManager {

    public final HashSet loadedLibs;
    public final NativeLibLocator cleaner;
    /** 库名称映射器 */
    public final LibNameMapper nameMapper;
    public boolean loaded;

    /** 构造函数 */
    public NativeLibManager() {
        this.cleaner = new NativeLibLocator();
        this.nameMapper = new LibNameMapper();
        this.loadedLibs = new HashSet();
    }

    /**
     * 格式化日志消息（结果不输出）
     *
     * @param format 格式字符串
     * @param args 参数
     */
    public static void log(String format, Object... args) {
        // Locale.US keeps number formatting locale-independent; a bad format string still throws
        // even though the result is discarded.
        String.format(Locale.US, format, args);
    }

    /**
     * 获取 native 库文件
     *
     * @param context 上下文
     * @param libName 库名
     * @return 库文件
     */
    public final File getLibFile(Context context, String libName) {
        String mappedName = nameMapper.map(libName);
        // getDir creates the private "lib" directory if needed; the library file itself is not
        // created here.
        return new File(context.getDir("lib", Context.MODE_PRIVATE), mappedName);
    }

}
