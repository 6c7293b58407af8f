/*
 * Class with no fields or methods beyond the default constructor.
 */
package ycbt.client.model;

public class PlaceholderHolder {
}
