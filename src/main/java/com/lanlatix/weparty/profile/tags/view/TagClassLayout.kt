/*
 * Shows one tag group as an icon, a title and a row of selectable tags, inflating its own layout
 * into itself when constructed. setUserLabelClass fills all three from a TagGroup and pre-selects
 * the tags whose ids appear in its selectedIds. The listener and the can-select flag are handed
 * straight to the inner tags layout, and the current selection is read back as ids.
 */
package com.lanlatix.weparty.profile.tags.view

import tagmodel.TagGroup
import databinding.LayoutTagClassBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.widget.tags.TagSelectListener
import com.lanlatix.frame.commonui.widget.tags.TagsLayout

class TagClassLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates without attaching, then adds the view explicitly, so the binding wraps that added
     * child.
     */
    val binding = (LayoutTagClassBinding.bind(
        LayoutInflater.from(context)
            .inflate(com.lanlatix.weparty.profile.R.layout.layout_tag_class, this, false)
            .also { this.addView(it) }
    ))

    /**
     * Stays null until setUserLabelClass runs, then keeps the last group shown.
     */
    var labelClass: TagGroup? = null

    fun setSelectTagsListener(l: TagSelectListener) {
        binding.tagsLayout.setSelectTagsListener(l)
    }

    fun getAllSelectLabelIds(): List<Long> {
        // Reflects the inner layout's current selection, which may differ from the group's
        // original selectedIds after user changes.
        return binding.tagsLayout.getAllSelectTags().map { it.id }
    }

    fun setCanSelect(boolean: Boolean) {
        binding.tagsLayout.setCanSelect(boolean)
    }

    fun setUserLabelClass(userLabelClass: TagGroup) {
        labelClass = userLabelClass
        binding.icon.setImageUrl(userLabelClass.iconUrl)
        binding.text.text = userLabelClass.name
        binding.tagsLayout.setTags(
            userLabelClass.tags.map {
                TagsLayout.Tag(
                    it.id,
                    it.iconUrl,
                    it.name,
                    userLabelClass.selectedIds.contains(it.id)
                )
            }
        )
    }
}
