package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title and two divider views. The dividers are typed as plain View, so callers can rely
 * only on View methods for them.
 */
public final class NorvoVoTextViewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public NorvoVoTextViewsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.root = root;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constructor's root. It is never rebuilt or looked up again.
        return root;
    }
}
