package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;

import app.device.sync.DeviceManager2;

public final class MassiveDialRefreshListener implements OnLoadMoreListener {
    public final MassiveDialFragment fragment;

    public MassiveDialRefreshListener(MassiveDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // lazyLoadData() is called only while the presenter is still null and the device is
        // connected; in any other state the callback does nothing.
        if (fragment.getPresenter() == null) {
            if (DeviceManager2.getInstance().isConnected()) {
                fragment.lazyLoadData();
            }
        }

    }
}
