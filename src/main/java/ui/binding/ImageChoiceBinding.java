package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonImageChoiceListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a root holding one button and one image choice list.
 */
public final class ImageChoiceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final CommonImageChoiceListView imageChoiceList;

    /**
     * Argument order is root, button, list; swapping the two children does not compile since their
     * types differ.
     */
    public ImageChoiceBinding(@NonNull ConstraintLayout root,
                              @NonNull CommonButton button,
                              @NonNull CommonImageChoiceListView imageChoiceList) {
        this.root = root;
        this.button = button;
        this.imageChoiceList = imageChoiceList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
