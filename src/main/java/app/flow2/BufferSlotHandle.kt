/*
 * Under the buffer's lock, dispose empties this handle's slot and then calls buffer.j().
 */
package app.flow2

import kotlinx.coroutines.DisposableHandle
import app.flow2.Z
import app.flow2.m_2

class BufferSlotHandle(
    val buffer: Z,
    val index: Long,
    val slot: Any?,
    val pool: v4.m_2,
) : DisposableHandle {
    override fun dispose() {
        synchronized(this.buffer) {
            if (this.index < this.buffer.o()) {
                return
            }
            // Masking by size minus one needs a power-of-two length, so index 10 in 8 slots lands
            // on slot 2.
            val slots = this.buffer.j!!
            val current = this.index
            // only clear the slot if it still holds this handle
            if (slots[current.toInt() and (slots.size - 1)] !== this) {
                return
            }
            m_2.f(slots, current, m_2.b)
            this.buffer.j()
        }
    }
}
