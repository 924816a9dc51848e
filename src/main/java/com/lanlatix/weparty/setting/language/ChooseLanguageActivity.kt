/*
 * Shows the selectable languages as entries of a CommonChoiceListView, with the current app
 * language pre-checked. onInitComponents inflates the view binding, reads the current language
 * into currentLang, builds the choice models and attaches ChoiceCheckListener and
 * SaveClickListener. Both listeners hold this activity and share currentLang and langMap with it.
 * Choice ids double as langMap keys, so a selection is turned back into a Language by id, and the
 * same ids drive the statistic mapping in ChoiceCheckListener.
 */
package com.lanlatix.weparty.setting.language

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ViewBindings.ViewFinder
import app.ui.binding7.ChoiceListBinding
import app.common.base.lazyNone
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonTopBar
import com.lanlatix.frame.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.frame.commonui.widget.choicelist.CommonChoiceListView
import com.lanlatix.frame.locale.language.data.Language
import statusbar.StatusBarHelper
import com.lanlatix.weparty.App
import com.lanlatix.weparty.setting.R
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class ChooseLanguageActivity : BaseActivity() {

    // Inflates the layout and binds its views; fails with the id of the first missing view.
    val binding: ChoiceListBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_choose_language, null, false)
        // missingId is updated before each lookup, so the exception below names the first view not
        // found; the views are checked in the order rvChoice, top_bar, tv_save.
        var missingId = R.id.rvChoice
        val choiceList = ViewFinder.findChildViewById(missingId, view) as CommonChoiceListView?
        if (choiceList != null) {
            missingId = R.id.top_bar
            // The top bar is only checked for presence and is not passed into the binding.
            if (ViewFinder.findChildViewById(missingId, view) as CommonTopBar? != null) {
                missingId = R.id.tv_save
                val saveText = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (saveText != null) {
                    return@lazy ChoiceListBinding(view as ConstraintLayout, choiceList, saveText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Maps ChoiceModel ids to languages; the keys must match the ids given to the choice models
     * below, e.g. a single selection of id 13 sets currentLang to Language.ES.
     */
    val langMap: HashMap<Int, Language> by lazyNone {
        hashMapOf(
            0 to Language.AR,
            1 to Language.ZH,
            2 to Language.EN,
            3 to Language.HI,
            4 to Language.TR,
            5 to Language.TH,
            6 to Language.BN,
            7 to Language.VI,
            8 to Language.UR,
            9 to Language.ID,
            10 to Language.MS,
            11 to Language.TL,
            12 to Language.PT,
            13 to Language.ES,
        )
    }

    private val choiceList = ArrayList<ChoiceModel>()
    /**
     * Set in onInitComponents, then replaced by ChoiceCheckListener on a single selection and read
     * by SaveClickListener; reading it before onInitComponents runs throws.
     */
    lateinit var currentLang: Language

    override fun onInitComponents() {
        StatusBarHelper.init(this)
        // The lazy binding is first touched here, so the layout is inflated during this call.
        setContentView(binding.rootView)

        currentLang = App.instance.languageManager.currentLanguage
        // Display order differs from id order: Arabic comes first and Simplified Chinese, id 1,
        // last. The third argument pre-checks the entry equal to currentLang.
        choiceList.add(ChoiceModel(0, ResourceUtils.getString(R.string.setting_language_ar), currentLang == Language.AR))
        choiceList.add(ChoiceModel(2, ResourceUtils.getString(R.string.setting_language_english), currentLang == Language.EN))
        choiceList.add(ChoiceModel(3, ResourceUtils.getString(R.string.setting_language_hi), currentLang == Language.HI))
        choiceList.add(ChoiceModel(4, ResourceUtils.getString(R.string.setting_language_tr), currentLang == Language.TR))
        choiceList.add(ChoiceModel(5, ResourceUtils.getString(R.string.setting_language_th), currentLang == Language.TH))
        choiceList.add(ChoiceModel(6, ResourceUtils.getString(R.string.setting_language_bn), currentLang == Language.BN))
        choiceList.add(ChoiceModel(7, ResourceUtils.getString(R.string.setting_language_vi), currentLang == Language.VI))
        choiceList.add(ChoiceModel(8, ResourceUtils.getString(R.string.setting_language_ur), currentLang == Language.UR))
        choiceList.add(ChoiceModel(9, ResourceUtils.getString(R.string.setting_language_id), currentLang == Language.ID))
        choiceList.add(ChoiceModel(10, ResourceUtils.getString(R.string.setting_language_ms), currentLang == Language.MS))
        choiceList.add(ChoiceModel(11, getString(R.string.setting_language_tl), currentLang == Language.TL))
        choiceList.add(ChoiceModel(12, ResourceUtils.getString(R.string.setting_language_pt), currentLang == Language.PT))
        choiceList.add(ChoiceModel(13, ResourceUtils.getString(R.string.setting_language_es), currentLang == Language.ES))
        choiceList.add(ChoiceModel(1, ResourceUtils.getString(R.string.setting_language_simplified_chinese), currentLang == Language.ZH))

        binding.choiceList.choiceModelList = choiceList
        // currentLang is initialized above, before either listener is attached to the views.
        binding.choiceList.onCheckChangeListener = ChoiceCheckListener(this)
        binding.titleText.setOnClickListener(SaveClickListener(this))
    }
}
