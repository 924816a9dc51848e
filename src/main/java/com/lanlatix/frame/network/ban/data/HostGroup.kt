package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.SerializedName

/**
 * Represents a group of hosts under a common name, containing a list of host nodes.
 *
 * @property groupName The name of the host group.
 * @property nodes The list of host nodes in this group.
 */
data class HostGroup(@SerializedName("group_name") val groupName: String, @SerializedName("nodes") val nodes: List<HostNode>) {

    /** The default constructor with empty values. */
    constructor() : this("", emptyList())

    /** A lazily-computed set of unique host strings from all nodes in this group. */
    private val hostSet: Set<String> by lazy { nodes.map { it.host }.toSet() }

    /**
     * Checks if the given host belongs to this group.
     *
     * @param host The host string to check.
     * @return true if the host is found in this group, false otherwise.
     */
    fun containsHost(host: String): Boolean {
        // Matching is exact and case-sensitive. The set is built on the first call, and hosts
        // repeated across nodes collapse into one entry. An empty node list always returns false.
        return hostSet.contains(host)
    }
}
