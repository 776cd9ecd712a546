package com.dalleria.wellavik.onepass.sdk.structs;

import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.wellavik.onepass.sdk.context.IdentityConfirmationContext;
import com.dalleria.wellavik.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.wellavik.onepass.sdk.context.MultiSignDataContext;

/** An additional job that the server appends to a job of the job list (read by Gson). */
public class AppendJob {
    private String job;
    private String order;
    private String transaction;
    private String[] transactionList;
    private MultiSignDataContext[] multiSignData;
    private AdditionalIssueInfoContext issueInfo;
    private AdditionalCertInfoContext[] certInfo;
    private InfoSecureChannelContext secureChannel;
    private IdentityConfirmationContext icInfo;

    public String getJob() {
        return job;
    }

    public String getTransaction() {
        return transaction;
    }

    public String[] getTransactionList() {
        return transactionList;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    public AdditionalIssueInfoContext getIssueInfo() {
        return issueInfo;
    }

    public AdditionalCertInfoContext[] getCertInfo() {
        return certInfo;
    }

    public InfoSecureChannelContext getSecureChannel() {
        return secureChannel;
    }

    public IdentityConfirmationContext getIcInfo() {
        return icInfo;
    }
}
