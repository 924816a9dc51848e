/*
 * Shared post-login handling for login screens. When a login result arrives, it sets the current
 * uid on analytics, reports registration events for new users and a login-finish event for every
 * login, then routes onward. The stored needRegister flag is written from the profile's gender
 * before the route is chosen, and the caller's intent extras are forwarded on every route. The
 * companion picks the stat source from whether this device has logged in before.
 */
package com.lanlatix.weparty.account.login

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.FirebaseReporter
import com.lanlatix.frame.statistics.ValueProvider
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.ThirdTypeConverter
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.stat.InitProfileCompleteStatEvent
import com.lanlatix.weparty.stat.ProfileStatHelper
import com.lanlatix.weparty.stat.RegisterCompleteStatEvent
import com.lanlatix.weparty.stat.standard.PurchaseStatReporter
import com.lanlatix.weparty.stat.standard.RegistrationReportTask
import com.lanlatix.weparty.storage.AppPref

abstract class BaseLoginActivity : BaseActivity() {

    fun handleLoginResult(
        result: LoginResult, authType: ThirdType, sourceProvider: ValueProvider?
    ) {
        val uid = AccountModule.uid
        FirebaseReporter.firebaseAnalytics.value.setUserId("$uid")
        val isNewUser = result.userInfo.isNew
        var userNeedInitProfile = false
        // New users are marked profile-incomplete and get registration events; the registration
        // report task is posted to the purchase stat handler.
        if (isNewUser) {
            ProfileStatHelper.setProfileCompleted(false)
            val thType = authType.value
            InitProfileCompleteStatEvent().report()
            Dispatcher.postImmediately(
                PurchaseStatReporter.handler,
                RegistrationReportTask(thType)
            )
            RegisterCompleteStatEvent().report()
        }
        // Reported for new and returning users alike, tagged with the stat type, the new-user flag
        // and the caller's source.
        AccountLoginStatEvent(AccountLoginStatEvent.Action.LOGIN_FINISH).also {
            it.typeKey.setValue(ThirdTypeConverter.toStatType(authType))
            it.newKey.setValue(result.userInfo.isNew)
            it.sourceKey.setValue(sourceProvider)
        }.report()

        // A profile without an initialised gender still has to go through registration
        userNeedInitProfile =
            result.userInfo.gender == Gender.NO_INIT.gender || userNeedInitProfile
        // The flag is written here and read back on the next line, so the stored value and the
        // chosen route agree.
        AppPref.needRegister = userNeedInitProfile
        var targetRoute = "/main"
        // Example: a new user whose gender is NO_INIT lands here without extra_index. With a set
        // gender, the next branch adds extra_index 1.
        if (AppPref.needRegister) {
            targetRoute = "/register"
            Router.createRequest(this, targetRoute).also {
                it.addIntentExtras(intent)
            }.route()
        } else if (isNewUser) {
            targetRoute = "/register"
            Router.createRequest(this, targetRoute).also {
                it.intent.putExtra("extra_index", 1)
                it.addIntentExtras(intent)
            }.route()
        } else {
            Router.createRequest(this, targetRoute).also {
                it.intent.apply {
                    // Returning users start /main in a fresh task, clearing the activities behind
                    // it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                it.addIntentExtras(intent)
                it.intent.putExtra("extra_account_login", true)
            }.route()
        }
    }

    companion object {
        /**
         * AppPref.deviceLogined is read on each call, so the source follows the stored flag at
         * report time.
         */
        fun getLoginSource() = if (AppPref.deviceLogined) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }
    }
}
