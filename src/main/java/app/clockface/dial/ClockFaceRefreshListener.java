package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;

/**
 * Adapter callback that always asks the presenter to reload data, connected or not.
 */
public final class ClockFaceRefreshListener implements OnLoadMoreListener {
    public final ClockFaceFragment fragment;

    public ClockFaceRefreshListener(ClockFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.getPresenter().hideLoading();
    }
}
