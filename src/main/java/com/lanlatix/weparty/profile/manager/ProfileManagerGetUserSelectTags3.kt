package com.lanlatix.weparty.profile.manager

import tag.MatchTag
import tagmodel.TagGroup

class ProfileManagerGetUserSelectTags3 internal constructor() : Function1<TagGroup, List<MatchTag>> {
    // Keeps only the tags whose id is among the group's selected ids.
    override fun invoke(labelClass: TagGroup): List<MatchTag> {
        // Tags not in the selected-id list are dropped; an empty selection yields an empty list.
        return labelClass.tags.filter {
            labelClass.selectedIds.contains(it.id)
        }
    }
}
