/*
 * Holds typed references to the views of a chat choice text item layout: a network image, an icon
 * and a title text under a root constraint layout. inflate builds the view tree and passes its
 * root to bind, which finds the three children by id and passes them to the constructor in avatar,
 * choice, chat-text order.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ChoiceTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView titleView;

    public ChoiceTextItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView image,
        @NonNull ImageView icon,
        @NonNull AppCompatTextView titleView
    ) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoiceTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceTextItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters derived
        // from that parent; the later addView then attaches it, and that step needs a non-null
        // parent.
        View root = inflater.inflate(com.lanlatix.weparty.userprotect.R.layout.layout_choice_chat_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The views of layout layout_choice_chat_text_item, found by their ids. */
    @NonNull
    public static ChoiceTextItemBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout, so bind only accepts a root whose top view is a
        // ConstraintLayout.
        return new ChoiceTextItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_avatar),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.iv_choice),
                rootView.findViewById(com.lanlatix.weparty.userprotect.R.id.tv_chat));
    }
}
