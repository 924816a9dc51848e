/*
 * Gson request for StatHandler: an event id and a string map of event parameters, both marked
 * @Must.
 */
package app.telemetry

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReqData(

    @Must
    @SerializedName("event_id")
    var eventId: String,

    @Must
    @SerializedName("events")
    var events: Map<String, String>,
)
