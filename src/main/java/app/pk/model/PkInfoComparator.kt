/*
 * Compares two PKInfoData values field by field: game id, both sides' ids, uids, images and names,
 * bet, result, status and time. Fields outside this list do not affect the answer, and a null
 * argument is never equal.
 */
package app.pk.model

import com.lanlatix.weparty.norvovo.data.PKInfoData

fun PKInfoData.isSamePkInfo(data: PKInfoData?): Boolean {
    if (data == null) return false
    return this.gameId == data.gameId
            && this.ownerId == data.ownerId
            && this.ownerUid == data.ownerUid
            && this.ownerImg == data.ownerImg
            && this.ownerName == data.ownerName
            && this.otherId == data.otherId
            && this.otherUid == data.otherUid
            && this.otherImg == data.otherImg
            && this.otherName == data.otherName
            && this.pkBet == data.pkBet
            && this.pkResult == data.pkResult
            && this.status == data.status
            && this.time == data.time
}
