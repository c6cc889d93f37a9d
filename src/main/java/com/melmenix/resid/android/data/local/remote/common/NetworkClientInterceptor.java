/*
 * OkHttp interceptor that hands every request chain to NetworkClients.proceedWithHeaders and
 * returns the response that call produces.
 */
package com.melmenix.resid.android.data.local.remote.common;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class NetworkClientInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) {
      return NetworkClients.proceedWithHeaders(chain);
   }
}
