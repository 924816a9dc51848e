package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Combines a cover image, a content layout with an included info binding, a count text, an SVGA
 * player view and a top bar.
 */
public final class SvgaTopBarBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView cover;
	@NonNull public final ConstraintLayout contentLayout;
	@NonNull public final InfoLayoutBinding infoLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countText;
	@NonNull public final com.opensource.svgaplayer.WenextSvgaView svgaView;
	@NonNull public final CommonTopBar topBar;
	
	/**
	 * The info layout is passed as a child binding, not a view, so its own fields stay reachable
	 * through it.
	 */
	public SvgaTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView cover, @NonNull ConstraintLayout contentLayout, @NonNull InfoLayoutBinding infoLayout, @NonNull androidx.appcompat.widget.AppCompatTextView countText, @NonNull com.opensource.svgaplayer.WenextSvgaView svgaView, @NonNull CommonTopBar topBar) {
		this.rootLayout = rootLayout;
		this.cover = cover;
		this.contentLayout = contentLayout;
		this.infoLayout = infoLayout;
		this.countText = countText;
		this.svgaView = svgaView;
		this.topBar = topBar;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
