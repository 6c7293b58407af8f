/*
 * Splits the bean's ECG data string on "|" and emits each non-empty piece as a string to the
 * subscriber, after logging how many pieces the split produced. A null data string emits nothing.
 */
package app.calibration;

import com.dradanor.orunningplus.bean.ECGBean;

import java.util.List;

import app.util.AppLogger;
import app.util.AndroidUtils;

import kotlin.text.StringsKt;

//EcgReport
public final class EcgDataEmitter implements io.reactivex.ObservableOnSubscribe<String> {
    public final ECGBean ecgBean;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<String> emitter) {
        String ecgDataArr = this.ecgBean.getEcgDataArr();
        List<String> list;
        if (ecgDataArr != null) {
            // For example, "12|0||5" splits into four pieces; the log reports 4, and the empty
            // piece is skipped below, so three values are emitted.
            list = StringsKt.split(ecgDataArr, new String[]{"|"}, false, 0);
        } else {
            list = null;
        }
        if (list != null) {
            AppLogger.INSTANCE.log(AndroidUtils.newStringBuilder("ecgs ").append(list.size()).toString());
            // Emit every non-empty value of the "|"-separated data
            for (String value : list) {
                if (value.length() > 0) {
                    emitter.onNext(value);
                }
            }
        }
    }

    public EcgDataEmitter(ECGBean eCGBean) {
        this.ecgBean = eCGBean;
    }
}
