/*
 * Bundles the settings for an OCR capture screen into one serializable bean: the guide box and
 * overlay color, title bar and description styling, timing and capture switches, which recognized
 * fields are required, and lists of request headers, parameters and files. Every field starts with
 * a default, so a caller only sets what differs. Nothing here reads the settings; getters and
 * setters only store and return them, without range or null checks.
 */
package com.norvivan.finocr.vo;

import com.norvivan.finocr.io.ReqFile;
import com.norvivan.finocr.io.ReqHeader;
import com.norvivan.finocr.io.ReqParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object also serializes each list element; ReqHeader, ReqParam and ReqFile all
 * implement Serializable.
 */
public class OcrParam implements Serializable{

    public enum COLOR{
        WHITE,
        BLACK,
        RED,
        BLUE
    }

    /*ocr camera settings*/
    private int recogFlag = 4;
    /**
     * The guide box defaults to 370 by 242, a width-to-height ratio of about 1.53; the two values
     * are set independently, so changing one alters the ratio.
     */
    private int guideWidth = 370;
    private int guideHeight = 242;

    /**
     * Colors are kept as hex strings; this overlay default has eight hex digits, while the title
     * and description colors have six.
     */
    private String bgColor = "#99FFFFFF";


    /*title settings*/
    private boolean showTitle = true;
    /**
     * The title text and styling stay stored while showTitle is false.
     */
    private int titleHeight = 50;
    private String titleBgColor = "#0087D9";
    private String titleColor = "#FFFFFF";
    private int titleSize = 20;
    private String titleText = "비대면 실명확인";

    /*description settings*/
    private String descColor = "#000000";
    /**
     * Defaults to black text at size 16; this default and the title default are Korean text.
     */
    private int descSize = 16;
    private String descText = "신분증을 안내선에 맞추시면 자동으로 촬영됩니다.";

    /*OCR camera settings*/
    private boolean showFocusIcon = false;
    private boolean showVersion = false;
    private boolean showTimer = true;
    /**
     * The timing defaults, 3000 here and 30000 for retrytime, are stored as given, with no unit
     * conversion or lower bound.
     */
    private int waitTime = 3000;
    private int retrytime = 30000;
    private boolean autoStart = true;
    private boolean autoCapture = true;
    private boolean isBackButton = true;
    /**
     * Defaults to 75; any int is accepted, including values outside 0 to 100.
     */
    private int successPercent = 75;

    /*OCR fields settings*/
    private boolean requireName = true;
    /**
     * Together with requireName and requireLicenseNum this defaults to required, while
     * requireIssueDate and requireLicensePwNum default to not required.
     */
    private boolean requireIdcardNum = true;
    private boolean requireLicenseNum = true;
    private boolean requireIssueDate = false;

    /*request headers, params and files*/
    private ArrayList<ReqHeader> reqHeader = new ArrayList<>();
    /**
     * These lists start empty rather than null, so callers can add to them straight away; a setter
     * can still replace one with null.
     */
    private ArrayList<ReqParam> reqParam = new ArrayList<>();
    private ArrayList<ReqFile> reqFile = new ArrayList<>();

    /*OCR ID Card */
    private boolean encryptNumber = false;

    /*OCR Drive licence settings*/
    private boolean requireLicensePwNum = false;



    /*Getter&Setter*/


    public int getRecogFlag() {
        return recogFlag;
    }

    public void setRecogFlag(int recogFlag) {
        this.recogFlag = recogFlag;
    }

    public int getGuideWidth() {
        return guideWidth;
    }

    public void setGuideWidth(int guideWidth) {
        this.guideWidth = guideWidth;
    }

    public int getGuideHeight() {
        return guideHeight;
    }

    public void setGuideHeight(int guideHeight) {
        this.guideHeight = guideHeight;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleBgColor(String titleBgColor){
        this.titleBgColor = titleBgColor;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public int getDescSize() {
        return descSize;
    }

    public void setDescSize(int descSize) {
        this.descSize = descSize;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public boolean isShowFocusIcon() {
        return showFocusIcon;
    }

    public void setShowFocusIcon(boolean showFocusIcon) {
        this.showFocusIcon = showFocusIcon;
    }

    public boolean isShowVersion() {
        return showVersion;
    }

    public void setShowVersion(boolean showVersion) {
        this.showVersion = showVersion;
    }

    public boolean isShowTimer() {
        return showTimer;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getRetrytime() {
        return retrytime;
    }

    public void setRetrytime(int retrytime) {
        this.retrytime = retrytime;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoCapture() {
        return autoCapture;
    }

    public void setAutoCapture(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }

    public boolean isBackButton() {
        return isBackButton;
    }

    /**
     * Writes the boolean field isBackButton, which the getter of the same name returns.
     */
    public void setBackButton(boolean backButton) {
        isBackButton = backButton;
    }

    public int getSuccessPercent() {
        return successPercent;
    }

    public void setSuccessPercent(int successPercent) {
        this.successPercent = successPercent;
    }

    public boolean isRequireName() {
        return requireName;
    }

    public void setRequireName(boolean requireName) {
        this.requireName = requireName;
    }

    public boolean isRequireIdcardNum() {
        return requireIdcardNum;
    }

    public void setRequireIdcardNum(boolean requireIdcardNum) {
        this.requireIdcardNum = requireIdcardNum;
    }

    public boolean isRequireLicenseNum() {
        return requireLicenseNum;
    }

    public void setRequireLicenseNum(boolean requireLicenseNum) {
        this.requireLicenseNum = requireLicenseNum;
    }

    public boolean isRequireIssueDate() {
        return requireIssueDate;
    }

    public void setRequireIssueDate(boolean requireIssueDate) {
        this.requireIssueDate = requireIssueDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding a ReqHeader to the result changes this
     * object.
     */
    public ArrayList<ReqHeader> getReqHeader() {
        return reqHeader;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through here.
     */
    public void setReqHeader(ArrayList<ReqHeader> reqHeader) {
        this.reqHeader = reqHeader;
    }

    /**
     * Returns the live list, as getReqHeader does.
     */
    public ArrayList<ReqParam> getReqParam() {
        return reqParam;
    }

    public void setReqParam(ArrayList<ReqParam> reqParam) {
        this.reqParam = reqParam;
    }

    /**
     * Returns the live list, as getReqHeader does.
     */
    public ArrayList<ReqFile> getReqFile() {
        return reqFile;
    }

    public void setReqFile(ArrayList<ReqFile> reqFile) {
        this.reqFile = reqFile;
    }

    public boolean isEncryptNumber() {
        return encryptNumber;
    }

    public void setEncryptNumber(boolean encryptNumber) {
        this.encryptNumber = encryptNumber;
    }

    public boolean isRequireLicensePwNum() {
        return requireLicensePwNum;
    }

    public void setRequireLicensePwNum(boolean requireLicensePwNum) {
        this.requireLicensePwNum = requireLicensePwNum;
    }
}
