/*
 * Response that Gson parses: int keys mapped to string lists under "configs".
 */
package app.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigRes(@Must
                               @SerializedName("configs")
                               val configs: Map<Int, List<String>>
)
