/*
 * Binds scene-type items to a reusable text row in a multi-type list. Taps go through
 * SceneClickListener, which passes the item's type to the onItemClick given here; a null callback
 * makes taps do nothing.
 */
package app.report.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.TextOnlyBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.userprotect.R
import app.scene.model.SceneTypeItemData
import resources.resourceColor

class ReportSceneViewBinder(val onItemClick: ((Int) -> Unit)?) : ItemViewBinder<SceneTypeItemData, BindingViewHolder<TextOnlyBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TextOnlyBinding> {
        val binding = TextOnlyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TextOnlyBinding>, item: SceneTypeItemData) {
        // Set on every bind so a recycled row reports the item it now shows.
        holder.binding.root.setOnClickListener(SceneClickListener(this, item))
        holder.binding.text.text = item.desc
        // Both branches set text colour and background, so a recycled row never keeps the previous
        // item's selected style.
        if (item.selected) {
            holder.binding.text.setTextColor(com.lanlatix.frame.commonui.R.color.color_app_main.resourceColor)
            holder.binding.text.setBackgroundResource(R.drawable.bg_report_item_selected)
        } else {
            holder.binding.text.setTextColor(com.lanlatix.weparty.R.color.color_222222.resourceColor)
            holder.binding.text.setBackgroundResource(R.drawable.bg_report_item_normal)
        }
    }
}
