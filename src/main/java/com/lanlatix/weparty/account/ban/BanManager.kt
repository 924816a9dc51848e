/*
 * Turns account-restriction notifications into things the user sees. A blocked account ends the
 * session through the login manager, while a function block or a user-info replacement shows a
 * centered dialog with the notify text. Each listener accepts a notify only when its uid equals
 * the current account uid, so notifications for other accounts are dropped. Nothing is received
 * until init registers the three listeners with the app network service. Each dialog is built on
 * the UI dispatcher against the top activity, and is skipped when that activity is missing or is
 * not a FragmentActivity.
 */
package com.lanlatix.weparty.account.ban

import format.TextUtils
import app.login.request.BlockAccountNotify
import app.login.request.BlockFunctionNotify
import app.login.request.ReplaceUserInfoNotify
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.getString

internal class BanManager : BanCallback {
    /**
     * Unlike the other two listeners, this one shows no dialog itself. It passes the ban text to
     * the login manager.
     */
    private val accountBlockListener = object : Sendable<BlockAccountNotify> {
        override fun getTag(): String =
            "BG_BLOCK_ACCOUNT_NOTIFY"

        override fun offer(data: BlockAccountNotify?): Boolean {
            // The is-check rejects null, and the uid comparison limits handling to the signed-in
            // account.
            return data is BlockAccountNotify && data.uid == AccountModule.uid
        }

        override fun send(data: BlockAccountNotify) {
            // The notify content is the ban text; the login manager ends the session and the login
            // screen shows it.
            loginManager.onUserBanned(data.content)
        }
    }

    private val functionBlockListener = object : Sendable<BlockFunctionNotify> {
        override fun getTag(): String =
            "BG_BLOCK_FUNCTION_NOTIFY"

        override fun offer(data: BlockFunctionNotify?): Boolean {
            return data is BlockFunctionNotify && data.uid == AccountModule.uid
        }

        override fun send(data: BlockFunctionNotify) {
            // Dialog work moves to the UI dispatcher. A null content shows an empty message.
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                val ctx = AppManager.topActivity as? FragmentActivity ?: return@launch
                val dialog = CommonDialog.newInstance(
                    null, null, data.content ?: "", Gravity.CENTER, null, null, true, null, null, false,
                    true, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
                )
                dialog.show(ctx.supportFragmentManager)
            }
        }
    }

    private val userInfoReplaceListener = object : Sendable<ReplaceUserInfoNotify> {
        override fun getTag(): String =
            "BG_REPLACE_USERINFO_NOTIFY"

        override fun offer(data: ReplaceUserInfoNotify?): Boolean {
            return data is ReplaceUserInfoNotify && data.uid == AccountModule.uid
        }

        override fun send(data: ReplaceUserInfoNotify) {
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                val ctx = AppManager.topActivity as? FragmentActivity ?: return@launch
                val dialog = CommonDialog.newInstance(
                    null, null, data.content ?: "", Gravity.CENTER, null, null, true, null, null, false,
                    true, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
                )
                dialog.show(ctx.supportFragmentManager)
            }
        }
    }

    /**
     * Registers all three listeners. Until this runs, no block or replace notify reaches this
     * class.
     */
    override fun init() {
        App.instance.let { app ->
            app.networkService.addListener(functionBlockListener)
            app.networkService.addListener(accountBlockListener)
            app.networkService.addListener(userInfoReplaceListener)
        }
    }

    /**
     * Shows the given text, or the stock banned-account string when msg is null.
     */
    override fun banAccount(msg: String?) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val ctx = AppManager.topActivity as? FragmentActivity ?: return@launch
            val dialog = CommonDialog.newInstance(
                null, null, msg ?: getString(com.lanlatix.weparty.account.R.string.account_banned), Gravity.CENTER, null,
                {
                    Router.createRequest(ctx, "/feedback")
                        .apply { intent.putExtra("extra_feedback_type", FeedBackIssueType.ACCOUNT_APPEAL.value) }
                        .route()
                },
                true, null, null, false, true, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
            )
            dialog.show(ctx.supportFragmentManager)
        }
    }

    override fun banAccountUntil(userId: String?, credential: Long?) {
        // The user id is masked before it goes into the message, and the credential is treated as
        // an end time in seconds.
        val id = TextUtils.maskAccount(userId)
        // the end time is converted to milliseconds before formatting
        val time = TextUtils.formatDateTime((credential ?: 0L) * 1000)
        // With credential 1700, the formatted time is for 1,700,000 ms. A null credential is
        // formatted as time 0.
        val msg = getString(R.string.common_function_block, id, time)
        // The message is built before switching to the UI dispatcher. If no FragmentActivity is on
        // top, the dialog is dropped and not retried.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            val ctx = AppManager.topActivity as? FragmentActivity ?: return@launch
            val dialog = CommonDialog.newInstance(
                null, null, msg ?: "", Gravity.CENTER, null, null, true, null, null, false,
                true, null, false, null, true, CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
            )
            dialog.show(ctx.supportFragmentManager)
        }
    }
}
