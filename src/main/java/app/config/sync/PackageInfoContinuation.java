/*
 * Suspension frame for DeviceRegistration.uploadToken that holds the registration and a String
 * across suspensions; invokeSuspend stores the resumed result and re-enters uploadToken with this
 * frame, marked by the sign bit on label.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PackageInfoContinuation extends ContinuationImpl {
    public DeviceRegistration L$0;
    public String L$1;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ DeviceRegistration this$0;

    public PackageInfoContinuation(DeviceRegistration $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadToken(null, this);
    }
}
