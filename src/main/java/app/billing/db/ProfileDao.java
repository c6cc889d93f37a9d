package app.billing.db;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.melmenix.resid.android.data.local.database.AppDatabaseNew_Impl;

import app.affiliate.RuleQueries;
import app.flow2.Flow;
import coroutines.ContinuationImpl;

/**
 * The insertAdapter and deleteAdapter here are the ones DaoActionLambda calls, insert for kind 0
 * and delete for the other kinds.
 */
public final class ProfileDao {

    public final AppDatabaseNew_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityDeleteOrUpdateAdapter deleteAdapter;

    public ProfileDao(AppDatabaseNew_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(6);
        new MultiEntityDeleteOrUpdateAdapter(8);
        this.deleteAdapter = new MultiEntityDeleteOrUpdateAdapter(9);
    }

    /**
     * Finishes through the given continuation; the work itself is the block built by
     * RuleQueries(17).
     */
    public final Object clearProfile(ContinuationImpl continuation) {
        return DBUtil.performSuspending(this.database, true, false, new RuleQueries(17), continuation);
    }

    /**
     * Emits again whenever the profile table changes.
     */
    public final Flow observeProfile() {
        // Only writes to the profile table make the flow emit again; writes to other tables are
        // not observed.
        String[] tableNames = new String[]{"profile"};

        // The false argument means the query block is not run inside a transaction.
        return FlowUtil.createFlow(this.database, false, tableNames, new RuleQueries(16));
    }
}
