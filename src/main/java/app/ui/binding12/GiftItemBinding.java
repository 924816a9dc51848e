package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Field order differs from constructor order: the constructor takes the icon and three texts
 * first, then both layouts and the picture.
 */
public final class GiftItemBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView picture;
	@NonNull public final AppCompatImageView iconView;
	@NonNull public final ConstraintLayout rowLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView subtitleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView priceText;
	
	/**
	 * Callers must follow this parameter order; several arguments share a type, so a mix-up is not
	 * caught at compile time.
	 */
	public GiftItemBinding(@NonNull AppCompatImageView iconView, @NonNull androidx.appcompat.widget.AppCompatTextView titleText, @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText, @NonNull androidx.appcompat.widget.AppCompatTextView priceText, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rowLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView picture) {
		this.rootLayout = rootLayout;
		this.picture = picture;
		this.iconView = iconView;
		this.rowLayout = rowLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
