/*
 * Binds a layout of a button and an image choice list under a ConstraintLayout root. inflate
 * creates the tree and passes the root to bind, which resolves each child by id and builds the
 * binding; getRoot then returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.choicelist.CommonImageChoiceListView;

import androidx.viewbinding.ViewBinding;

public final class ImageChoiceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton button;
    @NonNull
    public final CommonImageChoiceListView imageChoiceList;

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

    @NonNull
    public static ImageChoiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is used, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageChoiceBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; the parent, if any, only provides
        // layout params, and the addView below needs it non-null.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.fragment_select_report_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout fragment_select_report_photo, found by their ids. */
    @NonNull
    public static ImageChoiceBinding bind(@NonNull View rootView) {
        // button comes from btn_report and imageChoiceList from rv_choice; each child's type is
        // fixed by its constructor parameter, so a view of another class at that id throws
        // ClassCastException here.
        return new ImageChoiceBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.btn_report),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.rv_choice));
    }
}
