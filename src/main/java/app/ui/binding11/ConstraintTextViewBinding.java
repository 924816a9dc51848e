/*
 * Holds a constraint root and its single text view. Both are supplied by a caller that has already
 * found them, and getRoot returns the root to ViewBinding hosts.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.text.WenextTextView;

public final class ConstraintTextViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextTextView textView;

    public ConstraintTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull WenextTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
