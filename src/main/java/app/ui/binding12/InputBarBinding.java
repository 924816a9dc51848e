package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the text input, the send button and a hint text under one root layout.
 */
public final class InputBarBinding implements ViewBinding {
	@NonNull public final ConstraintLayout rootLayout;
	@NonNull public final android.widget.EditText input;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView sendButton;
	@NonNull public final TextView hintText;
	
	/**
	 * The send button is an image view; the hint is a separate TextView from the input.
	 */
	public InputBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull android.widget.EditText input, @NonNull androidx.appcompat.widget.AppCompatImageView sendButton, @NonNull TextView hintText) {
		this.rootLayout = rootLayout;
		this.input = input;
		this.sendButton = sendButton;
		this.hintText = hintText;
	}
	
	@Override
	@NonNull
	public final View getRoot() { return rootLayout; }
}
