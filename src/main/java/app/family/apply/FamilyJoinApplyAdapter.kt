/*
 * Binds family join-apply records into list rows: user info fills the avatar, name, level and ID,
 * and the record's numeric status picks either a read-only status label or the agree and reject
 * buttons. Agree and reject clicks travel through opL to FamilyJoinApplyActivity, while an avatar
 * click opens the applicant's profile.
 */
package app.family.apply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.model.FamilyApplyRecord
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.apply.FamilyJoinApplyActivity
import com.lanlatix.weparty.module.family.data.FamilyApplyStatus
import family.binding.ItemFamilyJoinApplyBinding
import resource.ResourceUtils

class FamilyJoinApplyAdapter(val opL: FamilyJoinApplyActivity) :
    ItemViewBinder<FamilyApplyRecord, BindingViewHolder<ItemFamilyJoinApplyBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyJoinApplyBinding> {
        val binding = ItemFamilyJoinApplyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyJoinApplyBinding>, item: FamilyApplyRecord) {
        val h = holder.binding
        val userInfo = item.userInfo
        h.avatarIv.setImageUrl(userInfo?.url)
        h.nameTv.text = userInfo?.name
        // A null user shows level 0, and a null user or ID leaves only the "ID:" prefix on the
        // next line.
        h.levelView.updateLevel(userInfo?.level ?: 0)
        h.idTv.text = "ID:${userInfo?.goodIdOrSid.orEmpty()}"

        // A status value that no constant carries falls back to INVALID, so the row shows the
        // expired label.
        val status = FamilyApplyStatus.values().firstOrNull { it.status == item.status }
            ?: FamilyApplyStatus.INVALID
        when (status) {
            FamilyApplyStatus.INVALID -> {
                h.statusTv.visibility = View.VISIBLE
                h.opButtons.visibility = View.GONE
                h.statusTv.text = ResourceUtils.getString(R.string.family_expired)
            }
            FamilyApplyStatus.PASSED -> {
                h.statusTv.visibility = View.VISIBLE
                h.opButtons.visibility = View.GONE
                h.statusTv.text = ResourceUtils.getString(R.string.family_pass)
            }
            FamilyApplyStatus.REJECTED -> {
                h.statusTv.visibility = View.VISIBLE
                h.opButtons.visibility = View.GONE
                h.statusTv.text = ResourceUtils.getString(R.string.family_rejected)
            }
            FamilyApplyStatus.TO_HANDLE -> {
                // Listeners are set anew on every bind so a recycled row acts on its current item
                // rather than a previous one.
                h.statusTv.visibility = View.GONE
                h.opButtons.visibility = View.VISIBLE
                h.agreeBtn.setOnClickListener(ApproveApplyClickListener(this, item))
                h.rejectBtn.setOnClickListener(RejectApplyClickListener(this, item))
            }
            else -> {}
        }
        // Set for every status, so any row opens the applicant's profile.
        h.avatarIv.setOnClickListener(ViewProfileClickListener(item))
    }
}
