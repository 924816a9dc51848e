/*
 * Accepts file names that begin with a fixed prefix; the directory argument is ignored.
 */
package app.nativelib;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 前缀过滤器，只接受指定前缀的文件名
 */
public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    /**
     * 构造方法
     *
     * @param prefix 文件名前缀
     */
    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    /** 检查文件名是否以指定前缀开头 */
    @Override
    public final boolean accept(File dir, String name) {
        // The match is case-sensitive, and an empty prefix accepts every name.
        return name.startsWith(prefix);
    }
}
