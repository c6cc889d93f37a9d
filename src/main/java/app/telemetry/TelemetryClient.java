/*
 * Play services GoogleApi client for sending TelemetryData. The static API descriptor is built
 * once with a new client key. sendTelemetry wraps the data in a ListenerAdapter inside a call
 * built with x_2's builder, then submits it through doBestEffortWrite and returns the resulting
 * Task.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.w;
import com.google.android.gms.common.api.internal.x_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

import app.config.sync.ListenerAdapter;

public final class TelemetryClient extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        Q1.b_2 factory = new Q1.b_2(7);
        API = new Api("ClientTelemetry.API", factory, clientKey);
    }

    public final Task sendTelemetry(TelemetryData telemetryData) {
        w builder = x_2.a();
        builder.c = new x1.Feature[]{zaf.zaa};
        builder.b = false;
        builder.a = new ListenerAdapter(telemetryData);
        return doBestEffortWrite(builder.a());
    }

    /**
     * Passes every argument straight to GoogleApi, so the Api used is whatever the caller
     * supplies, not necessarily API.
     */
    public TelemetryClient(Context context, Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, activity, api, options, settings);
    }
}
