/*
 * Date field orderings, each named by its pattern letters.
 */
package h.y.b.dialtype

enum class DateFormat {
    yyyyMMdd,
    yyyyDDmm,
    mmDDyyyy,
    ddMMyyyy;
}
