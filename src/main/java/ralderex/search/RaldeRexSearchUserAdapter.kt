/*
 * Binds each user row in the search results: a circular avatar, the name, an id line, and an add
 * button whose look and listener depend on the item's isAdded flag. Clicks on the add button reach
 * the dialog through AddUserClickListener, which reads the adapter's dialog field only when the
 * click happens. So that field must be assigned before any enabled button is tapped.
 */
package ralderex.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.search.R
import com.lanlatix.weparty.search.RaldeRexAddUserDialog
import databinding.ItemRoomSupportSearchUserInfoBinding
import resource.ResourceUtils

class RaldeRexSearchUserAdapter : ItemViewBinder<RaldeRexUserInfoItemData, RaldeRexSearchUserAdapter.SearchUserViewHolder>() {

    interface AddUserListener {
        fun onAdd(itemData: RaldeRexUserInfoItemData)
    }

    /**
     * This is read only when an add button is clicked. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: RaldeRexAddUserDialog

    inner class SearchUserViewHolder(
        binding: ItemRoomSupportSearchUserInfoBinding
    ): BindingViewHolder<ItemRoomSupportSearchUserInfoBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchUserViewHolder {
        return SearchUserViewHolder(
            ItemRoomSupportSearchUserInfoBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchUserViewHolder, item: RaldeRexUserInfoItemData) {
        val binding = holder.binding
        // The whole row gets its own listener, separate from the add button's listener set below.
        binding.root.setOnClickListener(UserProfileClickListener(item))

        binding.ivIcon.apply {
            setIsAsCircle(true)
            setImageUrl(item.userInfo.url)
        }

        binding.name.text = item.userInfo.name
        // When goodIdInfo is present, the row shows the flag and the goodId in the highlight
        // color. Otherwise the flag is removed from the layout, and the shortId is formatted into
        // the common short-id string in the other color.
        item.userInfo.goodIdInfo?.let {
            binding.goodIdFlag.visibility = View.VISIBLE
            binding.id.setTextColor(
                ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFF4B00)
            )
            binding.id.text = it.goodId.toString()
        } ?: kotlin.run {
            binding.goodIdFlag.visibility = View.GONE
            binding.id.setTextColor(
                ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_AAAAAA)
            )
            binding.id.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_short_id, item.userInfo.shortId.toString())
        }

        // Both branches set the background, the text and the listener, so a recycled holder does
        // not keep the previous item's button state. An added item's button gets a null listener,
        // so taps on it do nothing.
        if (item.isAdded) {
            binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_disable_bg)
            binding.btnAdd.text = ResourceUtils.getString(R.string.room_support_add_user_already)
            binding.btnAdd.setOnClickListener(null)
        } else {
            binding.btnAdd.setBackgroundResource(R.drawable.room_support_add_user_enable_bg)
            binding.btnAdd.text = ResourceUtils.getString(R.string.room_support_add_user)
            binding.btnAdd.setOnClickListener(AddUserClickListener(this, item))
        }
    }

}
