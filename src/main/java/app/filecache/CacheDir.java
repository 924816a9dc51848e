package app.filecache;

import app.filecache.tracker.FileTracker;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheDir {
    public final HashMap values = new HashMap();
    public FileTracker tracker;
    public volatile File dir;

    /**
     * Recursive sum of file lengths; an unreadable or missing directory counts as zero.
     */
    public static long directorySize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return 0L;
        long size = 0L;
        for (File f : files) {
            size += f.isDirectory() ? directorySize(f) : f.length();
        }
        return size;
    }

    public static final ConcurrentHashMap<String, CacheDir> instances = new ConcurrentHashMap<>();

    /**
     * Two threads asking for a new name at once may each create an instance, but only the first
     * one stored is kept and returned to both.
     */
    public static CacheDir getInstance(String name) {
        CacheDir inst = instances.get(name);
        if (inst == null) {
            inst = new CacheDir();
            CacheDir prev = instances.putIfAbsent(name, inst);
            if (prev != null) inst = prev;
        }
        return inst;
    }
}
