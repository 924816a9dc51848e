/*
 * Wraps a ConstraintLayout root as a ViewBinding whose only exposed view is that root, returned by
 * getRoot; callers that need the image or text inside must find them under the root themselves.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage,
                         @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
