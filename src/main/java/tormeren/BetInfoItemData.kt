/*
 * Wraps a BetInfo as a list row, which counts as the same item only when id, name, type, userId
 * and score all match.
 */
package tormeren

import bettingdata.BetInfo

data class BetInfoItemData(val info:BetInfo):BetItem(){
    override fun isSameItem(newItem: BetItem): Boolean {
        if(newItem !is BetInfoItemData){
            return false
        }
        val newInfo = newItem.info?:return false
        return info.id == newInfo.id && info.name == newInfo.name && info.type == newInfo.type && info.userId == newInfo.userId && info.score == newInfo.score
    }
}
