package stencil

import app.base.BasePresenter

/**
 * A marker type that adds nothing beyond BasePresenter.
 */
interface StencilPresenter : BasePresenter {
}
