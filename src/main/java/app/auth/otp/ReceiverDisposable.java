/*
 * Undoes a registration when its Compose DisposableEffect leaves: kind 0 unregisters a broadcast
 * receiver from a Context, kind 1 removes an observer from a Lifecycle, and any other kind removes
 * it from a LifecycleOwner's current lifecycle. The owner and listener objects are only cast
 * inside dispose, so their types must match the kind or dispose throws ClassCastException.
 */
package app.auth.otp;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.ResultKt;

public final class ReceiverDisposable implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object listener;

    /**
     * Used for the observer cases; kind picks whether dispose reads owner as a Lifecycle (1) or as
     * a LifecycleOwner (other values besides 0).
     */
    public ReceiverDisposable(Object owner, LifecycleObserver listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0:
                // unregisterReceiver throws if the receiver is not registered; that error becomes a
                // failed Result instead of escaping dispose.
                try {
                    ((Context) this.owner).unregisterReceiver(((OtpBroadcastReceiver) this.listener));
                    return;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                    return;
                }
            case 1:
                LifecycleObserver observer = (LifecycleObserver) this.listener;
                Object ownerObject = this.owner;
                // owner must be the same Lifecycle the observer was added to.
                Lifecycle lifecycleRegistry = (Lifecycle) ownerObject;
                lifecycleRegistry.removeObserver(observer);
                return;
            default:
                // getLifecycle is read at dispose time, not when this object was built.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.owner;
                Object removedListener = this.listener;
                lifecycleOwner.getLifecycle().removeObserver((LifecycleObserver) removedListener);
                return;
        }
    }

    /**
     * Always builds the receiver case, kind 0, with the context as owner.
     */
    public ReceiverDisposable(DisposableEffectScope disposableEffectScope, Context context, OtpBroadcastReceiver receiver) {
        this.kind = 0;
        this.owner = context;
        this.listener = receiver;
    }
}
