/*
 * Holds an outer and an inner ConstraintLayout, a RecyclerView and a text view. The constructor
 * only stores them, and getRoot returns the outer layout.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;

    public RecyclerPanelBinding(@NonNull final ConstraintLayout rootLayout,
                                @NonNull final ConstraintLayout contentLayout,
                                @NonNull final RecyclerView recyclerView,
                                @NonNull final AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, not contentLayout, even though both are ConstraintLayouts.
        // ScrollProfileBinding nests an instance of this class as bodyBinding.
        return rootLayout;
    }

}
