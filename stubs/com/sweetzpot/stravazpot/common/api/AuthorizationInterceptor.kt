// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the OkHttp
// interceptor that sends the stored Strava token ("Bearer <access token>") as the Authorization
// header of every request made through its client.
package com.sweetzpot.stravazpot.common.api

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
}
