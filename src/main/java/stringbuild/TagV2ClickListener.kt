/*
 * Click handler for one tag in a TagsV2Layout. It flips selection flags on the Tag objects and
 * their child views, then passes getAllSelectTags() to the layout's selectTagsListener if one is
 * set. choiceType 0 toggles a single pick, 2 makes a single pick that a re-tap keeps, and other
 * values allow multiple picks.
 */
package stringbuild

import android.view.View
import com.lanlatix.frame.commonui.widget.tags.TagsV2Layout

internal class TagV2ClickListener(
    private val tagsLayout: TagsV2Layout,
    private val tag: TagsV2Layout.Tag,
    private val itemView: View,
    private val tags: List<*>,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tagsLayout.choiceType) {
            0 -> { // single choice, tapping the selected tag clears it
                // Under type 0, tapping the chosen tag only clears this tag and its view, and the
                // callback below reports what remains selected.
                if (tag.selected) {
                    tag.selected = false
                    itemView.isSelected = false
                } else {
                    tags.forEachIndexed { i, tagObj ->
                        val t = tagObj as TagsV2Layout.Tag
                        t.selected = i == index
                        tagsLayout.getChildAt(i).isSelected = t.selected
                    }
                }
                tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
            }
            2 -> { // single choice, the selected tag stays selected
                if (tag.selected) {
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                } else {
                    // Rewrites every tag, so list order must match child order in the layout. For
                    // example, tapping index 0 of two tags leaves tag 0 true and tag 1 false.
                    tags.forEachIndexed { i, tagObj ->
                        val t = tagObj as TagsV2Layout.Tag
                        t.selected = i == index
                        tagsLayout.getChildAt(i).isSelected = t.selected
                    }
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                }
            }
            else -> { // multiple choice
                // A deselect goes through whatever canSelect says, but a new pick is dropped
                // silently once canSelect is false.
                if (tag.selected || tagsLayout.canSelect) {
                    tag.selected = !tag.selected
                    itemView.isSelected = tag.selected
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                }
            }
        }
    }
}
