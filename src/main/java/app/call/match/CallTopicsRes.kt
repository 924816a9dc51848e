package app.call.match

import tag.MatchTag
import com.google.gson.annotations.SerializedName

/**
 * 获取标签和推荐话题
 */
data class CallTopicsRes(
        @SerializedName("commonLabels") val commonLabels: List<MatchTag>,
        @SerializedName("peerLabels") val peerLabels: List<MatchTag>,
        @SerializedName("recommendTopics") val topics: List<String>
)
