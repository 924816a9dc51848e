package com.lanlatix.weparty.account.session

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.login.manager.loginManager
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A stored session whose token ran out while its refresh token is still good: LoginManager
 * refreshes it on the TOKEN_EXPIRE answer and the user stays signed in with the new token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpiredTokenApp::class)
class ExpiredTokenStartTest {

    @Test
    fun expiredTokenIsRefreshedAndTheSessionKept() {
        val app = ApplicationProvider.getApplicationContext<ExpiredTokenApp>()
        val main = SessionHost.launch(app)

        // Calls sent with the old token before the refresh may answer TOKEN_EXPIRE after it and refresh
        // again: wait until the app holds the server's live token.
        SessionHost.awaitTrue("token refreshed") {
            val token = loginManager.getToken()
            token != app.token && synchronized(app.server.state) { app.server.state.sessions[token]?.let { !it.revoked && !it.expired } == true }
        }

        val live = synchronized(app.server.state) {
            app.server.state.sessions.values.single { it.uid == app.account.uid && !it.revoked && !it.expired }
        }
        assertEquals(live.token, loginManager.getToken())
        assertNotEquals(app.token, live.token)
        assertTrue(loginManager.isLoggedIn())
        assertEquals(app.account.uid, loginManager.getUid())
        // What the next start restores.
        assertEquals(live.token, AppPref.token)
        assertTrue(AppPref.isLogin)
        assertTrue(!main.isFinishing)
    }
}

class ExpiredTokenApp : StoredSessionApp() {
    override fun onStored() = server.state.expire(token)
}
