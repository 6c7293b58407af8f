/*
 * Retrofit interface for dial and sport bin lookups on a remote service. Every call is a
 * form-encoded POST, and its @Field values and @FieldMap entries go into the request body. Each
 * call returns an RxJava Observable, so nothing is sent until it is subscribed. Most calls pass
 * hardware info, and several also pass the LCD code and tool version.
 */
package app.dial.api

import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.bean.DialInfoComplex
import com.dradanor.orunningplus.bean.FitCloudDialCustomInfo
import okhttp3.ResponseBody
import java.util.HashMap
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DialCloudApi {
    @POST("hetangsmart-dial-list")
    @FormUrlEncoded
    fun getDialList(@Field("hardwareInfo") hardwareInfo: String,
                    @Field("lcd") lcd: Int,
                    @Field("toolVersion") toolVersion: String,
                    @FieldMap commonQueryMap: HashMap<String, String>,
                    @FieldMap updateOrderBean: HashMap<String, String>): Observable<DialFitCloudBean>

    /**
     * A path of "." resolves against the base URL, so this posts to the base URL's own path
     * instead of a named endpoint.
     */
    @POST(".")
    @FormUrlEncoded
    fun getDialByLcd(@Field("lcd") lcd: Int, @Field("toolVersion") toolVersion: String): Observable<FitCloudDialCustomInfo>

    @POST(".")
    @FormUrlEncoded
    fun getDialFitCloud(@Field("hardwareInfo") hardwareInfo: String,
                          @Field("lcd") lcd: Int, @Field("toolVersion") toolVersion: String): Observable<DialFitCloudBean>

    /**
     * The common map's entries join the named fields in the same form body.
     */
    @POST("hetangsmart-dial-custom")
    @FormUrlEncoded
    fun getCustomDial(@Field("hardwareInfo") hardwareInfo: String,
                        @Field("lcd") lcd: Int, @Field("toolVersion") toolVersion: String,
                        @FieldMap commonQueryMap: HashMap<String, String>): Observable<FitCloudDialCustomInfo>

    @POST(".")
    @FormUrlEncoded
    fun getDialInfo(@Field("hardwareInfo") hardwareInfo: String,
                        @Field("lcd") lcd: Int, @Field("toolVersion") toolVersion: String,): Observable<DialInfoComplex>

    @POST("hetangsmart-dial-customgui")
    @FormUrlEncoded
    fun getCustomDialGui(@Field("hardwareInfo") hardwareInfo: String,
                    @Field("lcd") lcd: Int, @Field("toolVersion") toolVersion: String,
                    @FieldMap commonQueryMap: HashMap<String, String>): Observable<DialInfoComplex>



    /**
     * The result is the raw ResponseBody, which the caller must read and parse itself; both field
     * maps are merged into the form body.
     */
    @POST("hetangsmart-sportbin-list")
    @FormUrlEncoded
    fun getSportBinList(@Field("hardwareInfo") hardwareInfo: String,
                         @FieldMap queryMap: HashMap<String, String>,
                         @FieldMap commonQueryMap: HashMap<String, String>) : Observable<ResponseBody>

    /**
     * This also returns a raw ResponseBody, and only hardware info is posted to the base URL path.
     */
    @POST(".")
    @FormUrlEncoded
    fun getSportBinByHardware(@Field("hardwareInfo") hardwareInfo: String): Observable<ResponseBody>
}
