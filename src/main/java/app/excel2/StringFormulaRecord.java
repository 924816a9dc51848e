/*
 * Its createBuffer factory returns a TextBuffer with a new empty StringBuffer attached. TextBuffer
 * itself adds nothing to the base Buffer.
 */
package app.excel2;

import sSs555S5sS.IncomeHistoryItemBinding;

public final class StringFormulaRecord extends IncomeHistoryItemBinding {
    @Override
    public final TextBuffer createBuffer() {
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.buffer = new StringBuffer();
        return textBuffer;
    }

    public static final class TextBuffer extends IncomeHistoryItemBinding.Buffer {
    }
}
