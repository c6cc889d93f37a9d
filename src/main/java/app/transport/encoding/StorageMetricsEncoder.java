/*
 * Writes a StorageMetrics object as a single field under tag 1. The nested value is left to
 * whatever encoder the context finds for it. EncoderConfigurator registers the shared INSTANCE for
 * StorageMetrics.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.StorageMetrics;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("storageMetrics"));

    /**
     * The casts are unchecked, so a value of another type fails with ClassCastException.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetrics storageMetrics2 = (StorageMetrics) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(storageMetricsDescriptor, storageMetrics2.storageMetrics);
    }
}
