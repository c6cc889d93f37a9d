/*
 * Writes a CacheMetrics object into an ObjectEncoderContext as two fields: the current cache size
 * in bytes under tag 1 and the maximum under tag 2. The tags are attached through
 * ComposeNodeHelper.withTag. EncoderConfigurator registers the shared INSTANCE for CacheMetrics.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.CacheMetrics;

import java.io.IOException;

public final class CacheMetricsEncoder implements ObjectEncoder {
    public static final CacheMetricsEncoder INSTANCE = new CacheMetricsEncoder();
    public static final FieldDescriptor currentCacheSizeDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("currentCacheSizeBytes"));
    public static final FieldDescriptor maxCacheSizeDescriptor = ComposeNodeHelper.withTag(2, FieldDescriptor.builder("maxCacheSizeBytes"));

    /**
     * Both arguments arrive as Object and are cast, so a value of another type fails with
     * ClassCastException before anything is written.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        CacheMetrics cacheMetrics2 = (CacheMetrics) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(currentCacheSizeDescriptor, cacheMetrics2.currentCacheSizeBytes);
        objectEncoderContext.add(maxCacheSizeDescriptor, cacheMetrics2.maxCacheSizeBytes);
    }
}
