package app.dial.background;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradanor.orunningplus.function.dialBg.DialBgActivity;
import com.dradanor.orunningplus.function.dialDesign.DialDesignActivity;

import java.util.List;

/**
 * Hands the chosen background back to the calling screen (or to the template designer it starts)
 * and closes this one.
 */
public final class DialBgItemClickListener implements OnItemClickListener {
    public final DialBgActivity activity;

    public DialBgItemClickListener(DialBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(activity, DialDesignActivity.class);
        List<String> list = activity.dialBgList;
        // The position indexes dialBgList directly, so the list must match the adapter's data. A
        // stale position throws IndexOutOfBoundsException.
        intent.putExtra("dial_design_bg", list.get(position));
        // A designer that opened this screen for a result reads "dial_design_bg" on result code 10;
        // opened on its own, the chosen background starts the template designer.
        if (activity.getCallingActivity() == null) {
            activity.startActivity(intent);
        }
        activity.setResult(10, intent);
        activity.finish();
    }
}
