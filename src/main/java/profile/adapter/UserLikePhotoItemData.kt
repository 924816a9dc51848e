/*
 * Wraps one like-photo record as a ProfileItemData.
 */
package profile.adapter

import com.lanlatix.weparty.module.profile.data.LikePhotoRecordItem

data class UserLikePhotoItemData(val data: LikePhotoRecordItem) : ProfileItemData()
