/*
 * Pairs a ConstraintLayout root with one text view, both supplied by the caller through the
 * constructor; getRoot returns the root so the pair meets the ViewBinding contract.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView text;

    public TitleTextBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
