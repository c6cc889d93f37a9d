/*
 * Wraps one write of a stored Profile against a ProfileDao as a function of an SQLiteConnection:
 * kind 0 inserts it through the DAO's insert adapter, and any other kind deletes it through the
 * delete adapter.
 */
package app.billing.db;

import app.model.Profile;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;

public final class DaoActionLambda implements Function1 {
    public final int kind;
    public final ProfileDao dao;
    public final Profile payment;

    public DaoActionLambda(ProfileDao dao, Profile payment, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.payment = payment;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.dao.insertAdapter.insert((SQLiteConnection) obj, this.payment);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so an unexpected kind deletes the profile rather
            // than failing.
            default:
                this.dao.deleteAdapter.handle((SQLiteConnection) obj, this.payment);
                return Unit.INSTANCE;
        }
    }
}
