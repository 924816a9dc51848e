/*
 * Wires the ID-customizing input form: on creation it attaches a text watcher to the input and a
 * click listener to the submit button, both given this component, then resizes the input's hint.
 * The store view model comes from the owning fragment's view model store or, without a fragment,
 * the activity's, so other parts using that store share one instance.
 */
package com.lanlatix.weparty.store.id.comp

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.ScreenUtil
import app.ui.binding2.InputFormBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory

class IdCustomizeComp(
    lifecycleOwner: LifecycleOwner,
    val binding: InputFormBinding
) : ViewComponent(lifecycleOwner) {

    val storeViewModel by createViewModelLazy(
        StoreViewModel::class,
        { (fragment ?: activity!!).viewModelStore },
        { StoreViewModelFactory() }
    )

    override fun onCreate() {
        super.onCreate()
        binding.inputEdit.addTextChangedListener(IdLengthTextWatcher(this))
        binding.submitButton.setOnClickListener(SearchIdClickListener(this))

        // Hint gets its own text size, independent of the typed text
        binding.inputEdit.apply {
            val textSize = ScreenUtil.spToPx(16f)
            val builder = SpannableStringBuilder(hint)
            builder.safeSetSpan(
                AbsoluteSizeSpan(textSize, false),
                0,
                builder.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hint = builder
        }
    }
}
