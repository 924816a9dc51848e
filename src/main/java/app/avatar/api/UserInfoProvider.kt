package app.avatar.api

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.data.UserInfo

interface UserInfoProvider {

    /**
     * Returns the avatar frame for uid through the result callback.
     */
    fun getAvatarFrame(uid: Long, result: (Result2<DecorItem?>) -> Unit)

    /** The user's info for uid, through the callback. */
    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit)
}
