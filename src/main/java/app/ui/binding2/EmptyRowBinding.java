/*
 * Keeps a row's root layout and returns it as the binding root. The text view passed to the
 * constructor is not kept in any field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;


    public EmptyRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView text) {
        this.root = root;
    }


    @NonNull
    @Override
    public View getRoot() {
        // The root is the only view this binding exposes.
        return root;
    }

}
