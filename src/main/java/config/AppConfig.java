/*
 * A plain mutable bean holding ad unit ids, version-gate values, a suspension flag and external
 * endpoints and ids. It does no checks: setters accept null, and getters return whatever was last
 * set or deserialized.
 */
package config;

/**
 * The remote configuration: one field per value, stored as JSON (Gson) in AppPreferences.
 * Callers use several names for some values; each name below reads or writes the same field.
 */
public final class AppConfig {
    /**
     * Gson uses these field names as the stored JSON keys, because no field has a serialized-name
     * annotation. Renaming a field means a config stored earlier reads back with that field empty.
     */
    private String adAppId;
    private String appPrivacyUrl;
    /**
     * Each ad format has a primary and a secondary id field. Nothing in this class chooses between
     * them or falls back from one to the other.
     */
    private String adBannerPrimaryId;
    private String adBannerSecondaryId;
    private String adInterstitialPrimaryId;
    private String adInterstitialSecondaryId;
    private String adNativePrimaryId;
    private String adNativeSecondaryId;
    private String adRewardPrimaryId;
    private String adRewardSecondaryId;
    private String adAppOpenPrimaryId;
    private String adAppOpenSecondaryId;
    /**
     * When a stored config lacks these keys, Gson leaves the primitives at their defaults.
     * versionCheck and versionForceUpdate are then false, and versionCode is 0.
     */
    private boolean versionCheck;
    private int versionCode;
    private String versionName;
    private String versionDownloadUrl;
    private boolean versionForceUpdate;
    private boolean appSuspend;
    private String versionUpdateMsg;
    private String versionUpdateMsgImageUrl;
    /**
     * Two endpoint fields and four external ad id fields. Each one is separate from the adXxx
     * fields above.
     */
    private String externalPrimaryApi;
    private String externalThirdApi;
    private String externalBannerId;
    private String externalInterstitialId;
    private String externalNativeId;
    private String externalAppOpenId;

    public String getAdAppId() { return adAppId; }
    public void setAdAppId(String value) { adAppId = value; }
    /**
     * getAdUnitKey returns the app id, not any ad unit id. Compare getAdUnitId below, which
     * returns the app-open primary id.
     */
    public String getAdUnitKey() { return adAppId; }

    public String getAppPrivacyUrl() { return appPrivacyUrl; }
    public void setAppPrivacyUrl(String value) { appPrivacyUrl = value; }
    /**
     * The privacy URL has three getters and two setters, all on the one field, so callers may use
     * any of them.
     */
    public void setPrivacyUrl(String value) { appPrivacyUrl = value; }
    public String getPrivacyUrl() { return appPrivacyUrl; }
    public String getPrivacyPolicyUrl() { return appPrivacyUrl; }

    public String getAdBannerPrimaryId() { return adBannerPrimaryId; }
    public void setAdBannerPrimaryId(String value) { adBannerPrimaryId = value; }
    public void setBannerAdId(String value) { adBannerPrimaryId = value; }
    public String getBannerAdUnitId() { return adBannerPrimaryId; }
    /**
     * The secondary banner id has only one getter, getAdBannerSecondaryId, though it has two
     * setters.
     */
    public String getAdBannerSecondaryId() { return adBannerSecondaryId; }
    public void setAdBannerSecondaryId(String value) { adBannerSecondaryId = value; }
    public void setBannerAdId2(String value) { adBannerSecondaryId = value; }

    public String getAdInterstitialPrimaryId() { return adInterstitialPrimaryId; }
    public void setAdInterstitialPrimaryId(String value) { adInterstitialPrimaryId = value; }
    public void setInterstitialAdId(String value) { adInterstitialPrimaryId = value; }
    /**
     * getInterstitialId returns the primary id and getInterstitialBackupId the secondary one. The
     * word "backup" marks the secondary field here.
     */
    public String getInterstitialId() { return adInterstitialPrimaryId; }
    public String getAdInterstitialSecondaryId() { return adInterstitialSecondaryId; }
    public void setAdInterstitialSecondaryId(String value) { adInterstitialSecondaryId = value; }
    public void setInterstitialAdId2(String value) { adInterstitialSecondaryId = value; }
    public String getInterstitialBackupId() { return adInterstitialSecondaryId; }

    public String getAdNativePrimaryId() { return adNativePrimaryId; }
    public void setAdNativePrimaryId(String value) { adNativePrimaryId = value; }
    public void setNativeAdId(String value) { adNativePrimaryId = value; }
    /**
     * getNativeAdId and getNativeId both return the primary native id. getNativeBackupId returns
     * the secondary one.
     */
    public String getNativeAdId() { return adNativePrimaryId; }
    public String getNativeId() { return adNativePrimaryId; }
    public String getAdNativeSecondaryId() { return adNativeSecondaryId; }
    public void setAdNativeSecondaryId(String value) { adNativeSecondaryId = value; }
    public void setNativeAdId2(String value) { adNativeSecondaryId = value; }
    public String getNativeBackupId() { return adNativeSecondaryId; }

    public String getAdRewardPrimaryId() { return adRewardPrimaryId; }
    public void setAdRewardPrimaryId(String value) { adRewardPrimaryId = value; }
    public void setRewardAdId(String value) { adRewardPrimaryId = value; }
    /**
     * getRewardedId returns the primary reward id. The secondary reward id is read only through
     * getAdRewardSecondaryId.
     */
    public String getRewardedId() { return adRewardPrimaryId; }
    public String getAdRewardSecondaryId() { return adRewardSecondaryId; }
    public void setAdRewardSecondaryId(String value) { adRewardSecondaryId = value; }
    public void setRewardAdId2(String value) { adRewardSecondaryId = value; }

    public String getAdAppOpenPrimaryId() { return adAppOpenPrimaryId; }
    public void setAdAppOpenPrimaryId(String value) { adAppOpenPrimaryId = value; }
    public void setAppOpenAdId(String value) { adAppOpenPrimaryId = value; }
    /**
     * getAdUnitId returns the app-open primary id, so a caller wanting a banner or native unit
     * must use the matching getter instead.
     */
    public String getAdUnitId() { return adAppOpenPrimaryId; }
    public String getAdAppOpenSecondaryId() { return adAppOpenSecondaryId; }
    public void setAdAppOpenSecondaryId(String value) { adAppOpenSecondaryId = value; }
    public void setAppOpenAdId2(String value) { adAppOpenSecondaryId = value; }

    public boolean isVersionCheck() { return versionCheck; }
    public void setVersionCheck(boolean value) { versionCheck = value; }
    public int getVersionCode() { return versionCode; }
    /**
     * versionCode is an int and versionName a free string. Nothing here compares either of them
     * with the installed app.
     */
    public void setVersionCode(int value) { versionCode = value; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String value) { versionName = value; }
    public String getVersionDownloadUrl() { return versionDownloadUrl; }
    public void setVersionDownloadUrl(String value) { versionDownloadUrl = value; }
    public boolean isVersionForceUpdate() { return versionForceUpdate; }
    public void setVersionForceUpdate(boolean value) { versionForceUpdate = value; }
    public boolean isUnderMaintenance() { return versionForceUpdate; }
    /**
     * appSuspend has one getter and one setter, under its own name only.
     */
    public boolean isAppSuspend() { return appSuspend; }
    public void setAppSuspend(boolean value) { appSuspend = value; }
    public String getVersionUpdateMsg() { return versionUpdateMsg; }
    public void setVersionUpdateMsg(String value) { versionUpdateMsg = value; }
    public String getVersionUpdateMsgImageUrl() { return versionUpdateMsgImageUrl; }
    public void setVersionUpdateMsgImageUrl(String value) { versionUpdateMsgImageUrl = value; }
    /**
     * The update image URL can be read or written under either name. Both names use the same
     * field.
     */
    public String getUpdateMsgImageUrl() { return versionUpdateMsgImageUrl; }
    public void setUpdateMsgImageUrl(String value) { versionUpdateMsgImageUrl = value; }

    public String getExternalPrimaryApi() { return externalPrimaryApi; }
    public void setExternalPrimaryApi(String value) { externalPrimaryApi = value; }
    /**
     * getExternalApiUrl returns the primary external endpoint. The third endpoint has only its own
     * getter and setter.
     */
    public String getExternalApiUrl() { return externalPrimaryApi; }
    public String getExternalThirdApi() { return externalThirdApi; }
    public void setExternalThirdApi(String value) { externalThirdApi = value; }

    /**
     * The short names banner, interstitial, native and openApp each share a field with the
     * matching setExternal...Id setter. For each of these the short name is the only getter.
     */
    public String getBanner() { return externalBannerId; }
    public void setBanner(String value) { externalBannerId = value; }
    public void setExternalBannerId(String value) { externalBannerId = value; }
    public String getInterstitial() { return externalInterstitialId; }
    public void setInterstitial(String value) { externalInterstitialId = value; }
    public void setExternalInterstitialId(String value) { externalInterstitialId = value; }
    public String getNative() { return externalNativeId; }
    public void setNative(String value) { externalNativeId = value; }
    public void setExternalNativeId(String value) { externalNativeId = value; }
    public String getOpenApp() { return externalAppOpenId; }
    public void setOpenApp(String value) { externalAppOpenId = value; }
    public void setExternalAppOpenId(String value) { externalAppOpenId = value; }
}
