package com.sun.mail.imap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written to it and keeps them in a growing buffer; the buffer is
 * dropped once the count passes the limit (a negative limit means no limit).
 */
public class LengthCounter extends OutputStream {
    public int size = 0;
    public byte[] buf = new byte[8192];
    public int maxsize;

    public LengthCounter(int limit) {
        this.maxsize = limit;
    }

    public int getSize() {
        return this.size;
    }

    public byte[] getBytes() {
        return this.buf;
    }

    @Override
    public void write(int value) {
        int oldCount = this.size;
        int newCount = oldCount + 1;
        byte[] current = this.buf;
        if (current != null) {
            int limit = this.maxsize;
            if (newCount > limit && limit >= 0) {
                this.buf = null;
            } else if (newCount > current.length) {
                byte[] grown = new byte[Math.max(current.length << 1, newCount)];
                System.arraycopy(this.buf, 0, grown, 0, this.size);
                this.buf = grown;
                grown[this.size] = (byte) value;
            } else {
                current[oldCount] = (byte) value;
            }
        }
        this.size = newCount;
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
            int oldCount = this.size;
            int newCount = oldCount + length;
            byte[] current = this.buf;
            if (current != null) {
                int limit = this.maxsize;
                if (newCount > limit && limit >= 0) {
                    this.buf = null;
                } else if (newCount > current.length) {
                    byte[] grown = new byte[Math.max(current.length << 1, newCount)];
                    System.arraycopy(this.buf, 0, grown, 0, this.size);
                    this.buf = grown;
                    System.arraycopy(data, offset, grown, this.size, length);
                } else {
                    System.arraycopy(data, offset, current, oldCount, length);
                }
            }
            this.size = newCount;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }
}
