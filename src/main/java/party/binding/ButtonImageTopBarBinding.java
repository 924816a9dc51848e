/*
 * Inflates R.layout.activity_party_banner_preview and binds its button, network image and top bar
 * to a ConstraintLayout root. inflate creates the hierarchy unattached, adds it to parent only
 * when asked, and then hands the root to bind.
 */
package party.binding;

import android.view.View;
import com.lanlatix.weparty.party.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a screen with a top bar, a network image and one button under a ConstraintLayout
 * root.
 */
public final class ButtonImageTopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton button;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final CommonTopBar topBar;

    /**
     * Each parameter has a different type, so a wrong argument order fails to compile instead of
     * binding the wrong view.
     */
    public ButtonImageTopBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton button, @NonNull NetworkImageView imageView,
            @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonImageTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonImageTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself. If attachToParent is
        // true, parent must be non-null because addView is called on it next.
        View root = inflater.inflate(R.layout.activity_party_banner_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonImageTopBarBinding bind(@NonNull View rootView) {
        // btn_replace fills button, iv_banner fills imageView and top_bar fills topBar. The
        // explicit casts are checked at runtime, so a different view type under one of these ids
        // throws ClassCastException here. A lookup that finds nothing yields null, and casting
        // null does not throw.
        return new ButtonImageTopBarBinding((ConstraintLayout) rootView,
                (CommonButton) rootView.findViewById(R.id.btn_replace),
                (NetworkImageView) rootView.findViewById(R.id.iv_banner),
                (CommonTopBar) rootView.findViewById(R.id.top_bar));
    }
}
