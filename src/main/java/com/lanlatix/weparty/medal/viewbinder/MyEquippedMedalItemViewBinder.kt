/*
 * Binds equipped medal slots in a multi-type list, showing the medal image and a two-digit slot
 * number; tapping a slot opens the detail route through MedalItemClickListener. The view model is
 * looked up lazily from the hosting ComponentActivity on the first bind and reused afterwards.
 * While a holder is attached, it observes two per-holder Boolean LiveData flags kept in the view
 * model's maps: one toggles the root's selected state and the other the background visibility.
 * Detaching removes both entries and their observers. Observers are registered only once a view
 * model exists.
 */
package com.lanlatix.weparty.medal.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.medal.binding.MedalViewItemBinding
import app.medal.item.EquippedMedalItemData
import app.ui.visibility.findActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import medal.MedalView2.MedalViewHelper
import java.util.Locale

/**
 * 已配戴勋章展位的 View binder
 */
class MyEquippedMedalItemViewBinder : ItemViewBinder<EquippedMedalItemData, BindingViewHolder<MedalViewItemBinding>>() {

    /**
     * Shared by all holders of this binder and read by MedalItemClickListener. It stays null when
     * the host is not a ComponentActivity.
     */
    var viewModel: MedalViewModel? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MedalViewItemBinding> {
        val view = inflater.inflate(R.layout.layout_equipped_medal_item, parent, false)
        val binding = MedalViewItemBinding.bind(view)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MedalViewItemBinding>, item: EquippedMedalItemData) {
        // Resolved once and scoped to the activity's ViewModelStore, so other users of that store
        // get the same instance.
        if (viewModel == null) {
            holder.itemView.findActivity().let {
                if (it is ComponentActivity) {
                    viewModel = ViewModelProvider(
                        it.viewModelStore,
                        it.defaultViewModelProviderFactory,
                        it.defaultViewModelCreationExtras
                    )[MedalViewModel::class.java]
                }
            }
        }
        val binding = holder.binding
        // The listener captures this item, so each rebind replaces it with one for the new item.
        binding.rootView.setOnClickListener(MedalItemClickListener(this, holder, item))
        val medal = item.medal
        MedalViewHelper.setMedalDefault(binding.medalView, medal.level, medal.userSubLevel, medal.url, medal.dynamicUrl)
        // The number comes from the layout position at bind time: position 0 shows 01 and position
        // 9 shows 10. Locale.US keeps the digits ASCII.
        binding.nameText.text = String.format(Locale.US, "%02d", holder.layoutPosition + 1)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<MedalViewItemBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.findActivity().let {
            if (it is ComponentActivity) {
                // One observed flag per attached holder, created on first use
                viewModel?.loadingFlags?.let { map ->
                    val live = map[holder] ?: MutableLiveData<Boolean>().also { v -> map[holder] = v }
                    // The activity is the lifecycle owner; the observer is removed again when
                    // this view detaches.
                    live.observe(it) { selected ->
                        holder.binding.rootView.isSelected = selected
                    }
                }
                // Follows the same pattern as the loading map, reusing a stored LiveData when one
                // exists and otherwise creating and storing one.
                viewModel?.pendingFlags?.let { map ->
                    val live = map[holder] ?: MutableLiveData<Boolean>().also { v -> map[holder] = v }
                    live.observe(it) { show ->
                        holder.binding.ivBackground.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<MedalViewItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        val owner = holder.itemView.findActivity() as? ComponentActivity
        // remove returns a LiveData only if one was stored for this holder. Its observers are
        // dropped only when the activity can still be found.
        viewModel?.loadingFlags?.remove(holder)?.let { live -> owner?.let { live.removeObservers(it) } }
        viewModel?.pendingFlags?.remove(holder)?.let { live -> owner?.let { live.removeObservers(it) } }
    }
}
