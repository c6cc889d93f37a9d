/*
 * Contract for looking up a local version number and a remote version number for a named module.
 */
package app.di.lazy;

import android.content.Context;

public abstract interface DynamiteVersionSource {
    public int getLocalVersion(Context context, String name);

    public int getRemoteVersion(Context context, String name, boolean flag);
}
