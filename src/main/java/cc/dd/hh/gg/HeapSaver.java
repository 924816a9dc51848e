/*
 * Keeps one process-wide instance that stores heap-dump state in per-process SharedPreferences and
 * turns the current heap dump into a zip ready for upload. toJson and fromJson move a HeapDump to
 * and from JSON with matching keys. shrinkHeapDump runs on the io pool and either zips the
 * original dump or copies and zips it, then names the zip by time, device id and update version
 * code. It records the result under "hasShrink" and "latestFilePath" and deletes the source dump.
 * clear runs on the same pool and resets that state. The volatile shrinking flag, set under a
 * lock, keeps a second shrink from being queued while one is pending.
 */
package cc.dd.hh.gg;

import text.StringAppender;

import apm.uploadcheck.ShrinkCallback;

import app.monitor.MonitorState;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.motion.widget.BindingViewHolder;
import androidx.fragment.app.BubbleImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.maintenance.HeapDumpFiles;

import applog.AppLog;
import common.FileCleaner;
import common.ThreadPools;

import sp.SpUtils;

import builder.BuilderUtil;
import util.HeapUtils;

import init.SaverInit;

public final class HeapSaver {
    /**
     * Read without a lock first and written only inside the synchronized block in getInstance;
     * volatile makes the published instance visible to other threads.
     */
    public volatile static HeapSaver instance;
    public boolean initialized;
    public volatile boolean shrinking;
    public Context context;
    /**
     * When set, its currentTime is the timestamp used in upload file names; clear() sets it back
     * to null.
     */
    public volatile HeapDump lastDump;
    public volatile SharedPreferences preferences;

    /**
     * Double-checked locking builds the instance once. It expects SaverInit to already hold a
     * context, and it keeps the application context so the singleton does not hold a shorter-lived
     * context.
     */
    public static HeapSaver getInstance() {
        if (instance == null) {
            synchronized (HeapSaver.class) {
                if (instance == null) {
                    SaverInit init = SaverInit.getInstance();
                    HeapUtils.checkNotNull(init.context, "You must call init() first before using !!!");
                    Context context = init.context;
                    HeapSaver saver = new HeapSaver();
                    saver.preferences = null;
                    saver.context = context.getApplicationContext();
                    instance = saver;
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same keys fromJson reads. The file size is taken from the file on disk when this is
     * called, and checked JSONException from put is passed on unchecked through rethrow.
     */
    public static void toJson(@NonNull HeapDump heapDump, JSONObject jsonObject) {
        try {
            jsonObject.put("heapDumpFilePath", heapDump.file.getPath());
            jsonObject.put("shrinkFilePath", heapDump.shrinkFilePath);
            jsonObject.put("heapDumpFileSize", heapDump.file.length());
            jsonObject.put("referenceName", heapDump.referenceName);
            jsonObject.put("isDebug", heapDump.isDebug);
            jsonObject.put("gcDurationMs", heapDump.gcDurationMs);
            jsonObject.put("watchDurationMs", heapDump.watchDurationMs);
            jsonObject.put("dumpDurationMs", heapDump.dumpDurationMs);
            jsonObject.put("currentTime", heapDump.currentTime);
            jsonObject.put("sidTime", heapDump.sidTime);
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler see
            // that the catch block ends.
            throw rethrow(throwable);
        }
    }

    @NonNull
    public static HeapDump fromJson(File file, JSONObject json) {
        HeapDump.HeapDumpBuilder heapDumpBuilder = new HeapDump.HeapDumpBuilder();
        heapDumpBuilder.file = file;
        heapDumpBuilder.currentTime = json.optLong("currentTime");
        heapDumpBuilder.sidTime = json.optLong("sidTime");
        json.optLong("heapDumpFileSize");
        String referenceName = json.optString("referenceName");
        HeapUtils.checkNotNull(referenceName, "referenceName");
        heapDumpBuilder.referenceName = referenceName;
        heapDumpBuilder.isDebug = json.optBoolean("isDebug");
        heapDumpBuilder.gcDurationMs = json.optLong("gcDurationMs");
        heapDumpBuilder.watchDurationMs = json.optLong("watchDurationMs");
        heapDumpBuilder.dumpDurationMs = json.optLong("dumpDurationMs");
        heapDumpBuilder.shrinkFilePath = json.optString("shrinkFilePath");
        HeapUtils.checkNotNull(heapDumpBuilder.file, "heapDumpFile");
        return new HeapDump(heapDumpBuilder);
    }
    /**
     * Returns at once, and the reset happens later on the io pool. It empties originDir and writes
     * blank paths, a blank version code and hprof_type 0. Each commit blocks only the pool thread.
     */
    public final void clear() {
        ThreadPools.io.execute(new Runnable() {
            @Override
            public final void run() {
                lastDump = null;
                FileCleaner.clean(HeapDumpFiles.getInstance().originDir);
                getPreferences().edit().putString("filePath", "").commit();
                getInstance().getPreferences().edit().putString("latestFilePath", "").commit();
                getInstance().getPreferences().edit().putString("updateVersionCode", "").commit();
                getInstance().getPreferences().edit().putInt("hprof_type", 0).commit();
            }
        });
    }
    @NonNull
    public final SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    preferences = SpUtils.getSharedPreferences(context, "MemoryWidgetSp" + MonitorState.getProcessName());
                }
            }
        }
        return preferences;
    }

    @WorkerThread
     @SuppressLint("SimpleDateFormat")
     public final void shrinkHeapDump () {
        // The flag is set before the task is queued and cleared when it ends, so it skips calls
        // made while a shrink is queued or running.
        if(shrinking){
            return;
        }
        // Once a shrink has succeeded, this persisted flag makes later calls only log and notify
        // ShrinkCallback, without touching any file.
        boolean hasShrinked = getInstance().getPreferences().getBoolean("hasShrink", false);
        if(hasShrinked){
            AppLog.log("HeapSaver shrink hasShrinked");
            ShrinkCallback.onFinished();
            return;
        }
            // The check is repeated under the lock so two callers that both passed the unlocked
            // check cannot both queue a shrink.
            synchronized (this) {
                if (shrinking) {
                    return;
                }
                shrinking = true;
            }
            ThreadPools.io.execute(new Runnable() {
            @Override
            public final void run() {
                HeapDumpFiles hprofFiles = HeapDumpFiles.getInstance();
                // If the dump files are not ready, only the flag is reset and ShrinkCallback is
                // not notified.
                if(hprofFiles.isReady()) {
                    String updateVersionCode = getInstance().getPreferences().getString("updateVersionCode", "");
                    // Work goes on only when the dump is larger than the fixed byte threshold and
                    // an update version code has been stored. Otherwise the cache is cleared, and
                    // that clear is queued as its own io task.
                    if (hprofFiles.hprofFile.length() <= 31457280L || TextUtils.isEmpty(updateVersionCode)){
                        //size or versionCode check failed, delete cache
                        AppLog.log(BindingViewHolder.format("HeapSaver shrink return deleteCache. updateVersionCode:",updateVersionCode));
                        getInstance().clear();
                        shrinking = false;
                        return;
                    }
                    shrinking = true;
                    // Moves the pool thread to background priority for the copy and compression;
                    // it is put back to default once the work ends.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    String deviceId = MonitorState.getCommonParams().optString("device_id");
                    String timeString;
                    long currentTime;
                    // A dump created with currentTime t gives file names stamped with t; with no
                    // last dump, the time of this run is used.
                    if (getInstance().lastDump != null){
                        currentTime = getInstance().lastDump.currentTime;
                    }else {
                        currentTime = System.currentTimeMillis();
                    }
                    File hoirFile = hprofFiles.hprofFile;
                    // Strips the extension, so "dump.hprof" gives "dump". The name must contain a
                    // dot, or substring is called with -1 and throws.
                    String fileName = hoirFile.getName().substring(0, hoirFile.getName().lastIndexOf("."));
                    // Whether the unshrunk original is zipped comes from the
                    // "memory_upload_origin" value read through HeapUtils.
                    if(HeapUtils.getBoolean("memory_upload_origin")){
                        //压缩原始文件
                        File originFile = hprofFiles.originDir;
                        File dumpOriginFile = new File(originFile,"dump.hprof");
                        // The dump is moved into originDir as dump.hprof only when its path
                        // contains "jpg".
                        if(hoirFile.getPath().contains("jpg")) {
                            hoirFile.renameTo(dumpOriginFile);
                        }

                        File originOutDir = hprofFiles.outputDir;
                        StringBuilder builder = new StringBuilder();
                        timeString = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(currentTime));
                        // The name becomes the file name with "dump" replaced by the timestamp,
                        // then "_<deviceId>_<version>_origin.zip". For example, "dump" becomes
                        // "<time>_<deviceId>_<version>_origin.zip".
                        StringAppender.appendAll(builder, fileName.replace("dump", timeString), "_", deviceId, "_");
                        String dumpOriginName = BuilderUtil.appendToString(builder, updateVersionCode, "_origin.zip");
                        File dumpOriginZipFile = new File(originOutDir, dumpOriginName);
                        HeapUtils.logEvent("origin_compress_begin");
                        long originCompressBegin = System.currentTimeMillis();
                        HeapUtils.zipFile(dumpOriginFile, dumpOriginZipFile);
                        AppLog.log("compress origin file succeed");
                        HeapUtils.recordValue("origin_compress_time", System.currentTimeMillis() - originCompressBegin);
                        HeapUtils.logEvent("origin_compress_end");

                        HeapUtils.recordValue("origin_compress_size", dumpOriginZipFile.length()/1024);
                        if (dumpOriginFile.exists()) {
                            dumpOriginFile.delete();
                        }

                        // hprof_type 1 marks an origin upload. The other branch reads this key,
                        // with 1 as default, and compares it with 2.
                        getInstance().getPreferences().edit().putInt("hprof_type",  1).commit();
                        //标记压缩成功
                        getInstance().getPreferences().edit().putBoolean("hasShrink", true).commit();
                        getInstance().getPreferences().edit().putString("latestFilePath", dumpOriginZipFile.getAbsolutePath()).commit();
                    }else {
                        AppLog.log("shrink begin with path %s, length %s ", hoirFile.getPath(), hoirFile.length());

                        File shrinkFile = null;
                        try {
                            if (hoirFile.exists()) {
                                File cacheDir = hprofFiles.cacheDir;
                                // The dump is copied into cacheDir as dump.hprof. Any throwable
                                // during the copy leaves shrinkFile null, which counts as failure
                                // below.
                                shrinkFile = HeapUtils.copyFile(hoirFile, new File(cacheDir, "dump.hprof"));
                            }
                        } catch (Throwable throwable) {
                            shrinkFile = null;
                        }
                        // Because && binds tighter than ||, a null copy fails on its own. A copy
                        // fails by size only when it is under the threshold and the stored
                        // hprof_type is 2.
                        if(shrinkFile == null || shrinkFile.length() < 31457280L
                                && getInstance().getPreferences().getInt("hprof_type", 1) == 2){
                            AppLog.log("shrink failed deleteCache");
                            getInstance().clear();
                        } else {
                            AppLog.log("shrink succeed");
                            //压缩打包的日志
                            HeapUtils.logEvent("shrink_compress_begin");
                            long shrinkCompressBegin = System.currentTimeMillis();
                            // The zip goes next to the copy with its extension swapped, so
                            // cacheDir/dump.hprof becomes cacheDir/dump.zip. The copy is deleted
                            // only after the zip exists.
                            File shrinkFileZipFile = new File(shrinkFile.getParentFile(), shrinkFile.getName().substring(0, shrinkFile.getName().lastIndexOf(".")) + ".zip");
                            HeapUtils.zipFile(shrinkFile, shrinkFileZipFile);
                            if (shrinkFileZipFile.exists()) {
                                shrinkFile.delete();
                            }
                            HeapUtils.recordValue("shrink_compress_time", System.currentTimeMillis() - shrinkCompressBegin);
                            HeapUtils.logEvent("shrink_compress_end");

                            HeapUtils.recordValue("shrink_compress_size", shrinkFileZipFile.length()/1024);

                            //文件名为: 当前时间_设备id_更新版本号_shrink.zip
                            timeString = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(currentTime));
                            String fileZipName = shrinkFileZipFile.getParent();
                            // Gives "<time>_<deviceId>_<version>_shrink.zip" in the same directory
                            // as the zip.
                            String shrinkFileName = BubbleImageLoader.concat(new StringBuilder().append(timeString).append("_"), deviceId, "_", updateVersionCode, "_shrink.zip");

                            File shrinkFileNameFile = new File(fileZipName, shrinkFileName);

                            // The rename is only tried when the zip was produced.
                            if (shrinkFileZipFile.exists()) {
                                shrinkFileZipFile.renameTo(shrinkFileNameFile);
                            }
                            //标记压缩成功
                            getInstance().getPreferences().edit().putBoolean("hasShrink", true).commit();
                            getInstance().getPreferences().edit().putString("latestFilePath", shrinkFileNameFile.getAbsolutePath()).commit();
                        }
                    }
                    // Both branches end here. The source dump is deleted, then the flag is
                    // cleared, the thread priority restored and ShrinkCallback told that the work
                    // is done.
                    if(HeapDumpFiles.getInstance().hprofFile.exists()){
                        HeapDumpFiles.getInstance().hprofFile.delete();
                    }
                    shrinking = false;
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                    ShrinkCallback.onFinished();
                } else {
                    shrinking = false;
                }
            }

        });
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
