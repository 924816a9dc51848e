package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonChoiceListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a root holding one button and one plain choice list.
 */
public final class ChoiceListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final CommonChoiceListView choiceList;

    /**
     * Views are stored as given, in the order root, button, list.
     */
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
}
