// Stand-in for the Pollfish indicator position (obfuscated name), joined to the project's WidgetPosition.
package z0.j.e;

import app.survey.ui.WidgetPosition;

public interface a {
    WidgetPosition MIDDLE_RIGHT = WidgetPosition.MIDDLE_RIGHT;
}
