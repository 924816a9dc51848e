package com.lanlatix.weparty.account.register

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.common.base.Result2
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.weparty.account.register.recommend.RecommendFollowFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.FollowApi

/**
 * Sign-up by mail code opens registration (/register) for the new account, where it picks a
 * gender and then a birthday; each step is saved to the server's profile. Then the new user is
 * offered users to follow (the server's recommendations): finishing follows them on the server and
 * opens home.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!check()) throw AssertionError("no $what within 20 s")
    }

    private fun <T> LiveData<T>.await(): T {
        awaitTrue("value") { value != null }
        return value!!
    }

    @Test
    fun mailSignUpOpensRegistrationThenGenderBirthdayAndFollowsAreSavedAndHomeOpens() {
        val server = LoginHost.attach()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Someone who signed up earlier, a user the server can recommend.
        val earlier = server.state.createAccount()
        synchronized(server.state) {
            earlier.profile.addProperty("name", "Rayan")
            earlier.profile.addProperty("gender", Gender.MALE.gender)
        }
        val mail = "newcomer@example.org"
        val login = Robolectric.buildActivity(EmailGoogleLoginActivity::class.java).setup().get()
        val sent = login.emailViewModel.getEmailCode(EmailReason.GOOGLE_LOGIN.reason, mail).await()
        assertTrue("code request: $sent", sent is Result2.Success)
        login.loginWithEmail(mail, server.state.lastCode(mail)!!, true)

        var next: Intent? = null
        try {
            // nextStartedActivity takes the intent off the list, so a found one is kept.
            awaitTrue("route to registration") {
                next = next ?: shadowOf(login).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                next != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; login: ${login.emailViewModel.loginResult.value}, needRegister ${AppPref.needRegister}, account ${server.state.accountByMail(mail)?.uid}")
        }
        assertEquals(RegisterProfileActivity::class.java.name, next!!.component?.className)
        val account = server.state.accountByMail(mail)!!
        assertTrue(AppPref.needRegister)

        val register = Robolectric.buildActivity(RegisterProfileActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(register.supportFragmentManager.findFragmentByTag("GenderSelectFragment") is GenderSelectFragment)
        register.findViewById<View>(R.id.female_click_area).performClick()
        register.findViewById<View>(R.id.finish_btn).performClick()
        awaitTrue("gender saved") {
            synchronized(server.state) { account.profile.get("gender")?.asInt == Gender.FEMALE.gender }
        }
        awaitTrue("birthday step") {
            register.supportFragmentManager.findFragmentByTag("BirthdaySelectFragment") is BirthdayRegisterFragment
        }
        assertFalse(AppPref.needRegister)

        register.findViewById<View>(R.id.finish_btn).performClick()
        // The birthday on the wheel (its default day, as the user left it) is what the server holds.
        awaitTrue("birthday saved") {
            synchronized(server.state) { (account.profile.get("birthday")?.asLong ?: 0L) != 0L }
        }
        assertEquals(Gender.FEMALE.gender, ProfileModule.getSelfInfo()!!.gender)

        var recommend: RecommendFollowFragment? = null
        awaitTrue("recommend step") {
            recommend = register.supportFragmentManager.fragments.filterIsInstance<RecommendFollowFragment>()
                .firstOrNull { it.view != null }
            recommend != null
        }
        val shown = recommend!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_follow)
        awaitTrue("recommended users listed") { (shown.adapter?.itemCount ?: 0) > 0 }
        shadowOf(app).clearNextStartedActivities()

        // Everyone shown starts selected: finishing follows them.
        recommend!!.requireView().findViewById<View>(R.id.finish_btn).performClick()
        awaitTrue("follow reaches the server") {
            synchronized(FollowApi.relationsOf(server.state)) { FollowApi.relationsOf(server.state).follows(account.uid, earlier.uid) }
        }
        var home: Intent? = null
        awaitTrue("home") {
            home = home ?: shadowOf(register).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            home != null
        }
        assertEquals(MainActivity::class.java.name, home!!.component?.className)
    }
}

