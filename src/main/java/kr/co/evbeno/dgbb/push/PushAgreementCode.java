package kr.co.evbeno.dgbb.push;

/** The push agreements: each one's key in the agreement JSON and the group code that push messages carry. */
public enum PushAgreementCode {
    PY_WD_NTI_RCV_AG_YN,
    S_REPORT_RCV_AG_YN,
    AD_EVENT_RCV_AG_YN,
    DGB_NEW_ANCE_AG_YN,
    LOAN_NTI_AG_YN,
    FNE_TODAY_NTI_AG_YN,
    FNE_SET_NTI_AG_YN,
    B2B_NTI_AG_YN,
    FXD_NTI_AG_YN,
    ADDAUTH_RCV_AG_YN,
    CMPN_PRDCT_EVNT_AG_YN,
    CMPN_NEW_NTC_AG_YN,
    PAY_APPR_RCV_AG_YN;

    public final String jsonKey;
    public final String groupCode;

    PushAgreementCode() {
        this.jsonKey = name();
        this.groupCode = name();
    }
}
