/*
 * Keeps EmojiCompat emoji spans in an EditText current as text is typed. onTextChanged processes
 * just the inserted range when EmojiCompat reports state 1. In states 0 or 3 it registers a reused
 * LayoutUpdateCallback instead, which reprocesses the whole text through
 * reprocessPreservingSelection once initialization finishes. The callback holds the EditText
 * weakly, and the enabled flag lets the owner pause processing without removing the watcher.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    /**
     * Created on the first not-ready change and then reused, so later changes register the same
     * callback object.
     */
    public LayoutUpdateCallback layoutCallback;
    /**
     * Starts true; when false, onTextChanged returns before touching EmojiCompat.
     */
    public boolean enabled;

    public EmojiEditTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Acts only for mode 1 and a non-null, attached EditText; it processes the full editable text,
     * then restores the selection read beforehand.
     */
    public static void reprocessPreservingSelection(
            @Nullable final EditText editText,
            final int processingMode) {
        // state 1: the text can be processed right away
        if (processingMode == 1
                && editText != null && editText.isAttachedToWindow()) {
            final Editable text = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(text);
            final int selectionEnd = Selection.getSelectionEnd(text);
            final EmojiCompat emojiCompat = EmojiCompat.get();
            // A null editable gives the empty range 0..0.
            emojiCompat.process(text, 0,
                    text == null ? 0 : text.length());
            // Selection getters give -1 when there is no selection, so only non-negative bounds
            // are restored; start 3 with end -1 becomes a cursor at 3.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(text, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(text, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(text, selectionEnd);
            }
        }
    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(
            CharSequence inputText, int start, int lengthBefore, int lengthAfter) {
        // Skips processing in layout editor previews.
        if (editText.isInEditMode()) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        // A net deletion adds no characters to scan; replacing 5 characters with 2 is ignored.
        if (lengthBefore > lengthAfter) {
            return;
        }
        // Spans can only be attached in place to Spannable text, so other CharSequences are left
        // untouched.
        if (!(inputText instanceof Spannable)) {
            return;
        }

        final int processingMode = EmojiCompat.get()
                .getLoadState();
        switch (processingMode) {
            case 1:
                final Spannable text = (Spannable) inputText;
                // Only the inserted range is scanned, so a change at start 4 with lengthAfter 2
                // processes 4..6.
                EmojiCompat
                        .get()
                        .process(text, start, start + lengthAfter);

                break;
            case 0:
            case 3:
                // not ready yet: reprocess once the callback fires
                final EmojiCompat emojiCompat = EmojiCompat.get();
                if (layoutCallback == null) {
                    layoutCallback = new LayoutUpdateCallback(editText);
                }
                emojiCompat.registerInitCallback(layoutCallback);
        }
    }

    /**
     * Registered while EmojiCompat is not ready. The EditText is held weakly so that a pending
     * callback does not keep a discarded view alive.
     */
    @RequiresApi(19)
    public static final class LayoutUpdateCallback extends EmojiCompat.InitCallback {

        public final WeakReference<EditText> editTextRef;

        public LayoutUpdateCallback(final EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            // If the view has been collected, this is null and reprocessPreservingSelection does
            // nothing.
            final EditText editText = editTextRef.get();
            reprocessPreservingSelection(editText, 1);
        }
    }
}
