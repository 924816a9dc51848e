package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.emoji2.text.s5SS55s55_2;

import java.lang.ref.WeakReference;

/**
 * Processes emoji in text as it is typed, or defers the work through a callback while processing
 * is not ready.
 */
@RequiresApi(19)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public LayoutUpdateCallback layoutCallback;
    public boolean enabled;

    public EmojiEditTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Reprocesses the whole text only in mode 1 with the view attached, then restores the
     * selection read beforehand so the cursor stays where it was.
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
            final s5SS55s55_2 emojiCompat = s5SS55s55_2.sss55SSsS5();
            emojiCompat.Ss55sSsSs(text, 0,
                    text == null ? 0 : text.length());
            // A negative end means no selection; if only one end is valid the cursor collapses to
            // that end.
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
        if (editText.isInEditMode()) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (s5SS55s55_2.S55s55s5 == null) {
            return;
        }
        // Deletions are skipped, so only insertions or replacements at least as long as the old
        // text are processed.
        if (lengthBefore > lengthAfter) {
            return;
        }
        if (!(inputText instanceof Spannable)) {
            return;
        }

        final int processingMode = s5SS55s55_2.sss55SSsS5()
                .S5sSss5Ss5();
        switch (processingMode) {
            case 1:
                final Spannable text = (Spannable) inputText;
                // Only the changed range is processed; start 3 with lengthAfter 2 covers 3 to 5.
                s5SS55s55_2
                        .sss55SSsS5()
                        .Ss55sSsSs(text, start, start + lengthAfter);

                break;
            case 0:
            case 3:
                // not ready yet: reprocess once the callback fires
                final s5SS55s55_2 emojiCompat = s5SS55s55_2.sss55SSsS5();
                // A single callback instance is created lazily and reused for every deferred
                // change.
                if (layoutCallback == null) {
                    layoutCallback = new LayoutUpdateCallback(editText);
                }
                emojiCompat.sSSSSSs(layoutCallback);
        }
    }

    @RequiresApi(19)
    public static final class LayoutUpdateCallback extends s5SS55s55_2.Ss55sSsSs_2 {

        /**
         * Held weakly so the pending callback does not keep the view alive; a cleared reference
         * passes null, which reprocessPreservingSelection ignores.
         */
        public final WeakReference<EditText> editTextRef;

        public LayoutUpdateCallback(final EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void S5sSss5Ss5() {
            final EditText editText = editTextRef.get();
            reprocessPreservingSelection(editText, 1);
        }
    }
}
