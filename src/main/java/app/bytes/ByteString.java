package app.bytes;

import java.util.Arrays;

import app.util.ScopeOps;

/**
 * Copy of a byte array whose {@link #equals}, {@link #hashCode} and
 * {@link #toString} work on the content rather than on reference identity.
 */
public final class ByteString {
    public final byte[] data;

    /**
     * Copies the first size bytes, so later writes to the caller's array do not show here. A size
     * above data.length, or below zero, throws.
     */
    public ByteString(byte[] data, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, size);
        this.data = copy;
    }

    public static ByteString copyOf(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new ByteString(data, data.length);
    }

    /**
     * Compares content only; equal arrays also give equal hashCode values.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof ByteString)) return false;
        return Arrays.equals(((ByteString) other).data, this.data);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    public final String toString() {
        return "Bytes(" + ScopeOps.toDisplayString(this.data) + ")";
    }
}
