package v4

import java.io.Closeable
import java.util.concurrent.Executor

/**
 * Closeable context element backed by an [Executor].
 */
abstract class a0_2 : y_2(), Closeable, AutoCloseable {

    /**
     * Returns the [Executor] behind this element.
     */
    abstract fun c(): Executor
}
