/*
 * Wraps a ConstraintLayout panel holding an edit field, a CommonButton, a text view and a divider
 * view. The static bind method looks up each child by resource id in a fixed order. It builds the
 * binding only if all four are found; otherwise it throws and names the first id that failed. The
 * constructor can also be called directly with views found elsewhere.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

public final class InputPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final View dividerView;

    public InputPanelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatEditText inputField,
                             @NonNull CommonButton confirmButton,
                             @NonNull AppCompatTextView hintText,
                             @NonNull View dividerView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the welcome-text page's layout (room activity_welcome_msg_setting). */
    @NonNull
    public static InputPanelBinding bind(@NonNull View view) {
        // id always holds the id tried last, so the exception after the nested checks names the
        // missing view. For example, if edit_text is found but save_btn is not, the message
        // reports save_btn's resource name.
        int id = R.id.edit_text;
        AppCompatEditText inputField = ViewFinder.findChildViewById(id, view);
        if (inputField != null) {
            id = R.id.save_btn;
            CommonButton confirmButton = ViewFinder.findChildViewById(id, view);
            if (confirmButton != null) {
                id = R.id.tv_input_count;
                AppCompatTextView hintText = ViewFinder.findChildViewById(id, view);
                if (hintText != null) {
                    id = R.id.v_line;
                    View dividerView = ViewFinder.findChildViewById(id, view);
                    if (dividerView != null) {
                        // The root is cast to ConstraintLayout, so a root view of any other type
                        // throws ClassCastException even when all four children exist.
                        return new InputPanelBinding((ConstraintLayout) view, inputField, confirmButton, hintText, dividerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
