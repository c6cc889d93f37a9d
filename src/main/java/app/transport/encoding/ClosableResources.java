/*
 * Holds providers and services in public mutable fields; closing it closes only the ExecutorQueue
 * obtained from queueProvider and does not touch the other fields.
 */
package app.transport.encoding;

import java.io.Closeable;

import inject.Provider;
import queue.ExecutorQueue;
import queue.ExecutorQueueSource;
import storage.SqliteStore;
import work.WorkScheduler;

public final class ClosableResources implements Closeable, AutoCloseable {
    public Provider clock;
    public SqliteStore sqlite;
    public Provider eventStore;
    public WorkScheduler scheduler;
    public Provider contextProvider;
    public Provider queueProvider;
    public Provider workerProvider;

    /**
     * queueProvider must be set before close is called, since it is dereferenced without a null
     * check.
     */
    public final void close() {
        ((ExecutorQueue) (ExecutorQueueSource) this.queueProvider.get()).close();
    }
}
