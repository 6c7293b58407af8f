package app.clockface.dial

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment

/**
 * The Evmero dial list scrolled to its end: the presenter's load-more entry (hideLoading) asks
 * for the next page.
 */
class VeepooLoadMoreListener(private val fragment: MassiveDialFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.mPresenter.hideLoading()
    }
}
