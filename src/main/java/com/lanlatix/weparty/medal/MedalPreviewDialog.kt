/*
 * Shows one medal in a fixed-width dialog with its artwork, name and an optional description, plus
 * a close button. The six public fields are the dialog's only input. They are filled before the
 * views are built, either by the caller or by Router.inject in onCreate. initViews then reads them
 * once, so changes made later do not reach the screen. resetWindowAttributes sizes the window
 * separately from the content.
 */
package com.lanlatix.weparty.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindingsLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.medal.databinding.DialogMedalPreviewBinding
import medal.MedalView2
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalPreviewDialog :
    BaseDialogFragment(R.layout.dialog_medal_preview) {

    private val binding by viewBindingsLazy(DialogMedalPreviewBinding::bind)

    var medalUrl: String? = null

    var medalDynamicUrl: String? = null

    /**
     * Nullable with a default of 0; initViews treats null as level 0.
     */
    var medalLevel: Int? = 0

    var medalSubLevel: Int? = 0

    var medalName: String? = null

    var medalDesc: String? = null

    /**
     * Private and never assigned in this class, so the override below always reports false.
     */
    private var canceledOnTouchOutside: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initViews, so any values injected here are what the views display.
        Router.inject(this)
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun initViews() {
        super.initViews()
        // A null level or sub-level becomes 0 and a null static URL becomes an empty string. The
        // dynamic URL is passed through unchanged and may be null.
        MedalView2.MedalViewHelper.setMedalDefault(binding.vMedalView, medalLevel ?:0, medalSubLevel ?:0, medalUrl ?:"", medalDynamicUrl)
        binding.tvMedalName.text = medalName
        // A null or empty description hides its view rather than showing blank text.
        if(medalDesc.isNullOrEmpty()){
            binding.tvMedalDesc.hide()
        }else{
            binding.tvMedalDesc.show()
            binding.tvMedalDesc.text = medalDesc
        }
        binding.ivClose.setOnClickListener {
            // Dismissing with state loss allowed keeps the close button working even after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is fixed at 303dp and the height wraps the content. The transparent background
        // leaves only the layout's own background visible.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
