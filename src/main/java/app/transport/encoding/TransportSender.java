/*
 * Turns an event into a job description and hands it to the scheduler held by the clock object.
 * send checks the name and transformer for null and derives a context with the event's priority.
 * It then stamps event and uptime times from the clock's two clocks and transforms the payload to
 * bytes paired with the encoding. Finally it builds the job and queues a task on the scheduler's
 * executor.
 */
package app.transport.encoding;

import androidx.work.impl.d_2;

import scheduling.TransportScheduler;
import transport.Encoding;
import transport.Event;
import transport.EventMetadata;
import transport.Transformer;
import transport.Transport;
import transport.TransportCallback;

import java.util.HashMap;

public final class TransportSender implements Transport {
    public final TransportContext transportContext;
    public final String transportName;
    public final Encoding encoding;
    public final Transformer transformer;
    public final AccountDropdownContent clock;

    public TransportSender(TransportContext transportContext2, String str, Encoding encoding2, Transformer transformer2, AccountDropdownContent accountDropdownContent) {
        this.transportContext = transportContext2;
        this.transportName = str;
        this.encoding = encoding2;
        this.transformer = transformer2;
        this.clock = accountDropdownContent;
    }

    public final void send(Event event, TransportCallback onFilesetUpdatedCommon) {
        TransportContext context = this.transportContext;
        String str = this.transportName;
        if (str == null) {
            throw new NullPointerException("Null transportName");
        }
        Transformer transformer2 = this.transformer;
        if (transformer2 == null) {
            throw new NullPointerException("Null transformer");
        }
        Encoding encoding2 = this.encoding;
        AccountDropdownContent accountDropdownContent = this.clock;
        // The stored context is left unchanged; withPriority returns a new context, so each event
        // is scheduled with its own priority.
        context = context.withPriority(event.priority);
        JobInfoBuilder builder = new JobInfoBuilder();
        builder.headers = new HashMap();
        builder.eventMillis = accountDropdownContent.eventClock.getTime();
        builder.uptimeMillis = accountDropdownContent.uptimeClock.getTime();
        builder.transportName = str;
        // The transformer's result is cast to byte[], so a transformer that returns another type
        // fails here with ClassCastException.
        builder.data = new AccountUpdateScope(encoding2, (byte[]) transformer2.apply(event.payload));
        builder.extras = null;
        EventMetadata metadata = event.metadata;
        // Without metadata, eventCode stays at whatever the builder holds by default.
        if (metadata != null) {
            builder.eventCode = metadata.code;
        }
        JobInfo jobInfo = builder.build();
        TransportScheduler transportScheduler = (TransportScheduler) accountDropdownContent.scheduler;
        // The queued task is built from the scheduler, the priority-adjusted context, the caller's
        // callback and the job.
        transportScheduler.executor.execute(new d_2(transportScheduler, context, onFilesetUpdatedCommon, jobInfo, 2));
    }
}
