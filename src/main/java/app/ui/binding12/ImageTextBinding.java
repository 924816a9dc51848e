/*
 * Wraps a root ConstraintLayout with one network image and one text label; the constructor only
 * stores the three references, and getRoot returns the root.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView image;
	@NonNull public final TextView label;
	
	public ImageTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView image, @NonNull TextView label) {
		this.rootLayout = rootLayout;
		this.image = image;
		this.label = label;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
