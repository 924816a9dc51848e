/*
 * Keeps a ConstraintLayout root with a text, an avatar, an icon and two network images, all built
 * elsewhere and handed to the constructor.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class GiftItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * imageA and imageB have the same type, so only the constructor's argument order tells them
     * apart; swapping them still compiles.
     */
    @NonNull
    public final NetworkImageView imageA;

    @NonNull
    public final NetworkImageView imageB;


    /**
     * Copies each argument straight into its field; nothing is looked up or checked here.
     */
    public GiftItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatTextView textView,
                            @NonNull AvatarView avatar,
                            @NonNull AppCompatImageView iconView,
                            @NonNull NetworkImageView imageA,
                            @NonNull NetworkImageView imageB) {
        this.rootView = rootView;
        this.textView = textView;
        this.avatar = avatar;
        this.iconView = iconView;
        this.imageA = imageA;
        this.imageB = imageB;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Returns the root stored by the constructor.
        return rootView;
    }
}
