/*
 * Shows level introduction entries in a full-screen dialog with a transparent, dimmed window. Its
 * view model loads the intros, and every value its intros data emits replaces the whole list in a
 * multi-type adapter.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.level.adapter.IntroContentViewBinder
import com.lanlatix.weparty.level.databinding.DialogLevelIntroBinding
import com.lanlatix.weparty.level.viewmodel.LevelIntroItemData
import com.lanlatix.weparty.level.viewmodel.LevelIntroViewModel

class LevelIntroDialog : BaseDialogFragment(R.layout.dialog_level_intro) {

    override val fgTag = TAG

    /**
     * Touching outside the content does not close the dialog; the close view's click handler in
     * initViews calls dismiss() instead.
     */
    override fun getCanceledOnTouchOutside() = false

    private val binding by viewBinding(DialogLevelIntroBinding::bind)

    private val viewModel by viewModels<LevelIntroViewModel>()
    /**
     * Created without items; it gets content only when the intros observer assigns it.
     */
    private val introsAdapter = MultiTypeAdapter(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.TOP
        // With the transparent background, 0.8 strongly darkens whatever is behind this
        // full-screen window.
        attr.dimAmount = 0.8f
        window.attributes = attr
    }

    override fun initViews() {
        // Maps LevelIntroItemData entries to IntroContentViewBinder, so each intro item has a
        // binder to draw its row.
        introsAdapter.register(LevelIntroItemData::class.java, IntroContentViewBinder())
        with(binding.rvIntro) {
            layoutManager = LinearLayoutManager(this@LevelIntroDialog.context)
            adapter = introsAdapter
        }
        binding.tvClose.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadIntros()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.intros.observe(this) {
            // `!!` throws if a null list is emitted; a non-null list replaces all items, then the
            // whole list is redrawn.
            introsAdapter.items = it!!
            introsAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val TAG = "LevelIntroFragment"
    }
}
