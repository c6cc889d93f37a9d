/*
 * Runs a database step chosen by kind when invoked with a connection or database object. Kind 0
 * prepares a one-row select bound to rowId, resolves each column index by name, and builds a
 * PendingPayment from the row. If no row matches, it returns null instead. The statement is closed
 * on every path. Other kinds forward rowId to setMaximumSize or setPageSize on a
 * SupportSQLiteDatabase. Any Throwable is passed through the generic rethrow helper unchanged, so
 * checked exceptions need no declaration.
 */
package app.billing.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.model.PendingPayment;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Database callbacks selected by kind; kind 0 loads a single pending payment by its id.
 */
public final class RoomBlockInvoker implements Function1 {
    /**
     * Selects the branch run by invoke: 0 reads one pending payment by rowId, 1 and every other
     * value pass rowId to the database as its maximum size (1) or page size.
     */
    public final int kind;
    public final long rowId;

    public RoomBlockInvoker(long rowId, int kind) {
        this.kind = kind;
        this.rowId = rowId;
    }

    public final Object invoke(Object obj) {
        // Every Throwable from the switch leaves through rethrow as the same object; nothing is
        // wrapped or logged.
        try {
            Object obj2 = obj;
            long j = this.rowId;
            switch (this.kind) {
                case 0:
                    final SQLiteConnection _connection = (SQLiteConnection) obj2;
                    final long j2 = j;
                    // LIMIT 1 keeps the read to at most one row, and the finally below closes this
                    // statement whether the read finds a row, finds none or throws.
                    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM pending_payments WHERE id = ? LIMIT 1");
                    PendingPayment pendingPayment;
                    try {
                        _stmt.bindLong(1, j2);
                        // Indexes are looked up by name before stepping, so a missing column among
                        // these ten makes getColumnIndexOrThrow fail before any row is read.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfPlanId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "planId");
                        int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productId");
                        int _columnIndexOfPurchaseToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseToken");
                        int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
                        int _columnIndexOfPurchaseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseTime");
                        int _columnIndexOfPaymentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentId");
                        int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                        int _columnIndexOfRetryCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "retryCount");
                        int _columnIndexOfLastAttempt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastAttempt");
                        // step() returns false when no row has this id, which yields a null result
                        // rather than an exception.
                        if (_stmt.step()) {
                            long d;
                            String string;
                            String string2;
                            String string3;
                            String string4;
                            long d2;
                            String str2;
                            String string5;
                            int i;
                            long d3;
                            d = _stmt.getLong(_columnIndexOfId);
                            // Each text column is checked with isNull first so a SQL NULL becomes
                            // a Java null; the long columns are read without that check.
                            if (_stmt.isNull(_columnIndexOfPlanId)) {
                                string = null;
                            } else {
                                string = _stmt.getText(_columnIndexOfPlanId);
                            }
                            if (_stmt.isNull(_columnIndexOfProductId)) {
                                string2 = null;
                            } else {
                                string2 = _stmt.getText(_columnIndexOfProductId);
                            }
                            if (_stmt.isNull(_columnIndexOfPurchaseToken)) {
                                string3 = null;
                            } else {
                                string3 = _stmt.getText(_columnIndexOfPurchaseToken);
                            }
                            if (_stmt.isNull(_columnIndexOfOrderId)) {
                                string4 = null;
                            } else {
                                string4 = _stmt.getText(_columnIndexOfOrderId);
                            }
                            d2 = _stmt.getLong(_columnIndexOfPurchaseTime);
                            if (_stmt.isNull(_columnIndexOfPaymentId)) {
                                str2 = null;
                            } else {
                                str2 = _stmt.getText(_columnIndexOfPaymentId);
                            }
                            if (_stmt.isNull(_columnIndexOfStatus)) {
                                string5 = null;
                            } else {
                                string5 = _stmt.getText(_columnIndexOfStatus);
                            }
                            // The 64-bit value is narrowed by cast, which keeps its low 32 bits:
                            // for example 2147483648 becomes -2147483648.
                            i = (int) _stmt.getLong(_columnIndexOfRetryCount);
                            d3 = _stmt.getLong(_columnIndexOfLastAttempt);
                            // Arguments follow the order the column indexes were looked up above,
                            // from id through lastAttempt.
                            pendingPayment = new PendingPayment(d, string, string2, string3, string4, d2, str2, string5, i, d3);
                        } else {
                            pendingPayment = null;
                        }
                    } finally {
                        _stmt.close();
                    }
                    return pendingPayment;
                case 1:
                    // The value returned by setMaximumSize becomes the result, while the page-size
                    // branch returns null.
                    return ((SupportSQLiteDatabase) obj2).setMaximumSize(j);
                default:
                    ((SupportSQLiteDatabase) obj2).setPageSize(j);
                    return null;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw is never reached; it only gives the catch block
            // an ending the language accepts.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original Throwable is thrown
        // as is, checked or not.
        throw (T) thrown;
    }
}
