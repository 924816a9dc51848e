package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds only the root; the tab layout is accepted but not kept.
 */
public final class TabBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    public TabBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TabLayout tabLayout) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
