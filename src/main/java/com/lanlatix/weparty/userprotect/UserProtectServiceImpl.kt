/*
 * Implements IUserProtectService by forwarding each reporting and verification request to
 * reportManager with its arguments unchanged. The service shows no state of its own. getService
 * returns the same object, and createDialog hands back a ReportHelpNotifyViewModel scoped to the
 * given owner.
 */
package com.lanlatix.weparty.userprotect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.userprotect.IUserProtectService
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.userprotect.manager.reportManager
import com.lanlatix.weparty.userprotect.viewmodel.ReportHelpNotifyViewModel
import app.mvvm.state.LiveDataHolder

class UserProtectServiceImpl : IUserProtectService {
    override fun reportUser(userId: Long, reportFrom: ReportFrom) {
        reportManager.showReportRoomDialog(userId, reportFrom)
    }

    override fun reportUserWithContents(
        userId: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        contents: List<String>
    ) {
        reportManager.showReportUserChatDialog(userId, reportFrom, reportType, contents)
    }

    override fun getService(): ServiceProvider<IUserProtectService> {
        // The service acts as its own provider, so callers receive this same instance.
        return this
    }

    override fun submitReport(
        userId: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        isAnonymous: Boolean,
        content: String?,
        extra: String?,
        isBlocked: Boolean,
        isSilent: Boolean
    ) {
        // All eight arguments pass through in the same order, including the nullable content and
        // extra.
        reportManager.showReportUserDialog(userId, reportFrom, reportType, isAnonymous, content, extra, isBlocked, isSilent)
    }

    override fun createDialog(owner: ViewModelStoreOwner): LiveDataHolder {
        // For one owner, ViewModelProvider returns the same ReportHelpNotifyViewModel while that
        // owner's store lives, so repeated calls share one instance.
        return ViewModelProvider(owner).get(ReportHelpNotifyViewModel::class.java)
    }

    override fun verifyThen(needVerify: Boolean, userId: Long, isSkip: Boolean, isForce: Boolean, onVerified: (() -> Unit)?) {
        // Whether and when onVerified runs is decided by showReportImSessionDialog from the three
        // flags.
        reportManager.showReportImSessionDialog(needVerify, userId, isSkip, isForce, onVerified)
    }
}
