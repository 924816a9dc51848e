/*
 * Carries the uids read back from the search screen. The list is empty when none came back.
 */
package searchusers

data class SearchUsersResult(
    val uidList: List<Long>
)
