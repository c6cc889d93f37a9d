/*
 * Pairs the database with a single insert adapter created once per instance; it offers no update
 * or delete adapter.
 */
package app.billing.db;

import com.melmenix.resid.android.data.local.database.AppDatabaseNew;

public final class PurchaseDao {

    public final AppDatabaseNew database;
    public final MultiEntityInsertAdapter insertAdapter;

    public PurchaseDao(AppDatabaseNew database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(7);
    }
}
