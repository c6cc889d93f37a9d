/*
 * Protobuf-lite message with a single int version field, numbered 1, built on the same pattern as
 * the other messages here. One default instance is created and registered when the class loads.
 * The runtime queries the h hook for field names, new instances, a builder and a parser, and
 * parseFromStream starts from the default. It declares no setters or getters of its own.
 */
package app.keyset.proto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    private static final VersionProto DEFAULT_INSTANCE;
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    static {
        VersionProto versionProto = new VersionProto();
        DEFAULT_INSTANCE = versionProto;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(VersionProto.class, versionProto);
    }

    public static VersionProto getDefaultInstance() {
        // Returns the one shared instance rather than a copy, so every caller sees the same
        // object.
        return DEFAULT_INSTANCE;
    }

    public static VersionProto parseFromStream(com.google.crypto.tink.shaded.protobuf.ByteString input, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parses a ByteString; malformed bytes raise InvalidProtocolBufferException instead of
        // yielding a message.
        return (VersionProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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
                Object[] objects = {"version_"};
                VersionProto defaultInstance = DEFAULT_INSTANCE;
                return new com.google.crypto.tink.shaded.protobuf.RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new VersionProto();
            case 4:
                // Unlike the other messages, the builder here is SharedProtoBuilder, given the
                // default instance and an extra argument of 5.
                return new SharedProtoBuilder(DEFAULT_INSTANCE, 5);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                // Double-checked locking: re-reading PARSER under the lock keeps racing first
                // calls from creating two parsers.
                if (parser == null) {
                    synchronized (VersionProto.class) {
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
}
