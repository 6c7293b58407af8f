package com.dradanor.orunningplus.function.strava

import com.dradanor.orunningplus.bean.TokenRespone
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Strava's OAuth token endpoint: the code of the authorize page's redirect is exchanged for the
 * athlete's token (grant_type "authorization_code").
 */
interface StravaTokenApi {
    @FormUrlEncoded
    @POST("oauth/token")
    fun getToken(
        @Field("client_id") clientId: Int,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): Observable<TokenRespone>

    companion object {
        /** A client of its own for each sign-in, as StravaUtil builds one for each upload. */
        fun create(): StravaTokenApi = Retrofit.Builder()
            .baseUrl("https://www.strava.com/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(StravaTokenApi::class.java)
    }
}
