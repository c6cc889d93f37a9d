package activityresult

import kotlin.random.Random

/**
 * Picks a random starting request code in the range `[65536, Int.MAX_VALUE]`.
 */
object RequestCodeProvider : () -> Any {

    /**
     * Random range 0..2147418111 plus 65536 gives 65536..2147483647 without overflow.
     */
    override operator fun invoke(): Any = Random.nextInt(2147418112) + 65536

}
