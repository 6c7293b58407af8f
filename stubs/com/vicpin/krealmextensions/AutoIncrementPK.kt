// Stand-in for krealmextensions' AutoIncrementPK: save() gives an unset key the next free value.
package com.vicpin.krealmextensions

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AutoIncrementPK
