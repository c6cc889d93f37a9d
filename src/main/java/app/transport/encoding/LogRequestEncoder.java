/*
 * Writes a LogRequest as four tagged fields: the time window (1), per-source metrics (2), global
 * metrics (3) and the app namespace (4). Nested values are passed to the context unchanged, and
 * the context looks up their encoders in the configuration built from EncoderConfigurator. The
 * descriptors are static and are built once when the class loads.
 */
package app.transport.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import helpers.ComposeNodeHelper;
import metrics.LogRequest;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor windowDescriptor = ComposeNodeHelper.withTag(1, FieldDescriptor.builder("window"));
    public static final FieldDescriptor logSourceMetricsDescriptor = ComposeNodeHelper.withTag(2, FieldDescriptor.builder("logSourceMetrics"));
    public static final FieldDescriptor globalMetricsDescriptor = ComposeNodeHelper.withTag(3, FieldDescriptor.builder("globalMetrics"));
    public static final FieldDescriptor appNamespaceDescriptor = ComposeNodeHelper.withTag(4, FieldDescriptor.builder("appNamespace"));

    /**
     * Fields are added in tag order, 1 through 4, from the LogRequest's public fields.
     */
    public final void encode(Object obj, Object obj2) throws IOException {
        LogRequest logRequest2 = (LogRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(windowDescriptor, logRequest2.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, logRequest2.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, logRequest2.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, logRequest2.appNamespace);
    }
}
