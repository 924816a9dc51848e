/*
 * Gson wrapper reading the JSON "records" array into a list of history items.
 */
package game

import com.google.gson.annotations.SerializedName

data class BrileLioHistoryData(
        @SerializedName("records") var records: List<BrileLioHistoryItem>
)
