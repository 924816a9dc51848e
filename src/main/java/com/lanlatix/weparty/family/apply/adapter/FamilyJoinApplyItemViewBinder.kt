/*
 * Binds one family join application to a list row. It fills the applicant's avatar, name, level
 * and ID from an asynchronous lookup on the ContentHost. It then shows either a status label or
 * agree/reject buttons, depending on the application's status. Agree and reject taps go to the
 * operation listener, and avatar taps open the applicant's profile. onCreateViewHolder inflates
 * the row once, and onBindViewHolder refills it on every bind.
 */
package com.lanlatix.weparty.family.apply.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FamilyApplyStatus
import familybinding.ItemFamilyJoinApplyBinding
import familydata.FamilyJoinApply
import familylistener.FamilyJoinApplyOperationListener
import userinfo.ContentHost
import viewutil.ViewUtils

/**
 * l supplies user info lookups, and opL receives the agree and reject decisions for an
 * application.
 */
class FamilyJoinApplyItemViewBinder(
    private val l: ContentHost,
    private val opL: FamilyJoinApplyOperationListener
) : ItemViewBinder<FamilyJoinApply, BindingViewHolder<ItemFamilyJoinApplyBinding>>() {

    private fun handleAgreeClick(item: FamilyJoinApply, view: View) {
        opL.onAgreeFamilyJoinApplyClick(item)
    }

    private fun handleRejectClick(item: FamilyJoinApply, view: View) {
        opL.onRejectFamilyJoinApplyClick(item)
    }

    private fun openUserProfile(item: FamilyJoinApply, view: View) {
        // If no activity can be found from the view, the tap does nothing; otherwise the
        // applicant's userId is passed under "extra_uid".
        ViewUtils.getActivity(view)?.let {
            Router.createRequest(it, "/userProfile")
                .apply { intent.putExtra("extra_uid", item.userId) }
                .route()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyJoinApplyBinding>,
        item: FamilyJoinApply
    ) {
        // The tag is set before the lookup starts so that the callback can tell whether this
        // holder still shows the same applicant.
        holder.binding.root.tag = item.userId
        l.getUserInfo(item.userId) {
            // The holder may have been rebound to another item meanwhile.
            if (holder.binding.root.tag != item.userId) return@getUserInfo
            // Null results and results for a different uid both clear the fields, so a recycled
            // row never keeps the previous applicant's data.
            if (it != null && item.userId == it.uid) {
                holder.binding.apply {
                    avatarIv.setImageUrl(it.url)
                    nameText.text = it.name
                    levelView.setLevel(it.level)
                    // For example, goodIdOrSid 1234 is shown as "ID:1234".
                    idText.text = "ID:${it.goodIdOrSid}"
                }
            } else {
                holder.binding.apply {
                    avatarIv.setImageUrl(null)
                    nameText.text = null
                    levelView.setLevel(0)
                    idText.text = null
                }
            }
        }

        // Every branch sets the visibility of both statusText and operationView, because a
        // recycled holder keeps whatever the last bind left.
        when (FamilyApplyStatus.from(item.status)) {
            FamilyApplyStatus.INVALID -> {
                holder.binding.apply {
                    statusText.isVisible = true
                    operationView.isVisible = false
                    statusText.text = ResourceUtils.getString(R.string.family_expired)
                }
            }
            FamilyApplyStatus.REJECTED -> {
                holder.binding.apply {
                    statusText.isVisible = true
                    operationView.isVisible = false
                    statusText.text = ResourceUtils.getString(R.string.family_rejected)
                }
            }
            FamilyApplyStatus.TO_HANDLE -> {
                holder.binding.apply {
                    statusText.isVisible = false
                    operationView.isVisible = true
                    // These listeners capture the current item and are replaced on each TO_HANDLE
                    // bind; the other statuses only hide operationView.
                    rejectBtn.setOnClickListener {
                        handleRejectClick(item, it)
                    }
                    agreeBtn.setOnClickListener {
                        handleAgreeClick(item, it)
                    }
                }
            }
            FamilyApplyStatus.PASSED -> {
                holder.binding.apply {
                    statusText.isVisible = true
                    operationView.isVisible = false
                    statusText.text = ResourceUtils.getString(R.string.family_pass)
                }
            }
        }
        // Set for every status, so the profile is reachable whether or not the application has
        // been handled.
        holder.binding.avatarIv.setOnClickListener {
            openUserProfile(item, it)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyJoinApplyBinding> {
        // attachToParent is false because the list attaches the row view itself.
        return BindingViewHolder(ItemFamilyJoinApplyBinding.inflate(inflater, parent, false))
    }
}
