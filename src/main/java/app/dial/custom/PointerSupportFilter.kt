package app.dial.custom

import h.y.b.dialtype.DialElement
import java.util.function.Predicate

/** A watch without hands: its designer offers no scale and no pointer. */
class PointerSupportFilter : Predicate<ElementImageModel> {
    override fun test(model: ElementImageModel): Boolean =
        model.elementType == DialElement.DIAL || model.elementType == DialElement.POINTER
}
