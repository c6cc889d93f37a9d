/*
 * Protobuf-lite message with an int version (field 1) and a ByteString key value (field 3), built
 * on the same pattern as KeySizeProto. A shared default instance is registered at class load, and
 * the runtime queries the h hook. Parsing and building both start from that default, and
 * VersionProtoBuilder is the builder type it hands out. The static setKeyValue and clearVersion
 * change the instance passed to them in place, and the getters read the current fields.
 */
package app.keyset.proto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyValueProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final KeyValueProto DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Volatile so that the parser published inside the lock in h is fully visible to threads that
     * read it without the lock.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private com.google.crypto.tink.shaded.protobuf.ByteString keyValue_;
    private int version_;

    static {
        KeyValueProto keyValueProto = new KeyValueProto();
        DEFAULT_INSTANCE = keyValueProto;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyValueProto.class, keyValueProto);
    }

    /**
     * Runs for every instance, including DEFAULT_INSTANCE and the fresh ones from case 3 of h, so
     * keyValue_ starts from the same shared ByteString constant before any parse or setter runs.
     */
    public KeyValueProto() {
        this.keyValue_ = com.google.crypto.tink.shaded.protobuf.ByteString.b;
    }

    public static KeyValueProto parseFromStream(com.google.crypto.tink.shaded.protobuf.ByteString input, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Resets to 0, the value a fresh instance holds, and leaves keyValue_ untouched.
     */
    public static void clearVersion(KeyValueProto keyValueProto) {
        keyValueProto.version_ = 0;
    }

    public static void setKeyValue(KeyValueProto keyValueProto, com.google.crypto.tink.shaded.protobuf.g_2 keyValue) {
        // Called only for its NullPointerException on a null message, thrown before the field is
        // written.
        keyValueProto.getClass();
        // The g_2 argument is stored as the ByteString field; this method keeps the passed object
        // rather than copying it.
        keyValueProto.keyValue_ = keyValue;
    }

    public static VersionProtoBuilder newBuilder() {
        // The cast matches the builder type that case 4 of h constructs.
        return (VersionProtoBuilder) DEFAULT_INSTANCE.g();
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
                // The names must match the private fields exactly, since the runtime finds them by
                // name; version_ is listed first here.
                Object[] objects = {"version_", "keyValue_"};
                KeyValueProto defaultInstance = DEFAULT_INSTANCE;
                return new com.google.crypto.tink.shaded.protobuf.RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new KeyValueProto();
            case 4:
                return new VersionProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                // Double-checked locking, so concurrent first calls still create and publish a
                // single parser.
                if (parser == null) {
                    synchronized (KeyValueProto.class) {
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

    public final com.google.crypto.tink.shaded.protobuf.ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
