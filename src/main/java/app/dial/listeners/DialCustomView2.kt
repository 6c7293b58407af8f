package app.dial.listeners

import app.mvp.BaseView

/**
 * @Description:自定义表盘View
 */
interface DialCustomView2 : BaseView<DialCustomPresenter>
