package com.dalleria.wellavik.onepass.sdk.structs;

import com.dalleria.wellavik.onepass.sdk.context.MultiSignDataContext;

import org.json.JSONArray;

/** One job of the job list that the server hands the SDK. */
public class InfoJob {
    private String mainJob;
    private String job;
    private String fidoClientType;
    private String issueType;
    private AppendJob[] appendJobList;
    private String transaction;
    private String[] transactionList;
    private String transType;
    private byte[] signReqDt;
    private MultiSignDataContext[] multiSignData;

    public String getMainJob() {
        return mainJob;
    }

    public void setMainJob(String mainJob) {
        this.mainJob = mainJob;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setFidoClientType(String fidoClientType) {
        this.fidoClientType = fidoClientType;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public AppendJob[] getAppendJobList() {
        return appendJobList;
    }

    public void setAppendJobList(JSONArray appendJobList) {
        this.appendJobList = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(appendJobList.toString(), AppendJob[].class);
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String[] getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(String[] transactionList) {
        this.transactionList = transactionList;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public byte[] getSignReqDt() {
        return signReqDt;
    }

    public void setSignReqDt(byte[] signReqDt) {
        this.signReqDt = signReqDt;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    public void setMultiSignDataFromJSON(String json) {
        this.multiSignData = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, MultiSignDataContext[].class);
    }
}
