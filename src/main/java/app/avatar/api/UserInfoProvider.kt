package app.avatar.api

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

interface UserInfoProvider {

    /**
     * Returns the avatar frame for uid through the result callback.
     */
    fun getAvatarFrame(uid: Long, result: (Result2<DecorItem>) -> Unit)
}
