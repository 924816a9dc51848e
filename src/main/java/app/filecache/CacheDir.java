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
     * Get and put are separate steps, so two threads asking for a new name at once can each create
     * and store an instance, and the last put wins.
     */
    public static CacheDir getInstance(String name) {
        CacheDir inst = instances.get(name);
        if (inst == null) {
            inst = new CacheDir();
            instances.put(name, inst);
        }
        return inst;
    }
}
