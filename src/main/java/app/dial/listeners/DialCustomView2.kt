package app.dial.listeners

import app.core.p.BaseView

/**
 * @Description:自定义表盘View
 */
interface DialCustomView2 : BaseView<DialCustomPresenter>
