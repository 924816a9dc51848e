package com.lanlatix.weparty.account.login.email.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.account.R
import app.account.ui.MarqueeLayoutBinding
import popup.PopupBuilder
import resource.ResourceUtils
import viewutil.visibilityGone
import viewutil.visibilityVisible

/**
 * Shows a list of saved email accounts; picking one reports it through onAccountSelected and
 * closes the popup held in clickListener.
 */
class EmailAccountPopup(
    popContext: Context,
    val selectedAccount: String?,
    val accountList: List<String>,
    val onAccountSelected: ((String) -> Unit)?,
    val onDismiss: ((Boolean) -> Unit)?,
) {

    /**
     * Created lazily, so it is only built when first used.
     */
    private val emailAccountAdapter by lazy {
        BaseListAdapter<String>()
    }

    // Popup window that is dismissed once an account has been picked
    var clickListener: PopupBuilder? = null

    inner class EmailAccountItemBinder : ItemViewBinder<String, BindingViewHolder<MarqueeLayoutBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): BindingViewHolder<MarqueeLayoutBinding> {
            return BindingViewHolder(
                MarqueeLayoutBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<MarqueeLayoutBinding>,
            item: String,
        ) {
            holder.binding.marqueeText.text = item
            // The selected-account highlight applies only to the first row; the same account at
            // any other position gets the plain background.
            if (holder.layoutPosition == 0 && selectedAccount == item) {
                holder.binding.marqueeText.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_1A7959FF))
            } else {
                holder.binding.marqueeText.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
            }
            // no divider below the last account
            if (holder.layoutPosition == adapter.items.size - 1) {
                holder.binding.vLine.visibilityGone()
            } else {
                holder.binding.vLine.visibilityVisible()
            }
            // A new listener per bind ties the click to this row's current item after the holder
            // is recycled.
            holder.binding.root.setOnClickListener(EmailAccountClickListener(this@EmailAccountPopup, item))
        }
    }

}
