/*
 * Immutable value holding inserted, updated and deleted counts, with field-wise equality, a
 * matching hash and a readable string; EMPTY is the shared all-zero instance.
 */
package app.config.sync;

public final class CanonicalSyncStats {
    public static final CanonicalSyncStats EMPTY = new CanonicalSyncStats(0, 0, 0);
    public final int inserted;
    public final int updated;
    public final int deleted;

    public CanonicalSyncStats(int inserted, int updated, int deleted) {
        this.inserted = inserted;
        this.updated = updated;
        this.deleted = deleted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof CanonicalSyncStats)) {
            return false;
        }
        CanonicalSyncStats canonicalSyncStats = (CanonicalSyncStats) obj;
        return this.inserted == canonicalSyncStats.inserted && this.updated == canonicalSyncStats.updated && this.deleted == canonicalSyncStats.deleted;
    }

    @Override
    public final int hashCode() {
        // Computes (inserted*31 + updated)*31 + deleted; for example, (1, 2, 3) gives (31 + 2)*31
        // + 3 = 1026.
        return Integer.hashCode(this.deleted) + (Integer.hashCode(this.inserted) * 31 + Integer.hashCode(this.updated)) * 31;
    }

    @Override
    public final String toString() {
        // The output looks like CanonicalSyncStats(inserted=1, updated=2, deleted=3).
        StringBuilder sb = new StringBuilder("CanonicalSyncStats(inserted=");
        sb.append(this.inserted);
        sb.append(", updated=");
        sb.append(this.updated);
        sb.append(", deleted=");
        sb.append(this.deleted);
        sb.append(")");
        return sb.toString();
    }
}
