/*
 * Value type combining a transport name, an optional payload and a priority, with equality and
 * hashing over all three. builder presets DEFAULT priority, and withPriority copies the name and
 * payload into a fresh builder to make a context that differs only in priority. toString prints a
 * null payload as nothing.
 */
package app.transport.encoding;

import android.util.Base64;

import support.TransportContextBuilder;
import transport.Priority;

import java.util.Arrays;

public final class TransportContext {
    public final String transportName;
    public final byte[] payload;
    public final Priority priority;

    public TransportContext(String str, byte[] bArr, Priority priority2) {
        this.transportName = str;
        this.payload = bArr;
        this.priority = priority2;
    }

    public static TransportContextBuilder builder() {
        TransportContextBuilder builder = new TransportContextBuilder(11);
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public final TransportContext withPriority(Priority priority2) {
        TransportContextBuilder builder = builder();
        builder.setTransportName(this.transportName);
        if (priority2 == null) {
            // A null priority throws here, before any context is built.
            throw new NullPointerException("Null priority");
        }
        builder.priority = priority2;
        builder.payload = this.payload;
        return builder.build();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext other = (TransportContext) obj;
            String str = other.transportName;
            String str2 = this.transportName;
            // The payload is compared by content with Arrays.equals, which treats two null arrays
            // as equal; the name and priority are compared with equals.
            if (str2.equals(str) && Arrays.equals(this.payload, other.payload) && this.priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The three hashes are mixed with the multiplier 1000003, and Arrays.hashCode gives
        // equal-content payloads the same hash, keeping this consistent with equals.
        return ((((this.transportName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.priority.hashCode();
    }

    public final String toString() {
        byte[] bArr = this.payload;
        // Flag 2 is Base64.NO_WRAP, so the encoded payload contains no line breaks.
        String encodeToString = bArr == null ? "" : Base64.encodeToString(bArr, 2);
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(this.transportName);
        sb.append(", ");
        sb.append(this.priority);
        sb.append(", ");
        sb.append(encodeToString);
        sb.append(")");
        return sb.toString();
    }
}
