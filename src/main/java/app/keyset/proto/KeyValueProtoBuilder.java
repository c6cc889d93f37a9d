/*
 * Builder that KeySizeProto returns from newBuilder and from case 4 of its h hook. It is
 * constructed around that message's default instance and adds no setters of its own.
 */
package app.keyset.proto;

public final class KeyValueProtoBuilder extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object clone() {
        return c_3();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
        return this.a;
    }

    public KeyValueProtoBuilder(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
