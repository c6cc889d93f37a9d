/*
 * Writes an EventsDropped object as its dropped-event count under tag 1 and its reason under tag
 * 3; no field uses tag 2. EncoderConfigurator registers INSTANCE so the protobuf encoder calls
 * encode for EventsDropped values.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.EventsDropped;

import java.io.IOException;

public final class EventsDroppedEncoder implements ObjectEncoder {
    public static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("eventsDroppedCount"));
    /**
     * The reason is tagged 3, not 2, so it keeps field number 3 in the encoded output.
     */
    public static final FieldDescriptor reasonDescriptor = ComposeNodeHelper.withTag(3, FieldDescriptor.builder("reason"));

    public final void encode(Object obj, Object obj2) throws IOException {
        EventsDropped eventsDropped2 = (EventsDropped) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(eventsDroppedCountDescriptor, eventsDropped2.eventsDroppedCount);
        objectEncoderContext.add(reasonDescriptor, eventsDropped2.reason);
    }
}
