/*
 * Keeps one shared login session for the app: credential and token fields, an inactivity
 * countdown, and the SSO token steps. init must run before the timer and request methods, because
 * they use the activity and ErrorDispatcher it stores. The start, reset, resume and extend methods
 * cancel and restart a static CountDownTimer built by createCountdown, and start and reset also
 * send a request through the dispatcher. Of these, all but extendSession return early unless
 * autoLogin is true. showSessionDialog registers a broadcast receiver, which logout and
 * clearSessionState unregister while also stopping the timer. The SSO path runs initSsoClient,
 * then registerUserSession and makeSsoToken, while verifyToken and handleLoginResult check a token
 * that comes back.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.VolleyError;
import com.selvetra.ks.KSException;
import com.priretec.andr.sso.SsoAndroid;
import com.priretec.andr.sso.SsoParser;

import java.io.IOException;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager implements VolleyCallback2 {
    /**
     * Set to 10 * 60 = 600 by the constructor. createCountdown uses it whenever no timer exists
     * yet.
     */
    public static int sessionTimeoutSeconds;
    private static SessionManager instance = new SessionManager();
    /**
     * Static, so one timer is shared. logout and clearSessionState set it to null, and the next
     * start or extend then builds a fresh one at sessionTimeoutSeconds. reset and resume only
     * replace a timer that already exists.
     */
    private static CountDownTimer countDownTimer;
    public static long lastActivityTime = 0L;

    private boolean loggingOut = false;
    /**
     * Lets logout and clearSessionState unregister logoutReceiver only while it is registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Set by setActivity and read by logout to choose the after-logout step. It is separate from
     * the init activity below.
     */
    private Activity currentActivity = null;
    /**
     * Activity given to init, used for the renewal dialog, for unregistering the receiver and for
     * the session_ip string resource.
     */
    private Activity activity;

    public String userId = "";
    public String deviceId;
    public String accountNo;
    public String csrName;
    public String certSerial;
    public String certSubject;
    public String loginType;
    public String tokenValue = "";
    public String publicKey = "";
    public String signName = "";
    public byte[] signData;
    public String encKey = "";
    public String queryString = "";

    private ErrorDispatcher ssoRequester;
    public SessionRenewDialog dialog;
    /**
     * Set true once the renewal dialog is shown, and cleared by each timer start, reset, resume or
     * extend.
     */
    public boolean sessionExpired = false;

    /**
     * The timer methods and registerUserSession do nothing while this is false. logout and
     * clearSessionState set it back to false.
     */
    public Boolean autoLogin = false;
    private SsoAndroid ssoAndroid = null;
    private String rawToken = "";
    /**
     * Emptied on logout and on each failed make or verify. On success it holds the made token or
     * the verified input token.
     */
    public String parsedToken = "";
    public String signature;
    public String authCode = "";
    public boolean bioSignEnabled;

    private BroadcastReceiver logoutReceiver = new SessionExpiredReceiver(this);


    public static boolean isLoggingOut(SessionManager grs) {
        return grs.loggingOut;
    }

    public static Activity getActivity(SessionManager grs) {
        return grs.activity;
    }

    public static String getLogTag() {
        return logTag;
    }

    private SessionManager() {
        sessionTimeoutSeconds = 10 * 60;
    }

    /**
     * synchronized, so two threads cannot both see null and each create an instance.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    /**
     * Throws NullPointerException when a is null. A null b simply gives false.
     */
    public boolean isSameString(String a, String b) {
        return a.equals(b);
    }

    /**
     * 세션 요청 객체를 초기화한다.
     *
     * @param origin 초기화를 요청하는 액티비티
     */
    public void init(final Activity origin) {
        try {
            activity = origin;
            // The dispatcher receives this manager, which implements VolleyCallback2, along with
            // the activity.
            ssoRequester = new ErrorDispatcher(origin, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 현재 활성 액티비티를 설정한다.
     */
    public void setActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 현재 활성 액티비티를 돌려받는다.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 세션 타이머를 처음부터 실행한다.
     */
    public void startSessionTimer() {
        try {
            Logger2.log(logTag, UiUtils.decryptString(""));
            SessionManager session = SessionManager.getInstance();
            // Checked on the singleton. The constructor is private and only used for that
            // singleton, so this is the same object.
            if (session.autoLogin == false) return;
            loggingOut = false;
            sessionExpired = false;
            // CountDownTimer.start runs from the full length the timer was built with. So after
            // resetSessionTimer(60), this restart runs 60 seconds again, not 600.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                createCountdown(sessionTimeoutSeconds);
                countDownTimer.start();
            }
            String body = PayloadBuilder.formatWithPrefix(XorTextUtil.xorTransform(""));
            // Sent with both boolean flags false, whereas logout passes true for both.
            ssoRequester.sendRequest(UiUtils.decryptString(""), false, body, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 현재 세션 시간을 지정한 시간으로 갱신한다.
     *
     * @param seconds 설정할 시간 (sec)
     */
    public void resetSessionTimer(int seconds) {
        try {
            if (SessionManager.getInstance().autoLogin == false) return;
            loggingOut = false;
            sessionExpired = false;
            // Only an existing timer is replaced. If none exists, no timer starts here, but the
            // request below is still sent.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                createCountdown(seconds);
                countDownTimer.start();
            }
            String body = PayloadBuilder.formatWithPrefix(UiUtils.decryptString(""));
            ssoRequester.sendRequest(XorTextUtil.xorTransform(""), false, body, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 세션 타이머를 재시작한다.
     */
    public void resumeSessionTimer(int seconds) {
        Logger2.log(logTag, XorTextUtil.xorTransform(""));
        try {
            if (SessionManager.getInstance().autoLogin == false) return;
            loggingOut = false;
            sessionExpired = false;
            // Same timer replacement as resetSessionTimer, but no request is sent afterwards.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                createCountdown(seconds);
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 세션 갱신 다이얼로그가 화면에 표시되었는지 확인한다.
     *
     * @return 화면에 표시되었으면 true, 아니면 false
     */
    public boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * 세션 다이얼로그를 표시하고 로그아웃 수신기를 등록한다.
     *
     * @param context 수신기를 등록할 컨텍스트
     * @param time    남은 시간 (sec)
     */
    public void showSessionDialog(Context context, int time) {
        try {
            Logger2.log(logTag, XorTextUtil.xorTransform("") + time);
            // The dialog is built on the init activity, while the receiver is registered on the
            // context passed in.
            dialog = new SessionRenewDialog(activity, time);
            dialog.show();
            IntentFilter filter = new IntentFilter(UiUtils.decryptString(""));
            context.registerReceiver(logoutReceiver, filter);
            // Set only after registration succeeds. If registerReceiver throws, the flags stay
            // unchanged and the catch logs the error.
            receiverRegistered = true;
            sessionExpired = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(logTag, XorTextUtil.xorTransform("") + e.toString());
        }
    }

    public void startActivityByUrl(Context context, String url) {
        try {
            // The url string becomes the intent action, not its data. NEW_TASK allows starting
            // from a non-activity context, and SINGLE_TOP reuses a matching activity already on
            // top.
            Intent intent = new Intent(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 지정한 시간으로 세션 카운트다운 타이머를 생성한다.
     *
     * @param time 설정할 시간 (sec)
     */
    public void createCountdown(int time) {
        Logger2.log(logTag, UiUtils.decryptString("") + time);
        try {
            // Takes milliseconds with a one-second tick, so 600 seconds gives 600 * 1000 = 600000
            // ms. The timer is not started here; each caller starts it.
            countDownTimer = new SessionCountDownTimer(this, time * 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logoutQuietly() {
        // Used by handleLoginResult to end an existing auto-login session.
        logout(false);
    }

    /**
     * 사용자의 로그아웃 처리를 진행한다.
     */
    public void logout(boolean checkCertExpire) {
        try {
            // Cleared first, so the token is gone even if a later step throws.
            parsedToken = "";
            if (receiverRegistered) {
                // The inner try lets a failed unregister still reset the flag and continue the
                // logout.
                try {
                    activity.unregisterReceiver(logoutReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiverRegistered = false;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // Nulled rather than only cancelled, so the next start builds a new timer at
                // sessionTimeoutSeconds instead of reusing a shortened one.
                countDownTimer = null;
            }

            String body = PayloadBuilder.formatWithPrefix(XorTextUtil.xorTransform(""));
            // Created here when init never ran, using whatever activity is stored.
            if (ssoRequester == null) ssoRequester = new ErrorDispatcher(activity, this);
            ssoRequester.sendRequest(UiUtils.decryptString(""), true, body, true);
            // Persists cookie state: CookieSyncManager before API 21, CookieManager.flush from API
            // 21 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }

            SessionManager session = getInstance();
            session.autoLogin = false;
            // afterProcessOfLogout runs only when DeviceCheckManager is not already logging out
            // and currentActivity is an EBZSMMainActivity.
            if (DeviceCheckManager.getInstance().logoutInProgress == false) {
                Logger2.log(XorTextUtil.xorTransform("") + currentActivity);
                if (currentActivity instanceof EBZSMMainActivity) {
                    ((EBZSMMainActivity) currentActivity).afterProcessOfLogout();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 타이머와 수신기를 제거하고 세션 값을 비운다.
     */
    public void clearSessionState() {
        try {
            // An exception from unregisterReceiver here skips every step below, since only the
            // outer catch handles it.
            if (receiverRegistered) {
                activity.unregisterReceiver(logoutReceiver);
                receiverRegistered = false;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Clears login state locally without sending a request or touching cookies or
            // parsedToken.
            SessionManager.getInstance().autoLogin = false;
            SessionManager.getInstance().signName = "";
            SessionManager.getInstance().tokenValue = "";
            SessionManager.getInstance().encKey = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 세션 타이머를 처음부터 다시 시작한다.
     */
    public void extendSession() {
        Logger2.log(logTag, UiUtils.decryptString(""));
        // Unlike startSessionTimer, this has no autoLogin check and sends no request.
        sessionExpired = false;
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                createCountdown(sessionTimeoutSeconds);
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyResponse(String tag, Object response) {
        try {
            // Only a response with this tag clears cookies; every other tag is ignored.
            if (UiUtils.decryptString("").equals(tag)) {
                CookieManager cm = CookieManager.getInstance();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From API 21, both removals take a callback and flush writes the result
                        // to storage.
                        cm.removeAllCookies(new IgnoreResultCallback(this));
                        cm.removeSessionCookies(new NoOpValueCallback(this));
                        cm.flush();
                    } else {
                        // Before API 21, the removals happen directly and CookieSyncManager pushes
                        // them to storage.
                        if (CookieSyncManager.getInstance() != null) {
                            cm.removeSessionCookie();
                            cm.removeAllCookie();
                            CookieSyncManager.getInstance().sync();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyError(String tag, VolleyError error) {
        // Errors for any tag are only printed; no session state changes.
        error.printStackTrace();
    }

    /**
     * These static fields are initialized after the instance field at the top, so the constructor
     * must not read them or logTag.
     */
    public static final String sessionTokenKey = UiUtils.decryptString("");
    public static final String sessionIdKey = XorTextUtil.xorTransform("");
    public static final String cookieKey = UiUtils.decryptString("");
    private static final String tokenKey = XorTextUtil.xorTransform("");
    private static final String logTag = SessionManager.class.getSimpleName();

    /**
     * SSO 모듈 초기화하기
     */
    public boolean initSsoClient() {
        // On success, the key fetched from the server becomes the client's encryption key.
        ssoAndroid = new SsoAndroid(XorTextUtil.xorTransform(""));
        if (ssoAndroid == null) {
            return false;
        }
        // This local variable shadows the publicKey field, which is not changed here.
        String publicKey = ssoAndroid.getKeyFromServer();
        // A negative last error code means the key fetch failed, so false is returned.
        if (ssoAndroid.getLastErrorCode() < 0) {
            ssoAndroid.getLastErrorCode();
            UiUtils.decryptString("");
            ssoAndroid.getLastErrorMessage();
            return false;
        }
        if (publicKey == null) return false;
        ssoAndroid.setEnckey(publicKey);
        return true;
    }

    /**
     * Needs initSsoClient to have set ssoAndroid and init to have set activity. It returns false
     * at once when autoLogin is false. Otherwise it registers using the publicKey field and the
     * session_ip resource, hands the raw token to the library, and returns the result of
     * makeSsoToken.
     */
    public boolean registerUserSession() {
        rawToken = "";
        if (autoLogin) {
            String ip = activity.getString(R.string.session_ip);
            String certName = UiUtils.decryptString("");
            rawToken = ssoAndroid.regUserSession(publicKey, ip, certName);
            if (ssoAndroid.getLastErrorCode() < 0) {
                XorTextUtil.xorTransform("");
                ssoAndroid.getLastErrorMessage();
                return false;
            }
            // A null token with a non-negative error code also counts as failure.
            if (rawToken == null) return false;

            ssoAndroid.setSsoToken(activity, rawToken);
            return makeSsoToken();
        }
        return false;
    }

    /**
     * SSO 토큰 만들기
     */
    private boolean makeSsoToken() {
        String ip = activity.getString(R.string.session_ip);
        // Packs deviceId, the publicKey field, queryString and authCode into one query, which
        // makeToken combines with rawToken and the IP.
        SsoParser parser = new SsoParser();
        parser.add(XorTextUtil.xorTransform(""), UiUtils.decryptString("") + deviceId);
        parser.add(XorTextUtil.xorTransform(""), publicKey);
        parser.add(UiUtils.decryptString(""), queryString);
        parser.add(XorTextUtil.xorTransform(""), authCode);
        parsedToken = ssoAndroid.makeToken(UiUtils.decryptString(""), rawToken, XorTextUtil.xorTransform(""), ip, parser.getQuery());
        int error = ssoAndroid.getLastErrorCode();
        // A negative code is logged as the code followed by the message, and parsedToken is
        // emptied so that no partial token stays.
        if (error < 0) {
            String msg = error + UiUtils.decryptString("") + ssoAndroid.getLastErrorMessage();
            Logger2.log(XorTextUtil.xorTransform(""), UiUtils.decryptString("") + msg);
            parsedToken = "";
            return false;
        }
        return true;
    }

    /**
     * SSO 토큰 검증하기
     */
    public SsoParser verifyToken(String token) {
        // Sets up the client on demand. If that fails, nothing is verified and null is returned.
        if (ssoAndroid == null) {
            if (initSsoClient() == false) return null;
        }
        String query = ssoAndroid.verifyToken(token);
        if (ssoAndroid.getLastErrorCode() < 0) {
            UiUtils.decryptString("");
            ssoAndroid.getLastErrorMessage();
            parsedToken = "";
            return null;
        }
        // Stores the input token itself; the query it decodes to is wrapped in a parser for
        // lookups.
        parsedToken = token;
        SsoParser parser = new SsoParser();
        parser.setQuery(query);
        return parser;
    }

    /**
     * Verifies the token, checks that a certificate named in it exists on the device, then stores
     * the token and ends any current auto-login session.
     */
    public void handleLoginResult(Activity activity, String token) {
        SsoParser parser = verifyToken(token);
        if (parser == null) {
            parsedToken = "";
            return;
        }
        String cert = parser.search(XorTextUtil.xorTransform(""));
        if (cert != null && cert.length() > 0) {
            // Left-pads cert to the pad string's length with the pad's trailing characters. For a
            // pad of length 10 and a cert of length 4, substring(4) supplies 6 characters, so the
            // result has length 10.
            cert = new StringBuilder().insert(0, UiUtils.decryptString("").substring(cert.length())).append(cert).toString();
            try {
                // A null result means no matching certificate. The file URI is cached, a
                // two-button dialog handled by CertSBankClickListener is shown, and login stops.
                if (CertificateManager.getInstance().findCertificate(activity, cert, XorTextUtil.xorTransform("")) == null) {
                    DeviceCheckManager.cachedUri = DeviceCheckManager.fileUri;
                    AlertHelper.createDefaultDialog(activity, UiUtils.decryptString(""), XorTextUtil.xorTransform(""), UiUtils.decryptString(""), XorTextUtil.xorTransform(""), new CertSBankClickListener(this, activity));
                    return;
                }
            } catch (KSException e) {
                // Lookup errors show a message and return without storing the token.
                AlertHelper.showMessage(activity, UiUtils.decryptString(""));
                return;
            } catch (IOException e) {
                AlertHelper.showMessage(activity, XorTextUtil.xorTransform(""));
                return;
            }
        }
        // Reached only when the token carries no certificate value or the certificate was found.
        parsedToken = token;
        if (autoLogin) logoutQuietly();
        // Builds an object from values looked up in the verified token, with three more values in
        // a nested object. A JSON error is only printed.
        JSONObject obj = new JSONObject();
        try {
            obj.put(UiUtils.decryptString(""), "");
            obj.put(XorTextUtil.xorTransform(""), parser.search(UiUtils.decryptString("")));
            obj.put(XorTextUtil.xorTransform(""), UiUtils.decryptString(""));
            JSONObject jobj = new JSONObject();
            jobj.put(XorTextUtil.xorTransform(""), parser.search(UiUtils.decryptString("")));
            jobj.put(XorTextUtil.xorTransform(""), parser.search(UiUtils.decryptString("")));
            jobj.put(XorTextUtil.xorTransform(""), parser.search(UiUtils.decryptString("")));
            obj.put(XorTextUtil.xorTransform(""), jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
