package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with a single text view under a constraint layout root; both references are
 * fixed once built.
 */
public final class ItemImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    public ItemImageTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
