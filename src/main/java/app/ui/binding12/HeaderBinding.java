/*
 * Pairs a root ConstraintLayout with a nested InfoLayoutBinding. There is no inflate or bind, so
 * only the constructor builds it, and getRoot returns rootLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final InfoLayoutBinding infoLayout;
	
	public HeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull InfoLayoutBinding infoLayout) {
		this.rootLayout = rootLayout;
		this.infoLayout = infoLayout;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
