package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binds a layout whose root only wraps one empty/error view.
 */
public final class EmptyErrorBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public EmptyErrorBinding2(@NonNull ConstraintLayout root, @NonNull CommonEmptyErrorView emptyErrorView) {
        this.root = root;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the wrapping layout, not the empty/error view itself.
        return root;
    }

}
