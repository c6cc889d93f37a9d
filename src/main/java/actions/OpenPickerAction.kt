package actions

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.melmenix.resid.android.worker.RaltaVoWorker

/**
 * Queues the rule backup (RaltaVoWorker) once per start, under one unique name.
 */
object OpenPickerAction {
    fun enqueueUniqueWork(workManager: WorkManager, constraints: Constraints, policy: ExistingWorkPolicy) {
        workManager.enqueueUniqueWork(
            "raltavo_backup",
            policy,
            OneTimeWorkRequestBuilder<RaltaVoWorker>().setConstraints(constraints).build(),
        )
    }
}
