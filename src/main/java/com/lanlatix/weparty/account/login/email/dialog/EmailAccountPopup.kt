/*
 * Shows a dropdown list of email accounts under an anchor view, using a RecyclerView inside a
 * PopupBuilder window. showPopup must run first: it registers the row binder, fills the adapter
 * from accountList and stores the window in clickListener. Each bound row gets an
 * EmailAccountClickListener, which invokes onAccountSelected and then dismisses that stored
 * window, so a click before showPopup only reaches the callback. The selected account is shaded
 * only when it sits in the first row.
 */
package com.lanlatix.weparty.account.login.email.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.account.R
import app.account.ui.MarqueeLayoutBinding
import popup.PopupBuilder
import resource.ResourceUtils
import app.ui.visibility.gone as visibilityGone
import app.ui.visibility.visible as visibilityVisible

class EmailAccountPopup(
    private val popContext: Context,
    val selectedAccount: String?,
    val accountList: List<String>,
    val onAccountSelected: ((String) -> Unit)?,
    val onDismiss: ((Boolean) -> Unit)?,
) {

    /**
     * Created on first use by showPopup; holds the String rows that EmailAccountItemBinder
     * renders.
     */
    private val emailAccountAdapter by lazy {
        BaseListAdapter()
    }

    // Popup window that is dismissed once an account has been picked
    var clickListener: PopupBuilder? = null

    /**
     * Lists the accounts in a popup below [anchor], as wide as the anchor.
     */
    fun showPopup(anchor: View) {
        emailAccountAdapter.register(String::class.java, EmailAccountItemBinder())
        emailAccountAdapter.items = accountList
        val listView = RecyclerView(popContext).apply {
            layoutManager = LinearLayoutManager(popContext)
            adapter = emailAccountAdapter
        }
        // The window is as wide as the anchor, in pixels; keeping the builder lets row clicks
        // dismiss it.
        clickListener = PopupBuilder(popContext, anchor.width).apply {
            contentView = listView
            show(anchor)
        }
    }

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
            // Shading needs both conditions: with accounts [a, b] and selectedAccount b, no row is
            // shaded because b is at position 1.
            if (holder.layoutPosition == 0 && selectedAccount == item) {
                holder.binding.marqueeText.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_1A7959FF))
            } else {
                holder.binding.marqueeText.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
            }
            // no divider below the last account
            if (holder.layoutPosition == adapter.items.size - 1) {
                holder.binding.divider.visibilityGone()
            } else {
                holder.binding.divider.visibilityVisible()
            }
            // Each bind makes a new listener that captures this row's item, so a recycled view
            // reports the account it currently shows.
            holder.binding.root.setOnClickListener(EmailAccountClickListener(this@EmailAccountPopup, item))
        }
    }

}
