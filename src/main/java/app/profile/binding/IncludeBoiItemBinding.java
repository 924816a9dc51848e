package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the bio row included in the profile header (ProfileMainBinding.vwBoi, inside layBoi).
 */
public final class IncludeBoiItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public IncludeBoiItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
