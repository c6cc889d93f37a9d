/*
 * Protobuf-lite message holding two int fields, a key size (field 2) and a version (field 3). Its
 * one shared default instance is built and registered with the runtime when the class loads. The
 * runtime reaches the class through the h hook, which hands back the field-name table, new
 * instances, the builder type and a lazily created parser. parseFromStream and newBuilder both
 * start from that default instance, while setKeySize writes straight into whichever instance it is
 * given.
 */
package app.keyset.proto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeySizeProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final KeySizeProto DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    /**
     * Volatile so that a parser published by the locked block in h is fully visible to threads
     * that read it without taking the lock.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeySizeProto keySizeProto = new KeySizeProto();
        DEFAULT_INSTANCE = keySizeProto;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeySizeProto.class, keySizeProto);
    }

    /**
     * Any int is stored with no range check, and the change is made in place on the passed
     * message; passing DEFAULT_INSTANCE would change what every reader of the default sees.
     */
    public static void setKeySize(KeySizeProto keySizeProto, int keySize) {
        keySizeProto.keySize_ = keySize;
    }

    public static KeyValueProtoBuilder newBuilder() {
        // The cast matches the builder type that case 4 of h constructs; any other type would fail
        // here with ClassCastException.
        return (KeyValueProtoBuilder) DEFAULT_INSTANCE.g();
    }

    public static KeySizeProto parseFromStream(com.google.crypto.tink.shaded.protobuf.ByteString input, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeySizeProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    // Protobuf runtime hook: answers the requested operation by its ordinal.
    @Override
    public final Object h(int methodToInvoke) {
        switch (enums.EnumOrdinals.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names must match the private fields exactly, since the runtime finds the
                // fields by these names.
                Object[] objects = {"keySize_", "version_"};
                KeySizeProto defaultInstance = DEFAULT_INSTANCE;
                return new com.google.crypto.tink.shaded.protobuf.RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new KeySizeProto();
            case 4:
                return new KeyValueProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                // Double-checked locking: the second read inside the lock stops two threads that
                // both saw null from each creating a parser.
                if (parser == null) {
                    synchronized (KeySizeProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.v_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns 0 for the default instance and for any message whose key size was never set or
     * parsed.
     */
    public final int getKeySize() {
        return this.keySize_;
    }
}
