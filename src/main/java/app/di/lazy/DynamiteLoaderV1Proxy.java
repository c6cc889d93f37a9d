/*
 * Client-side binder proxy for a remote module loader. Each method writes a wrapped object, a name
 * and a number into a request Parcel, sends it through the base class with a fixed transaction
 * code, and turns the returned strong binder into an interface via b_2.a. The remote side must
 * read the fields in exactly the order they are written, so reordering any write breaks the call.
 */
package app.di.lazy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import H1.a_2;
import H1.b_2;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class DynamiteLoaderV1Proxy extends zza {
    public DynamiteLoaderV1Proxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    public final a_2 createDynamiteContext(b_2 objectWrapper, String name, int value) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        data.writeInt(value);
        // Transaction code 2; the reply carries a strong binder as its first value.
        Parcel reply = zzB(2, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        // The binder is read out before recycling, because a recycled Parcel must not be read.
        reply.recycle();
        return asInterface;
    }

    public final a_2 createDynamiteContextWithFlag(b_2 objectWrapper, String name, boolean flag, long number) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(number);
        Parcel reply = zzB(7, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final a_2 loadModule(b_2 objectWrapper, String name, int value) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        data.writeInt(value);
        // Same layout as createDynamiteContext but sent as code 4, so the remote side tells the
        // two apart only by the code.
        Parcel reply = zzB(4, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final a_2 loadModuleWithContext(b_2 objectWrapper, String name, int value, b_2 secondWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(name);
        data.writeInt(value);
        // The second wrapper goes after the int, matching the order the remote reader expects.
        zzc.zze(data, secondWrapper);
        Parcel reply = zzB(8, data);
        a_2 asInterface = b_2.a(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
