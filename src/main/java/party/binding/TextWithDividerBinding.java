/*
 * Inflates R.layout.item_party_desc and binds a text label and a divider under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks the two children up by id.
 */
package party.binding;

import android.view.View;
import com.lanlatix.weparty.party.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with one text label and a divider view under a ConstraintLayout root.
 */
public final class TextWithDividerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final View dividerView;

    /**
     * dividerView is typed as plain View, so any view type can be passed for it.
     */
    public TextWithDividerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextWithDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and returned. If attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.item_party_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextWithDividerBinding bind(@NonNull View rootView) {
        // tv_party_desc goes to textView through a runtime-checked cast, and view_divider goes to
        // dividerView uncast. View.findViewById checks the view it is called on before its
        // children, so a root carrying one of these ids would match itself.
        return new TextWithDividerBinding((ConstraintLayout) rootView,
                (AppCompatTextView) rootView.findViewById(R.id.tv_party_desc),
                rootView.findViewById(R.id.view_divider));
    }
}
