/*
 * Collects user attributes as string key/value pairs in a map that callers can hand on as one
 * object. Each setter stores its argument under one fixed key and returns the same instance, so
 * calls can be chained, as in new UserTargeting().setGender(g).setIncome(i). Any exception thrown
 * while storing is caught and logged, and the chain continues. Because the class is itself a
 * HashMap, entries can also be read, replaced or removed with the ordinary map methods.
 */
package app.survey.ui;

import android.util.Log;

import java.util.HashMap;

public class UserTargeting extends HashMap<String, String> {

    /**
     * HashMap is Serializable, so this fixes the stream version id for this subclass.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These keys are the map keys the setters write under; none is reassigned in the shown code,
     * so setGender("x") always yields the entry "gender" -> "x".
     */
    private String genderKey = "gender";
    private String yearOfBirthKey = "year_of_birth";
    private String maritalStatusKey = "marital_status";
    private String parentalStatusKey = "parental";
    private String educationKey = "education";
    private String employmentKey = "employment";
    private String careerKey = "career";
    private String raceKey = "race";
    private String incomeKey = "income";

    /**
     *
     * @param careerValue career
     * @return this
     */
    public UserTargeting setCareer(String careerValue) {
        // HashMap accepts null values, so a null argument is stored as a null mapping rather than
        // rejected; if put does throw, the catch only logs and the method still returns this.
        try {

            // Calling a setter again replaces the earlier value for that key, e.g.
            // setCareer("a").setCareer("b") leaves only "b".
            put(careerKey, careerValue);

        } catch (Exception exc) {
            Log.e("PollFish", "career value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param educationValue education
     * @return this
     */
    public UserTargeting setEducation(String educationValue) {
        try {

            put(educationKey, educationValue);

        } catch (Exception exc) {
            Log.e("PollFish", "education value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param employmentValue employment status
     * @return this
     */
    public UserTargeting setEmployment(String employmentValue) {
        try {

            put(employmentKey, employmentValue);

        } catch (Exception exc) {
            Log.e("PollFish", "employment status value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param genderValue gender
     * @return this
     */
    public UserTargeting setGender(String genderValue) {
        try {

            put(genderKey, genderValue);

        } catch (Exception exc) {
            Log.e("PollFish", "Gender value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param incomeValue income
     * @return this
     */
    public UserTargeting setIncome(String incomeValue) {
        try {

            put(incomeKey, incomeValue);

        } catch (Exception exc) {
            Log.e("PollFish", "income value provided is invalid");
        }

        return this;

    }

    /**
     *
     * @param maritalStatusValue marital status
     * @return this
     */
    public UserTargeting setMaritalStatus(String maritalStatusValue) {
        try {

            put(maritalStatusKey, maritalStatusValue);

        } catch (Exception exc) {
            Log.e("PollFish", "marital status value provided is invalid");
        }

        return this;

    }

    /**
     *
     * @param parentalStatusValue parental status
     * @return this
     */
    public UserTargeting setParentalStatus(String parentalStatusValue) {
        try {

            put(parentalStatusKey, parentalStatusValue);

        } catch (Exception exc) {
            Log.e("PollFish", "Parental status value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param raceValue race
     * @return this
     */
    public UserTargeting setRace(String raceValue) {
        try {

            put(raceKey, raceValue);

        } catch (Exception exc) {
            Log.e("PollFish", "race value provided is invalid");
        }

        return this;
    }

    /**
     *
     * @param yearOfBirthValue year of birth
     * @return this
     */
    public UserTargeting setYearOfBirth(String yearOfBirthValue) {
        try {

            // The year is kept as a string with no numeric check, so "1990" and any other text are
            // stored exactly as passed.
            put(yearOfBirthKey, yearOfBirthValue);

        } catch (Exception exc) {
            Log.e("PollFish", "year of birth value provided is invalid");
        }

        return this;

    }

}
