/*
 * Inflates layout_high_potential_conversion_reward and binds its reward_tv text view to the
 * ConstraintLayout root. inflate inflates detached, attaches to parent only when asked and a
 * parent is given, then calls bind, which throws if the text view is not found.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextOnlyBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    public TextOnlyBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the room's reward banner (layout_high_potential_conversion_reward) and binds it. */
    @NonNull
    public static TextOnlyBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.lanlatix.weparty.room.R.layout.layout_high_potential_conversion_reward, parent, false);
        // Attaching is skipped when parent is null, so a request to attach with no parent returns
        // a detached root instead of failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding4 bind(@NonNull View rootView) {
        // findViewById matches rootView itself as well as views at any depth below it; a null
        // result means no view with this id exists in the tree.
        AppCompatTextView textView = rootView.findViewById(com.lanlatix.weparty.room.R.id.reward_tv);
        if (textView == null) {
            // The message carries the full resource name from getResourceName rather than a bare
            // id number, so the failing view can be told apart in logs.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(com.lanlatix.weparty.room.R.id.reward_tv));
        }
        return new TextOnlyBinding4((ConstraintLayout) rootView, textView);
    }
}
