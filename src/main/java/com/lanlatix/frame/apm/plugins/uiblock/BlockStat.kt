/*
 * Carries one UI block sample, from block time and thread state to stack frames and page, and
 * turns it into a string map for reporting. Instances come from obtain and go back through recycle
 * into a pool of up to 16. getHashTag condenses the top stack frames into a tag string, which
 * shouldIgnore and toMap compute only when hashTag is still empty.
 */
package com.lanlatix.frame.apm.plugins.uiblock

import monitor.MapReportable
import android.text.TextUtils
import androidx.core.util.Pools
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.util.AppUtil
import stackformat.StackTraceFormatter
import crash.CrashHandler

open class BlockStat: MonitorEvent(), MapReportable {
    override val title: String
        get() = "UIBlock"
    var blockTime: Long = 0L
    var recordTime: Long = 0L
    var threadState: String? = null
    var isANR: Boolean = false
    var stackTraceElements: Array<StackTraceElement>? = null
    var activity: String? = null
    var hashTag: String? = null
    var trace: String? = null
    var traceTime:Long = 0
    var memInfo: String = ""
    var blockDumpTAG: Int = 0
    val stackTrace: String
        get() = StackTraceFormatter.format(stackTraceElements)

    /**
     * Checks only the top frame, and the class name must equal exactly MMKV, not a
     * package-qualified name.
     */
    fun isBlockedByMMKV(): Boolean {
        stackTraceElements?.let {
            val className = it[0].className
            if (className != null) {
                return className == "MMKV"
            }
        }
        return false
    }

    fun isBlockedInNativeMethod(): Boolean {
        stackTraceElements?.let {
            return it[0].isNativeMethod
        }
        return false
    }

    /**
     * Clears only the stack, activity, tag and trace before pooling. blockTime, isANR, memInfo and
     * the other fields keep their old values, so a caller of obtain must set them again. Releasing
     * an instance that is already in the pool makes SimplePool throw.
     */
    fun recycle() {
        stackTraceElements = null
        activity = ""
        hashTag = ""
        trace = ""
        POOLS.release(this)
    }

    /**
     * Fills hashTag on the first call and keeps it, so later calls and toMap reuse the same tag. A
     * tag containing nativePollOnce or nativeScheduleVsync counts as ignorable.
     */
    fun shouldIgnore(): Boolean {
        if (hashTag.isNullOrEmpty()) {
            hashTag = getHashTag(stackTraceElements)
        }
        return hashTag.isNullOrEmpty() || hashTag!!.contains("nativePollOnce") || hashTag!!.contains("nativeScheduleVsync")
    }

    override fun toMap(): Map<String, String?> {
        val map = HashMap<String, String?>()
        map["time_cost"] = blockTime.toString()
        map["thread_state"] = threadState
        map["anr_tag"] = isANR.toString()
        map["block_stack"] = StackTraceFormatter.format(stackTraceElements)
        // Unlike shouldIgnore, this fallback does not store the computed tag back into hashTag.
        map["block_tag"] = if (hashTag.isNullOrEmpty()) getHashTag(stackTraceElements) else hashTag
        // An empty activity falls back to whatever page AppUtil reports when toMap runs, not when
        // the block happened.
        map["block_page"] = if (activity.isNullOrEmpty()) AppUtil.currentPageName() else activity
        map["block_trace"] = trace
        map["block_dump_tag"] = blockDumpTAG.toString()
        map["block_trace_cost"] = traceTime.toString()
        if (!memInfo.isNullOrEmpty()) {
            map["block_mem_info"] = memInfo
        }
        // Crash flags are added only when a CrashHandler instance exists, so these keys can be
        // absent.
        if (CrashHandler.instance != null) {
            map["java_crashed"] = (CrashHandler.getInstance().crashState.isJavaCrash).toString()
            map["native_crashed"] = (CrashHandler.getInstance().crashState.isNativeCrash).toString()
        }
        return map
    }

    companion object {

        private const val TAG_LENGTH = 4

        /**
         * Keeps at most 16 released instances. A release beyond that is dropped and the object is
         * left to garbage collection.
         */
        private val POOLS = Pools.SimplePool<BlockStat>(16)

        @JvmStatic
        fun obtain(): BlockStat {
            return POOLS.acquire() ?: BlockStat()
        }

        // Joins the method names of the top frames; how many frames depends on the top frame.
        @JvmStatic
        fun getHashTag(elements: Array<out StackTraceElement?>?): String {
            // The builder is shared through StackTraceFormatter and cleared first, so text from an
            // earlier use does not leak into this tag. The String that is returned is a copy.
            val sb = StackTraceFormatter.builder.stringBuilder
            sb.setLength(0)
            if (elements == null || elements.isEmpty()) {
                return ""
            }
            if (null == elements[0]) {
                return ""
            }
            var size: Int
            var method = String.format("%s.%s", elements[0]?.className, elements[0]?.methodName)
            size = if (!TextUtils.isEmpty(method)) {
                // The first matching pattern wins, so their order matters. For example, a top
                // frame java.lang.Object.wait gives 13 frames, while an unmatched frame gives
                // TAG_LENGTH, which is 4.
                when {
                    method.contains("nativeLoad") || method.contains("loadLibrary0") || method.contains("Runtime.doLoad") -> 9
                    method.contains("android.os.BinderProxy.transactNative") -> 5
                    method.contains("Xlog.logWrite2") -> 7
                    method.contains("java.lang.Object.wait") -> 13
                    method.contains("libcore.io.Posix.") -> 6
                    method.contains("AssetManager.openXmlBlockAsset") -> 10
                    method.contains("libcore.io.Posix.fsync") -> 11
                    else -> TAG_LENGTH
                }
            } else {
                TAG_LENGTH
            }
            // Each frame adds its method name plus a $ sign. With frames run, wait and loop and a
            // size of 4, the loop stops at the array end and the tag is run$wait$loop$.
            var i = 0
            while (i < size && i < elements.size) {
                elements[i]?.let {
                    sb.append(it.methodName).append("$")
                    i++
                }
            }
            method = sb.toString()
            return method
        }
    }
}
