/*
 * Carries one offer's display and detail fields: names, image URLs, amounts kept as strings,
 * instruction texts and a webview flag. All seventeen values come in through the single
 * constructor and are read back through one getter each. There are no setters, so nothing changes
 * after construction.
 */
package adapters;

public class OfferModel {
    private String appName;
    private String iconUrl;
    private String link;
    /**
     * Kept as text, so any numeric use has to parse it first.
     */
    private String amount;
    private String packageId;
    private String description;
    private String originalAmount;
    private String partner;
    private String uniqId;
    private String offerId;
    private String bgImageUrl;
    private String instructionsTitle;
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    /**
     * Boxed, so it may be null, and unboxing a null into a boolean would throw.
     */
    private Boolean webview;

    /**
     * The parameter order differs from the field order: the icon URL comes first, the app name
     * second, and the amount before packageId. Callers must follow this signature, because swapped
     * string arguments still compile.
     */
    public OfferModel(String iconUrl, String appName, String amount, String packageId, String originalAmount, String link, String description, String partner, String uniqId, String offerId, String bgImageUrl, String instructionsTitle, String firstText, String secondText, String thirdText, String fourthText, Boolean webview) {
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.packageId = packageId;
        this.link = link;
        this.amount = amount;
        this.originalAmount = originalAmount;
        this.partner = partner;
        this.description = description;
        this.uniqId = uniqId;
        this.offerId = offerId;
        this.bgImageUrl = bgImageUrl;
        this.instructionsTitle = instructionsTitle;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.webview = webview;
    }

    public String getAmount() {
        return amount;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Boolean getWebview() {
        return webview;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public String getFourthText() {
        return fourthText;
    }

    public String getInstructionsTitle() {
        return instructionsTitle;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPartner() {
        return partner;
    }

    public String getDescription() {
        return description;
    }

    public String getAppName() {
        return appName;
    }

    public String getUniqId() {
        return uniqId;
    }


    public String getLink() {
        return link;
    }

}
