/*
 * Handles the save tap: it applies the language chosen in ChooseLanguageActivity, reports a save
 * statistic, clears emotion data and restarts navigation at the main route.
 */
package com.lanlatix.weparty.setting.language

import android.content.Intent
import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.setting.stat.LanguageSelectStatEvent

class SaveClickListener(private val activity: ChooseLanguageActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Uses currentLang as left by ChoiceCheckListener, or the language read at start when no
        // single choice was made.
        App.instance.languageManager.setLanguage(activity.currentLang)

        // 埋点上报
        LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            buttonKey.value = LanguageSelectStatEvent.Btn.SAVE
        }.report()
        // 切换后清除表情缓存
        EmotionModule.clear()
        val request = Router.createRequest(activity, "/main")
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, this screen
        // included, before the main route opens.
        request.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        request.route()
    }

}
