/*
 * Builds one shared OkHttp client and hands it to Retrofit instances for any base URL, with Gson
 * conversion and RxJava2 call adapters. The client keeps cookies in SharedPreferences, caches
 * responses on disk under the app cache directory and uses 30-second connect, read and write
 * timeouts. An interceptor changes cache headers depending on whether the network is reachable, so
 * that cached answers can be served when the device is offline. The singleton is created as soon
 * as the companion object loads.
 */
package app.util

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.dradanor.orunningplus.OSportApplication
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {

    /**
     * Each call returns a new Retrofit, but all of them share httpClient, so cookies and the
     * response cache are common to every base URL.
     */
    fun createRetrofit(baseUri: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUri)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    internal val responseCacheDir: File
    private val cacheSize: Int
    private val cacheIntercepter: Interceptor
    var httpClient: OkHttpClient

    init {
        responseCacheDir = File(OSportApplication.context.cacheDir, "responses")
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the disk cache may hold.
        cacheSize = 10 * 1024 * 1024
        val cache = Cache(responseCacheDir, cacheSize.toLong())
        cacheIntercepter = CacheInterceptor()

        httpClient = OkHttpClient.Builder()
            .cookieJar(
                PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(OSportApplication.context)
                )
            )
            .cache(cache)
            .addInterceptor(cacheIntercepter)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    //拦截器
    private inner class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val cacheControl = CacheControl.Builder()
                .maxAge(60, TimeUnit.SECONDS)
                .maxStale(28, TimeUnit.DAYS)
                .build()

            // When offline, the request allows a cached entry up to 28 days past its expiry, so an
            // old stored response can answer it instead of a failed network call.
            if (!AppUtils.isNetworkAvailable(OSportApplication.context)) {
                request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build()
            }

            val response = chain.proceed(request)
            // Network availability is checked again after proceed, so the header choice follows
            // the state at the time the response returns.
            return if (AppUtils.isNetworkAvailable(OSportApplication.context)) {
                response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ,max-age=" + 60)
                    .build()
            } else {
                response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .build()
            }

        }
    }

    companion object {
        /**
         * Created eagerly. init reads OSportApplication.context, so the context must be set before
         * this is first touched.
         */
        val instance = ApiClient()
    }
}
