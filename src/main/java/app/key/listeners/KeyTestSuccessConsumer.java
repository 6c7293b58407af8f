/*
 * Handles the key check reply on the main thread. A data type of "0" shows the success toast and
 * stores the checked key under TEST_KEY_VALUE. Any other type shows the failure toast and clears
 * that preference to an empty string.
 */
package app.key.listeners;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.TestKeyBean;
import com.dradanor.orunningplus.function.key.KeyCheckActivity;

import app.util.PreferenceStore;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * key检测处理
 */
public final class KeyTestSuccessConsumer implements Consumer {
    public final KeyCheckActivity activity;
    public final String text;

    public KeyTestSuccessConsumer(final KeyCheckActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void accept(Object t) {
        TestKeyBean bean = (TestKeyBean) t;
        // A null reply or null data shows no toast and leaves the stored key unchanged.
        if (bean != null) {
            TestKeyBean.DataBean data = bean.getData();
            if (data != null) {
                // areEqual accepts null, so a null type takes the failure branch.
                if (Intrinsics.areEqual(data.getType(), "0")) {
                    activity.showToast(R.string.key_test_success);
                    PreferenceStore.INSTANCE.put("TEST_KEY_VALUE", text);
                } else {
                    activity.showToast(R.string.key_test_faile);
                    PreferenceStore.INSTANCE.put("TEST_KEY_VALUE", "");
                }
            }
        }
    }
}
