/*
 * Accumulates running maxima and sums of system samples (timestamps, memory, Java and native heap,
 * a PSS breakdown, thread and fd counts). Per-sample averages are derived by dividing the sums by
 * sampleCount. toJson and fromJson round-trip the accumulated fields through a JSONObject under
 * matching key names, with the PSS maxima and sums nested as their own objects.
 */
package com.lanlatix.frame.apmnew.system

import com.lanlatix.frame.apmnew.system.data.PssInfo
import org.json.JSONObject

class SystemInfoSnapshot(config: SystemInfoConfig) {

    var firstSampleTs: Long = 0L
    var latestSampleTs: Long = 0L
    /**
     * sampleCount is the divisor for every average in fillEvent, so a freshly built snapshot,
     * where it is still 0, must not be passed there.
     */
    var sampleCount: Int = 0
    var sumSampleTimeMs: Long = 0L

    var vmSizeKb: Long = 0L
    /**
     * toJson does not write sumVmSizeKb, so a snapshot rebuilt by fromJson has it at 0.
     */
    var sumVmSizeKb: Long = 0L

    var lowMemoryCount: Long = 0L
    var sumSystemAvailableMemKb: Long = 0L
    /**
     * The sum of per-sample ratios; fillEvent divides it by sampleCount to get the mean, so 1.8
     * over 3 samples gives 0.6.
     */
    var sumUsedMemoryRatio: Double = 0.0

    var javaHeapSizeLimitKb: Long = 0L
    var maxUsedJavaHeapSizeKb: Long = 0L
    var sumUsedJavaHeapSizeKb: Long = 0L

    var maxUsedNativeHeapSizeKb: Long = 0L
    var sumUsedNativeHeapSizeKb: Long = 0L

    var maxPssInfo: PssInfo = PssInfo()
    var sumPssInfo: PssInfo = PssInfo()

    var maxThreadCount: Long = 0L
    var threadCountSum: Long = 0L

    var maxFdCount: Long = 0L
    var fdCountSum: Long = 0L

    /**
     * Writes 17 scalar keys plus the two PssInfo objects under maxPssInfo and sumPssInfo.
     */
    fun toJson(): JSONObject {
        val jsonObj = JSONObject()
        jsonObj.put("firstSampleTs", firstSampleTs)
        jsonObj.put("latestSampleTs", latestSampleTs)
        jsonObj.put("sampleCount", sampleCount)
        jsonObj.put("sumSampleTimeMs", sumSampleTimeMs)
        jsonObj.put("vmSizeKb", vmSizeKb)
        jsonObj.put("lowMemoryCount", lowMemoryCount)
        jsonObj.put("sumSystemAvailableMemKb", sumSystemAvailableMemKb)
        jsonObj.put("sumUsedMemoryRatio", sumUsedMemoryRatio)
        jsonObj.put("javaHeapSizeLimitKb", javaHeapSizeLimitKb)
        jsonObj.put("maxUsedJavaHeapSizeKb", maxUsedJavaHeapSizeKb)
        jsonObj.put("sumUsedJavaHeapSizeKb", sumUsedJavaHeapSizeKb)
        jsonObj.put("maxUsedNativeHeapSizeKb", maxUsedNativeHeapSizeKb)
        jsonObj.put("sumUsedNativeHeapSizeKb", sumUsedNativeHeapSizeKb)
        jsonObj.put("maxPssInfo", maxPssInfo.toJson())
        jsonObj.put("sumPssInfo", sumPssInfo.toJson())
        jsonObj.put("maxThreadCount", maxThreadCount)
        jsonObj.put("threadCountSum", threadCountSum)
        jsonObj.put("maxFdCount", maxFdCount)
        jsonObj.put("fdCountSum", fdCountSum)
        return jsonObj
    }

    companion object {

        /**
         * Rebuilds a snapshot from toJson output. optLong and optInt return 0 for missing or
         * non-numeric keys, so partial or empty JSON gives a zeroed snapshot rather than an
         * exception.
         */
        fun fromJson(
            data: JSONObject,
            config: SystemInfoConfig
        ): SystemInfoSnapshot {
            val ss = SystemInfoSnapshot(config)
            ss.firstSampleTs = data.optLong("firstSampleTs")
            ss.latestSampleTs = data.optLong("latestSampleTs")
            ss.sampleCount= data.optInt("sampleCount")
            ss.sumSampleTimeMs= data.optLong("sumSampleTimeMs")
            ss.vmSizeKb= data.optLong("vmSizeKb")
            ss.lowMemoryCount= data.optLong("lowMemoryCount")
            ss.sumSystemAvailableMemKb= data.optLong("sumSystemAvailableMemKb")
            // optDouble without a fallback returns NaN, so 0.0 is passed to keep a missing ratio
            // from turning the later mean into NaN.
            ss.sumUsedMemoryRatio = data.optDouble("sumUsedMemoryRatio", 0.0)
            ss.javaHeapSizeLimitKb = data.optLong("javaHeapSizeLimitKb")
            ss.maxUsedJavaHeapSizeKb = data.optLong("maxUsedJavaHeapSizeKb")
            ss.sumUsedJavaHeapSizeKb = data.optLong("sumUsedJavaHeapSizeKb")
            ss.maxUsedNativeHeapSizeKb = data.optLong("maxUsedNativeHeapSizeKb")
            ss.sumUsedNativeHeapSizeKb = data.optLong("sumUsedNativeHeapSizeKb")
            // Reads the nine pss*K keys, each defaulting to 0; a missing nested object leaves the
            // default PssInfo in place.
            data.optJSONObject("maxPssInfo")?.let {
                ss.maxPssInfo = PssInfo(
                    pssTotalK = it.optLong("pssTotalK"),
                    pssJavaK = it.optLong("pssJavaK"),
                    pssNativeK = it.optLong("pssNativeK"),
                    pssGraphicK = it.optLong("pssGraphicK"),
                    pssSystemK = it.optLong("pssSystemK"),
                    pssSwapK = it.optLong("pssSwapK"),
                    pssCodeK = it.optLong("pssCodeK"),
                    pssStackK = it.optLong("pssStackK"),
                    pssPrivateOtherK = it.optLong("pssPrivateOtherK")
                )
            }
            data.optJSONObject("sumPssInfo")?.let {
                ss.sumPssInfo = PssInfo(
                    pssTotalK = it.optLong("pssTotalK"),
                    pssJavaK = it.optLong("pssJavaK"),
                    pssNativeK = it.optLong("pssNativeK"),
                    pssGraphicK = it.optLong("pssGraphicK"),
                    pssSystemK = it.optLong("pssSystemK"),
                    pssSwapK = it.optLong("pssSwapK"),
                    pssCodeK = it.optLong("pssCodeK"),
                    pssStackK = it.optLong("pssStackK"),
                    pssPrivateOtherK = it.optLong("pssPrivateOtherK")
                )
            }
            // Thread and fd totals are averaged in fillEvent, so fdCountSum 300 over 3 samples
            // gives 100.
            ss.maxThreadCount= data.optLong("maxThreadCount")
            ss.threadCountSum= data.optLong("threadCountSum")
            ss.maxFdCount = data.optLong("maxFdCount")
            ss.fdCountSum= data.optLong("fdCountSum")
            return ss
        }

    }

}
