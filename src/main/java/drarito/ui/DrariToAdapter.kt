/*
 * Binds each DrariToInfo item to one ItemNewComerPackageBinding row in a multitype list, showing
 * its preview image and a day count. onCreateViewHolder inflates the binding kept on the holder,
 * and onBindViewHolder later reads it from there.
 */
package drarito.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.weparty.operation.databinding.ItemNewComerPackageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.operation.drarito.data.DrariToInfo

class DrariToAdapter : ItemViewBinder<DrariToInfo, DrariToAdapter.DrariToViewHolder>() {

    inner class DrariToViewHolder(binding: ItemNewComerPackageBinding) : BindingViewHolder<ItemNewComerPackageBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DrariToViewHolder {
        /**
         * attachToRoot is false, so the list attaches the row to the parent itself.
         */
        val binding = ItemNewComerPackageBinding.inflate(inflater, parent, false)
        return DrariToViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DrariToViewHolder, item: DrariToInfo) {
        val binding = holder.binding
        binding.ivIcon.setImageUrl(item.previewUrl)
        // The 1000L operand scales validPeriod by 1000 as a Long before conversion, e.g. 86400
        // becomes 86400000.
        val days = DateTimeUtils.toDaysCeil(item.validPeriod * 1000L)
        binding.tvDuration.text = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_days, days)
    }
}
