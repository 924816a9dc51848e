/*
 * A Gson request body that serializes one uid under the key myCpUid.
 */
package app.room.model2

import com.google.gson.annotations.SerializedName

data class HotListCpRoomReq(@SerializedName("myCpUid") private val myCpUid: Long)
