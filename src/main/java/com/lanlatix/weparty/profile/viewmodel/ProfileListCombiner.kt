/*
 * Concatenates the section lists into a fresh mutable list, so the inputs are left unchanged and
 * the result's size is the sum of theirs.
 */
package com.lanlatix.weparty.profile.viewmodel

import profile.adapter.ProfileDiffItem

// Joins the five section lists into one list, in this order.
fun ProfileViewModel.combineProfileLists(
        settingList: List<ProfileDiffItem>,
        avatarList: List<ProfileDiffItem>,
        headList: List<ProfileDiffItem>,
        infoList: List<ProfileDiffItem>,
        badgeList: List<ProfileDiffItem>
): List<ProfileDiffItem> {
    // Empty sections add nothing: sizes 1, 0, 3, 2 and 0 give six items, with the setting item
    // first.
    return mutableListOf<ProfileDiffItem>().apply {
        addAll(settingList)
        addAll(avatarList)
        addAll(headList)
        addAll(infoList)
        addAll(badgeList)
    }
}
