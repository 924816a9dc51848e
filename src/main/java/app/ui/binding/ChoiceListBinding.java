/*
 * Inflates a choice-list layout into a caller's ConstraintLayout and wraps that parent plus the
 * RecyclerView found inside it; the parent itself becomes the binding root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.R;

public final class ChoiceListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ViewGroup rootView;
    @androidx.annotation.NonNull
    public final RecyclerView choiceList;

    public ChoiceListBinding(@androidx.annotation.NonNull ViewGroup rootView,
            @androidx.annotation.NonNull RecyclerView choiceList) {
        this.rootView = rootView;
        this.choiceList = choiceList;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ChoiceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.NonNull ConstraintLayout parent) {
        // With a non-null root, inflate attaches the new views to parent, so this must run before
        // the lookup below; the inflated tree is not kept separately.
        inflater.inflate(R.layout.layout_common_choice_list, parent);
        int id = R.id.rv_choice;
        // Searches the parent's children for rv_choice; a null result becomes an NPE naming the
        // resource, so a layout mismatch fails at once.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return new ChoiceListBinding(parent, recyclerView);
    }
}
