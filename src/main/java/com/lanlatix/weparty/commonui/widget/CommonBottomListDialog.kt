/*
 * Shows a title and CommonBottomListItem rows in a vertical list inside a bottom sheet.
 * newInstance stores the title, rows and switch listener in fields that initViews copies into the
 * views, so they take effect only if set before the views are created. Builder collects the same
 * values with chained setters and wraps a typed three-argument callback into the untyped listener,
 * adding the dialog it built. updateList swaps the shown rows afterwards.
 */
package com.lanlatix.weparty.commonui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.lazyNone
import app.functional.ThreeParamFunction
import com.lanlatix.weparty.databinding.DialogCommonBottomListBinding
import app.ui.switchitem.SwitchItemAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R

class CommonBottomListDialog : BottomDialogFragment(R.layout.dialog_common_bottom_list) {
    private val binding: DialogCommonBottomListBinding by viewBinding(DialogCommonBottomListBinding::bind)
    private val listAdapter by lazyNone { MultiTypeListAdapter<CommonBottomListItem<*>>() }
    private var title: CharSequence? = null
    private var list: List<CommonBottomListItem<*>>? = null
    private var onSwitchListener: ((Boolean?, CommonBottomListItem<*>) -> Unit)? = null
    private var binderList: List<ItemViewBinder<CommonBottomListItem<*>, *>>? = null
    val adapter: MultiTypeListAdapter<CommonBottomListItem<*>> get() = listAdapter
    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = title
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = listAdapter
        // The listener value is captured here, so assigning onSwitchListener after the views are
        // created does not reach this binder.
        listAdapter.register(CommonBottomListItem::class.java, SwitchItemAdapter(onSwitchListener))
        binderList?.forEach {
            listAdapter.register(CommonBottomListItem::class.java, it)
        }
        // With a null list the adapter stays empty until updateList supplies rows.
        list?.let {
            listAdapter.submitList(it)
        }
    }

    fun updateList(list: List<CommonBottomListItem<*>>) {
        listAdapter.submitList(list)
    }

    class Builder<T> {
        var title: String? = null
        var items: List<CommonBottomListItem<T>>? = null
        var switchListener: ThreeParamFunction<Boolean?, CommonBottomListItem<T>, CommonBottomListDialog?, Unit>? = null

        // The dialog built last, handed to the switch listener
        var dialog: CommonBottomListDialog? = null

        // Chained setters, as the room settings' super mic sheet builds it.
        fun title(title: String?) = apply { this.title = title }

        fun list(items: List<CommonBottomListItem<T>>?) = apply { this.items = items }

        /**
         * Wraps the lambda as a ThreeParamFunction; calling it again replaces the earlier
         * listener.
         */
        fun onItemClick(listener: (Boolean?, CommonBottomListItem<T>, CommonBottomListDialog?) -> Unit) = apply {
            switchListener = object : ThreeParamFunction<Boolean?, CommonBottomListItem<T>, CommonBottomListDialog?, Unit> {
                override fun invoke(p1: Boolean?, p2: CommonBottomListItem<T>, p3: CommonBottomListDialog?) = listener(p1, p2, p3)
            }
        }

        fun build(): CommonBottomListDialog {
            // Null items become an empty list; the wrapper reads dialog when a switch fires, not
            // now, and forwards nothing if no listener was set.
            return newInstance(title, items ?: emptyList(), { isChecked, item ->
                @Suppress("UNCHECKED_CAST")
                switchListener?.invoke(isChecked, item as CommonBottomListItem<T>, dialog)
            }).also {
                // Stored so later clicks can pass this dialog; building again from the same
                // builder overwrites it, and older dialogs' clicks then pass the newer one.
                dialog = it
            }
        }
    }

    companion object {
        fun newInstance(
            title: CharSequence?,
            list: List<CommonBottomListItem<*>>?,
            listener: ((Boolean?, CommonBottomListItem<*>) -> Unit)?
        ) = CommonBottomListDialog().apply {
            this.title = title
            this.list = list
            this.onSwitchListener = listener
        }
    }
}
