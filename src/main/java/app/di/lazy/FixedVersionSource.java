/*
 * Version source that returns the local version given to its constructor for every name, and 0 as
 * the remote version whatever the arguments.
 */
package app.di.lazy;

import android.content.Context;

public final class FixedVersionSource implements DynamiteVersionSource {
    public final int localVersion;

    public FixedVersionSource(int localVersion) {
        this.localVersion = localVersion;
    }

    @Override
    public final int getLocalVersion(Context context, String name) {
        return this.localVersion;
    }

    @Override
    public final int getRemoteVersion(Context context, String name, boolean flag) {
        return 0;
    }
}
