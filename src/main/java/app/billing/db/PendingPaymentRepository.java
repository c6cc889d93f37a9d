package app.billing.db;

import androidx.room.util.DBUtil;

import com.melmenix.resid.android.data.local.database.AppDatabaseNew_Impl;

import app.model.PendingPayment;
import app.ui.MultiActionLambda;
import coroutines.ContinuationImpl;

/**
 * Writes pending payments through the Room database.
 */
public final class PendingPaymentRepository {
    public final AppDatabaseNew_Impl database;
    public final MultiEntityDeleteOrUpdateAdapter updateAdapter;

    public PendingPaymentRepository(AppDatabaseNew_Impl database) {
        this.database = database;
        new MultiEntityInsertAdapter(5);
        new MultiEntityDeleteOrUpdateAdapter(6);
        this.updateAdapter = new MultiEntityDeleteOrUpdateAdapter(7);
    }

    /**
     * Runs the insert through Room's suspending helper as a write (isReadOnly false) inside a
     * transaction (inTransaction true), and finishes through the given continuation.
     */
    public final Object insertPayment(final PendingPayment payment, ContinuationImpl continuationImpl) {
        return DBUtil.performSuspending(this.database, false, true, new MultiActionLambda(21, this, payment), continuationImpl);
    }
}
