// Stand-in for the Pollfish user properties (obfuscated name), joined to the project's UserTargeting.
package z0.j.e;

import app.survey.ui.UserTargeting;

public class b extends UserTargeting {

    public UserTargeting a(String career) {
        return setCareer(career);
    }

    public UserTargeting b(String education) {
        return setEducation(education);
    }

    public UserTargeting c(String employment) {
        return setEmployment(employment);
    }

    public UserTargeting d(String gender) {
        return setGender(gender);
    }

    public UserTargeting e(String income) {
        return setIncome(income);
    }

    public UserTargeting f(String maritalStatus) {
        return setMaritalStatus(maritalStatus);
    }

    public UserTargeting g(String parentalStatus) {
        return setParentalStatus(parentalStatus);
    }

    public UserTargeting h(String race) {
        return setRace(race);
    }

    public UserTargeting i(String yearOfBirth) {
        return setYearOfBirth(yearOfBirth);
    }
}
