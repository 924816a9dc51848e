/*
 * Shows a centred dialog with a user's short id and, at most, one of two optional custom ids, each
 * with its own copy button. loadData reads all three values from the fragment arguments under the
 * companion keys, fills the text, decides which optional row is visible, and wires the buttons to
 * copyId. resetWindowAttributes sizes, centres and dims the window. The arguments must be set
 * before loadData runs, because nothing else supplies these values.
 */
package com.lanlatix.weparty.module.profile.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import binding.LayoutDialogUserIdCopyBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.GoodIdInfo
import com.lanlatix.weparty.module.profile.data.StrGoodIdInfo
import app.ui.visibility.hide
import app.ui.visibility.show
import toast.ToastUtils

class UserIdCopyDialog : BaseDialogFragment(R.layout.layout_dialog_user_id_copy) {

    private val binding: LayoutDialogUserIdCopyBinding by viewBinding(LayoutDialogUserIdCopyBinding::bind)

    /**
     * The argument keys under which callers must store the values that loadData reads back.
     */
    companion object {
        private const val COPY_GOOD_ID_INFO = "copy_good_id_info"
        private const val COPY_STR_GOOD_ID_INFO = "copy_str_good_id"
        private const val COPY_SHORT_ID = "copy_short_id"
    }

    override fun loadData() {
        super.loadData()
        val strGoodIdInfo = arguments?.getParcelable<StrGoodIdInfo>(COPY_STR_GOOD_ID_INFO)
        val goodIdInfo = arguments?.getParcelable<GoodIdInfo>(COPY_GOOD_ID_INFO)
        val shortId = arguments?.getString(COPY_SHORT_ID)

        binding.rawId.text = shortId
        // The string id wins. If both parcelables are present, only sIdLayout shows. If neither is
        // present, both optional rows stay hidden and only the short id row remains.
        when {
            strGoodIdInfo != null -> {
                binding.sIdLayout.show()
                binding.customIdLayout.hide()
                binding.sId.text = strGoodIdInfo.strGoodId
            }
            goodIdInfo != null -> {
                binding.customIdLayout.show()
                binding.sIdLayout.hide()
                binding.customId.text = goodIdInfo.goodId.toString()
            }
            else -> {
                binding.customIdLayout.hide()
                binding.sIdLayout.hide()
            }
        }

        // All four buttons pass the same 200L interval to setThrottledClickListener.
        binding.btnCopyRawId.setThrottledClickListener(200L) {
            copyId(shortId)
        }

        binding.btnCopyCustomId.setThrottledClickListener(200L) {
            copyId(goodIdInfo?.goodId.toString())
        }

        binding.btnCopySId.setThrottledClickListener(200L) {
            copyId(strGoodIdInfo?.strGoodId)
        }

        binding.ivClose.setThrottledClickListener(200L) {
            dismissAllowingStateLoss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Sets the width to 303 dp converted to pixels, and lets the height wrap the content.
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are copied out, edited and assigned back so that the window picks up the
        // new gravity and dim amount.
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    private fun copyId(id: String?) {
        // Does nothing for a null id, which happens when the matching argument was missing. The
        // toast shows only when copyToClipboard returns true.
        if (id != null && copyToClipboard(id, id)) {
            ToastUtils.show(R.string.profile_id_copied, 0)
        }
    }
}
