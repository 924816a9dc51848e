/*
 * Caps the text of the ID input field at 8 characters. When an edit goes past 8, it shows a limit
 * toast, cuts the text to its first 8 characters and puts the cursor at the end. The other two
 * TextWatcher callbacks do nothing: they forward to a reflection proxy whose handler ignores every
 * call.
 */
package com.lanlatix.weparty.store.id.comp

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.lanlatix.weparty.R
import resource.ResourceUtils
import toast.ToastUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class IdLengthTextWatcher(
    private val comp: IdCustomizeComp
) : TextWatcher {
    /**
     * Each call on this proxy reaches NoOpInvocationHandler, so forwarding to it has no effect.
     */
    private val delegate = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher

    override fun afterTextChanged(s: Editable) {
        // For example, pasting 10 digits keeps only the first 8.
        if (s.length > 8) {
            ToastUtils.show(ResourceUtils.getString(R.string.common_id_limit, 8))
            // setText fires this watcher again, but the new length is 8, so that second pass skips
            // this branch and the calls do not recurse.
            comp.binding.inputEdit.setText(s.subSequence(0, 8))
            // This reads the text after setText has replaced it, so the cursor index 8 is always
            // in range.
            Selection.setSelection(comp.binding.inputEdit.text, 8)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(s, start, before, count)
    }

    object NoOpInvocationHandler: InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
            // No-op
        }
    }
}
