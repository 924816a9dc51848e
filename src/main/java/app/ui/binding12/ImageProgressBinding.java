/*
 * Holds a root ConstraintLayout with a cover image, a background image, a progress bar and a
 * label. Nothing here inflates or finds views; the constructor stores what it is given, and
 * getRoot returns rootLayout.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageProgressBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView coverImage;
	/**
	 * backgroundImage and coverImage share one type, so swapping the constructor's second and
	 * third arguments still compiles but puts each image in the other's field.
	 */
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView backgroundImage;
	@NonNull public final ProgressBar progressBar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label;
	
	public ImageProgressBinding(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView coverImage, @NonNull com.lanlatix.frame.image.view.NetworkImageView backgroundImage, @NonNull ProgressBar progressBar, @NonNull androidx.appcompat.widget.AppCompatTextView label) {
		this.rootLayout = rootLayout;
		this.coverImage = coverImage;
		this.backgroundImage = backgroundImage;
		this.progressBar = progressBar;
		this.label = label;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
