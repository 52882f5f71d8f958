// Stand-in for the Pollfish indicator position, joined to the project's WidgetPosition.
package com.pollfish.constants;

import app.survey.ui.WidgetPosition;

public interface Position {
    WidgetPosition MIDDLE_RIGHT = WidgetPosition.MIDDLE_RIGHT;
}
