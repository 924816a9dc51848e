/*
 * inflate creates the tree without attaching it, then looks up an ImageView and an
 * AppCompatTextView among the root's children one after the other. It throws as soon as one is
 * missing; otherwise it wraps both with the ConstraintLayout root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

/**
 * View binding for layout/item_roulette_message.
 */
public final class RouletteMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView rouletteIcon;

    @NonNull
    public final AppCompatTextView messageText;

    public RouletteMessageBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView rouletteIcon,
                                  @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.rouletteIcon = rouletteIcon;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RouletteMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent) {
        // Passing false means the parent only supplies layout params. This method never adds the
        // view, so the caller must attach it, and parent may be null.
        View root = inflater.inflate(R.layout.item_roulette_message, parent, false);
        int id = R.id.iv_roulette;
        // The error message uses getResourceName, so it gives the full resource name of the
        // missing id rather than a short fixed label.
        ImageView rouletteIcon = (ImageView) ViewFinder.findChildViewById(id, root);
        if (rouletteIcon == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.msg;
        AppCompatTextView messageText = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
        if (messageText == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException after
        // both lookups have succeeded.
        return new RouletteMessageBinding((ConstraintLayout) root, rouletteIcon, messageText);
    }

}
