/*
 * Inflates a layout whose only view is an AppCompatImageView and exposes it both as the root and
 * as profileImage. There is no separate bind step: inflate casts the result directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.level.R;

import androidx.viewbinding.ViewBinding;

public final class LevelCustomProfileImgItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView profileImage;

    public LevelCustomProfileImgItemBinding(@NonNull AppCompatImageView rootView,
                                            @NonNull AppCompatImageView profileImage) {
        this.rootView = rootView;
        this.profileImage = profileImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelCustomProfileImgItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent) {
        // Never attaches to parent; parent, which may be null, only supplies layout params.
        View root = inflater.inflate(R.layout.item_level_custom_profile_img_item, parent, false);
        // Guards the cast below so a null inflate result fails with a NullPointerException
        // labelled rootView instead of failing later.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatImageView imageView = (AppCompatImageView) root;
        // Both fields receive the same image view, so changes made through profileImage also
        // affect getRoot.
        return new LevelCustomProfileImgItemBinding(imageView, imageView);
    }
}
