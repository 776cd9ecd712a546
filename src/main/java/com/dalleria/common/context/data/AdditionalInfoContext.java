package com.dalleria.common.context.data;

import com.dalleria.wellavik.onepass.sdk.context.MultiSignDataContext;

/** What the SDK hands the ASM beside the UAF request: the job, the service and the device it runs for. */
public class AdditionalInfoContext {
    private String customChallenge;
    private String serviceAppId;
    private String serviceEventId;
    private String deviceId;
    private String trId;
    private String job;
    private String packageNm;
    private String serviceURL;
    private AdditionalIssueInfoContext issueInfoContext;
    private AdditionalCertInfoContext[] certInfoContext;
    private String jobType;
    private String serviceUserId;
    private String avlblTime;
    private String[] onScreen;
    private String sitdId;
    private String svcId;
    private String userId;
    private String transaction;
    private String[] transactionList;
    private MultiSignDataContext[] multiSignData;

    public static AdditionalInfoContext fromJSON(String json) {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, AdditionalInfoContext.class);
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setTransactionList(String[] transactionList) {
        this.transactionList = transactionList;
    }

    public void setMultiSignData(MultiSignDataContext[] multiSignData) {
        this.multiSignData = multiSignData;
    }

    public void setCustomChallenge(String customChallenge) {
        this.customChallenge = customChallenge;
    }

    public void setServiceAppId(String serviceAppId) {
        this.serviceAppId = serviceAppId;
    }

    public void setServiceEventId(String serviceEventId) {
        this.serviceEventId = serviceEventId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getTrId() {
        return trId;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public void setIssueInfoContext(AdditionalIssueInfoContext issueInfoContext) {
        this.issueInfoContext = issueInfoContext;
    }

    public void setCertInfoContext(AdditionalCertInfoContext[] certInfoContext) {
        this.certInfoContext = certInfoContext;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobType() {
        return jobType;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setAvlblTime(String avlblTime) {
        this.avlblTime = avlblTime;
    }

    public void setOnScreen(String[] onScreen) {
        this.onScreen = onScreen;
    }

    public void setSitdId(String sitdId) {
        this.sitdId = sitdId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
