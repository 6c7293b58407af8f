package app.ai.image

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformation:PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }
    inner class MaskedCharSequence(  private val mSource: CharSequence) : CharSequence{
        override val length: Int
            get() = mSource.length

        override fun get(index: Int): Char {
            // Keeps the first and last four characters and masks the rest, e.g. "abcdefghij"
            // becomes "abcd**ghij". Eight or fewer characters stay unmasked.
            if (index in 4 until (length - 4)) {
                return '*'
            }
            return mSource[index]
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Masked the same way as get(), so a range read shows no more than the field does.
            return String(CharArray(endIndex - startIndex) { get(startIndex + it) })
        }

    }
}
