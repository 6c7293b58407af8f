// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): Strava's
// upload status reply (id of the upload, its processing status text, the error text when
// processing failed), read by Gson.
package com.sweetzpot.stravazpot.upload.model

import com.google.gson.annotations.SerializedName

class UploadStatus {
    @SerializedName("id")
    val id: Long = 0L
    @SerializedName("status")
    private val status: String? = null
    @SerializedName("error")
    val error: String? = null

    override fun toString(): String = "UploadStatus(id=$id, status=$status, error=$error)"
}
