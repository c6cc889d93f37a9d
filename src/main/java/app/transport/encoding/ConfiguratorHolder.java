/*
 * Exposes a static EncoderConfigurator of its own, separate from EncoderConfigurator.INSTANCE.
 */
package app.transport.encoding;

public abstract class ConfiguratorHolder {
    public static final EncoderConfigurator INSTANCE = new EncoderConfigurator();
}
