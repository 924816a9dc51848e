/*
 * Keeps references to an inner container, an animation view, a network image, a title and a
 * divider, all under one root ConstraintLayout. Only the constructor builds it, so callers must
 * pass views already taken from an inflated layout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EffectBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	/**
	 * A second ConstraintLayout separate from rootLayout; getRoot always returns rootLayout, never
	 * this container.
	 */
	@NonNull public final ConstraintLayout container;
	@NonNull public final com.lanlatix.frame.effect.view.WeAnimView animView;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView image;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView title;
	@NonNull public final View divider;
	
	public EffectBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull com.lanlatix.frame.effect.view.WeAnimView animView, @NonNull com.lanlatix.frame.image.view.NetworkImageView image, @NonNull androidx.appcompat.widget.AppCompatTextView title, @NonNull View divider) {
		this.rootLayout = rootLayout;
		this.container = container;
		this.animView = animView;
		this.image = image;
		this.title = title;
		this.divider = divider;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
