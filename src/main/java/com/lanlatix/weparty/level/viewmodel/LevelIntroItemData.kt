/*
 * Data for one level intro entry; the last two fields default to null.
 */
package com.lanlatix.weparty.level.viewmodel

data class LevelIntroItemData(
    val title: String,
    val desc: String?,
    val imgResId: Int,
    val svipLevel: Int? = null,
    val coloredDesc: String? = null,
)
