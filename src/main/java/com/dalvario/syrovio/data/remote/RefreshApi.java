package com.dalvario.syrovio.data.remote;

import qf.a_2;
import qf.o_2;

import sd.c_2;

/**
 * The path string has no leading slash. The result type is Object, and RefreshResponse appears
 * only in the last parameter.
 */
public interface RefreshApi {
   @o_2("identity/v2/public/api/auth/refresh")
   public abstract java.lang.Object refresh(@a_2
   RefreshRequest request,
   c_2<? super RefreshResponse> $completion);
}
