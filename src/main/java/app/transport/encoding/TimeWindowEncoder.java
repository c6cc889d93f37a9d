/*
 * Writes a TimeWindow as its start time under tag 1 and its end time under tag 2, both read
 * directly from the object's fields. EncoderConfigurator registers INSTANCE for TimeWindow, and
 * the static descriptors are created once when the class loads.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.TimeWindow;

import java.io.IOException;

public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor startMsDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("startMs"));
    public static final FieldDescriptor endMsDescriptor = ComposeNodeHelper.withTag(2, FieldDescriptor.builder("endMs"));

    /**
     * Start is written before end, in tag order.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindow timeWindow2 = (TimeWindow) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(startMsDescriptor, timeWindow2.startMs);
        objectEncoderContext.add(endMsDescriptor, timeWindow2.endMs);
    }
}
