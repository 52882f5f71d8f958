/*
 * Holds the settings values as strings, set once by the constructor, and hands them out through
 * getters whose names often differ from the field they read. Several getters share a field: four
 * return appName and two return daily. Every argument is a String, so a caller must pass all 39
 * values in the parameter list's order; a shift by one compiles without complaint and moves every
 * later value into the wrong getter.
 */
package com.renrivo.skweb.Utils;

// The settings the server sends at launch (SplashScreen); all values empty means not loaded yet.
public class AppSettings {

    /**
     * The fields are final, so changing any value means building a new AppSettings.
     */
    private final String appName;
    private final String appDescription;
    private final String firstBlankValue;
    private final String appPrivacyPolicy;
    private final String secondBlankValue;
    private final String adsPoint;
    private final String appReferReward;
    private final String daily;
    private final String facebookReward;
    private final String facebookBanner;
    private final String facebookInter;
    private final String taskValue;
    private final String survey;
    private final String thirdBlankValue;
    private final String interstitialAd;
    private final String admobId;
    private final String rewardedAd;
    private final String bannerAd;
    private final String serverSts;
    private final String referMinCoins;
    private final String task1;
    private final String brandshaper;
    private final String inviteLink;

    /**
     * The parameter order here must match every caller, such as the one in UtilsHolder, because
     * the compiler cannot tell one String argument from another.
     */
    public AppSettings(String appName, String appLogo, String appVersion, String appAuthor, String appContact,
            String appEmail, String appWebsite, String appDescription, String appDevelopedBy,
            String firstBlankValue, String appPrivacyPolicy, String redeemCurrency, String redeemPoints,
            String redeemMoney, String minimumRedeemPoints, String paymentMethod1, String paymentMethod2,
            String paymentMethod3, String paymentMethod4, String watermarkImage, String secondBlankValue,
            String adsPoint, String appReferReward, String daily, String facebookReward, String facebookBanner,
            String facebookInter, String taskValue, String survey, String thirdBlankValue,
            String interstitialAd, String admobId, String rewardedAd, String bannerAd, String serverSts,
            String referMinCoins, String task1, String brandshaper, String inviteLink) {
        this.appName = appName;
        this.appDescription = appDescription;
        this.firstBlankValue = firstBlankValue;
        this.appPrivacyPolicy = appPrivacyPolicy;
        this.secondBlankValue = secondBlankValue;
        this.adsPoint = adsPoint;
        this.appReferReward = appReferReward;
        this.daily = daily;
        this.facebookReward = facebookReward;
        this.facebookBanner = facebookBanner;
        this.facebookInter = facebookInter;
        this.taskValue = taskValue;
        this.survey = survey;
        this.thirdBlankValue = thirdBlankValue;
        this.interstitialAd = interstitialAd;
        this.admobId = admobId;
        this.rewardedAd = rewardedAd;
        this.bannerAd = bannerAd;
        this.serverSts = serverSts;
        this.referMinCoins = referMinCoins;
        this.task1 = task1;
        this.brandshaper = brandshaper;
        this.inviteLink = inviteLink;
    }

    /**
     * getApiKey, getAppData, getSettingsData and getStoredValue all return appName, so they never
     * differ.
     */
    public String getApiKey() {
        return appName;
    }

    public String getAppData() {
        return appName;
    }

    public String getSettingsData() {
        return appName;
    }

    public String getStoredValue() {
        return appName;
    }

    /**
     * Read from appDescription, the eighth parameter.
     */
    public String getShareMessage() {
        return appDescription;
    }

    /**
     * Read from firstBlankValue, the constructor's tenth parameter.
     */
    public String getShareHtml() {
        return firstBlankValue;
    }

    public String getAppPrivacyPolicy() {
        return appPrivacyPolicy;
    }

    /**
     * Read from secondBlankValue, the 21st parameter.
     */
    public String getDirectLinkEnabled() {
        return secondBlankValue;
    }

    /**
     * Read from adsPoint, the 22nd parameter.
     */
    public String getVideoCoins() {
        return adsPoint;
    }

    public String getReferCoins() {
        return appReferReward;
    }

    /**
     * getCheckinCoins and getMaxCheckins both return daily, the 24th parameter.
     */
    public String getCheckinCoins() {
        return daily;
    }

    public String getMaxCheckins() {
        return daily;
    }

    public String getFacebookRewardId() {
        return facebookReward;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    /**
     * The Facebook placement id is facebookInter, the 27th parameter, which UtilsHolder's
     * interstitial id getter reads.
     */
    public String getFacebookPlacementId() {
        return facebookInter;
    }

    public String getTask() {
        return taskValue;
    }

    public String getSurveyKey() {
        return survey;
    }

    /**
     * Read from thirdBlankValue, the 30th parameter.
     */
    public String getAutoCheckin() {
        return thirdBlankValue;
    }

    /**
     * The ad provider is interstitialAd, the 31st parameter; AdsTest sets it under that name to
     * pick the interstitial network.
     */
    public String getAdProvider() {
        return interstitialAd;
    }

    public String getAdmobId() {
        return admobId;
    }

    public String getRewardAdNetwork() {
        return rewardedAd;
    }

    public String getBannerAd() {
        return bannerAd;
    }

    /**
     * Read from serverSts, the 35th parameter; AdsTest sets values such as "1" or "true" under
     * that name.
     */
    public String getRewardEnabled() {
        return serverSts;
    }

    public String getMinReferCoins() {
        return referMinCoins;
    }

    public String getTask1() {
        return task1;
    }

    public String getBrandshaper() {
        return brandshaper;
    }

    /**
     * Read from inviteLink, the last parameter.
     */
    public String getAppLink() {
        return inviteLink;
    }
}
