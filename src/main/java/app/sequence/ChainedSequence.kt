package app.sequence

import p.GeneratorIterator

/**
 * Either a sequence generated from a seed function and a next-value function,
 * or a sequence whose elements are mapped by [transform].
 */
class ChainedSequence : Sequence<Any?> {
    val transform: (Any?) -> Any?

    /** The seed function for a generated sequence, or the source sequence otherwise. */
    val source: Any

    /** 0 for a generated sequence, 1 for a transformed one. */
    val generatorValue: Int

    constructor(sequence: Sequence<Any?>, transform: (Any?) -> Any?) {
        // The tag 1 tells iterator that source is a Sequence.
        this.generatorValue = 1
        this.source = sequence
        this.transform = transform
    }

    constructor(generator: () -> Any?, transform: (Any?) -> Any?) {
        // The tag 0 tells iterator that source is the seed function.
        this.generatorValue = 0
        this.source = generator
        this.transform = transform
    }

    override fun iterator(): Iterator<Any?> {
        // Any tag other than 0 takes ChainedIterator, so only the generator constructor reaches
        // GeneratorIterator.
        return when (generatorValue) {
            0 -> GeneratorIterator(this)
            else -> ChainedIterator(this)
        }
    }
}
