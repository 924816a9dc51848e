/*
 * Binds a page layout: a ConstraintLayout root with three sub-containers, a RecyclerView, five
 * text views and a divider view. inflate builds the tree and passes its root to bind, which looks
 * up every child by id in the constructor's parameter order; getRoot returns the root. Field names
 * differ from the layout ids, so the mapping in bind is where to check when a field holds an
 * unexpected view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView tipText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final View divider;

    /**
     * Three ConstraintLayouts share a type and so do five text views, so argument order alone
     * decides which view lands in which field; a swap compiles and binds silently.
     */
    public RecyclerPageBinding(@NonNull ConstraintLayout root,
                               @NonNull ConstraintLayout header,
                               @NonNull ConstraintLayout body,
                               @NonNull ConstraintLayout footer,
                               @NonNull RecyclerView list,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView tipText,
                               @NonNull AppCompatTextView actionText,
                               @NonNull AppCompatTextView hintText,
                               @NonNull View divider) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params and the addView below
        // attaches; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.activity_im_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout activity_im_limit, found by their ids. */
    @NonNull
    public static RecyclerPageBinding bind(@NonNull View rootView) {
        // header, body and footer come from cl_follow, cl_cp and cl_friend; list from rv_level;
        // titleText, subtitleText and tipText from tv_follow_status, tv_cp_status and
        // tv_friend_status; actionText and hintText from tv_tips_1 and tv_tips_2; divider from
        // view_line. A missing id gives null, and a root that is not a ConstraintLayout makes the
        // cast throw.
        return new RecyclerPageBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.cl_follow),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.cl_cp),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.cl_friend),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.rv_level),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_follow_status),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_cp_status),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_friend_status),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_tips_1),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_tips_2),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.view_line));
    }
}
