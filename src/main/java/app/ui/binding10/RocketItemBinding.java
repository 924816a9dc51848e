/*
 * Binds an item layout holding two image views and a name text under a ConstraintLayout root. The
 * static bind method finds each child by id under a given view in a fixed order and builds the
 * binding, or stops at the first id not found and throws with that id's resource name.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.game.R;

public final class RocketItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView rocketIcon;

    @NonNull
    public final AppCompatImageView selectedBackground;

    @NonNull
    public final AppCompatTextView nameText;

    public RocketItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView rocketIcon, @NonNull AppCompatImageView selectedBackground,
            @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.rocketIcon = rocketIcon;
        this.selectedBackground = selectedBackground;
        this.nameText = nameText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public static RocketItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block; id then still holds the id that was being
        // searched.
        missingId: {
            id = R.id.iv_rocket;
            AppCompatImageView rocketIcon =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rocketIcon == null) {
                break missingId;
            }

            // Looked up only after the rocket icon was found, so with several views absent the
            // first one in this order is the one reported.
            id = R.id.iv_selected_bg;
            AppCompatImageView selectedBackground =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectedBackground == null) {
                break missingId;
            }

            id = R.id.tv_rocket_name;
            AppCompatTextView nameText =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all three children were found.
            return new RocketItemBinding((ConstraintLayout) rootView, rocketIcon,
                    selectedBackground, nameText);
        }
        // Resolves the numeric id to its resource name, such as the tv_rocket_name entry when the
        // text view is absent, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
