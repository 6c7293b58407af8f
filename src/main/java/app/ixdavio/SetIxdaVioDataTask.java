/*
 * Runnable that logs a format-one response and replaces the contents of the activity's adapter
 * with the response's data list.
 */
package app.ixdavio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.bean.ZdIxdaVioBinResponseFormatOne;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.util.AppLogger;

public final class SetIxdaVioDataTask implements Runnable {
    public final ZdIxdaVioBinResponseFormatOne response;
    public final IxdaVioActivity activity;

    public SetIxdaVioDataTask(ZdIxdaVioBinResponseFormatOne response, IxdaVioActivity activity) {
        this.response = response;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLogger.log("baseResponse.format == \"1\" : " + response);
        BaseQuickAdapter adapter = activity.getZdSportAdapter();
        // If the adapter has not been created yet, the update is skipped, so a response that
        // arrives early is dropped instead of failing.
        if (adapter != null) {
            adapter.setList(response.getData());
        }
    }
}
