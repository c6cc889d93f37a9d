/*
 * Builds one shared i_2 under the name "Fido.FIDO2_API" from a new zzo and a new h in the static
 * initializer, and the constructor passes its arguments unchanged to k_2.
 */
package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.fido.zzo;

public final class Fido2Client extends k_2 {
    public static final i_2 fido2Api;

    static {

        h clientKey = new h();

        // Runs once at class load, so every caller that passes fido2Api shares this i_2 and its h
        // instance.
        fido2Api = new i_2("Fido.FIDO2_API", new zzo(), clientKey);
    }

    public Fido2Client(Context context, Activity activity, i_2 api, e_2 callback, j_2 options) {
        super(context, activity, api, callback, options);
    }
}
