/*
 * Inflates layout activity_edit_announcement and binds three of its children, an edit field, an
 * image view and a text view, to final fields. inflate passes no parent and then calls bind, which
 * looks up each id under the root in array order, throws on the first one missing, and casts the
 * found views into the constructor.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import ViewBindings.ViewFinder;
import com.lanlatix.weparty.message.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputBarBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final android.widget.EditText input;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView sendButton;
	@NonNull public final TextView hintText;
	
	public InputBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull android.widget.EditText input, @NonNull androidx.appcompat.widget.AppCompatImageView sendButton, @NonNull TextView hintText) {
		this.rootLayout = rootLayout;
		this.input = input;
		this.sendButton = sendButton;
		this.hintText = hintText;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }

	@NonNull
	public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the root's own layout_ attributes do not become layout params, so
		// whoever adds the root must supply them.
		return bind(inflater.inflate(R.layout.activity_edit_announcement, null, false));
	}

	/** Binds the views of layout activity_edit_announcement; a missing view throws with its id's name. */
	@NonNull
	public static InputBarBinding bind(@NonNull View root) {
		// Positions fix the mapping: announcement_edit to input, back_iv to sendButton, btn_finish
		// to hintText. The casts below index the array by these positions.
		int[] ids = {R.id.announcement_edit, R.id.back_iv, R.id.btn_finish};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewFinder.findChildViewById(ids[i], root);
			if (views[i] == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		return new InputBarBinding((ConstraintLayout) root, (android.widget.EditText) views[0],
				(androidx.appcompat.widget.AppCompatImageView) views[1], (TextView) views[2]);
	}
}
