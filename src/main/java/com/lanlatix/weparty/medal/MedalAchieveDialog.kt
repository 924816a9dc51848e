/*
 * Shows a full-screen dialog announcing an earned medal. The public medal fields are filled from
 * the fragment's arguments through Router.inject in onCreate. initViews then binds those fields to
 * the layout. The equip button opens the "/medal" route and then dismisses, while the close button
 * only dismisses. Every dismissal reports the medal to medalManager.
 */
package com.lanlatix.weparty.medal

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.medal.databinding.DialogMedalAchieveBinding
import com.lanlatix.weparty.medal.manager.medalManager
import medal.MedalView2
import app.ui.visibility.hide
import app.ui.visibility.show

class MedalAchieveDialog : BaseDialogFragment(R.layout.dialog_medal_achieve) {

    /**
     * Passed as is, possibly null, to updateMedalState when the dialog is dismissed.
     */
    var medalId: Long? = 0

    var medalUrl: String? = null

    var medalDynamicUrl: String? = null

    var medalLevel: Int? = 0

    var medalSubLevel: Int? = 0

    var medalName: String? = null

    var medalDesc: String? = null

    private val binding: DialogMedalAchieveBinding by viewBinding(DialogMedalAchieveBinding::bind)
    /**
     * Never changes from false, so a touch outside the dialog does not cancel it.
     */
    private var canceledOnTouchOutside = false

    override fun getCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            // Null level values become 0 and a null URL becomes an empty string. The dynamic URL
            // is passed on even when it is null.
            MedalView2.MedalViewHelper.setMedalDefault(vMedalView, medalLevel ?: 0, medalSubLevel?:0, medalUrl ?: "", medalDynamicUrl)
            tvMedalName.text = medalName
            // A null or empty description hides its text view rather than showing blank space.
            if (medalDesc.isNullOrEmpty()) {
                tvMedalDesc.hide()
            } else {
                tvMedalDesc.show()
                tvMedalDesc.text = medalDesc
            }

            tvEquipMedal.setOnClickListener {
                // If the fragment has no activity, the route is skipped, but dismiss() still runs.
                activity?.run {
                    Router.createRequest(this, "/medal").route()
                }
                dismiss()
            }

            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the fragment's arguments into the medal fields.
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including both buttons, so the state update is not tied to
        // one action.
        medalManager.updateMedalState(medalId,true)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        with(window) {
            val wl = attributes
            wl.apply {
                gravity = Gravity.TOP
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Dims fully behind the window, while the transparent background leaves only the
                // layout's own drawing visible.
                dimAmount = 1.0f
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = wl
        }
    }
}
