/*
 * Binds one family member row: it fills the member view, decides whether the viewer may swipe this
 * row open to delete the member, and sets up the follow button from the item's follow state.
 * Deleting is offered only when ownerUid matches the viewer's family and the viewer ranks above
 * the member. The first deletable row this binder binds also posts a one-time swipe guide. The
 * caller supplies the follow, cancel and delete callbacks, and the small listener classes call
 * them back through this binder.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.FamilyMemberItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FollowState
import com.lanlatix.weparty.module.profile.ProfileModule
import guide.GuideStore
import app.family.model.FamilyMemberItem
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import resource.ResourceUtils as StringResources
import app.ui.visibility.ViewVisibilityUtils

internal class FamilyMemberViewBinder(
    private val ownerUid: Long,
    val clickFollow: (uid: Long) -> Unit,
    val cancelFollow: (uid: Long) -> Unit,
    val clickDelete: (uid: Long, item: FamilyMemberItem) -> Unit
) : ItemViewBinder<FamilyMemberItem, BindingViewHolder<FamilyMemberItemBinding>>() {

    private val currentUid: Long = FamilyModule.myFamily?.uid ?: 0L

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyMemberItemBinding> {
        val holder =
            BindingViewHolder(FamilyMemberItemBinding.inflate(layoutInflater, parent, false))
        return holder
    }

    /**
     * Set once per binder instance, so only one row starts the guide even before GuideStore
     * records it as shown.
     */
    private var hasShownGuide: Boolean = false

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyMemberItemBinding>,
        item: FamilyMemberItem
    ) {
        val binding = holder.binding
        binding.memberView.setData(item.member)
        // True only when ownerUid equals FamilyModule.familyId and the viewer is that family's
        // owner or an admin.
        val isHasPermissionDelete = ownerUid == FamilyModule.familyId &&
                (FamilyModule.myFamily?.isOwner() == true || FamilyModule.myFamily?.isAdmin() == true)
        val userInfo = item.member
        // An owner may delete anyone but the family owner. An admin may delete only ordinary
        // members. Anyone else, or a viewer with no family, may delete no one.
        val isDeleteTarget = FamilyModule.myFamily?.let {
            if (it.isOwner()) {
                !userInfo.isFamilyOwner
            } else if (it.isAdmin()) {
                !(userInfo.isFamilyOwner || userInfo.isFamilyAdmin)
            } else {
                false
            }
        } ?: false
        if (!isHasPermissionDelete || !isDeleteTarget) {
            // Swipe is disabled here and enabled on the other branch, so a recycled row never
            // keeps the state it was last given.
            binding.swipeMenu.isSwipeEnable = false
        } else {
            binding.swipeMenu.isSwipeEnable = true
            // In right-to-left layouts the menu opens with a swipe in the opposite direction.
            if (ScreenUtil.isRtlLanguage()) {
                binding.swipeMenu.isLeftSwipe = false
            } else {
                binding.swipeMenu.isLeftSwipe = true
            }
            // The guide is posted, not run at once, so it opens the menu only after the current
            // bind has finished.
            if (!GuideStore.isPageShown("FamilyMemberListGuide") && !this.hasShownGuide) {
                this.hasShownGuide = true
                binding.swipeMenu.post(ShowGuideRunnable(holder))
            }
        }

        val button = binding.followBtn
        // This throttled listener stays only until the UnFollow or HasFollowCanCancel branch below
        // replaces it with a plain listener.
        button.setThrottledClickListener(200L) {
            clickFollow(userInfo.uid)
        }
        // The name text, not a menu button, triggers the delete callback. This listener is set only
        // on rows the user may delete.
        if (isHasPermissionDelete && isDeleteTarget) {
            binding.nameText.setOnClickListener(DeleteClickListener(this, item))
        } else {
            binding.nameText.setOnClickListener(null)
        }
        // The viewer's own row never shows a follow button.
        if (userInfo.uid == ProfileModule.getSelfUid()) {
            ViewVisibilityUtils.hide(button)
        } else {
            // HasFollow hides the button. UnFollow shows a white follow button and
            // HasFollowCanCancel shows a gray followed button, and each sets its own listener.
            when (item.followState) {
                FollowState.HasFollow -> {
                    ViewVisibilityUtils.hide(button)
                }

                FollowState.UnFollow -> {
                    ViewVisibilityUtils.show(button)
                    button.text = StringResources.getString(com.lanlatix.weparty.R.string.common_follow)
                    button.setOnClickListener(FollowClickListener(this, item))
                    button.applyTheme(CommonThemeColor.WHITE.value)
                }

                FollowState.HasFollowCanCancel -> {
                    ViewVisibilityUtils.show(button)
                    button.text = StringResources.getString(R.string.family_member_list_followed)
                    button.setOnClickListener(CancelFollowClickListener(this, item))
                    button.applyTheme(CommonThemeColor.GRAY.value)
                }

                else -> {}
            }
        }
    }
}
