/*
 * Holds the views of a user-level row: a LinearLayoutCompat root containing a name text, an inner
 * level layout, a value text, an icon and a UserLevelView. The constructor stores them, and
 * getRoot returns the outer layout.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class ItemUserLevelBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat levelLayout;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final UserLevelView levelView;

    /**
     * Each argument is assigned to the field of the same name, in the same order. The caller must
     * pass views from one inflated hierarchy, since nothing here checks them.
     */
    public ItemUserLevelBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull AppCompatTextView nameText,
            @NonNull LinearLayoutCompat levelLayout,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatImageView iconImage,
            @NonNull UserLevelView levelView) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.levelLayout = levelLayout;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.levelView = levelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
