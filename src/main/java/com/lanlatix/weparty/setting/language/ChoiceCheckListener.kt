/*
 * Reacts to selection changes in the language choice list. It enables the save view whenever
 * something is selected. When exactly one entry is selected, it stores the matching Language in
 * the activity's currentLang and reports a click statistic for it. Nothing is applied here;
 * SaveClickListener later reads currentLang to change the language.
 */
package com.lanlatix.weparty.setting.language

import com.lanlatix.frame.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.OnCheckChangeListener
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.setting.stat.LanguageSelectStatEvent

class ChoiceCheckListener(private val activity: ChooseLanguageActivity): OnCheckChangeListener {

    override fun onCheckChanged(chosenList: ArrayList<ChoiceModel>) {
        // An empty selection disables the save view, so saving needs at least one checked entry.
        activity.binding.titleText.isEnabled = chosenList.isNotEmpty()

        // With zero or several selections, both the currentLang update and the statistic report
        // are skipped.
        if (chosenList.size == 1) {
            val model = chosenList[0]
            // The ids are the ChoiceModel ids given in ChooseLanguageActivity. An id absent from
            // langMap leaves currentLang unchanged and is still reported as English.
            val language = activity.langMap[model.id]
            val type = if (language != null) {
                activity.currentLang = language
                // Id 2 (English) has no branch of its own and falls to else, so choosing English
                // reports CHANGE_TO_ENGLISH.
                when (model.id) {
                    1 -> LanguageSelectStatEvent.Type.CHANGE_TO_CHINESE
                    0 -> LanguageSelectStatEvent.Type.CHANGE_TO_ARABIC
                    3 -> LanguageSelectStatEvent.Type.CHANGE_TO_HINDI
                    4 -> LanguageSelectStatEvent.Type.CHANGE_TO_TR
                    5 -> LanguageSelectStatEvent.Type.CHANGE_TO_TH
                    6 -> LanguageSelectStatEvent.Type.CHANGE_TO_BN
                    7 -> LanguageSelectStatEvent.Type.CHANGE_TO_VI
                    8 -> LanguageSelectStatEvent.Type.CHANGE_TO_UR
                    9 -> LanguageSelectStatEvent.Type.CHANGE_TO_IN
                    10 -> LanguageSelectStatEvent.Type.CHANGE_TO_MS
                    11 -> LanguageSelectStatEvent.Type.CHANGE_TO_TL
                    12 -> LanguageSelectStatEvent.Type.CHANGE_TO_PT
                    13 -> LanguageSelectStatEvent.Type.CHANGE_TO_ES
                    else -> LanguageSelectStatEvent.Type.CHANGE_TO_ENGLISH
                }
            } else LanguageSelectStatEvent.Type.CHANGE_TO_ENGLISH

            LanguageSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                buttonKey.value = type
            }.report()
        }
    }
}
