/*
 * An immutable set of three offload capability flags, created through a mutable Builder. The
 * Builder's build() refuses any state where gapless or speed change is true while format support
 * is false. Equality and hashing both cover exactly the three flags, so two instances built from
 * the same values compare equal. NONE_SUPPORTED is a shared instance with every flag false.
 */
package app.audio;

import androidx.annotation.Nullable;

import util.DecoderMarker;

@DecoderMarker
public final class AudioOffloadSupport {

    /**
     * A fresh Builder leaves every field false, which passes the build() check.
     */
    public static final AudioOffloadSupport NONE_SUPPORTED = new Builder().build();

    /** Whether playing a format with offload is supported. */
    public final boolean isFormatSupported;
    public final boolean isSpeedChangeSupported;
    public final boolean isGaplessSupported;

    /**
     * This copies the builder fields as they are; the consistency check runs only in
     * Builder.build().
     */
    public AudioOffloadSupport(Builder builder) {
        this.isFormatSupported = builder.isFormatSupported;
        this.isSpeedChangeSupported = builder.isSpeedChangeSupported;
        this.isGaplessSupported = builder.isGaplessSupported;
    }

    /**
     * Exact class matching here works the same as instanceof, because the class is final.
     */
    @SuppressWarnings("EqualsGetClass")
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            final AudioOffloadSupport that = (AudioOffloadSupport) obj;
            return this.isFormatSupported == that.isFormatSupported &&
                    this.isSpeedChangeSupported == that.isSpeedChangeSupported &&
                    this.isGaplessSupported == that.isGaplessSupported;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The flags are packed into bits 2, 1 and 0, so each of the eight combinations gets a
        // distinct code from 0 to 7. For example, format true, speed false and gapless true gives
        // 4 + 0 + 1 = 5.
        return ((isFormatSupported ? 1 : 0) << 2) + ((isSpeedChangeSupported ? 1 : 0) << 1)
                + (isGaplessSupported ? 1 : 0);
    }

    /** Builder for {@link AudioOffloadSupport} objects. */
    public static final class Builder {
        public boolean isSpeedChangeSupported;
        public boolean isGaplessSupported;
        public boolean isFormatSupported;

        public Builder() {}

        /** Builds an {@link AudioOffloadSupport} object with the current builder values. */
        public AudioOffloadSupport build() {
            // For example, format false with gapless true throws IllegalStateException, while
            // all-false or format-only states build normally.
            if (!isFormatSupported && (isSpeedChangeSupported || isGaplessSupported)) {
                throw new IllegalStateException(
                        "Secondary offload attribute fields are true but primary isFormatSupported is false");
            }
            return new AudioOffloadSupport(this);
        }
    }
}
