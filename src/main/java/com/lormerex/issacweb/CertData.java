package com.lormerex.issacweb;

/** One certificate of the list that BGpkiMod reads: where it and its key lie, and what it says. */
public class CertData {
    private String policy;
    private String constraints;
    private String algorithm;
    private String usage;
    private String certPath;
    private String keyPath;
    private String cert_serial;
    private String expire_date;
    private String issue_date;
    private String issuer_name;
    private String subject_name;

    public void setPolicy(String policy) { this.policy = policy; }
    public void setConstraints(String constraints) { this.constraints = constraints; }
    public void setAlgorithm(String algorithm) { this.algorithm = algorithm; }
    public void setUsage(String usage) { this.usage = usage; }
    public void setCertPath(String certPath) { this.certPath = certPath; }
    public void setKeyPath(String keyPath) { this.keyPath = keyPath; }
    public String getKeyPath() { return keyPath; }
    public void setCert_serial(String cert_serial) { this.cert_serial = cert_serial; }
    public void setExpire_date(String expire_date) { this.expire_date = expire_date; }
    public void setIssue_date(String issue_date) { this.issue_date = issue_date; }
    public void setIssuer_name(String issuer_name) { this.issuer_name = issuer_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
}
