package controller

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import norvovo.visit.VisitInfo

/**
 * The visitors feature's view model as other features see it (VisitorsModule.getVisitors).
 */
interface VisitorsController {
    /** The self user's visitor count and red-dot state, once. */
    fun getVisitInfo(): SingleEventLiveData<Result2<VisitInfo>>

    /** Records a visit to uid's profile. */
    fun visit(uid: Long): SingleEventLiveData<Result2<Any>>
}
