/*
 * Writes a LogSource as two tagged fields: the source under tag 1 and its dropped-event data under
 * tag 2. EncoderConfigurator registers the shared INSTANCE for LogSource, and the descriptors are
 * built once as static fields.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.LogSource;

import java.io.IOException;

public final class LogSourceEncoder implements ObjectEncoder {
    public static final LogSourceEncoder INSTANCE = new LogSourceEncoder();
    public static final FieldDescriptor logSourceDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("logSource"));
    public static final FieldDescriptor logEventDroppedDescriptor = ComposeNodeHelper.withTag(2, FieldDescriptor.builder("logEventDropped"));

    /**
     * Both arguments are cast without checks, so a value of another type fails with
     * ClassCastException.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        LogSource logSource2 = (LogSource) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(logSourceDescriptor, logSource2.logSource);
        objectEncoderContext.add(logEventDroppedDescriptor, logSource2.logEventDropped);
    }
}
