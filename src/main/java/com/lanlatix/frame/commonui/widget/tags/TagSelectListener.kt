/*
 * Contract for receiving the current list of added tags.
 */
package com.lanlatix.frame.commonui.widget.tags

interface TagSelectListener {
    /**
     * 当前添加的标签列表
     */
    fun onTagsSelected(tags: List<TagsLayout.Tag>)
}
