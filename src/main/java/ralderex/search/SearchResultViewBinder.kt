/*
 * Binds one search result row as either a user or a room, depending on which info the item
 * carries. onBindViewHolder fills the avatar, the name and one of two ID views. It then picks the
 * right-hand button from the rightBtnType fixed at construction. Each button gets a new listener
 * holding this binder and the item, so taps reach searchComp through the public searchComp field.
 * An item with neither user nor room info leaves the row's views as they were.
 */
package ralderex.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.search.SearchComp
import com.lanlatix.weparty.search.adapter.SearchItemRightBtnType
import com.facebook.drawee.generic.RoundingParams
import searchdata.SearchResultItemData as SearchItemData
import searchbinding.ItemSearchResultBinding
import resource.ResourceUtils

internal class SearchResultViewBinder(
    private val rightBtnType: SearchItemRightBtnType,
    val searchComp: SearchComp
) : ItemViewBinder<SearchItemData, SearchResultViewBinder.SearchResultViewHolder>() {

    inner class SearchResultViewHolder(binding: ItemSearchResultBinding) : BindingViewHolder<ItemSearchResultBinding>(binding)

    companion object {
        /**
         * Computed once from 4f by ScreenUtil.dpToPx and shared by all binders; converted to Float
         * for the room avatar's corner radius.
         */
        private val AVATAR_RADIUS = ScreenUtil.dpToPx(4f)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchResultViewHolder {
        // Passing parent with false gives the row parent-based layout params without attaching it.
        return SearchResultViewHolder(ItemSearchResultBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, item: SearchItemData) {
        val binding = holder.binding
        val searchResultItem = item.item

        val userInfo = searchResultItem.userInfo
        val roomInfo = searchResultItem.roomInfo

        // User info is checked first, so an item carrying both user and room info is shown as a
        // user.
        if (userInfo != null) {
            binding.root.setOnClickListener(UserInfoClickListener(userInfo))
            binding.ivIcon.apply {
                setIsAsCircle(true)
                setImageUrl(userInfo.url)
            }
            binding.name.setUser(userInfo)

            // Rows are reused, so each branch sets both ID views' visibility rather than relying
            // on defaults.
            binding.roomIdView.hide()
            binding.userIdView.show()
            binding.userIdView.setUserInfo(userInfo)

            // Add and Invite both use btnAdd, differing only in text and listener; every case sets
            // both buttons' visibility.
            when (rightBtnType) {
                SearchItemRightBtnType.Add -> {
                    binding.btnAdd.apply {
                        show()
                        text = ResourceUtils.getString(R.string.common_add)
                    }
                    binding.btnRemove.hide()
                    // The listener is recreated on each bind so it captures this row's current
                    // item.
                    binding.btnAdd.setOnClickListener(AddClickListener(this, item))
                }

                SearchItemRightBtnType.Invite -> {
                    binding.btnAdd.apply {
                        show()
                        text = ResourceUtils.getString(R.string.common_invite)
                    }
                    binding.btnRemove.hide()
                    binding.btnAdd.setOnClickListener(InviteClickListener(this, item))
                }

                SearchItemRightBtnType.Remove -> {
                    binding.btnAdd.hide()
                    binding.btnRemove.show()
                    binding.btnRemove.setOnClickListener(RemoveClickListener(this, item))
                }

                else -> {
                    binding.btnAdd.hide()
                    binding.btnRemove.hide()
                }
            }
        } else if (roomInfo != null) {
            binding.root.setOnClickListener(RoomSearchClickListener(roomInfo))
            binding.ivIcon.apply {
                setIsAsCircle(false)
                (hierarchy).roundingParams = RoundingParams().apply { setCornersRadius(AVATAR_RADIUS.toFloat()) }
                setImageUrl(roomInfo.picUrl)
            }
            // Rooms have no user object, so the name is set as plain text rather than through
            // setUser.
            binding.name.text = roomInfo.name

            binding.userIdView.hide()
            binding.roomIdView.show()
            binding.roomIdView.setRoomId(roomInfo.roomId)

            // Only Invite applies to rooms; Add, Remove and any other type hide both buttons.
            when (rightBtnType) {
                SearchItemRightBtnType.Invite -> {
                    binding.btnAdd.apply {
                        show()
                        text = ResourceUtils.getString(R.string.common_invite)
                    }
                    binding.btnRemove.hide()
                    binding.btnAdd.setOnClickListener(RoomInviteClickListener(this, item))
                }

                else -> {
                    binding.btnAdd.hide()
                    binding.btnRemove.hide()
                }
            }
        }
    }
}
