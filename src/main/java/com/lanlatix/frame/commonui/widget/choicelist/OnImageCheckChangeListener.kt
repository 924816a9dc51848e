/*
 * Receives a new list of the checked ImageChoiceModel items after a tap updates the selection.
 */
package com.lanlatix.frame.commonui.widget.choicelist

interface OnImageCheckChangeListener {
    fun onCheckChanged(list: ArrayList<ImageChoiceModel>)
}
