/*
 * Retrofit service for the firmware server. Paths resolve against the client's base URL, and the
 * two maps of common arguments are merged into each request. The check calls return RxJava
 * Observables, while the state report returns a raw Call.
 */
package app.firmware.api

import com.dradanor.orunningplus.bean.FirmVersionBean
import com.dradanor.orunningplus.bean.TestKeyBean
import com.dradanor.orunningplus.bean.VoiceCallDevicesBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FirmwareApi {

    /**
     * Form-encoded POST that reports the update outcome; both field maps and the three named
     * fields go in the body.
     */
    @FormUrlEncoded
    @POST("returnUpdateState.php?")
    fun returnUpdateState(
        @FieldMap basicArgs: HashMap<String, String>,
        @FieldMap privateArgs: HashMap<String, String>,
        @Field("curVersion") curVersion: String,
        @Field("targetVersion") targetVersion: String,
        @Field("updateState") updateState: String
    ): Call<ResponseBody>

    @GET("checkUpdate.php?")
    fun checkUpdate(
        @QueryMap basicArgs: HashMap<String, String>,
        @QueryMap privateArgs: HashMap<String, String>,
        @Query("curVersion") curVersion: String,
        @Query("key") key: String
    ): Observable<FirmVersionBean>

    @GET("checkKey.php?")
    fun checkKey(
        @QueryMap basicArgs: HashMap<String, String>,
        @QueryMap privateArgs: HashMap<String, String>,
        @Query("key") key: String
    ): Observable<TestKeyBean>

    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    /**
     * The path part of the voicecall_device_url (after the base URL's first "/").
     */
    @GET
    fun getVoiceCallDevices(@Url path: String): Observable<VoiceCallDevicesBean>
}
