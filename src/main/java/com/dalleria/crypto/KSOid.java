package com.dalleria.crypto;

/**
 * DER encodings of the object identifiers that the certificate code compares and writes: algorithm
 * identifiers as whole AlgorithmIdentifier SEQUENCEs, content types and name attributes as tagged
 * OBJECT IDENTIFIERs, certificate policies as the identifier's content bytes (as the certificate's
 * policy extension holds them).
 */
public final class KSOid {

    private KSOid() {
    }

    /** AlgorithmIdentifier rsaEncryption, NULL parameters */
    public static final byte[] RSAEncryption = {(byte) 0x30, (byte) 0x0D, (byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0x05, (byte) 0x00};

    /** AlgorithmIdentifier md5WithRSAEncryption */
    public static final byte[] MD5WithRSAEncryption = {(byte) 0x30, (byte) 0x0D, (byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x01, (byte) 0x04, (byte) 0x05, (byte) 0x00};

    /** AlgorithmIdentifier sha1WithRSAEncryption */
    public static final byte[] SHA1WithRSAEncryption = {(byte) 0x30, (byte) 0x0D, (byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x01, (byte) 0x05, (byte) 0x05, (byte) 0x00};

    /** AlgorithmIdentifier sha256WithRSAEncryption */
    public static final byte[] SHA256WithRSAEncryption = {(byte) 0x30, (byte) 0x0D, (byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x01, (byte) 0x0B, (byte) 0x05, (byte) 0x00};

    /** AlgorithmIdentifier sha1 */
    public static final byte[] digestAlgorithmSha1 = {(byte) 0x30, (byte) 0x09, (byte) 0x06, (byte) 0x05, (byte) 0x2B, (byte) 0x0E, (byte) 0x03, (byte) 0x02, (byte) 0x1A, (byte) 0x05, (byte) 0x00};

    /** AlgorithmIdentifier sha256 */
    public static final byte[] digestAlgorithmSha2 = {(byte) 0x30, (byte) 0x0D, (byte) 0x06, (byte) 0x09, (byte) 0x60, (byte) 0x86, (byte) 0x48, (byte) 0x01, (byte) 0x65, (byte) 0x03, (byte) 0x04, (byte) 0x02, (byte) 0x01, (byte) 0x05, (byte) 0x00};

    /** OBJECT IDENTIFIER data */
    public static final byte[] pkcs7Data = {(byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x07, (byte) 0x01};

    /** OBJECT IDENTIFIER signedData */
    public static final byte[] pkcs7SignedData = {(byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x07, (byte) 0x02};

    /** OBJECT IDENTIFIER envelopedData */
    public static final byte[] pkcs7EnvelopedData = {(byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x07, (byte) 0x03};

    /** OBJECT IDENTIFIER signedAndEnvelopedData */
    public static final byte[] pkcs7SignedAndEnvelopedData = {(byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x07, (byte) 0x04};

    /** OBJECT IDENTIFIER pbeWithSHA1AndSEED-CBC */
    public static final byte[] pbeWithSHA1AndSEED = {(byte) 0x06, (byte) 0x08, (byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x01, (byte) 0x0F};

    /** PrivateKeyInfo attributes [0] holding the VID random attribute, up to the 20 random bytes that follow it */
    public static final byte[] vidAttribute = {(byte) 0xA0, (byte) 0x27, (byte) 0x30, (byte) 0x25, (byte) 0x06, (byte) 0x0A, (byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x0A, (byte) 0x01, (byte) 0x01, (byte) 0x03, (byte) 0x31, (byte) 0x17, (byte) 0x03, (byte) 0x15, (byte) 0x00};

    /** OBJECT IDENTIFIER 2.5.4.6 */
    public static final byte[] country = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x06};

    /** OBJECT IDENTIFIER 2.5.4.10 */
    public static final byte[] organizationName = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x0A};

    /** OBJECT IDENTIFIER 2.5.4.11 */
    public static final byte[] organizationalUnit = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x0B};

    /** OBJECT IDENTIFIER 2.5.4.3 */
    public static final byte[] commonName = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x03};

    /** OBJECT IDENTIFIER 2.5.4.5 */
    public static final byte[] serialNumber = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x05};

    /** OBJECT IDENTIFIER 2.5.4.7 */
    public static final byte[] localityName = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x07};

    /** OBJECT IDENTIFIER 2.5.4.8 */
    public static final byte[] stateOrProvinceName = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x08};

    /** OBJECT IDENTIFIER 2.5.4.9 */
    public static final byte[] streetAddress = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x09};

    /** OBJECT IDENTIFIER 2.5.4.46 */
    public static final byte[] dnQualifier = {(byte) 0x06, (byte) 0x03, (byte) 0x55, (byte) 0x04, (byte) 0x2E};

    /** OBJECT IDENTIFIER 1.2.840.113549.1.9.1 */
    public static final byte[] emailAddress = {(byte) 0x06, (byte) 0x09, (byte) 0x2A, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xF7, (byte) 0x0D, (byte) 0x01, (byte) 0x09, (byte) 0x01};

    /** OBJECT IDENTIFIER 0.9.2342.19200300.100.1.25 */
    public static final byte[] domainComponent = {(byte) 0x06, (byte) 0x0A, (byte) 0x09, (byte) 0x92, (byte) 0x26, (byte) 0x89, (byte) 0x93, (byte) 0xF2, (byte) 0x2C, (byte) 0x64, (byte) 0x01, (byte) 0x19};

    /** policy 1.2.410.200005.1.1.1 */
    public static final byte[] PolicyZenbevexPersonal = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x01};

    /** policy 1.2.410.200005.1.1.4 */
    public static final byte[] PolicyZenbevexBankInsur = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x04};

    /** policy 1.2.410.200005.1.1.2 */
    public static final byte[] PolicyZenbevexLimitedUsage = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x02};

    /** policy 1.2.410.200005.1.1.6 */
    public static final byte[] PolicyZenbevexCreditCard = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x06};

    /** policy 1.2.410.200005.1.1.5 */
    public static final byte[] PolicyZenbevexBankBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x05};

    /** policy 1.2.410.200005.1.1.3 */
    public static final byte[] PolicyZenbevexBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x03};

    /** policy 1.2.410.200005.1.1.7 */
    public static final byte[] PolicyZenbevexLimitedUsageTax = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x07};

    /** policy 1.2.410.200005.1.1.8 */
    public static final byte[] PolicyZenbevexCombinationNumber = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x45, (byte) 0x01, (byte) 0x01, (byte) 0x08};

    /** policy 1.2.410.200004.5.1.1.5 */
    public static final byte[] PolicySignkoreaPubPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x05};

    /** policy 1.2.410.200004.5.1.1.7 */
    public static final byte[] PolicySignkoreaPubBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x07};

    /** policy 1.2.410.200004.5.1.1.9 */
    public static final byte[] PolicySignkoreaSpecialPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x09};

    /** policy 1.2.410.200004.5.1.1.10 */
    public static final byte[] PolicySignkoreaBankInsur = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x0A};

    /** policy 1.2.410.200004.5.1.1.11 */
    public static final byte[] PolicySignkoreaCreditCard = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x0B};

    /** policy 1.2.410.200004.5.1.1.12 */
    public static final byte[] PolicySignkoreaSilverPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x01, (byte) 0x01, (byte) 0x0C};

    /** policy 1.2.410.200004.5.2.1.2 */
    public static final byte[] PolicySigngatePubPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x02, (byte) 0x01, (byte) 0x02};

    /** policy 1.2.410.200004.5.2.1.1 */
    public static final byte[] PolicySigngatePubBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x02, (byte) 0x01, (byte) 0x01};

    /** policy 1.2.410.200004.5.2.1.7.1 */
    public static final byte[] PolicySigngateBankPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x02, (byte) 0x01, (byte) 0x07, (byte) 0x01};

    /** policy 1.2.410.200004.5.2.1.7.2 */
    public static final byte[] PolicySigngateBankLow = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x02, (byte) 0x01, (byte) 0x07, (byte) 0x02};

    /** policy 1.2.410.200004.5.2.1.7.3 */
    public static final byte[] PolicySigngateCreditCard = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x02, (byte) 0x01, (byte) 0x07, (byte) 0x03};

    /** policy 1.2.410.200004.5.4.1.1 */
    public static final byte[] PolicyCrossCertPubPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x01};

    /** policy 1.2.410.200004.5.4.1.2 */
    public static final byte[] PolicyCrossCertPubBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x02};

    /** policy 1.2.410.200004.5.4.1.3 */
    public static final byte[] PolicyCrossCertPubServer = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x03};

    /** policy 1.2.410.200004.5.4.1.101 */
    public static final byte[] PolicyCrossCertLimitedPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x65};

    /** policy 1.2.410.200004.5.4.1.102 */
    public static final byte[] PolicyCrossCertLimitedBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x66};

    /** policy 1.2.410.200004.5.4.1.103 */
    public static final byte[] PolicyCrossCertLimitedBank = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x67};

    /** policy 1.2.410.200004.5.4.1.104 */
    public static final byte[] PolicyCrossCertLimitedStock = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x68};

    /** policy 1.2.410.200004.5.4.1.105 */
    public static final byte[] PolicyCrossCertLimitedClaim = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x04, (byte) 0x01, (byte) 0x69};

    /** policy 1.2.410.200012.1.1.1 */
    public static final byte[] PolicyTradeSignPubPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x01};

    /** policy 1.2.410.200012.1.1.3 */
    public static final byte[] PolicyTradeSignPubBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x03};

    /** policy 1.2.410.200012.1.1.5 */
    public static final byte[] PolicyTradeSignPubServer = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x05};

    /** policy 1.2.410.200012.1.1.101 */
    public static final byte[] PolicyTradeSignSpecialPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x65};

    /** policy 1.2.410.200012.1.1.103 */
    public static final byte[] PolicyTradeSignSpecialBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x67};

    /** policy 1.2.410.200012.1.1.105 */
    public static final byte[] PolicyTradeSignSpecialServer = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x69};

    /** policy 1.2.410.200012.1.1.201 */
    public static final byte[] PolicyTradeSignLimitedTradePerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x49};

    /** policy 1.2.410.200012.1.1.203 */
    public static final byte[] PolicyTradeSignLimitedTradeBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x4B};

    /** policy 1.2.410.200012.1.1.205 */
    public static final byte[] PolicyTradeSignLimitedTradeServer = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x4D};

    /** policy 1.2.410.200012.1.1.207 */
    public static final byte[] PolicyTradeSignLimitedBank = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x4F};

    /** policy 1.2.410.200012.1.1.209 */
    public static final byte[] PolicyTradeSignLimitedCreditCard = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x51};

    /** policy 1.2.410.200012.1.1.211 */
    public static final byte[] PolicyTradeSignLimitedStock = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x4C, (byte) 0x01, (byte) 0x01, (byte) 0x81, (byte) 0x53};

    /** policy 1.2.410.200004.5.3.1.1 */
    public static final byte[] PolicyInitechPubPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x03, (byte) 0x01, (byte) 0x01};

    /** policy 1.2.410.200004.5.3.1.2 */
    public static final byte[] PolicyInitechPubBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x03, (byte) 0x01, (byte) 0x02};

    /** policy 1.2.410.200004.5.3.1.101 */
    public static final byte[] PolicyInitechLimitedPerson = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x03, (byte) 0x01, (byte) 0x65};

    /** policy 1.2.410.200004.5.3.1.102 */
    public static final byte[] PolicyInitechLimitedBiz = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x03, (byte) 0x01, (byte) 0x66};

    /** policy 1.2.410.200004.5.3.1.103 */
    public static final byte[] PolicyInitechLimitedTax = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x8C, (byte) 0x9A, (byte) 0x44, (byte) 0x05, (byte) 0x03, (byte) 0x01, (byte) 0x67};

    /** policy 1.2.410.100001.2.1.1 */
    public static final byte[] PolicyGpki = {(byte) 0x2A, (byte) 0x83, (byte) 0x1A, (byte) 0x86, (byte) 0x8D, (byte) 0x21, (byte) 0x02, (byte) 0x01, (byte) 0x01};
}
