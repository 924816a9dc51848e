/*
 * Holds typed references to a ConstraintLayout root, three nested ConstraintLayout sections and
 * two RecyclerViews. Nothing here finds or inflates views, so the caller passes each one to the
 * constructor, and the references never change because every field is final.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoListsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final ConstraintLayout middleContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final RecyclerView rightList;

    /**
     * Five of the six parameters are either ConstraintLayout or RecyclerView, so the arguments
     * must follow the field declarations or views land in the wrong fields with no compile error.
     */
    public NorvoVoListsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout topContainer, @NonNull ConstraintLayout middleContainer, @NonNull ConstraintLayout bottomContainer, @NonNull RecyclerView leftList, @NonNull RecyclerView rightList) {
        this.root = root;
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.bottomContainer = bottomContainer;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
