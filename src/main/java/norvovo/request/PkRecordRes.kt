/*
 * Gson data wrapping a mutable list of PKInfoData under JSON key records.
 */
package norvovo.request

import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.google.gson.annotations.SerializedName

data class PkRecordRes(
    @SerializedName("records")
    var records: List<PKInfoData>
)
