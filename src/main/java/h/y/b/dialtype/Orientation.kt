/*
 * Layout direction choice: Horizontal or Vertical, with no other values.
 */
package h.y.b.dialtype

enum class Orientation {
    Horizontal, Vertical;
}
