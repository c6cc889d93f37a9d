package app.flow2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of a transform applied to each value; in modes 1 and 2 the value is an
 * array whose first three or two entries are the transform's arguments.
 */
class FlowTransformLambda private constructor(
    val mode: Int,
    val transform: Any,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * The constructor picks the mode from the transform's arity, so the cast in invoke matches it.
     */
    constructor(transform: suspend (Any?) -> Any?) : this(0, transform)

    constructor(transform: suspend (Any?, Any?, Any?) -> Any?) : this(1, transform)

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(2, transform)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, obj: Any?) {
        when (mode) {
            0 -> {
                val result = (transform as suspend (Any?) -> Any?)(obj)
                flowCollector.emit(result)
            }
            1 -> {
                // The value must be an array of at least three entries, else the cast or the index
                // throws.
                val args = obj as Array<Any?>
                val result = (transform as suspend (Any?, Any?, Any?) -> Any?)(args[0], args[1], args[2])
                flowCollector.emit(result)
            }
            else -> {
                val args = obj as Array<Any?>
                val result = (transform as suspend (Any?, Any?) -> Any?)(args[0], args[1])
                flowCollector.emit(result)
            }
        }
    }
}
