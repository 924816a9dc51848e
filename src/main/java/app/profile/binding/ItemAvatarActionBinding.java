/*
 * Holds typed references to the views of one row: an avatar image, name and subtitle text, an
 * action button and a footer container, all under a ConstraintLayout root. The constructor is the
 * only way to build an instance, and getRoot returns the root so the whole row can be attached or
 * measured.
 */
package app.profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;

public final class ItemAvatarActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The arguments map one to one onto the fields in the same order. Nothing is looked up or
     * checked here, so the caller must already have found every view.
     */
    public ItemAvatarActionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView avatarView,
            @NonNull CommonButton actionButton,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
