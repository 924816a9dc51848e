/*
 * Binds one RankFamilyInfo per row of a family ranking list: the ranking number, cover avatar,
 * name, score and up to three member avatars. The look of a row is chosen by the holder's
 * layoutPosition rather than by familyRank.ranking. Positions 0, 1 and 2 each get their own
 * background, avatar border, badge image and text colors, while every later position shares a
 * fourth background and shows the ranking as text. The border picked for the position is kept in
 * defaultStroke and reused for the member avatars. Each branch sets all of these views again, so a
 * recycled holder carries nothing over from its previous position.
 */
package family.rank.adapters

import app.family.model.RankFamilyInfo
import app.ui.visibility.ViewVisibilityUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import family.binding.ItemFamilyRankTreeBinding
import resource.ResourceUtils

class FamilyTreeRankAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemFamilyRankTreeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as BindingViewHolder<*>).apply {
            // The unchecked cast throws ClassCastException for any item that is not
            // RankFamilyInfo.
            val familyRank = item as RankFamilyInfo;
            (binding as ItemFamilyRankTreeBinding).apply {
                // This is set on every bind but is visible only from position 3 on, since the
                // first three branches hide this text.
                tvFamilyRankNo.text = familyRank.ranking.toString();
                clGroupFamilyRank.bindAvatar(
                    familyRank.coverUrl, null, R.drawable.bg_family_rank_group_avatar_border_1, false
                )
                tvFamilyName.text = familyRank.name;
                tvFamilyScore.text = familyRank.rankScore.toString()
                // A TextView scrolls a marquee only while it is selected; whether the name
                // actually scrolls also depends on its layout attributes.
                tvFamilyName.isSelected = true;
                // layoutPosition is the row's place in the layout, not the family's ranking. A
                // family with ranking 1 drawn at position 4 would get the generic background and
                // show "1" as text.
                val position = layoutPosition;
                val rankText: AppCompatTextView = tvFamilyRankNo
                // This holds a drawable resource id for the member avatar border. The when below
                // always assigns it, since its else covers every position past 2.
                var defaultStroke = 0;
                val badgeImage: AppCompatImageView = ivFamilyRankNo
                val rankLayout: View = this.rankCl;
                // The first three ranks show a badge image, later ranks show the number as text.
                when (position) {
                    0 -> {
                        rankLayout.setBackgroundResource(R.drawable.family_tree_rank_item_bg_1_ic);
                        defaultStroke = R.drawable.bg_family_rank_avatar_border_1;
                        // Rebinds the cover with this position's border, replacing the binding
                        // made just before the when.
                        clGroupFamilyRank.bindAvatar(
                            familyRank.coverUrl, null, R.drawable.bg_family_rank_group_avatar_border_1, false
                        );
                        ViewVisibilityUtils.show(badgeImage);
                        badgeImage.setImageResource(R.drawable.family_tree_rank_no_1_ic)
                        ViewVisibilityUtils.hide(rankText)
                        tvFamilyName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF863505))
                        tvFamilyScore.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF863505))
                    }
                    1 -> {
                        rankLayout.setBackgroundResource(R.drawable.family_tree_rank_item_bg_2_ic);
                        defaultStroke = R.drawable.bg_family_rank_avatar_border_2;
                        clGroupFamilyRank.bindAvatar(
                            familyRank.coverUrl, null, R.drawable.bg_family_rank_group_avatar_border_2, false
                        );
                        ViewVisibilityUtils.show(badgeImage);
                        badgeImage.setImageResource(R.drawable.family_tree_rank_no_2_ic)
                        ViewVisibilityUtils.hide(rankText)
                        tvFamilyName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF000F9D))
                        tvFamilyScore.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF000F9D))
                    }
                    2 -> {
                        rankLayout.setBackgroundResource(R.drawable.family_tree_rank_item_bg_3_ic);
                        defaultStroke = R.drawable.bg_family_rank_avatar_border_3;
                        clGroupFamilyRank.bindAvatar(
                            familyRank.coverUrl, null, R.drawable.bg_family_rank_group_avatar_border_3, false
                        );
                        ViewVisibilityUtils.show(badgeImage);
                        badgeImage.setImageResource(R.drawable.family_tree_rank_no_3_ic)
                        ViewVisibilityUtils.hide(rankText)
                        tvFamilyName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF095A40))
                        tvFamilyScore.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF095A40))
                    }
                    else -> {
                        // Positions 3 and up reuse the third border for both the cover and the
                        // member avatars but use a fourth background. They also give the name a
                        // different color from the score.
                        rankLayout.setBackgroundResource(R.drawable.family_tree_rank_item_bg_4_ic);
                        defaultStroke = R.drawable.bg_family_rank_avatar_border_3;
                        clGroupFamilyRank.bindAvatar(
                            familyRank.coverUrl, null, R.drawable.bg_family_rank_group_avatar_border_3, false
                        );
                        ViewVisibilityUtils.hide(badgeImage);
                        ViewVisibilityUtils.show(rankText)
                        rankText.text = familyRank.ranking.toString();
                        tvFamilyName.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF94E182))
                        tvFamilyScore.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FF095A40))
                    }
                }
                // ivAvatar1-3 are hidden first, so a recycled holder shows only this family's members.
                ViewVisibilityUtils.hide(ivAvatar1)
                ViewVisibilityUtils.hide(ivAvatar2)
                ViewVisibilityUtils.hide(ivAvatar3)
                // A null or empty memberInfos leaves all three member avatars hidden.
                familyRank.memberInfos?.apply {
                    if (this.isNotEmpty()) {
                        // Only indexes 0 to 2 are drawn. With five members the last two are
                        // skipped, and with two members ivAvatar3 stays hidden.
                        this.forEachIndexed { index, it ->
                            when (index) {
                                0 -> {
                                    ViewVisibilityUtils.show(ivAvatar1)
                                    ivAvatar1.bindAvatar(it.url, it.uid, defaultStroke, true)
                                }
                                1 -> {
                                    ViewVisibilityUtils.show(ivAvatar2)
                                    ivAvatar2.bindAvatar(it.url, it.uid, defaultStroke, true)
                                }
                                2 -> {
                                    ViewVisibilityUtils.show(ivAvatar3)
                                    ivAvatar3.bindAvatar(it.url, it.uid, defaultStroke, true)
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
