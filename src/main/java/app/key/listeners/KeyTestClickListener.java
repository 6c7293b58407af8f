/*
 * Checks the key typed on the key screen against the server. An empty field only shows a toast.
 * Otherwise the key goes to FirmwareApi.checkKey with the server parameter's value and CRC maps,
 * using the otav2_url base from remote config. The request runs on the io scheduler and delivers
 * on the main thread to KeyTestSuccessConsumer, which stores or clears the key. The two shared
 * singletons only log errors and completion.
 */
package app.key.listeners;

import android.view.View;
import android.widget.EditText;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.CommonServerParameter;
import com.dradanor.orunningplus.bean.TestKeyBean;
import com.dradanor.orunningplus.function.key.KeyCheckActivity;

import app.core.ViewIds;
import app.firmware.api.FirmwareApi;
import app.util.ApiClient;
import app.util.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 秘钥检测
 */
public final class KeyTestClickListener implements View.OnClickListener {
    public final KeyCheckActivity activity;

    public KeyTestClickListener(final KeyCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        CharSequence text = ((EditText) activity.findViewById(ViewIds.et_key)).getText();
        // Null and zero-length text take the toast branch, but whitespace-only text is still sent.
        if (text != null && text.length() != 0) {
            String key = text.toString();
            OSportApplication.Companion companion = OSportApplication.Companion;
            CommonServerParameter parameter = companion.getServerParameter();
            AppLogger.log(" getServiceTime ");
            // The base URL is read from remote config on every click, so a changed config value
            // applies to the next check.
            String url = companion.getRemoteConfig().getString("otav2_url");
            Observable<TestKeyBean> observable = ApiClient.Companion.getInstance().createRetrofit(url).create(FirmwareApi.class)
                    .checkKey(parameter.getValueMap(), parameter.getCrcValueMap(), key);
            // If any step returns null the request is skipped silently, with no toast.
            if (observable != null) {
                Observable<TestKeyBean> subscribed = observable.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Observable<TestKeyBean> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        // The key string is captured in the consumer, so the value stored on
                        // success is the one sent, even if the field is edited before the reply.
                        observed.subscribe(new KeyTestSuccessConsumer(activity, key), KeyTestErrorConsumer.instance,
                                KeyTestSuccessAction.instance);
                    }
                }
            }
        } else {
            activity.showToast(R.string.cant_null);
        }
    }
}
