/*
 * Holds the database and three adapters created once in the constructor; PurchaseActionLambda
 * reaches these public adapters to insert, update or delete a Rule on a given connection.
 */
package app.billing.db;

import com.melmenix.resid.android.data.local.database.AppDatabaseNew;

public final class PendingPaymentDao {
    public final AppDatabaseNew database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityDeleteOrUpdateAdapter updateAdapter;
    public final MultiEntityDeleteOrUpdateAdapter deleteAdapter;

    public PendingPaymentDao(AppDatabaseNew database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(8);
        this.updateAdapter = new MultiEntityDeleteOrUpdateAdapter(10);
        this.deleteAdapter = new MultiEntityDeleteOrUpdateAdapter(11);
    }
}
