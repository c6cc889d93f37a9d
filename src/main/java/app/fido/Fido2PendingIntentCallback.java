/*
 * Passes each Status and PendingIntent that zzb receives to l4.a_2.M, along with the
 * TaskCompletionSource stored at construction.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Fido2PendingIntentCallback extends zzq {
    public final TaskCompletionSource taskSource;
    public Fido2PendingIntentCallback(TaskCompletionSource source) {
        this.taskSource = source;
    }
    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        // Each call uses the same taskSource, so repeated calls all reach one source.
        l4.a_2.M(status, pendingIntent, this.taskSource);
    }
}
