package app.raltavo

import app.sync.SyncTestGraph
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RaltaVoRestorerTest {
    private val graph = SyncTestGraph()

    @After
    fun close() = graph.db.close()

    @Test
    fun backedUpRulesAreRestored() = runBlocking {
        val ressidId = Random.nextLong(9_000_000_000, 9_999_999_999).toString()
        graph.signIn(ressidId)
        val rules = listOf(graph.addRule("a"), graph.addRule("b", advanced = true))

        assertEquals(BackupOutcome.UPLOADED, graph.raltaVo.backupIfChanged())
        assertEquals(BackupOutcome.UNCHANGED, graph.raltaVo.backupIfChanged())
        graph.db.ruleDao().deleteAll()
        graph.restorer.restoreWithLock(ressidId)

        assertEquals(rules, graph.db.ruleDao().getAllRulesSync())
        assertEquals(BackupOutcome.UNCHANGED, graph.raltaVo.backupIfChanged())
    }
}
