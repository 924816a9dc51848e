package com.lanlatix.weparty.userprotect

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.R as CommonR
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.openChatWith
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.userprotect.imlimit.ImLimitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.UserConfigApi

/**
 * A private chat's more button, for a user of level 30 or more, offers the chat level limit
 * ('/im_limit'); the level picked there is saved to the server as the user's IM_LEVEL_LIMIT
 * setting (config/updateCommonConfig, through the profile's decor update), and the page opened again
 * shows it checked (read back through config/getBatchUserCommonConfig); a sender below a peer's limit
 * is refused (im/session/send_msg answers 804).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatLevelLimitTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theLevelPickedFromAChatsMoreSheetIsSavedToTheServer() {
        val bob = synchronized(app.server.state) {
            app.server.state.accounts[AppPref.uid]!!.profile.addProperty("level", 30)
            app.server.state.createAccount().uid
        }
        val main = startWithSocket(app)
        Router.createRequest(main, "/session_list").apply {
            intent.putExtra("extra_to_uid", bob)
            intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
        }.route()
        val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        chat.binding.btnMore.performClick()
        waitFor("the chat's more sheet") { chat.supportFragmentManager.findFragmentByTag("IMSessionMoreDialog") != null }
        val sheet = chat.supportFragmentManager.findFragmentByTag("IMSessionMoreDialog") as CommonTextActionDialog
        sheet.listener!!.onActionClick(R.id.key_user_protect_im_limit)
        val page = Robolectric.buildActivity(ImLimitActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.rv_level)
        waitFor("the levels") { list.childCount == 3 }
        // The rows are levels 0, 5 and 10.
        list.getChildAt(1).performClick()
        val saved = UserConfigApi.of(app.server.state)
        fun limit() = synchronized(saved) { saved[AppPref.uid]?.get(DecorType.IM_LEVEL_LIMIT.value) }
        waitFor("the saved limit", { limit() }) { limit() == "5" }

        // Opened again, the page reads the limit back (config/getBatchUserCommonConfig): level 5 is checked.
        chat.binding.btnMore.performClick()
        waitFor("the chat's more sheet again") { (chat.supportFragmentManager.findFragmentByTag("IMSessionMoreDialog") as CommonTextActionDialog?)?.listener != null }
        (chat.supportFragmentManager.findFragmentByTag("IMSessionMoreDialog") as CommonTextActionDialog).listener!!.onActionClick(R.id.key_user_protect_im_limit)
        val again = Robolectric.buildActivity(ImLimitActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val rows = again.findViewById<RecyclerView>(R.id.rv_level)
        fun checked() = (0 until rows.childCount).map { shadowOf(rows.getChildAt(it).findViewById<ImageView>(R.id.iv_choice).drawable).createdFromResId == CommonR.drawable.commonui_checked_ic }
        waitFor("level 5 checked", { checked() }) { checked() == listOf(false, true, false) }
    }

    /** A user of level 4 messages a peer whose limit is 5: the send is refused (804), the chat shows it failed, the peer gets nothing. */
    @Test
    fun aSenderBelowThePeersLimitIsRefused() {
        val bob = synchronized(app.server.state) { app.server.state.createAccount().uid }
        UserConfigApi.of(app.server.state).let { synchronized(it) { it[bob] = linkedMapOf(DecorType.IM_LEVEL_LIMIT.value to "5") } }
        val chat = openChatWith(bob)
        synchronized(app.server.state) { app.server.state.accounts[ProfileModule.getSelfUid()]!!.profile.addProperty("level", 4) }

        chat.binding.etInput.setText("hi bob")
        chat.binding.btnSend.performClick()
        fun row() = chat.listAdapter.currentList.map { it as MessageContent }.singleOrNull { it.parsedBody?.getDisplayText()?.toString() == "hi bob" }
        waitFor("the message shown as failed", { row()?.sendStatus }) { row()?.sendStatus == 2 }
        assertEquals("your level is below this user's chat level limit", ShadowToast.getTextOfLatestToast())
        val conversations = app.server.state.conversations
        assertEquals(emptyList<Any>(), synchronized(conversations) { conversations.sessions.values.filter { bob in it.uids }.flatMap { it.messages } })
    }
}
