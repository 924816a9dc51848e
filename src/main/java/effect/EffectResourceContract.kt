package effect

import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.effect.EffectSaveResource

/**
 * A view model that fetches effect resources (an entrance car, a gift effect): the file comes
 * from [downloadEffectFile], and [downloadEffectResource] hands it to the caller's event as an
 * [EffectSaveResource] of the anim type asked for.
 */
interface EffectResourceContract {

    /** The effect file at [url], from the cache or downloaded; null when nothing could be had. */
    suspend fun downloadEffectFile(url: String, priority: TaskPriority): Result2<WeFile>?

    suspend fun downloadEffectResource(
        animType: Int,
        owner: BaseViewModel,
        event: SingleEventLiveData<Result2<EffectSaveResource>>,
        url: String,
        priority: TaskPriority
    ) {
        val result = when (val file = downloadEffectFile(url, priority)) {
            is Result2.Success -> Result2.Success(EffectSaveResource(file.data, animType))
            is Result2.Failed -> Result2.Failed(file.error)
            null -> Result2.Failed(CommonDataNullError())
        }
        event.bindLiveValue(owner, result)
    }
}
