package tagmodel

import com.google.gson.annotations.SerializedName
import tag.MatchTag

/**
 * One group of user tags (config/getUserLabelConfig): the tags the group offers and the ids of
 * those the user picked.
 */
data class TagGroup(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("iconUrl")
    val iconUrl: String = "",
    @SerializedName("tags")
    val tags: List<MatchTag> = emptyList(),
    @SerializedName("selectedIds")
    val selectedIds: List<Long> = emptyList(),
)
