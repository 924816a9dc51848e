/*
 * Pairs a ConstraintLayout root with a FamilyLogoView child. It offers only a constructor, so the
 * caller must find both views and pass them in.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.family.view.FamilyLogoView;

public final class FamilyLogoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The constructor stores the given view without checking it.
     */
    @NonNull
    public final FamilyLogoView logoView;

    public FamilyLogoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FamilyLogoView logoView) {
        this.rootView = rootView;
        this.logoView = logoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
