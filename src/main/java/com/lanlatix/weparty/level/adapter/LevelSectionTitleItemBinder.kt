/*
 * Binds section headers: the title is always set, and when a subtitle level is present the
 * subtitle description is shown with its level text coloured and bolded, together with two
 * background views and bottom padding. Without a level, the description and both backgrounds are
 * hidden and padding is reset to zero, which matters because a recycled holder keeps whatever the
 * previous bind set.
 */
package com.lanlatix.weparty.level.adapter

import resource.ResourceUtils
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.level.databinding.ItemLevelSectionTitleBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpan
import com.lanlatix.frame.util.ScreenUtil
import app.level.SectionTitleListItem
import app.ui.visibility.ViewVisibilityUtils

class LevelSectionTitleItemBinder :
    ItemViewBinder<SectionTitleListItem, BindingViewHolder<ItemLevelSectionTitleBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelSectionTitleBinding> {
        return BindingViewHolder(
            ItemLevelSectionTitleBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelSectionTitleBinding>,
        item: SectionTitleListItem
    ) {
        val binding = holder.binding
        binding.tvTitle.text = item.sectionTitle.title
        val sectionTitle = item.sectionTitle
        val subTitleLevel = item.sectionTitle.subTitleLevel
        if (subTitleLevel != null) {
            val builder = SpannableStringBuilder()
            // levelStr is formatted from the same level string resource, so the highlight only
            // finds its target if that exact text appears inside subTitleDesc.
            val levelStr =
                ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, subTitleLevel)
            // Highlight the level text inside the description
            val spanText = SpannableString(sectionTitle.subTitleDesc)
            val start = spanText.indexOf(levelStr)
            // Worked example: a levelStr of 5 characters found at index 10 gives start 10 and end
            // 15.
            val end = start + levelStr.length
            spanText.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFDC40E)),
                start,
                end
            )
            // Both spans share the same range, so the level text is coloured and bold together
            // while the rest of the description keeps its default style.
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end
            )
            builder.append(spanText)
            // The builder is copied into an immutable SpannedString before being set on the view.
            val span = SpannedString(builder)
            ViewVisibilityUtils.showView(binding.tvLevelSubTitleDesc)
            binding.tvLevelSubTitleDesc.text = span
            ViewVisibilityUtils.showView(binding.tvLevelSubTitleDescBg1)
            ViewVisibilityUtils.showView(binding.tvLevelSubTitleDescBg2)
            // 12 dp is converted to pixels and applied as bottom padding only while the subtitle
            // block is visible.
            val paddingBottom = ScreenUtil.dpToPx(12)
            binding.rootView.setPadding(0, 0, 0, paddingBottom)
        } else {
            // Padding and visibility are both reset here so a holder that last showed a subtitle
            // does not carry it over.
            binding.rootView.setPadding(0, 0, 0, 0)
            ViewVisibilityUtils.hideView(binding.tvLevelSubTitleDesc)
            ViewVisibilityUtils.hideView(binding.tvLevelSubTitleDescBg1)
            ViewVisibilityUtils.hideView(binding.tvLevelSubTitleDescBg2)
        }
    }
}
