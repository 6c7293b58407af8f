/*
 * Retrofit GET endpoint that checks a fixed dial. Both query maps go into the URL query, and the
 * result arrives as an RxJava Observable.
 */
package app.dial.api

import com.dradanor.orunningplus.bean.DialBean
import java.util.HashMap
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DialApi {
    @GET("/otav2/api/v1/user/checkClockDialFixed.php?")
    fun checkDialFixed(
        @QueryMap commonQueryMap: HashMap<String, String>,
        @QueryMap bodyMap: HashMap<String, String>
    ): Observable<DialBean>
}
