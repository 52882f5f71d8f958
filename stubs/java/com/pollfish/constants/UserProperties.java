// Stand-in for the Pollfish user properties, joined to the project's UserTargeting (its setters are Pollfish's).
package com.pollfish.constants;

import app.survey.ui.UserTargeting;

public class UserProperties extends UserTargeting {
}
