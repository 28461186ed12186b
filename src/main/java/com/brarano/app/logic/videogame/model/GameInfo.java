/*
 * Holds one user, host or game record as private fields, mostly with plain getters and setters,
 * and adds a few derived views. Some fields have only a getter and change only through
 * reflection-based filling such as Gson or Java deserialisation; bindInviteCode has only a setter.
 * The derived methods read fields and two outside sources: isSelf compares with the signed-in id
 * from AppConfig on each call, and the status text helpers read the application context's string
 * resources. Nothing validates or normalises values, so numbers, flags and strings hold exactly
 * what was set or parsed.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.R;
import com.brarano.app.util.AppConfig;

import java.io.Serializable;

/**
 * A user/host/game card as the server sends it (Gson bean, field names = JSON keys); also the
 * local profile that VideoGameManager keeps for the signed-in user.
 */
public class GameInfo implements Serializable {
    /**
     * Compared with the signed-in id in isSelf; a null id never counts as the own card.
     */
    private String userId;
    private String nickName;
    private String avatar;
    /**
     * gender and showGender are separate ints; showGender has no setter.
     */
    private int gender;
    /** The age group the app sent, for example "25-34". */
    private String age;
    private String signature;
    private String countryName;
    /**
     * countryId has a getter but no setter, so only the parser or deserialisation sets it.
     */
    private int countryId;
    private String code;
    private String language;
    /**
     * getTags and setTags hand over the array itself, not a copy, so changes through either side
     * show in this object.
     */
    private VgTag[] tags;
    /**
     * grade and gradeName are strings, unlike level and vipLevel, which are ints.
     */
    private String grade;
    private String gradeName;
    private String headFrame;
    /**
     * Exactly 1 counts as live in getLiveStatusText and getLiveStatusBg; 0, 2 or any other value
     * shows as off.
     */
    private int liveState;
    /**
     * Value 1 makes isMaster true and selects the passed text and orange background; any other
     * value gives the none text and gray.
     */
    private int authState;
    /**
     * Separate from authState: isAuthed returns only this flag, so the two can disagree.
     */
    private boolean authed;
    private int cardCount;
    private int diamond;
    /**
     * Kept as text like commentCount and judgeCount, so counting with it needs parsing first.
     */
    private String appraiseCount;
    private String recordType;
    private String vcrUrl;
    /**
     * priceSwitch is an int, while price and its units are strings; no conversion happens here.
     */
    private int priceSwitch;
    private String priceUnit;
    private String price;
    /**
     * privateVideoCount and videoCount are stored apart; neither is derived from any list here.
     */
    private int privateVideoCount;
    private int videoCount;
    private int level;
    private int agencyStatus;
    private int broadcast;
    /**
     * minCard and maxCard are set independently; nothing checks that minCard is not above maxCard.
     */
    private int minCard;
    private int maxCard;
    private int vipLevel;
    /**
     * Kept as text; vipStatus, not this string, drives the VIP checks below.
     */
    private String vipExpire;
    /**
     * Any value above 0 counts as VIP for isPremium and canViewPrivateVideos; 0 and negative
     * values do not.
     */
    private int vipStatus;
    private String vipDesc;
    private String frameUrl;
    private String badgeUrl;
    private int giftCount;
    private int followCount;
    /**
     * oneGameMin and firstGameMin are plain ints with setters; nothing relates them to the price
     * fields.
     */
    private int oneGameMin;
    private int firstGameMin;
    private String firstPrice;
    private String firstPriceUnit;
    private String newPriceUnit;
    private String bindInviteCode;
    /**
     * gameId and gameType let the same class describe a game; nothing checks them against userId.
     */
    private String gameId;
    private int gameType;
    /**
     * score and rating are floats with separate getters; only score has a setter.
     */
    private float score;
    private String commentCount;
    private String callTime;
    private int callCount;
    private int callTotal;
    private int chatCount;
    /**
     * Getter only, separate from liveState and userState; the status helpers below do not read it.
     */
    private int onlineState;
    private int userType;
    private int showGender;
    private int applyStatus;
    /**
     * A general int with a setter, unrelated to applyStatus, which has only a getter.
     */
    private int status;
    private String desc;
    private String subDesc;
    /**
     * videoUrl has a setter; playUrl and coverUrl have only getters.
     */
    private String videoUrl;
    private String playUrl;
    private String coverUrl;
    private String location;
    private String judgeCount;
    private String masterNote;
    private String shareUrl;
    private String mobileNumber;
    private String socoId;
    private String bgImage;
    private String unit;
    /**
     * verified, inCalling, callOpen, masterApproved and editable have only is-style getters, no
     * setters.
     */
    private boolean verified;
    /**
     * Read only through isMaster, which also returns true when authState is 1, so a false flag can
     * still mean a host.
     */
    private boolean master;
    private boolean inCalling;
    private boolean callOpen;
    private boolean masterApproved;
    private boolean editable;
    /**
     * Read through needBindPhone, and personalPage through hasPersonalPage, not through is-style
     * getters.
     */
    private boolean bindPhone;
    private boolean personalPage;
    /**
     * matchMode and matchType are ints with setters; no method here reads them itself.
     */
    private int matchMode;
    private int matchType;
    /**
     * Copied by ChatUser.fromUserInfo along with id, nickname and avatar.
     */
    private int userState;
    /**
     * getRingData returns the array itself; a null array stays null.
     */
    private int[] ringData;
    private String intro;
    private float rating;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public VgTag[] getTags() {
        return tags;
    }

    public void setTags(VgTag[] tags) {
        this.tags = tags;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public boolean isAuthed() {
        return authed;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getAppraiseCount() {
        return appraiseCount;
    }

    public void setAppraiseCount(String appraiseCount) {
        this.appraiseCount = appraiseCount;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getVcrUrl() {
        return vcrUrl;
    }

    public void setVcrUrl(String vcrUrl) {
        this.vcrUrl = vcrUrl;
    }

    public int getPriceSwitch() {
        return priceSwitch;
    }

    public void setPriceSwitch(int priceSwitch) {
        this.priceSwitch = priceSwitch;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPrivateVideoCount() {
        return privateVideoCount;
    }

    public void setPrivateVideoCount(int privateVideoCount) {
        this.privateVideoCount = privateVideoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAgencyStatus() {
        return agencyStatus;
    }

    public void setAgencyStatus(int agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    public int getMinCard() {
        return minCard;
    }

    public void setMinCard(int minCard) {
        this.minCard = minCard;
    }

    public int getMaxCard() {
        return maxCard;
    }

    public void setMaxCard(int maxCard) {
        this.maxCard = maxCard;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getOneGameMin() {
        return oneGameMin;
    }

    public void setOneGameMin(int oneGameMin) {
        this.oneGameMin = oneGameMin;
    }

    public int getFirstGameMin() {
        return firstGameMin;
    }

    public void setFirstGameMin(int firstGameMin) {
        this.firstGameMin = firstGameMin;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public void setFirstPrice(String firstPrice) {
        this.firstPrice = firstPrice;
    }

    public String getFirstPriceUnit() {
        return firstPriceUnit;
    }

    public void setFirstPriceUnit(String firstPriceUnit) {
        this.firstPriceUnit = firstPriceUnit;
    }

    public String getNewPriceUnit() {
        return newPriceUnit;
    }

    public void setNewPriceUnit(String newPriceUnit) {
        this.newPriceUnit = newPriceUnit;
    }

    /**
     * Write-only here: the value is stored and serialised with the object, but no getter reads it
     * back.
     */
    public void setBindInviteCode(String bindInviteCode) {
        this.bindInviteCode = bindInviteCode;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCallTime() {
        return callTime;
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public int getCallTotal() {
        return callTotal;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getShowGender() {
        return showGender;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getJudgeCount() {
        return judgeCount;
    }

    public String getMasterNote() {
        return masterNote;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSocoId() {
        return socoId;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isVerified() {
        return verified;
    }

    /** A host: marked so, or with an approved host application (authState 1). */
    public boolean isMaster() {
        // Example: master false with authState 1 gives true; master true with authState 0 also
        // gives true.
        return master || authState == 1;
    }

    public boolean isInCalling() {
        return inCalling;
    }

    public boolean isCallOpen() {
        return callOpen;
    }

    public boolean isMasterApproved() {
        return masterApproved;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean needBindPhone() {
        return bindPhone;
    }

    public boolean hasPersonalPage() {
        return personalPage;
    }

    public int getMatchMode() {
        return matchMode;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int[] getRingData() {
        return ringData;
    }

    public String getIntro() {
        return intro;
    }

    public float getRating() {
        return rating;
    }

    /** The signed-in user's own card. */
    public boolean isSelf() {
        // Reads the signed-in id anew on every call, so the answer follows sign-in changes; the
        // comparison is case-sensitive.
        return userId != null && userId.equals(AppConfig.getUserId());
    }

    /** Private videos are shown to their owner and to VIP members. */
    public boolean canViewPrivateVideos() {
        // Uses this card's own vipStatus: another user's card with vipStatus 0 gives false, with 2
        // gives true; the own card always gives true.
        return isSelf() || vipStatus > 0;
    }

    public boolean isPremium() {
        // Same VIP test as canViewPrivateVideos, without the own-card case.
        return vipStatus > 0;
    }

    public String getLiveStatusText() {
        // Needs the application context to be ready; the text comes from string resources, so it
        // follows the device's current locale.
        return com.brarano.app.core.MeowApp.getContext().getString(liveState == 1 ? R.string.h5_live_on : R.string.h5_live_off);
    }

    public int getLiveStatusBg() {
        // Returns a platform color resource id, not a color value, so callers must resolve it
        // through resources.
        return liveState == 1 ? android.R.color.holo_green_dark : android.R.color.darker_gray;
    }

    public String getApplyCodeText() {
        // Same rule as the background: authState 1 gives the passed text, other values the none
        // text.
        return com.brarano.app.core.MeowApp.getContext().getString(authState == 1 ? R.string.h5_apply_passed : R.string.h5_apply_none);
    }

    public int getApplyCodeBg() {
        // Also a platform color resource id; authState 1 gives orange, others gray.
        return authState == 1 ? android.R.color.holo_orange_dark : android.R.color.darker_gray;
    }

    /** No flag art ships with the app: 0 leaves the flag view empty. */
    public int getCountryFlagRes() {
        return 0;
    }

    public String getCardText() {
        // Prints the count in decimal, e.g. 12 gives "12" and -3 gives "-3".
        return cardCount + "";
    }
}
