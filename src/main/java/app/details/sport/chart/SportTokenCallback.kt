/*
 * Handles the result of a token request as an RxJava observer. onNext saves token_type and
 * access_token, joined by a space, under STRAVA_TOKEN, and saves the refresh token under
 * REFRESH_TOKEN. onComplete then passes the activity's sportBean to StravaUtil.createXMLByDOM on a
 * GlobalScope coroutine. Errors are only logged.
 */
package app.details.sport.chart

import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.bean.TokenRespone
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import com.dradanor.orunningplus.function.strava.StravaUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SportTokenCallback(private val activity: SportDetailsActivity) : Observer<TokenRespone> {

    override fun onComplete() {
        AppLogger.log("Token检查完毕")
        // The coroutine is not bound to the activity's lifecycle. Nothing runs if sportBean is
        // null.
        GlobalScope.launch {
            activity.run {
                sportBean?.let { StravaUtil.createXMLByDOM(it) }
            }
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(tokenRespone: TokenRespone) {
        val stravaToken = tokenRespone.token_type + " " + tokenRespone.access_token
        PreferenceStore.putValue("STRAVA_TOKEN", stravaToken)
        // A null refresh_token is saved as an empty string.
        PreferenceStore.putValue("REFRESH_TOKEN", tokenRespone.refresh_token ?: "")
        AppLogger.log("Token需要刷新  " + tokenRespone)
    }

    override fun onError(e: Throwable) {
        AppLogger.log("Token检查出错  e  " + e.message)
    }
}
