/*
 * Handles a tap on one tag of a TagsLayout. It keeps the tag's selected flag and its view in step,
 * then reports the layout's selection to its listener. choiceType picks the rule: 0 and 2 allow
 * one tag, and any other value allows several.
 */
package stringbuild

import android.view.View
import com.lanlatix.frame.commonui.widget.tags.TagsLayout

internal class TagClickListener(
    private val tagsLayout: TagsLayout,
    private val tag: TagsLayout.Tag,
    private val itemView: View,
    private val tags: List<*>,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tagsLayout.choiceType) {
            0 -> { // single choice, tapping the selected tag clears it
                if (tag.selected) {
                    tag.selected = false
                    itemView.isSelected = false
                } else {
                    // Selects only the tapped position and clears the rest. This assumes the i-th
                    // child view shows the i-th tag, and every element must be a Tag or the cast
                    // throws. For index 1 of three tags, the result is false, true, false.
                    tags.forEachIndexed { i, tagObj ->
                        val t = tagObj as TagsLayout.Tag
                        t.selected = i == index
                        tagsLayout.getChildAt(i).isSelected = t.selected
                    }
                }
                // Runs for both a clear and a pick, so after a clear the listener gets the
                // selection without this tag.
                tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
            }
            2 -> { // single choice, the selected tag stays selected
                if (tag.selected) {
                    // Re-tapping the chosen tag changes nothing but still fires the callback.
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                } else { // 未选中状态
                    tags.forEachIndexed { i, tagObj ->
                        val t = tagObj as TagsLayout.Tag
                        t.selected = i == index
                        tagsLayout.getChildAt(i).isSelected = t.selected
                    }
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                }
            }
            else -> { // multiple choice
                // Clearing a tag is always allowed. Adding one needs canSelect, otherwise the tap
                // is ignored and no callback fires.
                if (tag.selected || tagsLayout.canSelect) { // 当已经选入的情况下 || 还可以继续选择
                    tag.selected = !tag.selected
                    itemView.isSelected = tag.selected
                    tagsLayout.selectTagsListener?.onTagsSelected(tagsLayout.getAllSelectTags())
                }
            }
        }
    }
}
