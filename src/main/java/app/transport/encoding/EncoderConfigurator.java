/*
 * Serves two roles. As a Configurator, it maps each metrics type to its encoder singleton, and
 * ProtobufEncoderHolder applies this mapping when building its default protobuf encoder. As a
 * Provider, each get call creates a new single-thread executor wrapped in ExecutorWrapper, so
 * separate calls never share a thread.
 */
package app.transport.encoding;

import app.text.ExecutorWrapper;
import providers.Provider;

import metrics.CacheMetrics;
import metrics.EventsDropped;
import metrics.LogRequest;
import metrics.LogSource;
import metrics.StorageMetrics;
import metrics.TimeWindow;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.concurrent.Executors;

public final class EncoderConfigurator implements Configurator, Provider {
    public static final EncoderConfigurator INSTANCE = new EncoderConfigurator();

    public final void configure(EncoderConfig encoderConfig) {
        // The ProtobufEncoderHolder class itself is mapped to ClientMetricsEncoder.
        encoderConfig.registerEncoder(ProtobufEncoderHolder.class, ClientMetricsEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
        encoderConfig.registerEncoder(TimeWindow.class, TimeWindowEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogSource.class, LogSourceEncoder.INSTANCE);
        encoderConfig.registerEncoder(EventsDropped.class, EventsDroppedEncoder.INSTANCE);
        encoderConfig.registerEncoder(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
        encoderConfig.registerEncoder(CacheMetrics.class, CacheMetricsEncoder.INSTANCE);
    }

    public final Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 1);
    }
}
