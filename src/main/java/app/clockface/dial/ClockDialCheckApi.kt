/*
 * Retrofit call that checks a clock dial. Both maps, including the one named headers, are sent as
 * query parameters next to format, and the raw body comes back as an Observable.
 */
package app.clockface.dial

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface ClockDialCheckApi {
    @GET("/otav2/api/v1/user/checkClockDial.php?")
    fun checkClockDial(
        @QueryMap params: HashMap<String, String>,
        @QueryMap headers: HashMap<String, String>,
        @Query("format") format: Int
    ): Observable<ResponseBody>
}
