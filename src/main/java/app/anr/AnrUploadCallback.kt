/*
 * Handles the server reply to the ANR upload. Only when there is no error and the JSON field
 * "success" is true does it call InstrumentSender.sendReport for each report in the list it was
 * built with, which may hold more reports than the five uploaded.
 */
package app.anr

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix
import instrument.InstrumentSender
import org.json.JSONException

class AnrUploadCallback(val validReports: List<InstrumentData>) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (FensaTix.isShielded(AnrReports::class.java)) {
            return
        }
        try {
            try {
                if (response.error == null) {
                    // A null jsonObject gives false; a missing or non-boolean "success" makes
                    // getBoolean throw JSONException, which is caught below.
                    val success = response.jsonObject?.getBoolean("success") ?: false
                    if (success) {
                        for (report in validReports) {
                            InstrumentSender.sendReport(report.sss55SSsS5)
                        }
                    }
                }
            } catch (e: JSONException) {
                // a malformed response is ignored
            }
        } catch (throwable: Throwable) {
            // Any other failure is reported to FensaTix rather than thrown into the request
            // callback.
            FensaTix.reportCrash(AnrReports::class.java, throwable)
        }
    }
}
