/*
 * Shows a family badge made of a medal image, a tag text and, for the top three ranks, a ranked
 * background, and can open a family dialog when tapped. The layout is inflated into this view at
 * construction, and the view stays hidden until bindInfo receives non-null info. Each bindInfo
 * call resets visibility, images and click handling from the given info, so the same view can be
 * rebound.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.family.export.R
import com.lanlatix.weparty.profile.data.UserFamilyInfo
import databinding.RoomEvent

class FamilyLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout; it is public, giving callers direct access to the child views.
     */
    val binding: RoomEvent = RoomEvent.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = false
    }

    /**
     * Indexed by rank - 1, so rank 1 maps to index 0 and rank 10 to index 9; its ten entries match
     * the 1..10 check in bindInfo.
     */
    private val medalIcons = arrayOf(
        R.drawable.family_medal_rank_1_ic,
        R.drawable.family_medal_rank_2_ic,
        R.drawable.family_medal_rank_3_ic,
        R.drawable.family_medal_rank_4_ic,
        R.drawable.family_medal_rank_5_ic,
        R.drawable.family_medal_rank_6_ic,
        R.drawable.family_medal_rank_7_ic,
        R.drawable.family_medal_rank_8_ic,
        R.drawable.family_medal_rank_9_ic,
        R.drawable.family_medal_rank_10_ic
    )

    /**
     * Only ranks 1 to 3 index into this array, again by rank - 1.
     */
    private val rankBackgrounds = arrayOf(
        R.drawable.family_logo_rank_1_bg,
        R.drawable.family_logo_rank_2_bg,
        R.drawable.family_logo_rank_3_bg
    )

    /**
     * A null info hides the whole view and leaves the earlier images and listener as they were;
     * calling with no arguments hides it.
     */
    fun bindInfo(info: UserFamilyInfo? = null, needShowDialog: Boolean = true) {
        if (info == null) {
            isVisible = false
            return
        }

        isVisible = true
        val rank = info.rank
        // Ranks outside 1..10, including 0 and negatives, get the common medal and no background;
        // tvTag is updated for every rank.
        binding.tvTag.text = info.tag
        if (rank in 1..10) {
            if (rank in 1..3) {
                binding.ivRankBg.isVisible = true
                // For rank 2 this picks rankBackgrounds[1].
                binding.ivRankBg.setBackgroundResource(rankBackgrounds[rank - 1])
            } else {
                binding.ivRankBg.isVisible = false
            }
            // For rank 7 the background is hidden above and medalIcons[6] is shown here.
            binding.ivMedal.setImageResource(medalIcons[rank - 1])
        } else {
            binding.ivMedal.setImageResource(R.drawable.family_medal_common_ic)
            binding.ivRankBg.isVisible = false
        }

        // When false, any listener from an earlier bind is removed.
        if (!needShowDialog) {
            setOnClickListener(null)
            // Needed because once a listener has been set the view is clickable, and removing the
            // listener does not reset that.
            isClickable = false
        } else {
            setOnClickListener {
                // Opens the family mini dialog on the current activity
                val activity = AppUtil.findCurrentActivity() as? FragmentActivity
                activity?.supportFragmentManager?.let { fm ->
                    val dialogFragment = Router.getService("/family/mini") as BaseDialogFragment?
                    if (dialogFragment != null) {
                        val params = Bundle()
                        // The id comes from the info captured at this bind, so a rebind replaces
                        // both the listener and the id it sends.
                        params.putLong("family_id", info.id)
                        dialogFragment.arguments = params
                        dialogFragment.show(fm)
                    }
                }
            }
        }
    }
}
