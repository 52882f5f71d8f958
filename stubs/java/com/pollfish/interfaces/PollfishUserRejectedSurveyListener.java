// Stand-in for a Pollfish listener: user rejected the survey.
package com.pollfish.interfaces;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
