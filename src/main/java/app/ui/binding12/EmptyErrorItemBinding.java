/*
 * Inflates a layout whose root is a ConstraintLayout holding one CommonEmptyErrorView and wraps
 * both in a binding. inflate fails fast with a NullPointerException naming the id when that child
 * is absent, and with a ClassCastException when the root is not a ConstraintLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.message.R;

public final class EmptyErrorItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public EmptyErrorItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView) {
        this.root = rootView;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EmptyErrorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself; parent may be null.
        View root = inflater.inflate(R.layout.chat_list_error_empty, parent, false);
        int id;
        missingId: {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewFinder.findChildViewById(id, root);
            if (emptyErrorView == null) {
                break missingId;
            }

            return new EmptyErrorItemBinding((ConstraintLayout) root, emptyErrorView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
