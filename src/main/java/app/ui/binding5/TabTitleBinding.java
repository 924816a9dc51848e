/*
 * Binds a tab title's ConstraintLayout root and its MarqueeTextView, either from an existing view
 * through bind or by inflating first; inflate delegates to bind, so both paths share one lookup
 * and one failure path.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.operation.R;

public final class TabTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MarqueeTextView marqueeText;

    public TabTitleBinding(@NonNull ConstraintLayout rootView, @NonNull MarqueeTextView marqueeText) {
        this.rootView = rootView;
        this.marqueeText = marqueeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block returns on success; only a failed lookup leaves it, with id set, and
        // falls through to the exception below.
        missingId:
        {
            // Looks the title up among the root's children
            MarqueeTextView marqueeText = (MarqueeTextView) ViewBindings.findChildViewById(rootView, R.id.tab_title);
            if (marqueeText != null) {
                return new TabTitleBinding((ConstraintLayout) rootView, marqueeText);
            }
            id = R.id.tab_title;
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the error
        // shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Inflates a tab title of the invite-reward page (tab_invite_reward). */
    @NonNull
    public static TabTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and the caller must add it.
        return bind(inflater.inflate(R.layout.tab_invite_reward, (ViewGroup) null, false));
    }
}
