/*
 * Presenter that registers itself with its view on construction; start does nothing.
 */
package stencil

class StencilPresenterImpl(
    val mView: StencilView,
): StencilPresenter{

    init {
        mView.setPresenter(this)
    }

    override fun start() {

    }

}
