/*
 * Holds typed references to the views of one ConstraintLayout card: an icon, a NetworkImageView
 * avatar, a badge, a nested RecyclerView, three AppCompatTextViews and an animView. Callers build
 * it by passing every view to the constructor. After that they read the public final fields
 * directly, and getRoot hands back the root for attaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class AnimListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final WeAnimView animView;

    /**
     * Stores each argument in its final field. The fields are never reassigned, so one binding
     * instance stays tied to the views it was built with.
     */
    public AnimListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatImageView iconImage,
                           @NonNull NetworkImageView avatarImage,
                           @NonNull AppCompatImageView badgeImage,
                           @NonNull RecyclerView itemList,
                           @NonNull AppCompatTextView nameText,
                           @NonNull AppCompatTextView tagText,
                           @NonNull AppCompatTextView countText,
                           @NonNull WeAnimView animView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.itemList = itemList;
        this.nameText = nameText;
        // The seventh constructor argument is named tagText but is stored in levelText, so callers
        // pass the level label in that position.
        this.levelText = tagText;
        this.countText = countText;
        this.animView = animView;
    }

    /**
     * Satisfies the ViewBinding contract by returning the ConstraintLayout root, which callers
     * attach or set as content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
