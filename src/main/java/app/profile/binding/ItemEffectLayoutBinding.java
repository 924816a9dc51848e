/*
 * Inflates and binds one effect item, such as a car or avatar frame, whose ConstraintLayout root
 * holds an inner container, an EffectPreviewView, an in-use icon and two text views. inflate
 * builds the hierarchy and passes it to bind. bind resolves each child by id in a fixed order and
 * throws on the first one missing, so a successful binding always has all five children set.
 */
package app.profile.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;

public final class ItemEffectLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The views are assigned to the fields in the same order they are passed, without any checks.
     */
    public ItemEffectLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout layout,
            @NonNull EffectPreviewView effectView,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.effectView = effectView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates layout_profile_car_item (one car or avatar frame) and binds it. */
    @NonNull
    public static ItemEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so parent only supplies layout parameters.
        // Attaching is done separately just below, which lets bind run on the inflated root
        // itself.
        View root = inflater.inflate(R.layout.layout_profile_car_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: cl_use, iv_effect, iv_using, tv_remain_time, tv_use. Each one
        // is checked at once, so the exception names the earliest absent id even if later ones are
        // missing too.
        id = R.id.cl_use;
        ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
        // ViewBindings.findChildViewById searches under the root's children, not the root itself,
        // so a match on the root view would not count here.
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_effect;
        EffectPreviewView effectView = ViewBindings.findChildViewById(rootView, id);
        if (effectView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_using;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_remain_time;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_use;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The field named titleText holds tv_remain_time and subtitleText holds tv_use. The root
        // must be a ConstraintLayout or the cast throws.
        return new ItemEffectLayoutBinding((ConstraintLayout) rootView, layout, effectView, iconImage, titleText, subtitleText);
    }
}
