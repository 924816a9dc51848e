/*
 * A Graph API callback that marks an instrument report as succeeded.
 */
package instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentDataCallback(val instrumentData: InstrumentData) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // A null jsonObject fails the check. A missing or non-boolean success value throws
            // JSONException, which is swallowed, so nothing is reported.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                InstrumentReports.onReportSucceeded(instrumentData.sss55SSsS5)
            }
        } catch (e: JSONException) {
        }
    }
}
