/*
 * Declares the user-protection operations: getting a dialog's LiveDataHolder for a
 * ViewModelStoreOwner, running a verification step before an optional callback, and filing reports
 * against a uid. It is its own ServiceProvider type, so UserProtectModule can implement it and
 * forward every call to the loaded service.
 */
package com.lanlatix.weparty.module.userprotect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import app.mvvm.state.LiveDataHolder

interface IUserProtectService : ServiceProvider<IUserProtectService> {
    
    fun createDialog(owner: ViewModelStoreOwner): LiveDataHolder?

    fun verifyThen(showDialog: Boolean, uid: Long, withVerify: Boolean, dismissOnFail: Boolean, callback: (() -> Unit)?)

    fun submitReport(uid:Long, reportFrom: ReportFrom, reportType: ReportType = ReportType.OTHER, anonymous: Boolean, imgList:String?, videoList:String?, needVerify:Boolean, isSilent:Boolean)
    
    fun reportUser(uid:Long, reportFrom: ReportFrom)
    
    fun reportUserWithContents(uid:Long, reportFrom:ReportFrom, reportType: ReportType, contents:List<String>)
}
