/*
 * Makes a delete key press select a SpanApplier span that ends at the caret instead of deleting
 * one character, so the span is highlighted first and the next press removes the selection as a
 * whole.
 */
package com.lanlatix.frame.commonui.text

import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.view.View.OnKeyListener
import android.widget.EditText
import textspan.SpanApplier

/**
 * 当用户按下删除键的时候，如果删除点之前存在span，则选中该span
 */
class SpanDeleteKeyListener : OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down half is handled; the matching key-up always falls through to false.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val editText = v as EditText
            val editable = editText.text
            val caretPos = Selection.getSelectionStart(editable)
            editable.getSpans(
                caretPos,
                Selection.getSelectionEnd(editable),
                SpanApplier::class.java
            ).find {
                // Only a span ending exactly at the caret qualifies: with a span over 3..7, a
                // caret at 7 selects it, while a caret at 5 finds it overlapping but skips it.
                editable.getSpanEnd(it) == caretPos
            }?.let {
                Selection.setSelection(editable, editable.getSpanStart(it), editable.getSpanEnd(it))
                // Consuming the event keeps the default deletion from running for this press.
                return true
            }
        }
        // Returns false when no span was selected, so the default handling still runs.
        return false
    }
}
