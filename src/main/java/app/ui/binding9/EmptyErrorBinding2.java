/*
 * Wraps an inflated empty or error row so callers can reach its root constraint layout and its
 * empty-or-error view without repeated lookups. Callers either inflate the layout through inflate,
 * which hands off to bind, or pass an already inflated view straight to bind. Both paths end in
 * the constructor.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class EmptyErrorBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    public EmptyErrorBinding2(@NonNull ConstraintLayout root, @NonNull CommonEmptyErrorView emptyErrorView) {
        this.root = root;
        this.emptyErrorView = emptyErrorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the order history's empty / error row (wallet layout_order_history_error_empty). */
    @NonNull
    public static EmptyErrorBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build layout params, and the view
        // is added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_history_error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyErrorBinding2 bind(@NonNull View rootView) {
        // This throws rather than returning a partial binding, so the field is never null. The
        // cast below also requires rootView to be a ConstraintLayout.
        CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, R.id.empty_error_view);
        if (emptyErrorView == null) {
            throw new NullPointerException("Missing required view in layout_order_history_error_empty");
        }
        return new EmptyErrorBinding2((ConstraintLayout) rootView, emptyErrorView);
    }
}
