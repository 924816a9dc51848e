package welnonia

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.room2.RoomUserEnterAttr
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

/**
 * The enter-effect view model that WelnoNiaModule.getWelnoNiaView hands out; the welnonia module's
 * view model implements it.
 */
interface WelnoNiaContract {
    val stateLiveData: DefaultGatedLiveData<RoomUserEnterAttr>

    val configLiveData: MutableLiveData<RoomGiftLevelUpSpeedUpDecor>

    fun downloadResource(
        oldCarUrl: String,
        preferredUrl: String?,
        animType: Int,
        forceDefault: Boolean,
        priority: TaskPriority
    ): SingleEventLiveData<Result2<EffectSaveResource>>

    fun toggleNotify(notify: RoomUserEnterAttr)

    fun getNotifyList(): ArrayList<RoomUserEnterAttr>

    fun postConfig(config: RoomGiftLevelUpSpeedUpDecor)
}
