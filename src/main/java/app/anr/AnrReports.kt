/*
 * Loads stored instrument reports, keeps the valid ones, sorts them newest first and sends at most
 * five as a JSON array under "anr_reports". The callback receives the full sorted list. Everything
 * is skipped when AnrReports is shielded or AnrGate blocks, and any throwable is passed to
 * FensaTix instead of escaping.
 */
package app.anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix
import gate.AnrGate
import instrument.ApiPayload
import instrument.InstrumentSender
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReports {
    @VisibleForTesting
    @JvmStatic
    fun uploadAnrReports() {
        if (FensaTix.isShielded(AnrReports::class.java)) return
        try {
            if (AnrGate.isBlocked()) return
            val reportDir = InstrumentSender.reportDir()
            // A missing report directory gives no files, yet an empty JSONArray is still sent.
            val reportFiles = reportDir?.listFiles(ApiPayload()) ?: emptyArray()
            val allReports = ArrayList<InstrumentData>(reportFiles.size)
            for (reportFile in reportFiles) {
                allReports.add(InstrumentData.Builder.load(reportFile))
            }
            val validReports = ArrayList<InstrumentData>()
            for (report in allReports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }
            // sortedWith returns a new list and leaves validReports unchanged.
            val sortedReports = validReports.sortedWith(AnrReportComparator(0))
            val reportsArray = JSONArray()
            // Example: with 8 valid reports, indices 0 to 4 are put into the array, while the
            // callback still holds all 8.
            for (i in 0 until min(sortedReports.size, 5)) {
                reportsArray.put(sortedReports[i])
            }
            InstrumentSender.sendReports("anr_reports", reportsArray, AnrUploadCallback(sortedReports))
        } catch (throwable: Throwable) {
            FensaTix.reportCrash(AnrReports::class.java, throwable)
        }
    }

    @JvmField
    val start = AtomicBoolean(false)
}
