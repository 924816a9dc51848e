/*
 * Fetches the user's family detail with both filters null and keeps the manager's cache in step
 * with it. A joined family, or any family when the cached id is 0, replaces the cache; a missing
 * family clears it only if the cached family has id 0 and is owned.
 */
package com.lanlatix.weparty.family.manager

import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import errors.ErrorMapper
import app.family.model.FamilyInfoDetail

suspend fun FamilyManager.gerUserFamilyInfoDetail(): Result2<FamilyInfoDetail> {
    val result = familyHttpService.getFamilyInfoDetail(null, null)
    if (result is Result2.Success) {
        val familyInfoDetail = result.data.data
        if (familyInfoDetail?.familyInfo == null) {
            return Result2.Failed(CommonDataNullError())
        }

        val needUpdateMyFamilyInfo = if (familyInfoDetail.familyInfo?.isJoined() == true) true else myFamily?.id == 0L
        if (needUpdateMyFamilyInfo) {
            updateMyFamilyInfo(familyInfoDetail.familyInfo)
        }
        return Result2.Success(familyInfoDetail)
    }
    // Any result that is not Success is treated as Failed and converted by ErrorMapper.
    val error = ErrorMapper.toError((result as Result2.Failed).error)
    if (error is NotExistFamilyError) {
        // 当返回家族不存在的时候，需要更新家族信息
        if (myFamily?.id == 0L && myFamily?.isOwner() == true) {
            updateMyFamilyInfo(null)
        }
    }
    return Result2.Failed(error)
}
