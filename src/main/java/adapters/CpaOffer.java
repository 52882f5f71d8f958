/*
 * Gives an offer record a separate type for CPA offers; all seventeen constructor values pass
 * unchanged and in the same order to OfferModel, which holds them.
 */
package adapters;

/** An offer with the same fields as OfferModel. */
public class CpaOffer extends OfferModel {
    public CpaOffer(String iconUrl, String appName, String amount, String packageId, String originalAmount, String link, String description, String partner, String uniqId, String offerId, String bgImageUrl, String instructionsTitle, String firstText, String secondText, String thirdText, String fourthText, Boolean webview) {
        super(iconUrl, appName, amount, packageId, originalAmount, link, description, partner, uniqId, offerId, bgImageUrl, instructionsTitle, firstText, secondText, thirdText, fourthText, webview);
    }
}
