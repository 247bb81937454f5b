/*
 * Retrofit interface with one suspend call that POSTs a RefreshRequest body to the identity
 * refresh path and yields a RefreshResponse.
 */
package com.dalvario.syrovio.data.remote;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface RefreshApi {
   @POST("identity/v2/public/api/auth/refresh")
   public abstract java.lang.Object refresh(@Body
   RefreshRequest request,
   Continuation<? super RefreshResponse> $completion);
}
