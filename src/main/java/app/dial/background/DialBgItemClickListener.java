package app.dial.background;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradanor.orunningplus.function.dialBg.DialBgActivity;
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity;

import java.util.List;

/**
 * Hands the chosen background back to the calling screen and closes this one.
 */
public final class DialBgItemClickListener implements OnItemClickListener {
    public final DialBgActivity activity;

    public DialBgItemClickListener(DialBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DialBgActivity activity = this.activity;
        int zeroValue = DialBgActivity.ZERO_VALUE;

        Intent intent = new Intent(activity, DialDesignActivity.class);
        List<String> list = activity.dialBgList;
        // The position indexes dialBgList directly, so the list must match the adapter's data. A
        // stale position throws IndexOutOfBoundsException.
        intent.putExtra("dial_design_bg", list.get(position));
        // The caller has to check result code 10 to read "dial_design_bg". The intent only carries
        // data and is never started.
        activity.setResult(10, intent);
        activity.finish();
    }
}
