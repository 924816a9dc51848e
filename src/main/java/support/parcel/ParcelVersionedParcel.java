/*
 * Stores VersionedParcel fields in an Android Parcel as records made of a size int, a field id int
 * and the payload. setOutputField opens a record after closeField back-fills the previous record's
 * size, and the last record stays unsized until closeField is called. readField hops from header
 * to header by stored size until it reaches the requested id, and createSubParcel limits a nested
 * reader to the current record while sharing the caches.
 */
package support.parcel;

import strings.BuilderUtil;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import headlineShowing.FlagUserInfo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ParcelVersionedParcel extends VersionedParcel {

    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String indent;
    /**
     * Maps each written field id to the position of its size int, so closeField can seek back to
     * it.
     */
    public final SparseIntArray sparseFieldPositions = new SparseIntArray();
    public int currentPosition;
    /**
     * -1 means no field has been opened yet, which makes closeField do nothing.
     */
    public int writeFieldId = -1;
    public int readFieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new FlagUserInfo<String, Method>(),new FlagUserInfo<String, Method>(), new FlagUserInfo<String, Class>());
    }

    /**
     * len is compared against absolute parcel positions, so it acts as an end position rather than
     * a count.
     */
    public ParcelVersionedParcel(Parcel parcel, int off, int len, String indent, FlagUserInfo<String, Method> readCache, FlagUserInfo<String, Method> writeCache, FlagUserInfo<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startPosition = off;
        this.endPosition = len;
        this.currentPosition = off;
        this.indent = indent;
    }

    @Override
    public final boolean readField(int fieldId) {
        while (this.currentPosition < this.endPosition) {
            int currentFieldId = this.readFieldId;
            // A match found by the previous iteration returns here, with the parcel just past that
            // record's header.
            if (currentFieldId == fieldId) {
                return true;
            }
            // Fields are ordered by the string form of their ids
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // For example, after reading id 2, a request for 10 returns false because "2"
                // sorts after "10".
                return false;
            }
            this.parcel.setDataPosition(this.currentPosition);
            int readCurrentPosition = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            // The stored size counts from the header's first int, so a header at 100 with size 12
            // moves reading to 112.
            currentPosition += readCurrentPosition;
        }
        // Covers the last record, whose header was read in the final iteration.
        return this.readFieldId == fieldId;
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int end = currentPosition;
        // No record has been read yet, so the sub-parcel runs to this parcel's end; otherwise it
        // ends where the next record starts.
        if (end == startPosition) {
            end = endPosition;
        }
        return new ParcelVersionedParcel(parcel, dataPosition, end, BuilderUtil.concat(new StringBuilder(), indent, "  "), mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            Parcel parcel = this.parcel;
            // An explicit length, or -1 for null, precedes Parcel's own array encoding, and
            // readByteArray consumes it first.
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public final void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Closing first back-fills the previous record's size before this header begins.
        closeField();
        this.writeFieldId = fieldId;
        this.sparseFieldPositions.put(fieldId, this.parcel.dataPosition());
        // Placeholder for the field size, filled in by closeField()
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // Any negative length, including the -1 from a null write, yields null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    public final void closeField() {
        int closeFieldPosition = this.writeFieldId;
        // The size is the current position minus the header start, covering both header ints and
        // the payload, so an int payload gives 12; the position is restored afterwards so writing
        // continues at the end.
        if (closeFieldPosition >= 0) {
            int position = this.sparseFieldPositions.get(closeFieldPosition);
            Parcel parcel = this.parcel;
            closeFieldPosition = parcel.dataPosition();
            parcel.setDataPosition(position);
            parcel.writeInt(closeFieldPosition - position);
            parcel.setDataPosition(closeFieldPosition);
        }
    }
}
