/*
 * Six named placements, each pairing a vertical band with a side.
 */
package app.survey.ui;

public enum WidgetPosition {
    TOP_LEFT,
    BOTTOM_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT
}
