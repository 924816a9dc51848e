package tagmodel

import com.google.gson.annotations.SerializedName

/** config/setUserLabel: the picked tag ids, by group id. */
data class TagsRequest(
    @SerializedName("tags")
    val tags: HashMap<Long, List<Long>>,
)
