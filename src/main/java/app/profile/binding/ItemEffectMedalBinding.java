/*
 * Inflates and binds one medal item: a ConstraintLayout holding an effect preview, a
 * MedalImageView and a name text. inflate creates the view tree and delegates to bind, which
 * requires all three children and throws on the first one it cannot find.
 */
package app.profile.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

public final class ItemEffectMedalBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final MedalImageView medalView;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemEffectMedalBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull EffectPreviewView effectView,
            @NonNull MedalImageView medalView,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.effectView = effectView;
        this.medalView = medalView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates layout_profile_medal_item (one medal) and binds it. */
    @NonNull
    public static ItemEffectMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent contributes only layout
        // parameters. It is then added by hand when attachToParent is true, which requires a
        // non-null parent in that case.
        View root = inflater.inflate(R.layout.layout_profile_medal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEffectMedalBinding bind(@NonNull View rootView) {
        int id;
        // The order is iv_effect, then iv_medal, then tv_medal_name. Each result is checked before
        // the next lookup, so a layout missing both iv_medal and tv_medal_name reports only
        // iv_medal.
        id = R.id.iv_effect;
        EffectPreviewView effectView = ViewBindings.findChildViewById(rootView, id);
        // The thrown NullPointerException carries the resource name of the missing id, resolved
        // through the root view's Resources.
        if (effectView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_medal;
        MedalImageView medalView = ViewBindings.findChildViewById(rootView, id);
        if (medalView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_medal_name;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast without a check, so the layout's top element must be a
        // ConstraintLayout.
        return new ItemEffectMedalBinding((ConstraintLayout) rootView, effectView, medalView, titleText);
    }
}
