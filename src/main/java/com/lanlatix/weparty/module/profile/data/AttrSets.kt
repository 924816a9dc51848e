package com.lanlatix.weparty.module.profile.data

/**
 * Adds every given attribute group id to the set.
 */
fun addAllToSet(set: MutableSet<String>, vararg attrs: String) {
    set.addAll(attrs)
}
