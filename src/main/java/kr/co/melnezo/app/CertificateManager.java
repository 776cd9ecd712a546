package kr.co.melnezo.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import kr.co.evbeno.dgbb.R;

public class CertificateManager {

    public static final String certLoadTag = StringTableA.xorRotate("");
    public static final String certStoreTag = StringTableB.xorRotate("");
    public static final String certLogTag = StringTableA.xorRotate("");

    private static CertificateManager instance = new CertificateManager();
    private static Vector<KSCertificate> certificates = null;
    private static KSCertificate certificate = null;

    // 인증서 함수 호출 횟수
    private static int callCount = 0;

    /**
     * 인스턴스 반환
     *
     * @return - 인스턴스
     */
    public static CertificateManager getInstance() {

        if (instance == null)
            instance = new CertificateManager();

        return instance;
    }

    /**
     * 인증서 리스트를 불러옴.<br>
     * - 정책 OID 로 걸러낸 인증서를 Vector 로 반환 합니다.
     *
     * @param context
     * @param certPath - 인증서 경로
     * @return - Vector(KSCertificate) certificates
     * @throws KSException
     * @throws IOException
     */
    public Vector<KSCertificate> loadCertificates(Context context,
                                                  String certPath) throws KSException,
            IOException {

        try {

            Vector<KSCertificate> tempCertificates = new Vector<KSCertificate>();
            certificates = new Vector<KSCertificate>();

            // 인증서 경로에 따라 인증서를 가져옴
            if (StringTableB.xorRotate("").equals(certPath)) {
                tempCertificates = KSCertificateLoader.getCertificateListfromAppAsVector(context);
            } else if (StringTableA.xorRotate("").equals(certPath)) {
                tempCertificates = KSCertificateLoader.getCertificateListfromSDCardAsVector(context);
            } else if (StringTableB.xorRotate("").equals(certPath)) {
                String smartBankPkgName = context.getString(R.string.smartbank_package_name);

                // 스마트폰뱅킹 앱이 설치되어 있지 않으면 null 반환
                if (!AppUtils.isPackageInstalled(context, smartBankPkgName)) {
                    return null;
                }

                Context pbContext = null;
                try {
                    pbContext = context.createPackageContext(smartBankPkgName, 0);

                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }

                tempCertificates = KSCertificateLoader.getCertificateListfromAppAsVector(pbContext);
            }

            // 결과를 사용하지 않는 문자열 복호화 호출
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            StringTableB.xorRotate("");
            StringTableA.xorRotate("");
            CertLoadPreparer.prepare();

            // 인증서 정책 OID 목록
            StringBuffer certPolicyOID = new StringBuffer();
            certPolicyOID.append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""))
                    .append(StringTableA.xorRotate(""))
                    .append(StringTableB.xorRotate(""));

            for (Iterator<KSCertificate> iterator = tempCertificates.iterator(); iterator.hasNext(); ) {

                KSCertificate certificate = iterator.next();

                certificates.add(certificate);
            }

            CertificateManager.getInstance().incrementCallCount();
            // 정책 OID 에 맞는 인증서 만을 골라냄.
            certificates = KSCertificateLoader.policyOidCertFilter(certificates, certPolicyOID.toString());

            return certificates;

        } catch (KSException e) {
            Log.e(StringTableA.xorRotate(""), StringTableB.xorRotate("") + e.toString());

            throw new KSException(-3604);
        }

    }


    /**
     * 전자서명 시 사용한 인증서를 찾아냄.
     *
     * @param context
     * @param serialNumber - 인증서 시리얼번호(10진수), null 인 경우 null 반환
     * @param certPath     - 인증서 경로
     * @return - KSCertificate, 없으면 null
     * @throws KSException
     * @throws IOException
     */
    public KSCertificate findCertificate(Context context,
                                         String serialNumber, String certPath) throws KSException,
            IOException {

        try {

            certificates = loadCertificates(context, certPath);

            for (Iterator<KSCertificate> iterator = certificates.iterator(); iterator.hasNext(); ) {

                KSCertificate certificate = iterator.next();

                if (serialNumber != null && serialNumber.contains(certificate.getSerialNumberInt())) {
                    return certificate;
                }

            }

            return null;

        } catch (KSException e) {
            Log.e(StringTableB.xorRotate(""), StringTableA.xorRotate("") + e.toString());

            throw new KSException(-3604);
        }

    }

    /**
     * 시리얼번호로 인증서 찾아냄.
     *
     * @param context
     * @param serialNumber - 인증서 시리얼번호(16진수), null 인 경우 null 반환
     * @return - 찾은 인증서, 없으면 null
     * @throws KSException
     * @throws IOException
     */
    public KSCertificate findCertificateBySerial(Context context, String serialNumber) throws KSException, IOException {

        try {
            certificates = loadCertificates(context, StringTableA.xorRotate(""));

            for (Iterator<KSCertificate> iterator = certificates.iterator(); iterator.hasNext(); ) {

                KSCertificate certificate = iterator.next();

                if (serialNumber == null) {
                    continue;
                }

                String trimResult = certificate.getSerialNumberHex().toUpperCase().trim()
                        .replaceAll(StringTableB.xorRotate(""), "");
                if (trimResult.contains(serialNumber.toUpperCase())) {
                    return certificate;
                }
            }

            return null;

        } catch (KSException e) {
            throw new KSException(-3604);
        }

    }

    /**
     * 인증서 함수 호출 횟수를 1 증가
     */
    public void incrementCallCount() {

        callCount++;
        Logger2.log(getClass().getSimpleName(), StringTableA.xorRotate("") + callCount);
    }

    /**
     * 인증서 함수 호출 횟수를 초기화
     */
    public void resetCallCount() {

        Logger2.log(getClass().getSimpleName(), StringTableB.xorRotate(""));
        callCount = 0;
    }

    /**
     * 호출 횟수 반환
     *
     * @return - 호출 횟수
     */
    public int getCallCount() {
        return callCount;
    }

    /**
     * 저장된 시리얼번호 목록에 있는 인증서를 단말기에서 지움.
     *
     * @param context
     */
    public void deleteCertificates(Context context) {
        try {
            String certList = PreferenceStore.getInstance().loadString4(context);

            if (!"".equals(certList)) {
                while (certList.contains(StringTableA.xorRotate(""))) {
                    // 시리얼번호를 뽑음.
                    String serialNumber = certList.substring(0, certList.indexOf(StringTableB.xorRotate("")));

                    KSCertificate cert = CertificateManager.getInstance().findCertificateBySerial(context, serialNumber);

                    if (cert == null) {
                        return;
                    }

                    // 인증서 제거
                    if (KSCertificateManager.deleteCert(cert) == 0) {
                        // 지워진 시리얼번호는 목록에서 지움.
                        certList = certList.replaceAll(serialNumber + StringTableA.xorRotate(""), "");

                        PreferenceStore.getInstance().saveString6(context, certList);
                    }

                }

            }
        } catch (Exception e) {
            Log.e(StringTableB.xorRotate(""), e.toString());
        }
    }


}
