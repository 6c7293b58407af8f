package app.dial.listeners

import app.mvp.BaseView

/**
 * @Description:自定义表盘View
 */
interface DialCustomMvpView : BaseView<DialCustomPresenter>
