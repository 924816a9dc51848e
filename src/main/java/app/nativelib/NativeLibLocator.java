package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 从 APK 中定位需要加载的 native 库。
 * <p>包含以下静态方法：
 * <ul>
 *   <li>{@link #findNativeLib} - 定位 native 库</li>
 *   <li>{@link #closeQuietly} - 安静关闭资源</li>
 *   <li>{@link #getApkPaths} - 获取 APK 路径列表</li>
 *   <li>{@link #listAbis} - 列出支持的 ABI</li>
 * </ul>
 */
public final class NativeLibLocator {

    /**
     * 定位 APK 中的 native 库
     *
     * @param context 上下文
     * @param abis 支持的 ABI 列表
     * @param entryName 目标库名
     * @param durationHolder 调用方的库管理器
     * @return 定位到的库条目，如果未找到则返回 null
     */
    public static LibEntry findNativeLib(Context context, String[] abis, String entryName, NativeLibManager durationHolder) {
        // APKs are searched in getApkPaths order with the base APK first, so a library in the base
        // APK wins over one in a split.
        for (String apkPath : getApkPaths(context)) {
            // 打开 APK 为 ZipFile，重试 5 次
            ZipFile zipFile = null;
            // Only IOException is retried; after five failed opens this APK is skipped and the
            // next one is tried.
            for (int i = 0; i < 5; i++) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                } catch (IOException e) {
                    zipFile = null;
                }
                if (zipFile != null) break;
            }
            if (zipFile != null) {
                // 尝试每个 ABI，找到 lib/<abi>/<entryName>，重试 5 次
                for (int i = 0; i < 5; i++) {
                    // abis is a preference order: the first ABI with a matching entry is returned.
                    for (String abi : abis) {
                        // On Android File.separatorChar is '/', which is also the zip entry
                        // separator, giving e.g. lib/arm64-v8a/libfoo.so.
                        String zipEntryPath = "lib" + File.separatorChar + abi + File.separatorChar + entryName;
                        NativeLibManager.log("Looking for %s in APK %s...", zipEntryPath, apkPath);
                        ZipEntry zipEntry = zipFile.getEntry(zipEntryPath);
                        if (zipEntry != null) {
                            LibEntry result = new LibEntry();
                            // The ZipFile stays open so the entry can be read; the caller owns it
                            // and must close it.
                            result.zipFile = zipFile;
                            result.entry = zipEntry;
                            return result;
                        }
                    }
                }
                // Reached only when no ABI matched in this APK.
                closeQuietly(zipFile);
            }
        }
        // Returned when no APK could be opened or none holds the library under any given ABI.
        return null;
    }

    /**
     * 获取 APK 路径列表
     *
     * @param context 上下文
     * @return APK 路径数组
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        // Without splits the array holds only sourceDir; with n splits it has n + 1 paths, e.g. 2
        // splits give 3.
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] result = new String[splitSourceDirs.length + 1];
            result[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, result, 1, splitSourceDirs.length);
            return result;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    /**
     * 列出 APK 中包含该库的所有 ABI
     *
     * @param context 上下文
     * @param entryName 库名
     * @return ABI 数组
     */
    public static String[] listAbis(Context context, String entryName) {
        // The group captures exactly one path segment, so only entries directly under lib/<abi>/
        // match.
        String regex = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + entryName;
        Pattern compile = Pattern.compile(regex);
        // A set merges ABIs found in several APKs; the returned order is unspecified.
        HashSet<String> abis = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException e) {
                // An APK that cannot be opened is skipped without retry.
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = compile.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return abis.toArray(new String[abis.size()]);
    }

    /** 安静关闭资源 */
    public static void closeQuietly(Closeable resource) {
        // A null resource is a no-op; only IOException is swallowed, other exceptions still
        // propagate.
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }

    /** 库条目，包含 ZipFile 和 ZipEntry */
    public static final class LibEntry {
        /**
         * entry belongs to zipFile and can only be read while zipFile stays open.
         */
        public ZipEntry entry;
        public ZipFile zipFile;
    }
}
