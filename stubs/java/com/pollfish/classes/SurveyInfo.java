// Stand-in for the Pollfish survey info.
package com.pollfish.classes;

public class SurveyInfo {
}
