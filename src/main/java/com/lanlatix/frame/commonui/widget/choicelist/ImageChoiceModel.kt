/*
 * Holds one selectable image choice: an id, its image url and a check state that can be changed.
 */
package com.lanlatix.frame.commonui.widget.choicelist

data class ImageChoiceModel(val id: Int, val url: String, var isCheck: Boolean)
