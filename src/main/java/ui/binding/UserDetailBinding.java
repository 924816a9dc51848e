/*
 * Holds typed references to a user detail layout under a ConstraintLayout root: name, level,
 * follow, fans, likes and bio text views, avatar, frame and badge images, two RecyclerViews for
 * gifts and tags, and a divider. The caller passes every view through the constructor, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class UserDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatImageView frame;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final RecyclerView gifts;
    @NonNull
    public final RecyclerView tags;
    @NonNull
    public final AppCompatTextView followText;
    @NonNull
    public final AppCompatTextView fansText;
    @NonNull
    public final AppCompatTextView likesText;
    @NonNull
    public final AppCompatTextView bioText;
    /**
     * divider is typed as a plain View, so any view class fits this slot.
     */
    @NonNull
    public final View divider;

    /**
     * Six text views, three image views and two RecyclerViews share types, so a swapped pair
     * compiles yet fills the wrong fields; keep the caller's argument order matched to this
     * parameter list.
     */
    public UserDetailBinding(@NonNull ConstraintLayout root,
                             @NonNull AppCompatTextView nameText,
                             @NonNull AppCompatTextView levelText,
                             @NonNull AppCompatImageView avatar,
                             @NonNull AppCompatImageView frame,
                             @NonNull AppCompatImageView badge,
                             @NonNull RecyclerView gifts,
                             @NonNull RecyclerView tags,
                             @NonNull AppCompatTextView followText,
                             @NonNull AppCompatTextView fansText,
                             @NonNull AppCompatTextView likesText,
                             @NonNull AppCompatTextView bioText,
                             @NonNull View divider) {
        this.root = root;
        this.nameText = nameText;
        this.levelText = levelText;
        this.avatar = avatar;
        this.frame = frame;
        this.badge = badge;
        this.gifts = gifts;
        this.tags = tags;
        this.followText = followText;
        this.fansText = fansText;
        this.likesText = likesText;
        this.bioText = bioText;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
