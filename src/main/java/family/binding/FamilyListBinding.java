/*
 * Holds the views of a screen rooted in a NestedScrollView: a RecyclerView, a title text view and
 * two plain views. Only the constructor is shown, so whoever creates it must supply every view.
 * getRoot returns the scroll view.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class FamilyListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    /**
     * Arguments are stored as given, with no lookup and no null check beyond the annotations.
     */
    public FamilyListBinding(@NonNull NestedScrollView rootView2, @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView titleText2, @NonNull View viewOne2, @NonNull View viewTwo2) {
        this.root = rootView2;
        this.recyclerView = recyclerView2;
        this.titleText = titleText2;
        this.viewOne = viewOne2;
        this.viewTwo = viewTwo2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
