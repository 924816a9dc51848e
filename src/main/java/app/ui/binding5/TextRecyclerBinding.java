/*
 * Holds a ConstraintLayout root, three text views and a RecyclerView, all stored by the
 * constructor as given; getRoot returns the root.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with three text views and a RecyclerView.
 */
public final class TextRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * The RecyclerView sits between the second and third text views in the parameter list. The
     * three text parameters share one type, so the compiler does not check their order, and
     * passing firstText and thirdText swapped still compiles.
     */
    public TextRecyclerBinding(@NonNull final ConstraintLayout rootLayout,
                               @NonNull final AppCompatTextView firstText,
                               @NonNull final AppCompatTextView secondText,
                               @NonNull final RecyclerView recyclerView,
                               @NonNull final AppCompatTextView thirdText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.recyclerView = recyclerView;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
