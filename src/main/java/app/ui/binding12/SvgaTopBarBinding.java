/*
 * Inflates layout activity_chat_match_intent_select and binds its background image, container
 * layout, count text, SVGA view and top bar, plus a nested ChatMatchIntentSelectBinding. bind
 * looks up six ids under the root and throws on the first missing one. For content_layout it
 * builds the nested binding from the found view instead of storing the view itself.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class SvgaTopBarBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final com.lanlatix.frame.image.view.NetworkImageView cover;
	@NonNull public final ConstraintLayout contentLayout;
	/**
	 * Built by ChatMatchIntentSelectBinding.bind from the content_layout view, so whatever that
	 * bind requires of the sub-tree also holds here.
	 */
	@NonNull public final ChatMatchIntentSelectBinding infoLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countText;
	@NonNull public final com.opensource.svgaplayer.WenextSvgaView svgaView;
	@NonNull public final CommonTopBar topBar;
	
	public SvgaTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull com.lanlatix.frame.image.view.NetworkImageView cover, @NonNull ConstraintLayout contentLayout, @NonNull ChatMatchIntentSelectBinding infoLayout, @NonNull androidx.appcompat.widget.AppCompatTextView countText, @NonNull com.opensource.svgaplayer.WenextSvgaView svgaView, @NonNull CommonTopBar topBar) {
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

	@NonNull
	public static SvgaTopBarBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is passed, so the root stays unattached and its layout_ attributes are not
		// applied until a caller adds it.
		return bind(inflater.inflate(R.layout.activity_chat_match_intent_select, null, false));
	}

	/** Binds the views of layout activity_chat_match_intent_select; a missing view throws with its id's name. */
	@NonNull
	public static SvgaTopBarBinding bind(@NonNull View root) {
		// Positions map bg to cover, container_layout to contentLayout, content_layout to
		// infoLayout, match_people to countText, svga_iv to svgaView and top_bar to topBar.
		int[] ids = {R.id.bg, R.id.container_layout, R.id.content_layout, R.id.match_people, R.id.svga_iv, R.id.top_bar};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewFinder.findChildViewById(ids[i], root);
			if (views[i] == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		// The nested bind runs only after all six ids were found, so a missing content_layout
		// throws in the loop before this call is reached.
		return new SvgaTopBarBinding((ConstraintLayout) root, (com.lanlatix.frame.image.view.NetworkImageView) views[0],
				(ConstraintLayout) views[1], ChatMatchIntentSelectBinding.bind(views[2]),
				(androidx.appcompat.widget.AppCompatTextView) views[3], (com.opensource.svgaplayer.WenextSvgaView) views[4],
				(CommonTopBar) views[5]);
	}
}
