package tagmodel

import com.google.gson.annotations.SerializedName

/** The tag groups of a user, as config/getUserLabelConfig and config/setUserLabel answer. */
data class TagListData(
    @SerializedName("groups")
    val groups: List<TagGroup> = emptyList(),
)
