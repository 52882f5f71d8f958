// Stand-in for the Pollfish survey SDK: with no survey server, showing reports to the activity it was started with, when it listens, that no survey is available.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

import app.survey.ui.WidgetPosition;

public class PollFish {

    private static Activity activity;

    public static class ParamsBuilder {
        public ParamsBuilder(String apiKey) {
        }

        public void indicatorPadding(int indicatorPadding) {
        }

        public void indicatorPosition(WidgetPosition indicatorPosition) {
        }

        public void f(boolean mode) {
        }

        public void x(boolean mode) {
        }

        public void requestUUID(String requestUuid) {
        }

        public void userProperties(UserProperties userProperties) {
        }

        public ParamsBuilder build() {
            return this;
        }
    }

    public static void initWith(Activity activity, ParamsBuilder params) {
        // Only keeps the activity and drops every builder value, whereas Pollfish starts
        // requesting a survey here.
        PollFish.activity = activity;
    }

    public static void show() {
        if (activity instanceof PollfishSurveyNotAvailableListener) {
            ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
        }
    }
}
