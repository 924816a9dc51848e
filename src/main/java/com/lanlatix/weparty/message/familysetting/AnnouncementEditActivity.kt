/*
 * Hosts the announcement editor. Router.inject fills familyId in onPreCreate, and onInitComponents
 * then inflates the input bar, attaches click listeners to its hint text and send button,
 * pre-fills the input with the current announcement and posts a runnable on it after 200 ms. Both
 * view models are built lazily from FamilyModule on first use.
 */
package com.lanlatix.weparty.message.familysetting

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.family.FamilyModule
import app.common.base.lazyNone as fastLazy
import app.ui.binding12.InputBarBinding
import app.family.repo.FamilyAnnouncementSource
import app.family.repo.FamilyRepository
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarHelper

class AnnouncementEditActivity : BaseActivity() {

    /**
     * Stays 0 when the intent carries no usable family_id.
     */
    @JvmField
    var familyId: Long = 0L
    internal val familyManageViewModel: FamilyAnnouncementSource? by fastLazy {
        FamilyModule.observeFamilyState(this)
    }

    private val familyInfoViewModel: FamilyRepository? by fastLazy {
        FamilyModule.observeFamilyMembers(this)
    }

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        InputBarBinding.inflate(layoutInflater)
    }

    internal val binding: InputBarBinding
        get() = viewBinding

    override fun onPreCreate() {
        // Fills familyId from the intent extras
        Router.inject(this)
    }

    override fun onInitComponents() {
        StatusBarHelper.applyStatusBar(this)
        setContentView(binding.root)
        binding.hintText.setOnClickListener(AnnouncementSaveClickListener(this))
        binding.sendButton.setOnClickListener(AnnouncementFinishClickListener(this))
        binding.input.postDelayed(ShowInputRunnable(this), 200)

        // The pre-fill reads FamilyModule.myFamily, not familyId, and a missing family or
        // announcement passes null to setText.
        val myFamily = FamilyModule.myFamily
        binding.input.setText(myFamily?.announcement?.text)
    }

    companion object {}
}
