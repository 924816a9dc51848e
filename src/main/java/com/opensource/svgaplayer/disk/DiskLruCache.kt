/*
 * Tracks the files in one directory as a size-bounded cache. It keeps an access-ordered map from
 * key to last-use time and size, plus an append-only text journal that lets the map be restored
 * after a restart. Every read and write of the map, the total size and the redundant-operation
 * count happens in tasks on a shared executor with at most one thread, so no locking is used and
 * the constructor's initialization runs before any apply, insert or delete queued after it.
 * Insert, apply and delete each append one journal line, update the map, then queue the cleanup
 * task. Cleanup evicts expired least-recently-used entries while the total exceeds the strategy's
 * limit, and rewrites the journal once enough redundant lines have built up.
 */
package com.opensource.svgaplayer.disk

import android.os.SystemClock
import android.util.Log
import androidx.annotation.WorkerThread
import com.lanlatix.frame.util.runOnUiThread
import svga.cache.CacheFileUtils as FileHelper
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.appendingSink
import okio.buffer
import okio.sink
import okio.source
import app.svga3.SvgaDebugFlag
import app.threadpool.NamedThreadFactory
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 磁盘缓存
 * 记录文件的插入时间和读取时间
 * 每次读取时间发生变化时，记录日志
 *
 * 策略：
 *  1. 基于大小，当总大小超过maxSize时需要淘汰
 *  2. 针对过于久远的数据，无法再次读取，所以需要定期清楚
 *
 * 日志格式
 *  DELETE 5 12amen 1990
 *  INSERT 7 13user 1990 197869
 *  APPLY  5 12amen 2000
 *
 * 日志中存储最后读取时间和力度插入时间
 *
 * 恢复需要将数据写入tmp中，然后rename作为journal，再删除bkp
 */
class DiskLruCache(
    dir: File,
    private val strategy: CacheStats
) {

    interface Callback {
        fun onComplete()
    }

    // 冗余操作计数
    private var redundantOpCount = 0
    internal val directory = dir
    /**
     * Journal layout is a three-line header (magic, version, empty line) followed by one record
     * per line as 'OP keyLen key time', and INSERT records add a trailing size; the key is
     * length-prefixed, so it may contain spaces.
     */
    private val journalFile = File(dir, JOURNAL_FILE)
    /**
     * The whole new journal is written here first and only then renamed over the journal, so a
     * half-written file never takes the journal's name.
     */
    private val journalFileTmp = File(dir, JOURNAL_FILE_TMP)
    /**
     * Holds the previous journal during a swap; on start it is restored only when the journal
     * itself is missing.
     */
    private val journalFileBackup = File(dir, JOURNAL_FILE_BACKUP)

    // 控制初始化操作只执行一次
    @Volatile
    private var initialized: Boolean = false
    // 因为记录了最后操作时间，不是按照插入顺序排序的
    private val lruEntries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    internal val callbacks = ArrayList<Callback>()
    // 当前文件总大小
    private var size: Long = 0

    /**
     * Initialization is the first task queued on the single-thread executor, so operations queued
     * later see the restored map; the constructor returns before it finishes.
     */
    init {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        executeAsync {
            if (!initialized) {
                log("initialize start %s", SystemClock.elapsedRealtime())
                try {
                    // A backup next to a journal means the last swap got past the rename and only
                    // the delete was lost, so the backup is dropped; a backup alone means the
                    // rename never happened, so it becomes the journal.
                    if (FileHelper.exists(journalFileBackup)) {
                        if (FileHelper.exists(journalFile)) {
                            FileHelper.delete(journalFileBackup)
                        } else {
                            FileHelper.rename(journalFileBackup, journalFile)
                        }
                    }
                } catch (e: IOException) {
                    log("rename backup file failed")
                }
                // Any exception while reading, such as a bad header or a malformed or truncated
                // line, falls back to rebuilding the journal from the files on disk.
                var success = false
                if (FileHelper.exists(journalFile)) {
                    try {
                        readJournal()
                        success = true
                    } catch (e: Exception) {
                        if (SvgaDebugFlag.enabled) {
                            Log.i(TAG, "read journal failed failed dir = ${directory.name}")
                        }
                    }
                }
                if (!success) {
                    initJournalFromFiles()
                }
                // readJournalLine never touches size, so the total is summed here from the final
                // entries; no cleanup is queued after init, so an oversized cache is trimmed only
                // after the next apply, insert or delete.
                recalculateSize()
                initialized = true
                log("initialize end %s", SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * 从日志中恢复数据
     */
    @WorkerThread
    @Throws(IOException::class)
    private fun readJournal() {
        log("readJournal")
        var source: BufferedSource? = null
        try {
            source = journalFile.source().buffer()

            // readUtf8LineStrict throws EOFException when no newline is left, so a file shorter
            // than the header fails here.
            val magic = source.readUtf8LineStrict()
            val version = source.readUtf8LineStrict()
            val appVersion = source.readUtf8LineStrict()

            // A header mismatch throws, so init falls back to rebuilding the journal from the
            // files in the directory.
            if (JOURNAL_MAGIC != magic || JOURNAL_VERSION_1 != version || "" != appVersion) {
                throw IOException("unexpected journal header")
            }

            var linesRead = 0
            while (true) {
                try {
                    // Each complete line is replayed in order, and the EOFException at the first
                    // missing newline ends the loop.
                    readJournalLine(source.readUtf8LineStrict())
                    linesRead++
                } catch (e: EOFException) {
                    break
                }
            }

            // Lines beyond one per live entry count as redundant; for example, 10 lines that leave
            // 7 entries give 3.
            redundantOpCount = linesRead - lruEntries.size

            // If we ended on a truncated line, rebuild the journal before appending to it.
            if (!source.exhausted()) {
                throw IOException("readJournal source exhausted")
            }
        } finally {
            FileHelper.closeQuietly(source)
        }
    }

    @WorkerThread
    @Throws(IOException::class)
    private fun readJournalLine(line: String) {
        // Fields are found by position: for 'INSERT 3 a b 100 42', firstSpace is 6, secondSpace 8,
        // keyLen 3, key 'a b' starts at index 9, time '100' runs from 13 up to thirdSpace 16, and
        // size '42' follows.
        val firstSpace = line.indexOf(' ')
        if (firstSpace == -1) {
            throw IOException("unexpected journal line: $line")
        }

        // With no second space, secondSpace is -1 and the substring below throws, which is
        // rethrown as IOException.
        val secondSpace = line.indexOf(' ', firstSpace + 1)
        val keyLen: Int
        try {
            keyLen = Integer.parseInt(line.substring(firstSpace + 1, secondSpace))
        } catch (e: NumberFormatException) {
            throw IOException("unexpected key len")
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }

        val key = try {
            line.substring(secondSpace + 1, secondSpace + 1 + keyLen)
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }

        // The search starts one character past the key to skip its separator; when no further
        // space exists, the rest of the line is the time, as in DELETE and APPLY records.
        val thirdSpace = line.indexOf(' ', secondSpace + 1 + keyLen + 1)
        val time: Long
        try {
            if (thirdSpace == -1) {
                time = line.substring(secondSpace + 1 + keyLen + 1).toLong()
            } else {
                time = line.substring(secondSpace + 1 + keyLen + 1, thirdSpace).toLong()
            }
        } catch (e: NumberFormatException) {
            throw IOException("unexpected time")
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }

        // 文件不存在，直接跳过
        if (!FileHelper.exists(File(directory, key))) {
            return
        }

        val map = lruEntries
        // The length check stops a longer word that merely starts with DELETE from matching;
        // records for missing files were already skipped above.
        if (firstSpace == DELETE.length && line.startsWith(DELETE)) {
            // 例如 DELETE 5 12amen 1990
            map.remove(key)
            return
        }

        // Any record other than DELETE, APPLY included, creates or updates the entry, and the get
        // and put move the key to the end of access order, so replay order decides eviction order.
        var entry: Entry? = map[key]
        if (entry == null) {
            // 在map中不存在，则直接插入
            entry = Entry(key, time, 0)
            map[key] = entry
        } else {
            entry.lastModifyTime = time
        }

        // 例如 INSERT 7 13user 1990 197869
        if (thirdSpace != -1 && firstSpace == INSERT.length && line.startsWith(INSERT)) {
            val sizeStr = try {
                line.substring(thirdSpace + 1)
            } catch (e: StringIndexOutOfBoundsException) {
                // 没有size
                throw IOException("string index out of bounds")
            }
            try {
                // Only INSERT carries a size; APPLY keeps the size from an earlier INSERT, and an
                // entry first seen through APPLY stays at size 0.
                entry.size = sizeStr.toLong()
            } catch (e: NumberFormatException) {
                throw IOException("unexpected size $sizeStr")
            }
        }
    }

    /**
     * 作为日志打印
     */
    private fun log(message: String, vararg args: Any) {
        // The message is formatted even when debug logging is off; for directory 'cache' and
        // message 'apply' the result is '[cache]apply'.
        val msg = "[%s]%s".format(directory.name, message.format(*args))
        if (SvgaDebugFlag.enabled) {
            Log.i(TAG, msg)
        }
    }

    /**
     * Entries are visited from least to most recently accessed. While the total exceeds
     * strategy.size, an entry is evicted only if its lastModifyTime is more than
     * strategy.lastModified milliseconds old, and the first entry that is not old enough stops
     * eviction even if the cache is still over the limit.
     */
    private val cleanupTask: () -> Unit = cleanup@{
        log("trimToSize curSize:%d, maxSize:%d", size, strategy.size)

        val iterator = lruEntries.iterator()
        // LRU 最久的淘汰
        while (size > strategy.size && iterator.hasNext()) {
            val entry = iterator.next()
            val value = entry.value
            val lastModifyTime = value.lastModifyTime
            if (System.currentTimeMillis() - lastModifyTime > strategy.lastModified) {
                val key = value.key
                log("removeEntry key:" + value)

                val currentTimeMillis = System.currentTimeMillis()
                var writer: BufferedSink? = null
                try {
                    // A fresh appending writer is opened for each evicted entry and closed in
                    // finally; the file is deleted and size reduced before the DELETE line is
                    // written.
                    writer = newJournalWriter()
                    FileHelper.delete(File(directory, key))
                    size -= value.size
                    redundantOpCount++
                    writer.writeUtf8(DELETE)
                    writer.writeByte(' '.code)
                    writer.writeUtf8("" + key.length)
                    writer.writeByte(' '.code)
                    writer.writeUtf8(key)
                    writer.writeByte(' '.code)
                    writer.writeDecimalLong(currentTimeMillis)
                    writer.writeByte('\n'.code)
                    writer.flush()
                    // Removing through the iterator is what lets the entry leave the LinkedHashMap
                    // without breaking the ongoing iteration.
                    iterator.remove()

                    log("notifyDeleted key:%s", key)
                    runOnUiThread(EntryCloseTask(this, key))
                } catch (e: IOException) {
                } finally {
                    FileHelper.closeQuietly(writer)
                }
            } else {
                log("trim skip %s because not expired", value.key)
                break
            }
        }

        try {
            // The journal is rewritten only once redundant lines reach both 2000 and the number of
            // live entries: 2500 redundant lines with 1000 entries trigger a rebuild, while 2500
            // with 3000 entries do not.
            if (redundantOpCount < REDUNDANT_OP_BASE_COUNT || redundantOpCount < lruEntries.size) {
                return@cleanup
            }
            rebuildJournal(this)
            redundantOpCount = 0
        } catch (e: IOException) {
        }
    }

    @Throws(FileNotFoundException::class)
    private fun newJournalWriter(): BufferedSink {
        // A missing journal makes the file scan rebuild both the journal and the map, and size is
        // summed again so it matches the rebuilt map before the new line is appended.
        if (!journalFile.exists()) {
            // 不存在的情况下新建
            log("error:journal file not exists, initFromFiles")
            initJournalFromFiles()
            recalculateSize()
        }
        val fileSink = journalFile.appendingSink()
        return FaultTolerantSink(fileSink, this).buffer()
    }

    /**
     * A journal write failed; the sink drops its later writes, so only the failure is logged.
     */
    internal fun onIoFailure(e: IOException) {
        log("journal write failed: %s", e.message ?: "")
    }

    /**
     * 用当前的条目重写日志：先写入tmp，再备份旧日志并用tmp替换，最后删除备份
     */
    @Throws(IOException::class)
    private fun rebuildJournal(cache: DiskLruCache) {
        // Records are written in access order, least recent first, each as an INSERT with its
        // current time and size, so replaying the file restores the same order.
        cache.log("rebuildJournal")
        val journalFileTmp: File = cache.journalFileTmp
        val fileSink: Sink = try {
            journalFileTmp.sink()
        } catch (fnfe: FileNotFoundException) {
            // Maybe the parent directory doesn't exist? Try creating it first.
            journalFileTmp.parentFile.mkdirs()
            journalFileTmp.sink()
        }

        val writer = fileSink.buffer()
        try {
            writer.writeUtf8(JOURNAL_MAGIC)
            writer.writeByte('\n'.code)
            writer.writeUtf8(JOURNAL_VERSION_1)
            writer.writeByte('\n'.code)
            writer.writeByte('\n'.code)

            for (entry in cache.lruEntries.values) {
                writer.writeUtf8(INSERT)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + entry.key.length)
                writer.writeByte(' '.code)
                writer.writeUtf8(entry.key)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(entry.lastModifyTime)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(entry.size)
                writer.writeByte('\n'.code)
            }
        } finally {
            writer.close()
        }

        // backup log file first, then rename tmp journal file to log file; finally delete backup file.
        val journalFileBackup = cache.journalFileBackup
        // The old journal is moved aside before the temporary file takes its name, so a crash in
        // between leaves a backup that init will restore.
        if (FileHelper.exists(cache.journalFile)) {
            FileHelper.rename(cache.journalFile, journalFileBackup)
        }
        // there may be exception cause rename failed
        FileHelper.rename(journalFileTmp, cache.journalFile)
        FileHelper.delete(journalFileBackup)
    }

    /**
     * 重新发起一次更新操作，会导致其时间更新，并存储在缓存中，后续清理的时候不会删除该文件
     */
    fun apply(key: String) {
        executeAsync {
            // containsKey does not change access order; the later get and put move the key to the
            // most recent end.
            if (!lruEntries.containsKey(key)) {
                // fast reject
                return@executeAsync
            }

            val currentTimeMillis = System.currentTimeMillis()
            var writer: BufferedSink? = null
            try {
                // The line is flushed before memory changes, so a failed write leaves the entry's
                // time and position as they were.
                writer = newJournalWriter()
                writer.writeUtf8(APPLY)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + key.length)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + key)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(currentTimeMillis)
                writer.writeByte('\n'.code)
                writer.flush()

                val entry = lruEntries[key] ?: return@executeAsync
                entry.lastModifyTime = currentTimeMillis
                lruEntries[key] = entry
                // An APPLY line always repeats a live key, so it always counts as redundant.
                redundantOpCount++

                executeAsync(cleanupTask)
            } catch (e: IOException) {
            } finally {
                FileHelper.closeQuietly(writer)
            }
        }
    }

    /**
     * 新增插入一条数据
     */
    fun insert(key: String) {
        executeAsync {
            val currentTimeMillis = System.currentTimeMillis()
            // The size is read from disk when the task runs, not when insert is called.
            val fileSize = FileHelper.getFileSize(File(directory, key))
            var writer: BufferedSink? = null
            try {
                writer = newJournalWriter()
                writer.writeUtf8(INSERT)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + key.length)
                writer.writeByte(' '.code)
                writer.writeUtf8(key)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(currentTimeMillis)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(fileSize)
                writer.writeByte('\n'.code)
                writer.flush()

                // Re-inserting a key swaps its old size for the new one in the total: an old size
                // of 100 and a new file of 150 raise the total by 50.
                if (lruEntries.containsKey(key)) {
                    // If we attempted to insert a known key, even if we did not overwrite
                    // an existing cache file, this increments the redundant operation count
                    size -= lruEntries[key]?.size ?: 0L
                    redundantOpCount++
                }

                size += fileSize
                // The new Entry goes to the most recent end of access order; the cleanup queued
                // next runs as a later task on the same thread.
                lruEntries[key] = Entry(key, currentTimeMillis, fileSize)

                executeAsync(cleanupTask)
            } catch (e: IOException) {
            } finally {
                FileHelper.closeQuietly(writer)
            }
        }
    }

    /**
     * Record of one cached file: its key is the file name inside directory, with last use time in
     * milliseconds and size in bytes.
     */
    internal class Entry(var key: String, var lastModifyTime: Long, var size: Long) :
        Comparable<Entry> {
        constructor() : this("", 0, 0)

        /**
         * Orders by lastModifyTime ascending, so a sort puts the oldest first; equal times compare
         * as 0.
         */
        override fun compareTo(other: Entry): Int {
            val r = other.lastModifyTime
            val l = lastModifyTime
            return if (r == l) 0 else if (r > l) -1 else 1
        }

        override fun toString(): String {
            return "Entry{" +
                    "key='" + key + '\''.toString() +
                    ", lastModifyTime=" + lastModifyTime +
                    ", size=" + size +
                    '}'.toString()
        }
    }

    /**
     * 删除无效的缓存
     */
    fun delete(key: String) {
        executeAsync {
            // Only known keys produce a DELETE line; the file under directory is not removed here,
            // only its record and its share of size.
            if (!lruEntries.containsKey(key)) {
                // fast reject
                return@executeAsync
            }
            val entry = lruEntries[key] ?: return@executeAsync
            val currentTimeMillis = System.currentTimeMillis()
            var writer: BufferedSink? = null
            try {
                writer = newJournalWriter()
                writer.writeUtf8(DELETE)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + key.length)
                writer.writeByte(' '.code)
                writer.writeUtf8("" + key)
                writer.writeByte(' '.code)
                writer.writeDecimalLong(currentTimeMillis)
                writer.writeByte('\n'.code)
                writer.flush()
                size -= entry.size
                lruEntries.remove(key)
                redundantOpCount++

                executeAsync(cleanupTask)
            } catch (e: IOException) {
            } finally {
                FileHelper.closeQuietly(writer)
            }
        }
    }

    /**
     * 根据目录中的文件重新生成日志
     */
    private fun initJournalFromFiles() {
        log("initJournalFromFiles")
        // The map is cleared first, so after an IOException part way through it holds only the
        // files handled so far.
        lruEntries.clear()

        var journalWriter : BufferedSink? = null
        try {
            journalWriter = journalFileTmp.sink().buffer()
            journalWriter.writeUtf8(JOURNAL_MAGIC)
            journalWriter.writeByte('\n'.code)
            journalWriter.writeUtf8(JOURNAL_VERSION_1)
            journalWriter.writeByte('\n'.code)
            journalWriter.writeByte('\n'.code)

            val list = mutableListOf<Entry>()
            val files = directory.listFiles()
            // An empty or unlistable directory returns before the rename, leaving the header-only
            // temporary file behind, the current journal untouched and the map empty.
            if (files == null || files.isEmpty()) {
                return
            }
            for (f in files) {
                // Names containing 'journal' are skipped, which keeps the journal, its temporary
                // file and its backup out of the entries.
                if (f.isFile && !f.name.contains("journal")) {
                    list.add(Entry(f.name, f.lastModified(), FileHelper.getFileSize(f)))
                }
            }
            // 按照时间从早到晚排序，最新的排在最后，这样日志文件中的最新时间就是正确的
            list.sort()
            for (entry in list) {
                journalWriter.writeUtf8(INSERT)
                journalWriter.writeByte(' '.code)
                val key = entry.key
                journalWriter.writeUtf8("" + key.length)
                journalWriter.writeByte(' '.code)
                journalWriter.writeUtf8(key)
                journalWriter.writeByte(' '.code)
                // 没有办法，我们没法获取创建时间，只能用最后修改时间来表示
                journalWriter.writeDecimalLong(entry.lastModifyTime)
                journalWriter.writeByte(' '.code)
                journalWriter.writeDecimalLong(entry.size)
                journalWriter.writeByte('\n'.code)
                // Entries enter the access-ordered map oldest first, so the newest file ends up
                // last and is evicted last.
                lruEntries[key] = entry
            }
            // The new journal holds exactly one line per entry, so nothing is redundant.
            redundantOpCount = 0

            val journalFile: File = this.journalFile
            if (FileHelper.exists(journalFile)) {
                FileHelper.rename(journalFile, journalFileBackup)
            }

            FileHelper.rename(journalFileTmp, journalFile)
            FileHelper.delete(journalFileBackup)
        } catch (e : IOException) {
            log("initJournalFromFiles exception")
        } finally {
            FileHelper.closeQuietly(journalWriter)
        }
    }

    /**
     * 重新计算缓存文件总大小
     */
    private fun recalculateSize() {
        // The total is the sum of every entry's size, recomputed after the map is replayed or
        // rebuilt.
        size = 0
        for (entry in lruEntries.values) {
            size += entry.size
        }
    }

    companion object {

        /**
         * Shared by every cache instance: with no core threads, one maximum thread and an
         * unbounded queue, tasks run one at a time in submission order, and the thread stops after
         * 10 idle seconds.
         */
        val executor = ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory()
        )

        private const val TAG = "[SVGA]DiskLruCache"

        // magic + version + appVersion
        private const val JOURNAL_MAGIC = "DiskLruCache" // 一个无意义字符串
        private const val JOURNAL_VERSION_1 = "1"

        private const val INSERT = "INSERT"
        private const val DELETE = "DELETE"
        private const val APPLY = "APPLY"

        /**
         * All three names contain 'journal', which is what initJournalFromFiles relies on to skip
         * them.
         */
        private const val JOURNAL_FILE = "s_journal"
        private const val JOURNAL_FILE_TMP = "s_journal.tmp"
        private const val JOURNAL_FILE_BACKUP = "s_journal.bkp"

        /**
         * 重建的最小日志阈值
         */
        private const val REDUNDANT_OP_BASE_COUNT = 2000

        fun executeAsync(block: () -> Unit) {
            val task = Runnable(block)
            executor.execute(task)
        }
    }
}
