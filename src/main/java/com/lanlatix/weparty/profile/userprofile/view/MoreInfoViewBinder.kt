/*
 * Renders the profile's extra-info row in a RecyclerView. onCreateViewHolder inflates the layout
 * and wraps its five child views in an ItemDualImageBinding held by a BindingViewHolder.
 * onBindViewHolder reads that binding back to show or hide an intro line and a country line. The
 * two steps share only the holder, so the binding type created here must match the cast made when
 * binding. Items are typed as Any but must be ProfileMoreInfoData at bind time.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ViewBindings.ViewFinder as ChildViewFinder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.country.manager.countryManager
import app.profile.binding.ItemDualImageBinding
import profile.adapter.ProfileMoreInfoData

class MoreInfoViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The root must be a
        // ConstraintLayout, or the cast further down throws.
        val view = inflater.inflate(R.layout.layout_profile_more_info, parent, false)
        // Each child view is required; the first one missing is reported by its resource name.
        var missingId = R.id.iv_intro
        val ivIntro = ChildViewFinder.findChildViewById(missingId, view) as ImageView?
        if (ivIntro != null) {
            missingId = R.id.iv_location
            val ivLocation = ChildViewFinder.findChildViewById(missingId, view) as ImageView?
            if (ivLocation != null) {
                missingId = R.id.iv_nation_flag
                val ivNationFlag = ChildViewFinder.findChildViewById(missingId, view) as NetworkImageView?
                if (ivNationFlag != null) {
                    missingId = R.id.tv_intro
                    val tvIntro = ChildViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                    if (tvIntro != null) {
                        missingId = R.id.tv_nation
                        val tvNation = ChildViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                        if (tvNation != null) {
                            return BindingViewHolder(
                                ItemDualImageBinding(
                                    view as ConstraintLayout,
                                    ivIntro,
                                    ivLocation,
                                    ivNationFlag,
                                    tvIntro,
                                    tvNation
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_location is absent,
        // missingId still holds R.id.iv_location, so that resource name is reported.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // This cast holds only for holders made by onCreateViewHolder above.
        val binding = (holder as BindingViewHolder<ItemDualImageBinding>).binding
        val data = item as ProfileMoreInfoData
        // Null and empty profile text count the same: either one hides the intro part.
        val isProfileEmpty =
            data.userInfo.profile.isNullOrEmpty()

        // Both country and flag must be non-empty. A country with a null flag, or a flag with no
        // country, hides all three country views.
        val hasCountryInfo = !data.userInfo.country.isNullOrEmpty() &&
                !data.userInfo.flag.isNullOrEmpty()
        if (hasCountryInfo) {
            // Each branch sets every visibility explicitly because a recycled holder keeps
            // whatever the previous item left.
            binding.rightImage.visibility = View.VISIBLE
            binding.secondText.visibility = View.VISIBLE
            binding.photoView.visibility = View.VISIBLE
            // The !! cannot fail here, since hasCountryInfo already proved that country is
            // non-null.
            binding.secondText.text = countryManager
                .findCountryName(data.userInfo.country!!)
            binding.photoView.setImageUrl(data.userInfo.flag)
        } else {
            binding.rightImage.visibility = View.GONE
            binding.secondText.visibility = View.GONE
            binding.photoView.visibility = View.GONE
        }

        if (isProfileEmpty) {
            binding.leftImage.visibility = View.GONE
            binding.firstText.visibility = View.GONE
        } else {
            binding.leftImage.visibility = View.VISIBLE
            binding.firstText.visibility = View.VISIBLE
            binding.firstText.text = data.userInfo.profile
        }
    }
}
