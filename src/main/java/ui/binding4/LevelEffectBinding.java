/*
 * Keeps references to a level display: an effect preview, a regular and an SVIP level view, an
 * icon and four text views, together with an inner ConstraintLayout inside the root. The
 * constructor takes all ten views already found and stores them one to one in the final fields.
 * getRoot returns the outer layout, which is what a parent attaches, while the other fields let
 * callers fill in content.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class LevelEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Inner container besides rootView; getRoot never returns it, so code that needs it must read
     * this field.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final UserSvipLevelView svipLevelView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Argument order matches field order; the four AppCompatTextView parameters nameText,
     * infoText, statusText and footerText are interchangeable to the compiler, so their positions
     * must be kept.
     */
    public LevelEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                              @NonNull EffectPreviewView effectView, @NonNull UserLevelView levelView,
                              @NonNull UserSvipLevelView svipLevelView, @NonNull AppCompatImageView iconImage,
                              @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView infoText,
                              @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.effectView = effectView;
        this.levelView = levelView;
        this.svipLevelView = svipLevelView;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.infoText = infoText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
