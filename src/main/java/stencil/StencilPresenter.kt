/*
 * Empty presenter contract that only inherits the base presenter members.
 */
package stencil

import app.mvp.BasePresenter

interface StencilPresenter : BasePresenter {
}
