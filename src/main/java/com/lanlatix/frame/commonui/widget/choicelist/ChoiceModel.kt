/*
 * Holds one selectable text choice: an id, its title and a check state that can be changed in
 * place.
 */
package com.lanlatix.frame.commonui.widget.choicelist

data class ChoiceModel(val id: Int, val title: String, var isCheck: Boolean)
