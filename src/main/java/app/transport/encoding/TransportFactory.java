/*
 * Creates TransportSender instances that share this factory's context and clock, but only for
 * encodings in the supported set. Any other encoding is rejected with an IllegalArgumentException
 * whose message lists the supported set. The name and transformer are passed through here
 * unchecked; send checks them for null later.
 */
package app.transport.encoding;

import java.util.Set;

import transport.Encoding;
import transport.Transformer;
import transport.TransportFactoryContract;

public final class TransportFactory implements TransportFactoryContract {
    public final Set supportedEncodings;
    public final TransportContext transportContext;
    public final AccountDropdownContent clock;

    public TransportFactory(Set set, TransportContext transportContext2, AccountDropdownContent accountDropdownContent) {
        this.supportedEncodings = set;
        this.transportContext = transportContext2;
        this.clock = accountDropdownContent;
    }

    public final TransportSender create(String str, Encoding encoding, Transformer transformer) {
        Set set = this.supportedEncodings;
        if (set.contains(encoding)) {
            return new TransportSender(this.transportContext, str, encoding, transformer, this.clock);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set}));
    }
}
