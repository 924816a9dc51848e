/*
 * Keeps just the ConstraintLayout root passed to the constructor and returns it from getRoot; the
 * class holds no other field.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public SingleTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
    }

    @Override
    public final @NonNull View getRoot() {
        // Same instance as given to the constructor.
        return rootView;
    }

}
