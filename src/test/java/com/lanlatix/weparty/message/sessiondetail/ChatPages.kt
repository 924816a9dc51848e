package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.module.anchor.data.FromScene
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher and opens the private chat with [peer] by its route, as the message list does. */
internal fun openChatWith(peer: Long): SessionDetailActivity {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    Router.createRequest(main, "/session_list").apply {
        intent.putExtra("extra_to_uid", peer)
        intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
    }.route()
    return Robolectric.buildActivity(SessionDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
