/*
 * Gson-mapped response holding lists of config strings keyed by Int, with configs marked Must.
 */
package room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigRes(@Must @SerializedName("configs") val configs: Map<Int, List<String>>)
