/*
 * Binder proxy for a second loader interface. Both methods write the same layout (wrapper, name,
 * int, second wrapper) and differ only in the transaction code. Each method sends its request
 * through the base class, unwraps the returned strong binder with b_2.a, and recycles the reply
 * after reading it.
 */
package app.di.lazy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import H1.a_2;
import H1.b_2;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV2Proxy extends zza {
    public final a_2 createV2Context(b_2 objectWrapper, String name, int value, b_2 secondWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        data.writeInt(value);
        zzc.zze(data, secondWrapper);
        // Code 2 here names a different remote call than code 2 in the V1 proxy, because the two
        // proxies talk to different interfaces.
        Parcel reply = zzB(2, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final a_2 loadV2Module(b_2 objectWrapper, String name, int value, b_2 secondWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        data.writeInt(value);
        zzc.zze(data, secondWrapper);
        // Code 3 selects the module-loading call.
        Parcel reply = zzB(3, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public DynamiteLoaderV2Proxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
