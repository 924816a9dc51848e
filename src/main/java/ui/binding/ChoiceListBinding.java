/*
 * Holds typed references to the views of one layout: a ConstraintLayout root, a button and a
 * choice list. inflate builds the view tree and passes its root to bind, which finds each child by
 * id and feeds them to the constructor; getRoot then returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonChoiceListView;

import androidx.viewbinding.ViewBinding;

public final class ChoiceListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final CommonChoiceListView choiceList;

    public ChoiceListBinding(@NonNull ConstraintLayout root,
                             @NonNull CommonButton button,
                             @NonNull CommonChoiceListView choiceList) {
        this.root = root;
        this.button = button;
        this.choiceList = choiceList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ChoiceListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceListBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the parent only supplies layout params, and
        // attaching happens below. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.fragment_select_report_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout fragment_select_report_reason, found by their ids. */
    @NonNull
    public static ChoiceListBinding bind(@NonNull View rootView) {
        // The cast throws if the root is not a ConstraintLayout; button comes from btn_report,
        // choiceList from rv_choice, and an absent id yields null despite @NonNull.
        return new ChoiceListBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.btn_report),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.rv_choice));
    }
}
