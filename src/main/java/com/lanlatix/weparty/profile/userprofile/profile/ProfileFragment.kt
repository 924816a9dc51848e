/*
 * Shows a user's profile as a single vertical RecyclerView whose rows are typed section items,
 * each drawn by the binder registered for its data class in initViews. The activity-scoped profile
 * view model supplies the row list through likeListResult, and each userInfoResult success then
 * fills the existing more-info and photo-wall rows in place. The fragment is also the tags-click,
 * use-button and self-check callback for its binders. A successful store equip or unequip updates
 * the car or avatar-frame rows directly instead of waiting for a new list.
 */
package com.lanlatix.weparty.profile.userprofile.profile

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backpack.data.UserGoodInfo
import ui.callback.TagsClickListener
import ui.callback.UseButtonListener
import ui.callback.UserSelfProvider
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.FragmentProfileBinding
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.userprofile.view.MoreInfoViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import com.lanlatix.weparty.profile.userprofile.view.ProfileTagsBinder
import com.lanlatix.weparty.profile.userprofile.view.SpacerViewBinder
import com.lanlatix.weparty.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.weparty.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.weparty.profile.userprofile.view.giftwall.ProfileGiftWallViewBinder as GiftWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.ProfilePhotoWallViewBinder as PhotoWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.GoodReceivedViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.google.gson.reflect.TypeToken
import applog.AppLog as LogProvider
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import recycler.decoration.EdgeSpacingDecoration
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import applog.ConsoleLogger
import profile.adapter.ProfileAvatarFrameData
import profile.adapter.ProfileCarData
import profile.adapter.ProfileGiftWallData
import profile.adapter.ProfileMedalData
import profile.adapter.ProfileMoreInfoData
import profile.adapter.ProfilePhotoWallData
import profile.adapter.ProfileReceiveGoodData
import profile.adapter.ProfileRingData
import profile.adapter.ProfileSectionEmptyData
import profile.adapter.ProfileSpaceInfo
import profile.adapter.ProfileTagsData
import toast.ToastUtils as ToastHelper

class ProfileFragment : BaseFragment(R.layout.fragment_profile), TagsClickListener, UseButtonListener,
    UserSelfProvider {

    /**
     * Profile owner's uid. initViews passes its current value to the avatar-frame binder, so it
     * must be set before views are built; later changes do not reach that binder.
     */
    var userUid : Long = 0

    private val binding by viewBinding(FragmentProfileBinding::bind)
    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance and
     * its results.
     */
    private val profileViewModel by viewModels<ProfileViewModel>({ requireActivity() }) { ProfileViewModelFactory() }

    private val profileAdapter by lazy {
        MultiTypeListAdapter<DiffItem>(ItemDiffCallback())
    }

    private val userTagsViewModel by viewModels<UserTagsViewModel>({ requireActivity() }) { ProfileViewModelFactory() }
    /**
     * May yield null, in which case onUseBtnClick sends no request and shows nothing.
     */
    private val storeViewModel by fastLazy { StoreModule.createStoreView(this) }
    private val userDecorViewModel by activityViewModels<UserDecorViewModel> { ProfileViewModelFactory() }

    /**
     * Each row class must be registered before the adapter binds an item of that class, so the
     * list must not be submitted before this runs.
     */
    override fun initViews() {
        super.initViews()
        profileAdapter.apply {
            register(ProfileMoreInfoData::class.java, MoreInfoViewBinder())
            register(ProfileTagsData::class.java, ProfileTagsBinder(this@ProfileFragment, this@ProfileFragment))
            register(ProfilePhotoWallData::class.java, PhotoWallViewBinder())
            register(
                ProfileCarData::class.java,
                ProfileCarViewBinder(
                    this@ProfileFragment,
                    childFragmentManager
                )
            )
            register(
                ProfileAvatarFrameData::class.java,
                ProfileAvatarFrameViewBinder(userUid, this@ProfileFragment, childFragmentManager)
            )
            register(ProfileRingData::class.java, ProfileRingViewBinder(childFragmentManager))
            register(ProfileReceiveGoodData::class.java, GoodReceivedViewBinder())
            register(ProfileMedalData::class.java, ProfileMedalViewBinder(childFragmentManager))
            register(ProfileGiftWallData::class.java, GiftWallViewBinder())
            register(
                ProfileSectionEmptyData::class.java,
                ProfileEmptyBinder()
            )
            register(ProfileSpaceInfo::class.java, SpacerViewBinder())
        }

        binding.profileRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = profileAdapter
            addItemDecoration(
                EdgeSpacingDecoration(ScreenUtil.dpToPx(10), 0, 6)
            )
            // With no item animator, the in-place notifyItemChanged calls below redraw rows
            // without the default change animation.
            itemAnimator = null
        }
    }


    /**
     * Decides whether binders treat the profile as the viewer's own.
     */
    override fun isUserSelf(): Boolean {
        return userUid == ProfileModule.getSelfUid()
    }

    /**
     * Row structure comes only from likeListResult; userInfoResult never adds or removes rows, it
     * only fills rows that are already in the list.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Entries that are not DiffItem are dropped, because the adapter's diff callback works on
        // DiffItem.
        profileViewModel.likeListResult.observe(this) { result ->
            profileAdapter.submitList(result.filterIsInstance<DiffItem>())
        }

        userTagsViewModel.updateEvent.observe(this) {
            // A tag edit reloads the profile, and the fresh data arrives through the
            // userInfoResult observer below.
            profileViewModel.getUserProfileInfo(userUid)
        }

        // Results other than Success are ignored, so a failed reload leaves the rows as they were.
        profileViewModel.userInfoResult.observe(viewLifecycleOwner) { result ->
            when(result) {
                is Result2.Success -> {
                    val userInfo = result.data

                    // Items are changed in place, so the list keeps the same objects and DiffUtil
                    // would find no change; notifyItemChanged at each matching position forces the
                    // rebind.
                    profileAdapter.currentList.withIndex()
                        .mapNotNull { (index, item) -> (item as? ProfileMoreInfoData)?.let { index to it } }
                        .forEach { (index, carData) ->
                            carData.userInfo = userInfo

                            profileAdapter.notifyItemChanged(index)
                        }

                    val photoWall = userInfo.photoWall
                    val list =
                        try {
                            // photoWall holds a JSON array of strings; for example "[\"a\",\"b\"]"
                            // gives a two-element list.
                            gson.fromJson<List<String>>(photoWall, object : TypeToken<List<String>>() {}.type)
                        } catch (e: Exception) {
                            (if (LogProvider.consoleConfig != null) ConsoleLogger() else LogProvider.defaultLogger)
                                .d("tag_gson", "froJsonErrorNull, e:$e", null)
                            // Bad JSON is logged and treated like null input, and the elvis
                            // operator below turns both into an empty list, so the photo-wall row
                            // always gets a non-null list.
                            null
                        } ?: listOf<String>()
                    profileAdapter.currentList.withIndex()
                        .mapNotNull { (index, item) -> (item as? ProfilePhotoWallData)?.let { index to it } }
                        .forEach { (index, carData) ->
                            carData.photoList = list
                            profileAdapter.notifyItemChanged(index)
                        }
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Opens the tag editor as a child dialog with extra_from set to 0.
     */
    override fun onTagsClick() {
        Bundle().apply {
            putInt("extra_from", 0)
        }.also {
            // The fragment is built through its no-argument constructor and cast to
            // BaseDialogFragment, so it must keep a public no-argument constructor and that
            // superclass.
            val fragment = UserTagsEditFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = it
            fragment.show(childFragmentManager)
        }
    }

    /**
     * Toggles a good between in use and not in use. The request's result is shown as a toast, and
     * on success the local rows are patched to match.
     */
    override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
        val goodUseStatus = userGoodInfo.status
        val isNoUse = goodUseStatus == GoodUseStatus.UN_UNS.status
        // Example: a good whose status equals UN_UNS is sent USE; a good with any other status is
        // sent NO_USE. isNoUse is captured at click time and reused in the callback.
        val userGoodOpType = if (isNoUse) UserGoodOpType.USE else UserGoodOpType.NO_USE
        storeViewModel?.applyGoodOp(userGoodInfo.goodsId, userGoodOpType, userGoodInfo.goodsType)?.observe(viewLifecycleOwner) {
            ToastHelper.showResult(it)
            // Only car and avatar-frame goods patch local rows; on success, other good types get
            // just the toast.
            if (it is Result2.Success) {
                if (userGoodInfo.goodsType == StoreGoodType.CAR.type) {
                    // 处理汽车在用状态切换
                    profileAdapter.currentList.withIndex()
                        .mapNotNull { (index, item) -> (item as? ProfileCarData)?.let { index to it } }
                        .forEach { (index, carData) ->
                            val carList: List<UserGoodInfo>? = carData.carList
                            // Order matters: the current in-use car is reset before the clicked
                            // one is marked. Reversed, the first search could find the newly
                            // marked car and reset it again. Only the first match of each search
                            // is changed.
                            if (isNoUse) {
                                carList?.find { it.status == GoodUseStatus.IN_USE.status }?.let { car ->
                                    car.status = GoodUseStatus.UN_UNS.status
                                }
                                carList?.find { it.goodsId == userGoodInfo.goodsId }?.let { car ->
                                    car.status = GoodUseStatus.IN_USE.status
                                }
                            } else {
                                // Unequipping changes only the clicked car and leaves every other
                                // entry as it was.
                                carList?.find { it.goodsId == userGoodInfo.goodsId }?.let { car ->
                                    car.status = GoodUseStatus.UN_UNS.status
                                }
                            }

                            // 通知 Adapter 数据发生变化
                            profileAdapter.notifyItemChanged(index)
                        }
                } else  if (userGoodInfo.goodsType == StoreGoodType.FRAME.type) {
                    // 处理头像框在用状态切换
                    profileAdapter.currentList.withIndex()
                        .mapNotNull { (index, item) -> (item as? ProfileAvatarFrameData)?.let { index to it } }
                        .forEach { (index, avatarFrameData) ->
                            val avatarFrameList: List<UserGoodInfo>? = avatarFrameData.frameList
                            // Same two-step swap as for cars: the first in-use frame is cleared,
                            // then the clicked frame is marked.
                            if (isNoUse) {
                                avatarFrameList?.find { it.status == GoodUseStatus.IN_USE.status }?.let { frame ->
                                    frame.status = GoodUseStatus.UN_UNS.status
                                }
                                avatarFrameList?.find { it.goodsId == userGoodInfo.goodsId }?.let { frame ->
                                    frame.status = GoodUseStatus.IN_USE.status
                                }
                            } else {
                                avatarFrameList?.find { it.goodsId == userGoodInfo.goodsId }?.let { frame ->
                                    frame.status = GoodUseStatus.UN_UNS.status
                                }
                            }

                            // 通知 Adapter 数据发生变化
                            profileAdapter.notifyItemChanged(index)
                        }
                    // After a frame change, the avatar-frame decoration for this uid is reloaded
                    // so views that read userDecorViewModel show the new frame.
                    userDecorViewModel.loadDecor(userUid, DecorType.AVATAR_FRAME, false)
                }
            }
        }
    }

}
