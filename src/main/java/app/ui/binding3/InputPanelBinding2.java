/*
 * Binds the seven views of a panel that has a title, a list, a search bar and two icons. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. The view passed to bind becomes the root and is cast to ConstraintLayout, and getRoot
 * returns that view.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.room.R;

public final class InputPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * The parameter order differs from the order the fields are declared in, so callers must pass
     * root, left icon, right icon, list, input, footer and title, in that order.
     */
    public InputPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull RecyclerView listView, @NonNull AppCompatEditText inputEdit, @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.listView = listView;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Binds dialog_guard_treasure_invite_member: the clear icon (search_cancel), the close icon
     * (iv_close), the list (member_list), the search input (search_edit_text) in its bar
     * (search_layout) and the title (tv_title).
     */
    @NonNull
    public static InputPanelBinding2 bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when one fails, the exception names that
        // view. For example, if member_list is absent, id still holds R.id.member_list when the
        // throw runs.
        int id = R.id.search_cancel;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id);
        if (leftIcon != null) {
            id = R.id.iv_close;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id);
            if (rightIcon != null) {
                id = R.id.member_list;
                RecyclerView listView = ViewBindings.findChildViewById(view, id);
                if (listView != null) {
                    id = R.id.search_edit_text;
                    AppCompatEditText inputEdit = ViewBindings.findChildViewById(view, id);
                    if (inputEdit != null) {
                        id = R.id.search_layout;
                        ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
                        if (footerLayout != null) {
                            id = R.id.tv_title;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                // The root is the view passed in, not a looked-up child. The cast
                                // throws ClassCastException if that view is not a
                                // ConstraintLayout.
                                return new InputPanelBinding2((ConstraintLayout) view, leftIcon, rightIcon, listView, inputEdit, footerLayout, titleText);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a lookup returned null. getResourceName turns the
        // numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
