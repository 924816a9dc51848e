/*
 * Holds typed references to a dialog layout's root, its two buttons and its choice list, so
 * callers reach them without repeated id lookups. The static bind method takes an already inflated
 * root, finds the children by id and hands them to the constructor. getRoot returns that same root
 * to whoever attaches it to a window or parent.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.weparty.family.R;

public final class ChoiceListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CommonButton leftButton;

    @NonNull
    public final CommonButton rightButton;

    @NonNull
    public final CommonChoiceListView choiceList;

    public ChoiceListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CommonButton leftButton,
            @NonNull CommonButton rightButton,
            @NonNull CommonChoiceListView choiceList
    ) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.choiceList = choiceList;
    }

    /**
     * Binds the family choice dialog's layout (fragment_family_join_mode_select): cancel on the
     * left, confirm on the right.
     */
    @NonNull
    public static ChoiceListBinding bind(@NonNull View root) {
        // Arguments follow constructor order, so cancel_button becomes leftButton and
        // confirm_button becomes rightButton. A root that is not a ConstraintLayout throws
        // ClassCastException at the cast.
        return new ChoiceListBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.cancel_button),
                root.findViewById(R.id.confirm_button),
                root.findViewById(R.id.rv_choice)
        );
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
