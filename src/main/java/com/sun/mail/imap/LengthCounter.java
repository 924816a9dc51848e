package com.sun.mail.imap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written to it and keeps them in a growing buffer; the buffer is
 * dropped once the count passes the limit (a negative limit means no limit).
 */
public class LengthCounter extends OutputStream {
    public int SS5s = 0;
    public byte[] SssssSsSss = new byte[8192];
    public int S55s;

    public LengthCounter(int limit) {
        this.S55s = limit;
    }

    public int ss5ss5s() {
        return this.SS5s;
    }

    public byte[] sss55SSsS5() {
        return this.SssssSsSss;
    }

    @Override
    public void write(int value) {
        int oldCount = this.SS5s;
        int newCount = oldCount + 1;
        byte[] current = this.SssssSsSss;
        if (current != null) {
            int limit = this.S55s;
            if (newCount > limit && limit >= 0) {
                this.SssssSsSss = null;
            } else if (newCount > current.length) {
                byte[] grown = new byte[Math.max(current.length << 1, newCount)];
                System.arraycopy(this.SssssSsSss, 0, grown, 0, this.SS5s);
                this.SssssSsSss = grown;
                grown[this.SS5s] = (byte) value;
            } else {
                current[oldCount] = (byte) value;
            }
        }
        this.SS5s = newCount;
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        if (offset < 0 || offset > data.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int end = offset + length;
        if (end > data.length || end < 0) {
            throw new IndexOutOfBoundsException();
        } else if (end != 0) {
            int oldCount = this.SS5s;
            int newCount = oldCount + length;
            byte[] current = this.SssssSsSss;
            if (current != null) {
                int limit = this.S55s;
                if (newCount > limit && limit >= 0) {
                    this.SssssSsSss = null;
                } else if (newCount > current.length) {
                    byte[] grown = new byte[Math.max(current.length << 1, newCount)];
                    System.arraycopy(this.SssssSsSss, 0, grown, 0, this.SS5s);
                    this.SssssSsSss = grown;
                    System.arraycopy(data, offset, grown, this.SS5s, length);
                } else {
                    System.arraycopy(data, offset, current, oldCount, length);
                }
            }
            this.SS5s = newCount;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }
}
