/*
 * Dissolves an intimacy of the given type with the other user, then on the UI dispatcher shows
 * either a dialog whose release tip names the relation or the failure's error.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import resource.ResourceUtils as StringResources
import common.relationName
import toast.showError
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.DissolveIntimacyReq
import com.lanlatix.weparty.module.couple.data.CoupleType
import kotlinx.coroutines.withContext

internal suspend fun CoupleManager.relieveIntimacyAndTip(intimacyId: String, type: CoupleType, otherUid: Long) {
    // type.type is the value put in the request, while otherUid is passed alongside the request,
    // not inside it.
    val result = dissolveIntimacy(DissolveIntimacyReq(intimacyId, type.type), otherUid)
    withContext(Dispatcher.uiDispatcher) {
        when (result) {
            is Result2.Success -> {
                // Without a top FragmentActivity the tip is skipped, although the dissolve has
                // already completed.
                val activity = AppManager.topActivity as? FragmentActivity ?: return@withContext
                CommonDialog.createDialog(
                    message = StringResources.getString(R.string.couple_release_tip, type.relationName()),
                ).show(activity.supportFragmentManager)
            }
            is Result2.Failed -> { result.showError() }
        }
    }
}
