package app.weather.api

import com.dradanor.orunningplus.bean.WeatherEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * This interface provides the methods to interact with the weather API.
 * It contains GET requests to retrieve weather information.
 *
 */
interface WeatherApi {

    /**
     * Method to get the current weather by ID.
     *
     * @param id      Indicate the ID of the weather to find.
     * @param units   Indicate the units of the values.
     * @param apiKey  The API key sent as APPID.
     * @return Returns a WeatherEntity object with the weather info.
     */
    @GET("/data/2.5/weather?")
    fun getWeatherById(
        @Query("id") id: String,
        @Query("units") units: String,
        @Query("APPID") apiKey: String
    ): Observable<WeatherEntity>

    /**
     * Method to get the current weather by searching a name or id.
     *
     * @param query     Indicate the text to find.
     * @param units     Indicate the units of the values.
     * @param apiKey    The API key sent as APPID.
     * @return Gives the raw response of the search.
     */
    @GET("/data/2.5/find?callback=?")
    fun searchWeather(@Query("q") query: String,
                      @Query("units") units: String,
                      @Query("APPID") apiKey: String): Call<ResponseBody>

    /**
     * Method to get the weather by the location latitud and longitud.
     *
     * @param lat     Indicates the latitude of the location.
     * @param lon     Indicates the longitude of the location
     * @param appId   The API key sent as APPID.
     * @param units   Indicate the units of the values.
     * @param lang    The language in which you want to obtain the descriptions.
     * @return Returns an WeatherEntity with the weather informations by position.
     */
    @GET("/data/2.5/weather?")
    fun getWeatherByLocation(@Query("lat") lat: String,
                             @Query("lon") lon: String,
                             @Query("APPID") appId: String,
                             @Query("units") units: String,
                             @Query("lang") lang: String): Observable<WeatherEntity>
}
