/*
 * POSTs an AuthRequest as the body to the login path and yields the reply as an AuthLogin.
 */
package com.zaldebex.timeact.Authentication;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationEndpointInterface {
    @POST("TimeACTAuthenticator.svc/webs/LogIn")
    Call<AuthLogin> createAuthenticationLogin(@Body AuthRequest auth);
}
