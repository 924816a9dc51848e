/*
 * Wraps a ConstraintLayout root as a ViewBinding; getRoot hands back the same root given to the
 * constructor, and the binding exposes no other view field to callers.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
