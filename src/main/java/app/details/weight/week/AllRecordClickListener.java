package app.details.weight.week;

import android.view.View;

import com.dradanor.orunningplus.base.BaseFragment;
import com.dradanor.orunningplus.function.weight.WeightShowAllActivity;

/** A row of the weight week page that opens all weight records (the weight list screen). */
public final class AllRecordClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    public AllRecordClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startTo(WeightShowAllActivity.class);
    }
}
