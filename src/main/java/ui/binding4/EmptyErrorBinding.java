/*
 * Pairs a ConstraintLayout root with a single CommonEmptyErrorView so callers can reach that view
 * through a field; the constructor does no lookup and stores both references as passed, and
 * getRoot returns the root.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public EmptyErrorBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CommonEmptyErrorView emptyErrorView) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
