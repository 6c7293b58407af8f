package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;

/**
 * The dial list scrolled to its end: the presenter's load-more entry (hideLoading) asks for the next page.
 */
public final class ClockFaceLoadMoreListener implements OnLoadMoreListener {
    public final ClockFaceFragment fragment;

    public ClockFaceLoadMoreListener(ClockFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.getPresenter().hideLoading();
    }
}
