/*
 * Three named states, from nothing visible to an open panel.
 */
package app.survey.ui;

public enum WidgetState {
    NOTHING_SHOWN,
    INDICATOR_SHOWN,
    PANEL_OPEN
}
