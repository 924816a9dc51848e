/*
 * Renders the profile header as a nested vertical list of profile sections and keeps that list in
 * step with user data and worn goods. onCreateViewHolder inflates the header, and the ViewHolder's
 * init registers a binder per section type and starts observing the profile view model. Each bind
 * caches the first info and photo-wall items and hands all sections to the adapter. Later
 * user-info updates and use/unuse clicks on cars or frames change the existing section objects in
 * place and call notifyItemChanged for their positions. Both observers use
 * attachFragment.viewLifecycleOwner, so holders must be created while the fragment's view exists.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.ResultState
import app.common.base.lazyNone as createLazy
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.weparty.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.weparty.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.store.StoreManager
import com.lanlatix.weparty.store.data.GoodUseStatus
import com.lanlatix.weparty.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.google.gson.reflect.TypeToken
import databinding.ProfileHeaderBinding
import decoration.SpaceItemDecoration
import diff.ProfileItemCallback
import app.backpack.data.UserGoodInfo
import listener.AppLifecycleListener
import listener.EmotionViewModel
import listener.ProfileOwnerCheck
import profileitem.ProfileAvatarFrameItem
import profileitem.ProfileCarItem
import profileitem.ProfileHeaderItem
import profileitem.ProfileInfoItem
import profileitem.ProfileItem
import profileitem.ProfileMedalItem
import profileitem.ProfilePhotoWallItem
import profileitem.ProfileReceiveGoodItem
import profileitem.ProfileRingItem
import profileitem.ProfileTagsItem
import profileitem.ProfileTitleItem
import toast.ToastUtils

/**
 * 用户主页，头部 View
 *
 * 需要传递当前用户ID，来判断是自己还是他人
 */
class ProfileHeaderViewBinder constructor(
    private val userId: Long,
    private val attachFragment: BaseFragment,
) :
    ItemViewBinder<ProfileHeaderItem, ProfileHeaderViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passes attachToRoot false because the RecyclerView adds the item view itself.
        return ViewHolder(ProfileHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ProfileHeaderViewBinder.ViewHolder, item: ProfileHeaderItem) {
        // All binding work happens in the holder, which keeps its adapter and observers for its
        // whole lifetime.
        holder.bind(item)
    }

    /**
     * The holder passes itself as the callback to the tags, car and frame section binders, so
     * their clicks come back to showTagsEdit and onUseBtnClick here.
     */
    inner class ViewHolder(binding: ProfileHeaderBinding) : BindingViewHolder<ProfileHeaderBinding>(binding),
        EmotionViewModel, AppLifecycleListener, ProfileOwnerCheck {

        // 用于下面通用性更新数据
        private var infoItem: ProfileInfoItem? = null
        /**
         * Both caches stay null until the first bind, and the "== false" checks in the observer
         * skip their updates while they are null.
         */
        private var photoWallItem: ProfilePhotoWallItem? = null
        /**
         * Created lazily on first use, which is in registerBinders during init. Items are compared
         * through ProfileItemCallback when setItems replaces the list.
         */
        private val listAdapter: MultiTypeListAdapter<ProfileItem> by createLazy {
            MultiTypeListAdapter(ProfileItemCallback())
        }
        /**
         * May be null. In that case onUseBtnClick makes no request and nothing changes.
         */
        private val storeViewModel: StoreViewModel? by createLazy {
            StoreManager.storeViewModelOf(attachFragment)
        }
        private val profileViewModel: ProfileViewModel? by createLazy {
            // requireActivity throws if the fragment is not attached, and init reads this value,
            // so the holder must be built while the fragment is attached.
            ProfileManager.profileViewModelOf(attachFragment.requireActivity())
        }

        // 佩戴座驾、头像框的点击事件
        override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
            // 如果单前是未佩戴，则是佩戴【使用】
            val wearGoods = userGoodInfo.useStatus == GoodUseStatus.UN_UNS.status
            // Only the UN_UNS status leads to USE. Any other status, such as IN_USE, sends NO_USE.
            val opType = if (wearGoods) UserGoodOpType.USE else UserGoodOpType.NO_USE
            // Each click observes a new result LiveData bound to the fragment's view lifecycle.
            storeViewModel?.useGood(userGoodInfo.goodId, opType, userGoodInfo.goodType)
                ?.observe(attachFragment.viewLifecycleOwner) { data ->
                    ToastUtils.handleResult(data)
                    // Every result is passed to the toast helper, but only Success changes the
                    // list.
                    if (data is ResultState.Success) {
                        // 都成功之后更新列表中对应商品的状态
                        if (userGoodInfo.goodType == StoreGoodType.CAR.type) {
                            // Collects the positions of car sections that were changed in place.
                            // Because the same objects are mutated rather than replaced, the diff
                            // callback sees nothing, so each position must be refreshed by hand.
                            listAdapter.currentItems.mapIndexedNotNull { index, it ->
                                (it as? ProfileCarItem)?.apply {
                                    if (wearGoods) {
                                        // 换上新座驾后，把原来的状态更新为未使用
                                        items?.firstOrNull { it.useStatus == GoodUseStatus.IN_USE.status }?.apply {
                                            useStatus = GoodUseStatus.UN_UNS.status
                                        }
                                        // 把单前选中的更新为正在使用
                                        items?.firstOrNull { it.goodId == userGoodInfo.goodId }?.apply {
                                            useStatus = GoodUseStatus.IN_USE.status
                                        }
                                    } else {
                                        // 取消使用时，把单前座驾更新为未使用状态
                                        items?.firstOrNull { it.goodId == userGoodInfo.goodId }?.apply {
                                            useStatus = GoodUseStatus.UN_UNS.status
                                        }
                                    }
                                }?.let {
                                    index
                                }
                            }.forEach {
                                listAdapter.notifyItemChanged(it)
                            }
                        } else if (userGoodInfo.goodType == StoreGoodType.FRAME.type) {
                            // 同上，对应的是头像框
                            listAdapter.currentItems.mapIndexedNotNull { index, it ->
                                (it as? ProfileAvatarFrameItem)?.apply {
                                    // Same in-place swap as for cars. The frame branch then also
                                    // asks UserProfileActivity to reload, and this does nothing
                                    // when the host activity is of another type.
                                    if (wearGoods) {
                                        items?.firstOrNull { it.useStatus == GoodUseStatus.IN_USE.status }?.apply {
                                            useStatus = GoodUseStatus.UN_UNS.status
                                        }
                                        items?.firstOrNull { it.goodId == userGoodInfo.goodId }?.apply {
                                            useStatus = GoodUseStatus.IN_USE.status
                                        }
                                    } else {
                                        items?.firstOrNull { it.goodId == userGoodInfo.goodId }?.apply {
                                            useStatus = GoodUseStatus.UN_UNS.status
                                        }
                                    }
                                }?.let {
                                    index
                                }
                            }.forEach {
                                listAdapter.notifyItemChanged(it)
                            }
                            // 头像框变化后再刷新整个主页
                            ((attachFragment.activity as? UserProfileActivity)?.refreshProfile())
                        }
                    }
                }
        }

        // 处理更新事件
        fun bind(item: ProfileHeaderItem) {
            // Only the first item of each type is cached. If a type is missing, its cache becomes
            // null and later observer updates for it are skipped.
            infoItem = item.items.firstOrNull { it is ProfileInfoItem } as? ProfileInfoItem
            photoWallItem = item.items.firstOrNull { it is ProfilePhotoWallItem } as? ProfilePhotoWallItem
            // Replaces the section list. The observer later edits these same adapter items by
            // type.
            listAdapter.setItems(item.items)
        }

        override fun isUserSelf(): Boolean {
            // Compares the constructor's userId with the signed-in user's id on every call, so the
            // answer follows account changes.
            return userId == ProfileManager.currentUserId()
        }

        init {
            // Binders and the adapter are set up before observing, because LiveData may deliver a
            // stored value right away. Until bind runs, the null caches make that delivery change
            // nothing.
            registerBinders()
            observerProfileViewModel()
        }

        // 注册列表中各类条目的 Binder
        private fun registerBinders() {
            // Each item class needs a binder here before setItems can show it.
            listAdapter.register(ProfileInfoItem::class.java, ProfileInfoViewBinder())
            listAdapter.register(ProfileTagsItem::class.java, ProfileTagsViewBinder(this, this))
            listAdapter.register(ProfilePhotoWallItem::class.java, ProfilePhotoWallViewBinder())
            listAdapter.register(ProfileCarItem::class.java, ProfileCarViewBinder(this))
            listAdapter.register(ProfileAvatarFrameItem::class.java, ProfileAvatarFrameViewBinder(this))
            listAdapter.register(ProfileRingItem::class.java, ProfileRingViewBinder())
            listAdapter.register(ProfileReceiveGoodItem::class.java, ProfileReceiveGoodViewBinder())
            listAdapter.register(ProfileTitleItem::class.java, ProfileTitleViewBinder())
            listAdapter.register(ProfileMedalItem::class.java, ProfileMedalViewBinder())
            binding.root.apply {
                // With no animator, notifyItemChanged redraws a section directly instead of
                // running a change animation.
                itemAnimator = null
                isNestedScrollingEnabled = false; // 禁用嵌套滚动
                adapter = listAdapter
                // Sections are stacked vertically without reversal, in the order they appear in
                // the header item's list.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Adds 16dp of spacing through SpaceItemDecoration, converted to pixels with
                // DisplayUtil.
                addItemDecoration(
                    SpaceItemDecoration(
                        space = DisplayUtil.dp(16f),
                    )
                )
            }
        }

        private fun observerProfileViewModel() {
            // Loading and error states are ignored, and only Success values update sections.
            profileViewModel?.userInfoLiveData()?.observe(attachFragment.viewLifecycleOwner) { userinfo ->
                if (userinfo is ResultState.Success) {
                    val userInfo = userinfo.value
                    // 资料有变化时，更新列表中的资料条目
                    val newInfoItem = ProfileInfoItem(userInfo)
                    // A fresh item is built just for comparison. Matching info sections are then
                    // updated in place through setUserInfo.
                    if (infoItem?.isSameContent(newInfoItem) == false) {
                        listAdapter.currentItems.mapIndexedNotNull { index, it ->
                            (it as? ProfileInfoItem)?.apply {
                                setUserInfo(userInfo)
                            }?.let {
                                index
                            }
                        }.forEach {
                            listAdapter.notifyItemChanged(it)
                        }
                    }
                    // 更新内存中的数据
                    // 转换恢复为 bean
                    val images = try {
                        // 此处地方容错需要加上，免得 json 数据不规范导致崩溃
                        gson().fromJson<List<String>>(
                            userInfo.photoWall, object : TypeToken<List<String>>() {}.type
                        )
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:${e}")
                        null
                    } ?: emptyList()
                    // Built with the holder's userId so the comparison covers the same owner as
                    // the shown section.
                    val newPhotoWallItem = ProfilePhotoWallItem(images, userId)
                    // The photo-wall sections are updated only when the content differs from the
                    // cached item, using the same in-place pattern as the info section.
                    if (photoWallItem?.isSameContent(newPhotoWallItem) == false) {
                        listAdapter.currentItems.mapIndexedNotNull { index, it ->
                            (it as? ProfilePhotoWallItem)?.apply {
                                setPhotos(images)
                            }?.let {
                                index
                            }
                        }.forEach {
                            listAdapter.notifyItemChanged(it)
                        }
                    }
                }
            }
        }

        // 编辑标签
        override fun showTagsEdit() {
            // The child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            val fragmentManager = attachFragment.childFragmentManager
            val bundle = Bundle()
            bundle.putInt("extra_from", 0)
            // Created reflectively through the no-arg constructor, then cast so that
            // show(fragmentManager) is available.
            val fragment = UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        }
    }
}
