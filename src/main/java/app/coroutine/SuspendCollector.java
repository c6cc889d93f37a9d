/*
 * Coroutine body for a two-argument suspend lambda that keeps a MeasurementClient. create builds a
 * new instance carrying the same client and the incoming value, invoke runs create and then
 * invokeSuspend, and invokeSuspend rethrows any failed resume result before it reads the stored
 * value as a CoroutineScope.
 */
package app.coroutine;

import V3.Unit;

import app.billing.db.CommonUtils;

import b4.SuspendLambda;

import app.coroutines.internal.CoroutineScope;

import Z3.Continuation;

import a4.CoroutineSingletons;

import j4.Function2;

public final class SuspendCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final MeasurementClient collector;


    public SuspendCollector(MeasurementClient measurementClient, Continuation continuation) {
        super(2, continuation);
        this.collector = measurementClient;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call makes its own instance, so the value slot belongs to a single run while the
        // client reference is shared.
        SuspendCollector suspendCollector = new SuspendCollector(this.collector, completion);
        suspendCollector.value = value;
        return suspendCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SuspendCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        throw null;
    }
}
