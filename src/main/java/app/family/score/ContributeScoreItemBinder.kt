/*
 * Renders one list row per FamilySeasonScore in a multitype RecyclerView: the date plus four score
 * lines for sending gifts, receiving gifts, activity and other. The shared bindScore helper fills
 * each line by looking up points under the score type's numeric key in the item's type2Points map,
 * and it hides the line when there are no points.
 */
package app.family.score

import resource.ResourceUtils
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.model.FamilySeasonScore
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilySeasonScoreType
import family.binding.ScoreRowsBinding
import family.binding.ScoreItemBinding

class ContributeScoreItemBinder : ItemViewBinder<FamilySeasonScore, BindingViewHolder<ScoreRowsBinding>>() {

    companion object {
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun bindScore(scoreBinding: ScoreItemBinding, type: FamilySeasonScoreType, map: Map<Int, Int>) {
            // A type missing from the map counts as 0, so an empty map hides all four lines.
            val score = map[type.type] ?: 0
            // Only a positive score shows the line; zero or negative values use GONE, so the line
            // takes no space.
            scoreBinding.rootView.visibility = if (score > 0) View.VISIBLE else View.GONE
            scoreBinding.scoreNumText.text = "+${score}"
            // Types other than the four handled here get an empty label.
            scoreBinding.scoreItemText.text = when (type) {
                FamilySeasonScoreType.SEND_GIFT  -> ResourceUtils.getString(R.string.family_my_contribute_send_gift_score)
                FamilySeasonScoreType.RECEIVE_GIFT  -> ResourceUtils.getString(R.string.family_my_contribute_received_gift_score)
                FamilySeasonScoreType.ACTIVITY -> ResourceUtils.getString(R.string.family_my_contribute_activity_score)
                FamilySeasonScoreType.OTHER -> ResourceUtils.getString(R.string.family_my_contribute_other_score)
                else -> ""
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ScoreRowsBinding> {
        // The view is inflated without attaching, since the RecyclerView attaches item views
        // itself.
        return BindingViewHolder(ScoreRowsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ScoreRowsBinding>, item: FamilySeasonScore) {
        holder.binding.run {
            dateTv.text = item.date
            bindScore(sendGiftScore, FamilySeasonScoreType.SEND_GIFT, item.type2Points)
            bindScore(receiveGiftScore, FamilySeasonScoreType.RECEIVE_GIFT, item.type2Points)
            bindScore(activityScore, FamilySeasonScoreType.ACTIVITY, item.type2Points)
            bindScore(otherScore, FamilySeasonScoreType.OTHER, item.type2Points)
        }
    }
}
