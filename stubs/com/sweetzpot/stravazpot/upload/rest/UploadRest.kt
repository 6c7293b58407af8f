// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the REST
// interface of Strava's uploads endpoint (POST uploads, multipart, creates an upload; GET
// uploads/{id}, the upload's processing status), relative to the client's base URL.
package com.sweetzpot.stravazpot.upload.rest

import com.sweetzpot.stravazpot.upload.model.UploadStatus
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadRest {
    @Multipart
    @POST("uploads")
    fun upload(
        @Part("activity_type") activityType: RequestBody,
        @Part("name") name: RequestBody,
        @Part("description") description: RequestBody,
        @Part("private") isPrivate: Int,
        @Part("trainer") trainer: Int,
        @Part("commute") commute: Int,
        @Part("data_type") dataType: RequestBody,
        @Part("external_id") externalId: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadStatus>

    @GET("uploads/{id}")
    fun checkUploadStatus(@Path("id") id: Long): Call<UploadStatus>
}
