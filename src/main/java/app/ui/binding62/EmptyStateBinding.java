/*
 * Wraps a single empty-or-error state view inside a frame layout root.
 */
package app.ui.binding62;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final CommonEmptyErrorView stateView;
    @NonNull
    public final FrameLayout rootView;

    public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull CommonEmptyErrorView stateView) {
        this.rootView = rootView;
        this.stateView = stateView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the frame layout rather than the state view it holds.
        return rootView;
    }
}
