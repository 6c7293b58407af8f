/*
 * View contract bound to the stencil presenter, adding no members.
 */
package stencil

import app.mvp.BaseView

interface StencilView : BaseView<StencilPresenter> {

}
