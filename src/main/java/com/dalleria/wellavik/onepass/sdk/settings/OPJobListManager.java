package com.dalleria.wellavik.onepass.sdk.settings;

import android.content.Context;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.Pkcs7Signer;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.ResponseParser;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * settings <BR />
 * OPJobListManager class
 *
 */
public class OPJobListManager {
    private final static String logTag = "OPJobListManager";

    public static final String JOB_COMPLETE = "complete";

    public InfoJob [] jobs;

    private int count;
    private String jobListId;
    private String transactionType;
    private String issueKind;
    private String sortOrder;

    private String payload;
    private int currentIndex;
    private int nextIndex;

    private String mainJob;

    private final String appendJobLists = "appendJobLists";
    private final String job = "job";
    private final String order = "order";
    private final String fidoClientType = "fidoClientType";
    private final String transaction = "transaction";
    private final String transactionList = "transactionList";
    private final String transType = "transType";
    private final String signReqDt = "signReqDt";
    private final String multiSignData = "multiSignData";
    private final String issueType = "issueType";

    /**
     * constructor <BR />
     */
    public OPJobListManager() {
        this.resetJobs();
    }

    /**
     * set main job <BR />
     *
     * @param mainJob main job
     */
    public void setMainJob(String mainJob) {
        this.mainJob = mainJob;
    }

    /**
     * get main job <BR />
     *
     * @return main job
     */
    public String getMainJob() {
        return mainJob;
    }

    /**
     * get main job name <BR />
     *
     * @param context context instance
     * @return main job name
     */
    public String getMainJobName(Context context) {
        return ResponseParser.resolveMessage(mainJob, context);
    }

    /**
     * reset jobs <BR />
     */
    public void resetJobs() {
        jobs = null;
        nextIndex = 0;
        currentIndex = -1;
    }

    /**
     * get jobs array <BR />
     *
     * @return jobs array
     */
    public InfoJob [] getJobs() {
        return jobs;
    }

    /**
     * get job count <BR />
     *
     * @return job count
     */
    public int getCount() {
        return count;
    }

    /**
     * set job list id <BR />
     *
     * @param jobListId job list id
     */
    public void setJobListId(String jobListId) {
        this.jobListId = jobListId;
    }

    /**
     * get job list id <BR />
     *
     * @return job list id
     */
    public String getJobListId() {
        return jobListId;
    }

    /**
     * get transaction type <BR />
     *
     * @return transaction type
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * set transaction type <BR />
     *
     * @param transactionType transaction type
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * set issuing kind <BR />
     *
     * @param issueKind issuing kind
     */
    public void setIssueKind(String issueKind) {
        this.issueKind = issueKind;
    }

    /**
     * get issuing kind <BR />
     *
     * @return issuing kind
     */
    public String getIssueKind() {
        return issueKind;
    }

    /**
     * set order of sorting <BR />
     *
     * @param sortOrder order of sorting
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * get order of sorting <BR />
     *
     * @return order of sorting
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * set job payload <BR />
     *
     * @param payload job payload
     */
    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * get job payload <BR />
     *
     * @return job payload
     */
    public String getPayload() {
        return payload;
    }

    /**
     * get current job <BR />
     *
     * @return current InfoJob instance
     */
    public InfoJob getCurrentJob() {
        if (jobs != null && jobs.length > 0 && currentIndex >= 0) { return jobs[currentIndex]; }
        else { return null; }
    }

    /**
     * get next job index <BR />
     *
     * @return next job index
     */
    public int getNextIndex() {
        return nextIndex;
    }

    /**
     * get next job <BR />
     *
     * @return next InfoJob instance
     */
    public InfoJob nextJob() {
        OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
        InfoJob resultJob = new InfoJob();

        if (count <= nextIndex) {
            if (count == 0) {
                OnePassLogger.w(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
                OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
                return null;
            }
            else {
                OnePassLogger.i(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
                resultJob.setJob(JOB_COMPLETE);
            }
        }
        else {
            currentIndex = nextIndex;
            resultJob = jobs[nextIndex++];
        }

        if (resultJob != null) {
            OnePassLogger.i(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode("") + resultJob.getJob());
        }
        OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
        return resultJob;
    }

    public int parseJobs(JSONArray jobsJsonArray) {
        OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
        jobs = null;
        count = jobsJsonArray.length();
        if (count <= 0) {
            OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
            return count;
        }
        resetJobs();
        try {
            JSONArray sortedJobs = new JSONArray();
            sortedJobs = RaonUtil.sortJsonArray(jobsJsonArray, order);

            int jobsCount = sortedJobs.length();
            jobs = new InfoJob[jobsCount];
            OnePassLogger.i(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode("") + jobsCount);
            for (int i = 0; i < jobsCount; i++) {
                InfoJob job = new InfoJob();

                job.setMainJob(mainJob);
                job.setJob(sortedJobs.getJSONObject(i).getString(this.job));

                if (sortedJobs.getJSONObject(i).has(fidoClientType)) { job.setFidoClientType(sortedJobs.getJSONObject(i).getString(fidoClientType)); }

                if (sortedJobs.getJSONObject(i).has(issueType)) { job.setIssueType(sortedJobs.getJSONObject(i).getString(issueType)); } // 발급 처리 종류

                // 부가 작업 정보 (정렬된 부가 작업 정보 리스트)
                if (sortedJobs.getJSONObject(i).has(appendJobLists)) {
                    JSONArray appendJobList = sortedJobs.getJSONObject(i).getJSONArray(appendJobLists);
                    appendJobList = RaonUtil.sortJsonArray(appendJobList, order);
                    job.setAppendJobList(appendJobList);
                }

                // Transaction 정보
                if (sortedJobs.getJSONObject(i).has(transaction)) { job.setTransaction(sortedJobs.getJSONObject(i).getString(transaction)); }

                // Transaction 정보 리스트
                if (sortedJobs.getJSONObject(i).has(transactionList)) {
                    JSONArray tempArray = sortedJobs.getJSONObject(i).getJSONArray(transactionList);
                    int itemCount = tempArray.length();
                    String [] transactionList = new String[itemCount];
                    for (int j = 0; j < itemCount; j++) { transactionList[j] = tempArray.optString(j); }
                    job.setTransactionList(transactionList);
                }

                // 거래 종류 값
                if (sortedJobs.getJSONObject(i).has(transType)) { job.setTransType(sortedJobs.getJSONObject(i).getString(transType)); }

                // signature request data
                if (sortedJobs.getJSONObject(i).has(signReqDt)) { job.setSignReqDt(sortedJobs.getJSONObject(i).getString(signReqDt).getBytes()); }

                // Json 형태의 data
                if (sortedJobs.getJSONObject(i).has(multiSignData)) { job.setMultiSignDataFromJSON(sortedJobs.getJSONObject(i).getString(multiSignData)); }

                jobs[i] = job;
            }
        }
        catch (JSONException e) {
            OnePassLogger.e(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode("") + e.getMessage());
            count = 0;
        }

        OnePassLogger.d(logTag, Pkcs7Signer.decode(""), AuthPubKey.decode(""));
        return count;
    }
}
