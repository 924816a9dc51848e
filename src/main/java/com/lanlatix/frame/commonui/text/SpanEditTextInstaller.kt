/*
 * Clears a DataBindingSpanEditText, then gives it an editable factory built from a selection guard
 * and a span remover for DataBindingSpan, plus a delete key listener.
 */
package com.lanlatix.frame.commonui.text

import android.text.NoCopySpan
import text.span.SpanRemover
import text.span.SpanSelectionGuard
import textspan.DataBindingSpan
import textspan.SpanEditableFactory

/**
 * 为 DataBindingSpanEditText 设置处理 DataBindingSpan 的 EditableFactory 与按键监听。
 */
object SpanEditTextInstaller {
    @JvmStatic
    fun install(editText: DataBindingSpanEditText) {
        editText.setText(null)
        val guard = SpanSelectionGuard(DataBindingSpan::class)
        // The remover's predicate accepts every DataBindingSpan.
        val editableFactory = SpanEditableFactory(guard, SpanRemover(DataBindingSpan::class) { true })
        editText.setEditableFactory(editableFactory)
        editText.setOnKeyListener(SpanDeleteKeyListener())
    }
}
