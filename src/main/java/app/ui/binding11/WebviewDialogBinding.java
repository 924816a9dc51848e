/*
 * Wraps a ConstraintLayout root, stored by the constructor and returned by `getRoot`, with no
 * other views.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebviewDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public WebviewDialogBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
