/*
 * Serializable holder for a code, label, value and detail string, read through getters. It has no
 * setters, so these fields stay null after the empty constructor and are set only by the
 * twelve-argument one.
 */
package adapters;

import java.io.Serializable;

public class KeyValueItem implements Serializable {
    private String value;
    private String detail;
    private String code;
    private String label;

    public String getValue() {
        return this.value;
    }

    public String getDetail() {
        return this.detail;
    }

    public KeyValueItem() {
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public KeyValueItem(String currency, String termsAndConditions, String dob, String code, String label, String gst, String value, String detail, String privacyPolicy, String email, String phone, String honeypotSalt) {

        this.code = code;
        this.label = label;
        this.value = value;
        this.detail = detail;
    }
}
