/*
 * Wraps the JSON list of past round records, read through the same Gson adapter factory as the
 * other data classes.
 */
package com.lanlatix.weparty.brilelio.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrileLioHistoryData(
    @SerializedName("records")
    var records: List<BrileLioRecord>
)
