/*
 * Statistics request parsed from JSON, pairing an event id with a map of string event fields.
 */
package com.lanlatix.weparty.cocosgame.method

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class StatReq(@Must
                   @SerializedName(value = "event_id")
                   val eventId: String,
                   @Must
                   @SerializedName(value = "events")
                   val events: Map<String, String>)
