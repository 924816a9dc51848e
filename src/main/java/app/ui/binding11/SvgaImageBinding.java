/*
 * Binds the layout_user_id_view layout: a constraint root with a copy icon, a second icon, an SVGA
 * animation view and the id text. inflate builds it and passes the root to bind. bind looks the
 * four children up in nested order and throws an exception naming the first one that is missing.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding of layout_user_id_view (UserIdView): the copy button, the good-id icon, the animated
 * good id and the id text under a constraint root.
 */
public final class SvgaImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivGoodId;

    @NonNull
    public final AppCompatTextView tvId;

    @NonNull
    public final WenextSvgaView svgaEffectId;

    /**
     * The animation view comes before the text, matching bind's lookup order. The two image views
     * share a type, so swapping them would still compile.
     */
    public SvgaImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivGoodId,
            @NonNull WenextSvgaView svgaEffectId, @NonNull AppCompatTextView tvId) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivGoodId = ivGoodId;
        this.svgaEffectId = svgaEffectId;
        this.tvId = tvId;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SvgaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the returned view is the layout's own root. The
        // parent, if there is one, only supplies layout params at this point.
        View root = inflater.inflate(R.layout.layout_user_id_view, parent, false);
        // Because of the null check, a true attachToParent with a null parent simply skips
        // attaching.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SvgaImageBinding bind(@NonNull View rootView) {
        int id = R.id.iv_copy;
        AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
        if (ivCopy != null) {
            id = R.id.iv_good_id;
            AppCompatImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
            if (ivGoodId != null) {
                id = R.id.svga_effect_id;
                WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
                if (svgaEffectId != null) {
                    // The tvId field is filled from the view under the s_id id.
                    id = R.id.s_id;
                    AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
                    if (tvId != null) {
                        return new SvgaImageBinding((ConstraintLayout) rootView, ivCopy, ivGoodId, svgaEffectId, tvId);
                    }
                }
            }
        }
        // id holds the last id tried. For example, with ivCopy and ivGoodId present but the
        // animation view missing, the message names svga_effect_id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
