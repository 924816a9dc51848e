package app.ui.binding62;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding.ViewBindings;

/**
 * Binds a screen that hosts a fragment beside an icon and a label.
 */
public final class FragmentHostBinding implements ViewBindings.ViewBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The label text is the last argument though it is the first field; passing iconImage and
     * labelText in the wrong order would not compile only because their types differ.
     */
    public FragmentHostBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.fragmentContainer = fragmentContainer;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Root is the outer constraint layout; the fragment container is a child of it.
        return rootView;
    }
}
