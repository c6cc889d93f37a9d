/*
 * Builds one protobuf encoder when the class initializes, configured with every registration
 * EncoderConfigurator makes.
 */
package app.transport.encoding;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtobufEncoderHolder {
    public static final ProtobufEncoder DEFAULT_ENCODER = ProtobufEncoder.builder().configureWith(EncoderConfigurator.INSTANCE).build();
}
