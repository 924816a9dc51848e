package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

/**
 * Binding for a row that shows an effect preview, a medal image and a title under one constraint
 * layout root.
 */
public final class ItemEffectMedalBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final MedalImageView medalView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Views are stored unchanged; the caller must supply ones from a single inflated row.
     */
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
}
