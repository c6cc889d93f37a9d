/*
 * Supplies the calling thread's own ThreadLocalRandom instance each time getRandom is called.
 */
package app.random2

import app.random.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random provider backed by [ThreadLocalRandom.current].
 */
class ThreadLocalRandomSource : RandomProviderBase() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
