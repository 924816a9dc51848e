/*
 * Exposes the user-protection service through a dynamic module object that also implements the
 * service interface itself. Each interface call goes to getService() and is passed on with its
 * arguments unchanged. emptyService supplies an implementation in which every method does nothing,
 * and createDialog and getService return null.
 */
package com.lanlatix.weparty.module.userprotect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import app.mvvm.state.LiveDataHolder

object UserProtectModule : BaseDynamicModule<IUserProtectService>(IUserProtectService::class), IUserProtectService {
    /**
     * Every method here ignores its arguments. Report and verify calls have no effect, the
     * callback given to verifyThen is never invoked, and createDialog returns null, so callers
     * must handle a null holder.
     */
    override fun emptyService(): ServiceProvider<IUserProtectService> {
        return object : IUserProtectService {
            override fun createDialog(owner: ViewModelStoreOwner): LiveDataHolder? = null

            override fun verifyThen(showDialog: Boolean, uid: Long, withVerify: Boolean, dismissOnFail:Boolean, callback: (() -> Unit)?) {

            }

            override fun submitReport(uid: Long, reportFrom: ReportFrom, reportType: ReportType, anonymous: Boolean, imgList: String?, videoList: String?, needVerify: Boolean, isSilent: Boolean) {

            }

            override fun reportUser(uid: Long, reportFrom: ReportFrom) {

            }

            override fun reportUserWithContents(
                uid: Long,
                reportFrom: ReportFrom,
                reportType: ReportType,
                contents: List<String>
            ) {

            }

            override fun getService(): IUserProtectService? = null
        }
    }

    override fun getModuleName(): String = "userprotect"

    /**
     * The result is nullable under the interface and is null from the empty implementation, so
     * callers must check it before observing the holder.
     */
    override fun createDialog(owner: ViewModelStoreOwner): LiveDataHolder? {
        return getService().createDialog(owner)
    }

    override fun verifyThen(showDialog: Boolean, uid: Long, withVerify: Boolean, dismissOnFail:Boolean, callback: (() -> Unit)?) {
        getService().verifyThen(showDialog, uid, withVerify, dismissOnFail, callback)
    }

    override fun submitReport(uid: Long, reportFrom: ReportFrom, reportType: ReportType, anonymous: Boolean, imgList: String?, videoList: String?, needVerify: Boolean, isSilent: Boolean) {
        // apply is used only to make the call on the service. Its returned value is discarded, so
        // this method returns Unit like the others.
        getService().apply {
            submitReport(uid, reportFrom, reportType, anonymous, imgList, videoList, needVerify, isSilent)
        }
    }

    override fun reportUser(uid: Long, reportFrom: ReportFrom) {
        getService().apply {
            reportUser(uid, reportFrom)
        }
    }

    override fun reportUserWithContents(
        uid: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        contents: List<String>
    ) {
        getService().apply {
            reportUserWithContents(uid, reportFrom, reportType, contents)
        }
    }

}
