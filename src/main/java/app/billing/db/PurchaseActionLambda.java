/*
 * Runs one write of a stored Rule through a PendingPaymentDao when invoked with an
 * SQLiteConnection, picking the adapter by kind: 0 inserts, 1 updates, and every other kind
 * deletes.
 */
package app.billing.db;

import app.model.Rule;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;

public final class PurchaseActionLambda implements Function1 {
    public final int kind;
    public final PendingPaymentDao dao;
    public final Rule purchase;

    public PurchaseActionLambda(PendingPaymentDao dao, Rule purchase, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.purchase = purchase;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only this branch returns the adapter's own result instead of Unit.INSTANCE, so a
                // kind-0 caller receives the value produced by insertAndReturnId.
                return this.dao.insertAdapter.insertAndReturnId((SQLiteConnection) obj, this.purchase);
            case 1:
                this.dao.updateAdapter.handle((SQLiteConnection) obj, this.purchase);
                return Unit.INSTANCE;
            default:
                this.dao.deleteAdapter.handle((SQLiteConnection) obj, this.purchase);
                return Unit.INSTANCE;
        }
    }
}
