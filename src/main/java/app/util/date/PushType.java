/*
 * Push kinds; buildFileHeader maps each to header byte 16.
 */
package app.util.date;

public enum PushType {
    DIAL_PUSH,
    SPORT_PUSH;
}
