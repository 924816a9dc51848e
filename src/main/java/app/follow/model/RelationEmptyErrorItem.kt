/*
 * List entry that holds only a RelationEmptyErrorType, and its toString prints the name
 * RelationEmptyErrorItemData.
 */
package app.follow.model

import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType

data class RelationEmptyErrorItem(
    val type: RelationEmptyErrorType
) : ItemData() {

    override fun toString(): String = "RelationEmptyErrorItemData(type=$type)"
}
