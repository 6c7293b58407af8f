package app.details.weight.week;

import android.view.View;

import com.dradanor.orunningplus.base.BaseFragment;
import com.dradanor.orunningplus.function.weight.WeightAddActivity;

/** A row of the weight week page that adds a weight entry (the weight add screen). */
public final class AddDataClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    public AddDataClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startTo(WeightAddActivity.class);
    }
}
