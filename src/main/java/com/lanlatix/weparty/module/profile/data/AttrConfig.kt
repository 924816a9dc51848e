package com.lanlatix.weparty.module.profile.data

/**
 * One field of a cached bean and the attribute group it belongs to; mergeable tells whether an
 * update copies the field into the cached bean (identity fields such as uid are not).
 */
data class AttrConfig(
    val name: String,
    val attr: String,
    val mergeable: Boolean
)
