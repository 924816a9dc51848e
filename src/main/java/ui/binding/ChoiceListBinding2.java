/*
 * Holds typed references to a root constraint layout, a button and a chat choice list view. It has
 * no inflate or bind method, so a caller must construct it from views it has already found;
 * getRoot returns the root it was given.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.userprotect.widget.ChatChoiceListView;

public final class ChoiceListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final ChatChoiceListView choiceList;

    public ChoiceListBinding2(
        @NonNull final ConstraintLayout rootView,
        @NonNull final CommonButton button,
        @NonNull final ChatChoiceListView choiceList
    ) {
        this.rootView = rootView;
        this.button = button;
        this.choiceList = choiceList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
