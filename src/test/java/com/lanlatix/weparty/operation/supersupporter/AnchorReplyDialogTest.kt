package com.lanlatix.weparty.operation.supersupporter

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.weparty.storage.AppPref
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AnchorApi

/**
 * The anchors' messages to a signed-in user show on home: the super-gift energy box with its go
 * button (the user's answer reaches the server as accepted), then the become-super-supporter
 * message with the rewards its body lists (OK answers it as read).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class AnchorReplyDialogTest {

    @Test
    fun homeShowsTheAnchorMessagesAndSendsTheAnswers() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val messages = AnchorApi.of(app.server.state)
        val rewards = """[{"id":1,"jumpId":0,"status":0,"rewardResourceName":"Rose","rewardResourceUrl":"","dynamicResourceUrl":"","rewardNum":1},
            {"id":2,"jumpId":0,"status":0,"rewardResourceName":"Crown","rewardResourceUrl":"","dynamicResourceUrl":"","rewardNum":1}]"""
        val (box, supporter) = synchronized(messages) {
            messages.send(AppPref.uid, AnchorMessageType.SUPER_GIFT_ENERGY_BOX.type, 1, "") to
                messages.send(AppPref.uid, AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type, 2, rewards)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The start's later tasks (the anchor messages' fetch among them) run 3 s after home shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment")!!
        fun <T : DialogFragment> shown(type: Class<T>) = home.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }
        fun replies() = synchronized(app.server.state) {
            app.server.state.reports.filter { it.path == "config/replyAnchorMessage" }
                .map { it.body.get("messageId").asLong to it.body.get("replyCode").asInt }
        }

        waitFor("the energy box dialog") { shown(SuperGiftEnergyBoxDialog::class.java) != null }
        shown(SuperGiftEnergyBoxDialog::class.java)!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.go_btn).performClick()
        waitFor("the accepted reply", { replies() }) { replies().isNotEmpty() }
        assertEquals(listOf(box to AnchorMessageReplyCode.REPLY_ACCEPTED.code), replies())

        waitFor("the super supporter dialog") { shown(BecomeSuperSupporterDialog::class.java) != null }
        val dialog = shown(BecomeSuperSupporterDialog::class.java)!!.requireView()
        assertEquals(2, dialog.findViewById<RecyclerView>(com.lanlatix.weparty.operation.R.id.rv_reward).adapter!!.itemCount)
        dialog.findViewById<View>(com.lanlatix.weparty.operation.R.id.btn_ok).performClick()
        waitFor("the read reply", { replies() }) { replies().size == 2 }
        assertEquals(supporter to AnchorMessageReplyCode.REPLY_READ.code, replies()[1])
    }
}
