/*
 * Holds a ConstraintLayout root and a single title text view. The constructor stores both as given
 * and getRoot returns the layout; this class does no lookup or inflation.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    public TitleBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView titleText2) {
        this.root = rootView2;
        this.titleText = titleText2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
