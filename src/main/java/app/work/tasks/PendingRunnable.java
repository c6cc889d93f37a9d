/*
 * Wraps one deferred action as a Runnable. taskId picks one of fifteen branches in run, and
 * payload is the object that branch casts and acts on. Cases 0 to 5, 8, 9, 11 and 12 pass the
 * payload to a static method. The other branches show the soft keyboard for a view, dispatch
 * lifecycle pause and stop events, run and clear a pending task's runnable, or queue a listener
 * task on a dispatcher's executor. Any id not matched by a case runs the emoji font load, which
 * fetches the font, builds a typeface and metadata, and reports the result or failure to the
 * loader's callback.
 */
package app.work.tasks;

import metadata.TypefaceMetadata;

import typeface.TypefaceFactory;

import fontinfo.FontRequestResult;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.lifecycle.O_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.z_2;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.coroutines.internal.WorkerState;
import app.emoji.flags.EmojiFlags;
import app.emoji.reader.AppUtils;
import app.io.AffiliateDialogKt;

import runner.PendingTask;
import runner.WorkTask;

import com.google.firebase.installations.FirebaseInstallations;

import dispatch.Dispatcher;

import fontloader.FontLoader;

import executors.ExecutorQueue;

import java.nio.MappedByteBuffer;

import scope.ScopeOps;

import listeners.ListenerTask;

import actions.ComposableAction;

import callbacks.LoaderCallback;

public final class PendingRunnable implements Runnable {
    /**
     * Any value outside 0 to 13, negative ones included, reaches the default branch, which casts
     * payload to FontLoader.
     */
    public final int taskId;

    /**
     * Left untyped so one class can carry any branch's target. The cast in each branch is the only
     * check that the payload matches taskId.
     */
    public final Object payload;

    public PendingRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ConstraintTrackingWorker.b((ConstraintTrackingWorker)this.payload);
                return;
            case 1:
                ConstraintTrackingWorker.a((WorkerState)this.payload);
                return;
            case 2:
                RippleHostView.a((RippleHostView)this.payload);
                return;
            case 3:
                Actual_androidKt.a((ComposableAction)this.payload);
                return;
            case 4:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager)this.payload);
                return;
            case 5:
                TextInputServiceAndroid.a((TextInputServiceAndroid)this.payload);
                return;
            case 6:
                // Reaches InputMethodManager through the view's own context ("input_method" is
                // Context.INPUT_METHOD_SERVICE). A flags value of 0 asks for the keyboard with no
                // extra hint.
                final View rootView = (View)this.payload;
                ((InputMethodManager)rootView.getContext().getSystemService("input_method")).showSoftInput(rootView, 0);
                return;
            case 7:
                // Dispatch the pending pause and stop events once no owner is resumed or started.
                final O_2 owner = (O_2)this.payload;
                // The two counters are read as separate fields. ON_PAUSE depends on b alone, while
                // ON_STOP depends on a together with c.
                final int resumed = owner.b;
                final z_2 registry = owner.f;
                if (resumed == 0) {
                    owner.c = true;
                    registry.e(o_2.ON_PAUSE);
                }
                // c is set by the branch above, so when both counters are zero this run dispatches
                // ON_PAUSE and then ON_STOP, in that order.
                if (owner.a == 0 && owner.c) {
                    registry.e(o_2.ON_STOP);
                    owner.d = true;
                }
                return;
            case 8:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData)this.payload);
                return;
            case 9:
                CoroutineWorker.a((CoroutineWorker)this.payload);
                return;
            case 10:
                // The runnable is cleared only after it returns. A second run of the same task
                // then does nothing, while a runnable that throws is never cleared.
                final Runnable runnable = ((PendingTask)this.payload).runnable;
                if (runnable != null) {
                    runnable.run();
                    ((PendingTask)this.payload).runnable = null;
                }
                return;
            case 11:
                WorkTask.execute((WorkTask)this.payload);
                return;
            case 12:
                FirebaseInstallations.d((FirebaseInstallations)this.payload);
                return;
            case 13: {
                final Dispatcher dispatcher = (Dispatcher)this.payload;
                // getClass throws NullPointerException on a null payload before anything is
                // queued.
                dispatcher.getClass();
                ((ExecutorQueue)dispatcher.executor).execute(new ListenerTask(dispatcher, 22));
                return;
            }
            default: {
                // Loads the emoji font and reports the result to the callback.
                final FontLoader fontLoader = (FontLoader)this.payload;
                // With no callback registered there is no one to report to, so nothing is loaded.
                // finish is not called on this path either.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    final FontRequestResult fontResult = fontLoader.fetchFonts();
                    final int statusCode = fontResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (fontLoader.lock) {}
                    }
                    // Any status other than 0 becomes an exception, which the outer catch turns
                    // into onFailed. For example, status 1 reports "fetchFonts result is not OK.
                    // (1)".
                    if (statusCode != 0) {
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("fetchFonts result is not OK. (");
                        sb2.append(statusCode);
                        sb2.append(")");
                        throw new RuntimeException(sb2.toString());
                    }
                    final TypefaceMetadata typefaceMetadata;
                    try {
                        final int version = EmojiFlags.version;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context context = fontLoader.context;
                        fontLoader.handler.getClass();
                        // createFromFontFiles takes an array, so the single fetched result is
                        // wrapped as a one-element array.
                        final FontRequestResult[] fonts = { fontResult };
                        final AppUtils typefaceImpl = TypefaceFactory.impl;
                        ScopeOps.traceSection("TypefaceCompat.createFromFontInfo");
                        final Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontFiles(context, fonts, 0);
                        } catch (final Throwable t) {
                            Trace.endSection();
                            throw t;
                        }
                        Trace.endSection();
                        final MappedByteBuffer mapFile = AffiliateDialogKt.mapFile(fontLoader.context, fontResult.path);
                        // The typeface and the memory-mapped font file are both required. If
                        // either is missing, the same exception path reports onFailed.
                        if (mapFile == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata table is read from the mapped file. If reading it
                            // throws, the catch below ends the MetadataRepo section and the outer
                            // catch ends buildTypeface.
                            typefaceMetadata = new TypefaceMetadata(typeface, AppUtils.readMetadataTable(mapFile));
                        } catch (final Throwable t) {
                            final int version2 = EmojiFlags.version;
                            Trace.endSection();
                            throw t;
                        }
                        Trace.endSection();
                    } catch (final Throwable t) {
                        final int version3 = EmojiFlags.version;
                        Trace.endSection();
                        throw t;
                    }
                    // On success this closes the buildTypeface section that was opened at the
                    // start of the block.
                    Trace.endSection();
                    // The callback is read again under the lock, so a callback that is null by now
                    // is skipped without error.
                    synchronized (fontLoader.lock) {
                        final LoaderCallback callback = fontLoader.callback;
                        if (callback != null) {
                            callback.onLoaded(typefaceMetadata);
                        }
                    }
                    // finish runs after reporting on both the success and the failure path,
                    // including when no callback was left to call.
                    fontLoader.finish();
                    return;
                } catch (final Throwable t) {
                    synchronized (fontLoader.lock) {
                        final LoaderCallback callback = fontLoader.callback;
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                    // Every exception from fetching, creating or reading the font ends here, and
                    // its Throwable is passed to onFailed unchanged.
                    fontLoader.finish();
                    return;
                }
            }
        }
    }
}
