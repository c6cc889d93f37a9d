package app.auth.otp;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.q_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import app.billing.db.CommonUtils;
import app.lifecycle.LifecycleListener;
import app.observer.StateObserver;

/**
 * Undoes one registration when the effect leaves composition; kind decides which types owner and
 * listener hold.
 */
public final class ReceiverDisposable implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object listener;

    public ReceiverDisposable(Object owner, v_2 listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0:
                // unregisterReceiver throws if the receiver is not registered; that error goes to
                // CommonUtils.failure instead of escaping dispose.
                try {
                    ((Context) this.owner).unregisterReceiver(((OtpReceiver) this.listener));
                    return;
                } catch (Throwable th) {
                    CommonUtils.failure(th);
                    return;
                }
            case 1:
                StateObserver observer = (StateObserver) this.listener;
                Object ownerObject = this.owner;
                // owner must be the same q_2 the observer was added to.
                q_2 lifecycleRegistry = (q_2) ownerObject;
                lifecycleRegistry.b(observer);
                return;
            default:
                x_2 lifecycleOwner = (x_2) this.owner;
                Object removedListener = this.listener;
                // Removes the listener from the owner's current lifecycle.
                lifecycleOwner.getLifecycle().b((LifecycleListener) removedListener);
                return;
        }
    }

    public ReceiverDisposable(DisposableEffectScope disposableEffectScope, Context context, OtpReceiver receiver) {
        this.kind = 0;
        this.owner = context;
        this.listener = receiver;
    }
}
