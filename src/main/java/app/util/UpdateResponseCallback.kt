package app.util

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to the firmware screen's update-state report (returnUpdateState): nothing waits on
 * it, so the outcome is only logged.
 */
class UpdateResponseCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        AppLogger.log("returnUpdateState ${response.code()}")
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        AppLogger.log("returnUpdateState failed $t")
    }
}
