package app.coroutine

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Privacy Sandbox Measurement Client. */
abstract class MeasurementClient(
  val mMeasurementManager: MeasurementManager,
) {

  /**
   * Deletes App's Measurement API records that match given [CarFineService] object.
   */
  open suspend fun deleteRegistrations(deleteRecordsRequest: CarFineService) {
    // Runnable::run delivers the platform callback on whichever thread it arrives. A platform
    // error is rethrown from this call, and the success value is discarded.
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.deleteRegistrations(
        deleteRecordsRequest.toPlatformRequest(),
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }
  }

  /** Returns the status of Measurement API services. */
  open suspend fun getMeasurementApiStatus(): Int =
    suspendCancellableCoroutine { cont ->
      mMeasurementManager.getMeasurementApiStatus(
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }

  /**
   * Gives an [InputEvent] to the Measurement SDK for attributing the source of a potential future
   * measurement event.
   *
   * @param attributionSource [Uri] indicate where this source comes.
   * @param inputEvent An [InputEvent] generated from user interaction.
   * @return No value is returned
   */
  open suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
    // The inputEvent may be null; it is passed to the platform unchanged.
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerSource(
        /* attributionSource= */ attributionSource,
        /* inputEvent= */ inputEvent,
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }
  }

  /**
   * Registers every source of [webSource], each in its own coroutine.
   *
   * @return No value is returned
   */
  open suspend fun registerWebSources(webSource: ButtonContents) {
    // Returns only after every launched registration finishes. If one fails, the others are
    // cancelled and that failure is rethrown. An empty item list returns at once.
    coroutineScope {
      for (uri in webSource.items) {
        // Each URI is registered with the same inputEvent.
        launch { registerSource(uri, webSource.inputEvent) }
      }
    }
  }

  /**
   * Informs measurement about a trigger event with a [Uri].
   *
   * @param trigger A [Uri]
   * @return No value is returned
   */
  open suspend fun registerTrigger(trigger: Uri) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerTrigger(
        trigger,
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }
  }

  /**
   * Informs measurement of a web source.
   *
   * @param webSource [OpenPickerAction] container of all information related to the web source
   *   URL registration
   * @return No value is returned
   */
  open suspend fun registerWebSource(webSource: OpenPickerAction) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerWebSource(
        webSource.toPlatformRequest(),
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }
  }

  /**
   * Suspends until the platform reports the outcome, and rethrows a reported error.
   */
  open suspend fun registerWebTrigger(webTrigger: WebTriggerRequest) {
    suspendCancellableCoroutine<Any> { cont ->
      mMeasurementManager.registerWebTrigger(
        webTrigger.toPlatformRequest(),
        Runnable::run,
        cont.asOutcomeReceiver()
      )
    }
  }
}
