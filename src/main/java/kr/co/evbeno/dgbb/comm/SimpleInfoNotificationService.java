/*
 * Keeps an ongoing foreground notification showing an account's name, number and total balance,
 * plus an expanded panel of either exchange rates or card payment details. The account record
 * comes from PreferenceStore and is reloaded each time buildNotification runs. onStartCommand
 * dispatches on the intent action to start or stop foreground mode, refresh, flip the
 * balance-visibility flag and rebuild, or show a toast. The request methods send through
 * ErrorDispatcher with a response handler given this service. The public static methods let code
 * holding an instance reach the private request, format, toast and build methods, and the public
 * fields hold display text that buildNotification copies into the views.
 */
package kr.co.evbeno.dgbb.comm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.melnezo.app.AuthResponseListener;
import kr.co.melnezo.app.ErrorDispatcher;
import kr.co.melnezo.app.FaceprintLoader;
import kr.co.melnezo.app.ForegroundServiceResponseHandler;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.NotificationInfoCallback;
import kr.co.melnezo.app.NotificationPriceCallback;
import kr.co.melnezo.app.NotificationResponseHandler;
import kr.co.melnezo.app.NotificationResponseListener;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.PayloadBuilder;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.ServiceResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service only: onBind returns null, so it is driven through startService intents and
 * the PendingIntents it attaches to its own notification buttons.
 */
public class SimpleInfoNotificationService extends Service
{
    /**
     * Each startForeground call uses this id, so a rebuild replaces the existing notification
     * instead of posting a second one.
     */
    public static final int	NOTIFICATION_ID				= 8466503;

    /**
     * Public action names for callers that build intents; onStartCommand and buildNotification
     * compare and set actions with their own decode calls, not by reading these fields.
     */
    public final static String ACTION_SHOWALLMONEY			= Notifier.decodeXorString("");
    public final static String ACTION_HIDEALLMONEY			= FaceprintLoader.decodeText("");
    public final static String ACTION_REFRESH			    = Notifier.decodeXorString("");
    public final static String ACTION_SEND					= FaceprintLoader.decodeText("");
    public final static String ACTION_ACCOUNTLOOKUP			= Notifier.decodeXorString("");
    public final static String ACTION_PAYMENTHISTORY		= FaceprintLoader.decodeText("");
    public final static String ACTION_APPROVALHISTROY		= Notifier.decodeXorString("");
    public final static String ACTION_TURNONALARM			= FaceprintLoader.decodeText("");
    public final static String ACTION_TURNOFFALARM			= Notifier.decodeXorString("");
    public final static String ACTION_STOPSERVICE			= FaceprintLoader.decodeText("");

    private static final String		CONST_TEXT_11				= Notifier.decodeXorString("");

    /**
     * Replaced with a fresh load from PreferenceStore on every buildNotification and
     * refreshAccount call; it stays null until one of them has run.
     */
    public NotiBankData		accountData;
    /**
     * Set in onCreate; the toasts and every ErrorDispatcher use it, so these must not be called
     * before onCreate.
     */
    private			 Context		appContext;
    private NotificationManager	notificationManager;
    private final String	logTag					= SimpleInfoNotificationService.class.getSimpleName();

    /**
     * Shown in the total field of all three layouts, but only while moneyVisible is true.
     */
    public String			totalBalanceText		= FaceprintLoader.decodeText("");
    /**
     * The four exchange texts appear only in the currency branch of the expanded and pre-N
     * layouts.
     */
    public String			usdExchangeText			= "";
    public String			usdRateText				= "";
    public String			jpyExchangeText			= "";
    public String			jpyRateText				= "";
    /**
     * Drawable resource ids handed to setInt on the arrow images; they start at the zero icon
     * until something assigns them.
     */
    public int				usdArrowIcon			= R.drawable.notification_icon_zero;
    public int				jpyArrowIcon			= R.drawable.notification_icon_zero;
    /**
     * Color resource ids, not color values; buildNotification resolves them with
     * getResources().getColor at build time.
     */
    public int				usdRateColor			= R.color.notibank_Exchange_FlatColor;
    public int				jpyRateColor			= R.color.notibank_Exchange_FlatColor;
    /**
     * Flipped by the show and hide actions; it lives only in this instance, so a recreated service
     * starts again with the balance shown.
     */
    public boolean			moneyVisible			= true;
    /**
     * Copied from accountData.ACNT_NO each time buildNotification runs.
     */
    public String			accountNumber			= "";
    /**
     * Shown only in the card branch of the expanded and pre-N layouts.
     */
    public String			cardPayDate				= "";
    public String			cardMoney				= "";

    /**
     * Each static method here forwards to one private instance method of the given service, so it
     * works only on an instance that has passed onCreate.
     */
    public static void requestExchangeRates(SimpleInfoNotificationService service)
    {
        service.requestExchangeRates();
    }

    public static void showShortToast(SimpleInfoNotificationService service, String msg)
    {
        service.showShortToast(msg);
    }

    public static Notification buildNotification(SimpleInfoNotificationService service)
    {
        return service.buildNotification();
    }

    /**
     * Returns the application context stored in onCreate, which is null before that call.
     */
    public static Context getContext(SimpleInfoNotificationService service)
    {
        return service.appContext;
    }

    public static String formatNumber(SimpleInfoNotificationService service, long value)
    {
        return service.formatNumber(value);
    }

    public static String parseAmount(SimpleInfoNotificationService service, String value)
    {
        return service.parseAmount(value);
    }

    public static void requestCurrencyInfo(SimpleInfoNotificationService service)
    {
        service.requestCurrencyInfo();
    }

    /**
     * logMessage, logDebugTo and logResponse all route to the same logDebug call under this
     * class's log tag.
     */
    public static void logMessage(SimpleInfoNotificationService service, String msg)
    {
        service.logDebug(msg);
    }

    public static void logDebugTo(SimpleInfoNotificationService service, String msg)
    {
        service.logDebug(msg);
    }

    public static void logResponse(SimpleInfoNotificationService service, String msg)
    {
        service.logDebug(msg);
    }

    public static void showServiceToast(SimpleInfoNotificationService service, String msg)
    {
        service.showShortToast(msg);
    }

    /**
     * Unlike the other toast forwarders, this one calls showLongToast.
     */
    public static void showServiceLongToast(SimpleInfoNotificationService service, String msg)
    {
        service.showLongToast(msg);
    }

    public static void showTransferResult(SimpleInfoNotificationService service, String msg)
    {
        service.showShortToast(msg);
    }

    public static void refreshData(SimpleInfoNotificationService service)
    {
        service.refreshAccount();
    }

    /**
     * Does only one thing: starts the currency detail request.
     */
    public static void handleAuthSuccess(SimpleInfoNotificationService service)
    {
        service.requestCurrencyInfo();
    }

    public static String formatAmount(SimpleInfoNotificationService service, long value)
    {
        return service.formatNumber(value);
    }

    public static Notification createNotification(SimpleInfoNotificationService service)
    {
        return service.buildNotification();
    }

    public static void callRequestAccountList(SimpleInfoNotificationService service)
    {
        service.requestAccountList();
    }

    public static void callRequestTransfer(SimpleInfoNotificationService service, String tranLimit)
    {
        service.requestTransfer(tranLimit);
    }

    public static void requestCardInfo(SimpleInfoNotificationService service)
    {
        service.requestCardInfo();
    }

    public static void requestPaymentHistory(SimpleInfoNotificationService service, String tranLimit)
    {
        service.requestPaymentHistory(tranLimit);
    }

    /**
     * Returning null means any bindService attempt gets no binder.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        logDebug(FaceprintLoader.decodeText(""));
        // Needed by buildNotification to look up and create the channel; the lifecycle runs
        // onCreate before any onStartCommand, so it is set by then.
        notificationManager = (NotificationManager)getSystemService(Notifier.decodeXorString(""));
        appContext = getApplicationContext();
    }

    /**
     * 서비스 시작을 구현
     * */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        logDebug(new StringBuilder().insert(0, FaceprintLoader.decodeText("")).append(intent).toString());
        // The system passes a null intent when it recreates a START_STICKY service after killing
        // it; here that case leaves foreground mode and stops instead of rebuilding.
        if (intent == null)
        {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        logDebug(new StringBuilder().insert(0, Notifier.decodeXorString("")).append(intent.getAction()).toString());
        String action = intent.getAction();
        // This branch puts the service in the foreground; if building or posting fails, the error
        // is logged and the service keeps running.
        if (action.equals(FaceprintLoader.decodeText("")))
        {
            try
            {
                startForeground(NOTIFICATION_ID, buildNotification());
                logDebug(FaceprintLoader.decodeText(""));
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Logger2.log(logTag, Notifier.decodeXorString(""), e);
            }
        }
        else if (action.equals(Notifier.decodeXorString("")))
        {
            stopForeground(true);
            stopSelf();
        }
        else if (action.equals(FaceprintLoader.decodeText("")))
        {
            // 돈조회 리퀘스트하는 함수 실행
            refreshAccount();
        }
        else if (action.equals(Notifier.decodeXorString("")))
        {
            // Rebuilds with the new flag and reposts under the same id, which updates the visible
            // notification in place.
            moneyVisible	= true;
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        else if (action.equals(FaceprintLoader.decodeText("")))
        {
            moneyVisible	= false;
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        else if (action.equals(Notifier.decodeXorString("")))
        {
            // These four branches only show a toast, with no request or rebuild.
            showShortToast(FaceprintLoader.decodeText(""));
        }
        else if (action.equals(FaceprintLoader.decodeText("")))
        {
            showShortToast(Notifier.decodeXorString(""));
        }
        else if (action.equals(Notifier.decodeXorString("")))
        {
            showShortToast(FaceprintLoader.decodeText(""));
        }
        else if (action.equals(FaceprintLoader.decodeText("")))
        {
            showShortToast(Notifier.decodeXorString(""));
        }
        else if (action.equals(Notifier.decodeXorString("")))
        {
            // Returns START_NOT_STICKY so the system does not recreate the service after this
            // stop.
            showShortToast(FaceprintLoader.decodeText(""));
            stopForeground(
                    true); // The service is no longer a foreground service, meaning that the
            // system can kill it but only when under memory pressure.
            stopSelf();
            return START_NOT_STICKY;
        }
        // START_STICKY lets the system restart the service after a kill; that restart arrives with
        // a null intent and takes the stop path above.
        return START_STICKY;
    }

    /**
     * 알림 만들기
     *
     * @return Notification
     */
    private Notification buildNotification()
    {
        Notification		notification	= null;

        // Reloading here means account changes saved elsewhere show up on the next rebuild.
        accountData	= PreferenceStore.getInstance().loadNotiBankData(getApplicationContext());
        accountNumber = accountData.ACNT_NO;
        String name = accountData.ACNT_CTNM;
        // The display name is ACNT_CTNM; a non-empty nickname is appended between two fixed
        // pieces, and an empty or null nickname leaves the name as is.
        if (!TextUtils.isEmpty(accountData.ACNT_NNM)){
            name += FaceprintLoader.decodeText("");
            name += accountData.ACNT_NNM;
            name += Notifier.decodeXorString("");
        }

        // The channel is created only once on API 26 and later; on older versions the &&
        // short-circuits, so getNotificationChannel is never called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(FaceprintLoader.decodeText("")) == null)
        {
            CharSequence	channelName			= getString(R.string.app_name);			    // The user-visible name of the channel.
            // Low importance with vibration off keeps the frequent rebuilds from making sound or
            // vibrating.
            int				channelImportance	= NotificationManager.IMPORTANCE_LOW;		// The user-visible importance level of the channel.
            NotificationChannel	notificationChannel	= new NotificationChannel(Notifier.decodeXorString(""), channelName, channelImportance);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        /* ACTION_MAIN */
        Intent	mainIntent	= new Intent(this, EBZSMIntro.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        /* 새로고침 */
        Intent			showServiceIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showServiceIntent.setAction(FaceprintLoader.decodeText(""));
        // The service PendingIntents all use request code 0 with FLAG_UPDATE_CURRENT; they stay
        // separate because the action takes part in intent matching.
        PendingIntent	showServicePendingIntent	= PendingIntent.getService(this, 0, showServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 돈조회 토글버튼 클릭시 총 금액을 노출한다.
        Intent	showAllLeftMoneyIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showAllLeftMoneyIntent.setAction(Notifier.decodeXorString(""));
        PendingIntent	showAllLeftMoneyPendingIntent	= PendingIntent.getService(this, 0, showAllLeftMoneyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent	hideAllLeftMoneyIntent	= new Intent(this, SimpleInfoNotificationService.class);
        hideAllLeftMoneyIntent.setAction(FaceprintLoader.decodeText(""));
        PendingIntent	hideAllLeftMoneyPendingIntent	= PendingIntent.getService(this, 0, hideAllLeftMoneyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 돈 - 전송
        PendingIntent pSendMoney  = createActivityIntent(Notifier.decodeXorString(""), null);
        try
        {
            JSONObject data  = new JSONObject();
            data.put(FaceprintLoader.decodeText(""), Notifier.decodeXorString(""));
            pSendMoney  = createActivityIntent(FaceprintLoader.decodeText(""), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 돈 - 계좌
        Intent	showAccountInfoIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showAccountInfoIntent.setAction(Notifier.decodeXorString(""));
        // Like the send button, this button uses a deep-link activity PendingIntent built by
        // createActivityIntent, with a fallback kept if the try block throws.
        PendingIntent pShowAccountInfo  = createActivityIntent(FaceprintLoader.decodeText(""), null);
        try
        {
            JSONObject data  = new JSONObject();
            pShowAccountInfo  = createActivityIntent(Notifier.decodeXorString(""), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // 돈 - 입출금 내역
        Intent	showPaymentHistoryIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showPaymentHistoryIntent.setAction(FaceprintLoader.decodeText(""));
        PendingIntent pShowPaymentHistory  = createActivityIntent(Notifier.decodeXorString(""), null);
        try
        {
            JSONObject data  = new JSONObject();
            pShowPaymentHistory  = createActivityIntent(FaceprintLoader.decodeText(""), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 돈 - 승인내역
        Intent	showApprovalHistoryIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showApprovalHistoryIntent.setAction(Notifier.decodeXorString(""));
        PendingIntent pShowApprovalHistory  = createActivityIntent(FaceprintLoader.decodeText(""), null);
        try
        {
            JSONObject data  = new JSONObject();
            pShowApprovalHistory  = createActivityIntent(Notifier.decodeXorString(""), null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 돈 - 설정
        Intent	showSettingIntent	= new Intent(this, SimpleInfoNotificationService.class);
        showSettingIntent.setAction(FaceprintLoader.decodeText(""));
        PendingIntent pShowSetting = createActivityIntent(Notifier.decodeXorString(""), null);

        //
        // 레이아웃을 불러와 세팅
        RemoteViews	notificationLayout	= new RemoteViews(getPackageName(), R.layout.layout_notification);
        // With the balance shown, the toggle sends the hide action, and with it hidden, it sends
        // the show action, so every tap flips moneyVisible and causes a rebuild.
        if (moneyVisible)
        {
            notificationLayout.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, hideAllLeftMoneyPendingIntent);
            // setInt calls the view method named by its second argument with an int, here a
            // drawable id that switches the toggle between the on and off icons.
            notificationLayout.setInt(R.id.btn_ShowMoneyToggle, FaceprintLoader.decodeText(""), R.drawable.notification_icon_on);
            notificationLayout.setTextViewText(R.id.txt_accountTotal, totalBalanceText);
        }
        else
        {
            notificationLayout.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, showAllLeftMoneyPendingIntent);
            notificationLayout.setInt(R.id.btn_ShowMoneyToggle, Notifier.decodeXorString(""), R.drawable.notification_icon_off);
            // When hidden, a fixed text replaces the total, so the balance never reaches the
            // RemoteViews.
            notificationLayout.setTextViewText(R.id.txt_accountTotal, FaceprintLoader.decodeText(""));
        }
        notificationLayout.setOnClickPendingIntent(R.id.btn_Refresh, showServicePendingIntent);
        notificationLayout.setTextViewText(R.id.txt_AccountName, name);
        notificationLayout.setTextViewText(R.id.txt_AccountNo, accountData.ACNT_NO);

        RemoteViews	notificationLayoutExpanded	= new RemoteViews(getPackageName(), R.layout.layout_notification_expand);
        if (moneyVisible)
        {
            notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, hideAllLeftMoneyPendingIntent);
            notificationLayoutExpanded.setInt(R.id.btn_ShowMoneyToggle, Notifier.decodeXorString(""), R.drawable.notification_icon_on);
            notificationLayoutExpanded.setTextViewText(R.id.txt_accountTotal, totalBalanceText);
        }
        else
        {
            notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, showAllLeftMoneyPendingIntent);
            notificationLayoutExpanded.setInt(R.id.btn_ShowMoneyToggle, FaceprintLoader.decodeText(""), R.drawable.notification_icon_off);
            notificationLayoutExpanded.setTextViewText(R.id.txt_accountTotal, Notifier.decodeXorString(""));
        }
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_Refresh, showServicePendingIntent);

        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_Send, pSendMoney);
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_AccountLookup, pShowAccountInfo);
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_PaymentHistory, pShowPaymentHistory);
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_ApprovalHistory, pShowApprovalHistory);
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.btn_Setting, pShowSetting);

        notificationLayoutExpanded.setTextViewText(R.id.txt_AccountName, name);
        notificationLayoutExpanded.setTextViewText(R.id.txt_AccountNo, accountData.ACNT_NO);

        // MORE_INFO selects the extra panel: currency, card, or neither. The constant is on the
        // left of equals, so a null MORE_INFO falls through to the neither branch.
        if (FaceprintLoader.decodeText("").equals(accountData.MORE_INFO)){
            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Currency, View.VISIBLE);
            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Card, View.GONE);

            notificationLayoutExpanded.setTextViewText(R.id.txtExchange_USD, usdExchangeText);
            notificationLayoutExpanded.setTextViewText(R.id.txtExchange_JPY, jpyExchangeText);
            notificationLayoutExpanded.setTextViewText(R.id.txtRate_USD, usdRateText);
            notificationLayoutExpanded.setTextViewText(R.id.txtRate_JPY, jpyRateText);
            notificationLayoutExpanded.setInt(R.id.imgExchangeUnDownUSD, Notifier.decodeXorString(""), usdArrowIcon);
            notificationLayoutExpanded.setInt(R.id.imgExchangeUnDownJPY, FaceprintLoader.decodeText(""), jpyArrowIcon);
            // The color ids are resolved to actual color values here, because
            // RemoteViews.setTextColor takes a color, not a resource id.
            notificationLayoutExpanded.setTextColor(R.id.txtRate_USD, getResources().getColor(usdRateColor));
            notificationLayoutExpanded.setTextColor(R.id.txtRate_JPY, getResources().getColor(jpyRateColor));
        }
        else if (Notifier.decodeXorString("").equals(accountData.MORE_INFO)){

            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Currency, View.GONE);
            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Card, View.VISIBLE);

            notificationLayoutExpanded.setTextViewText(R.id.txt_CardPayDate, cardPayDate);
            notificationLayoutExpanded.setTextViewText(R.id.txt_CardMoney, cardMoney);
        }
        else{
            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Currency, View.GONE);
            notificationLayoutExpanded.setViewVisibility(R.id.layout_Notification_Card, View.GONE);
        }

        // This layout also has an account panel, and each branch below leaves exactly one of the
        // account, currency and card panels visible.
        RemoteViews notificationLayoutNougat = new RemoteViews(getPackageName(), R.layout.layout_notification_nougat);
        if (moneyVisible)
        {
            notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, hideAllLeftMoneyPendingIntent);
            notificationLayoutNougat.setInt(R.id.btn_ShowMoneyToggle, FaceprintLoader.decodeText(""), R.drawable.notification_icon_on);
            notificationLayoutNougat.setTextViewText(R.id.txt_accountTotal, totalBalanceText);
        }
        else
        {
            notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_ShowMoneyToggle, showAllLeftMoneyPendingIntent);
            notificationLayoutNougat.setInt(R.id.btn_ShowMoneyToggle, Notifier.decodeXorString(""), R.drawable.notification_icon_off);
            notificationLayoutNougat.setTextViewText(R.id.txt_accountTotal, FaceprintLoader.decodeText(""));
        }
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_Refresh, showServicePendingIntent);
        // Several buttons in this layout share the same PendingIntent, so the account lookup and
        // setting duplicates open the same target.
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_AccountLookup, pShowAccountInfo);
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_AccountLookup1, pShowAccountInfo);
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_PaymentHistory, pShowPaymentHistory);
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_Setting, pShowSetting);
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_Setting1, pShowSetting);
        notificationLayoutNougat.setOnClickPendingIntent(R.id.btn_Setting2, pShowSetting);

        notificationLayoutNougat.setTextViewText(R.id.txt_AccountName, name);
        notificationLayoutNougat.setTextViewText(R.id.txt_AccountNo, accountData.ACNT_NO);

        if (Notifier.decodeXorString("").equals(accountData.MORE_INFO)){
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Account, View.GONE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Currency, View.VISIBLE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Card, View.GONE);

            notificationLayoutNougat.setTextViewText(R.id.txtExchange_USD, usdExchangeText);
            notificationLayoutNougat.setTextViewText(R.id.txtExchange_JPY, jpyExchangeText);
            notificationLayoutNougat.setTextViewText(R.id.txtRate_USD, usdRateText);
            notificationLayoutNougat.setTextViewText(R.id.txtRate_JPY, jpyRateText);
            notificationLayoutNougat.setInt(R.id.imgExchangeUnDownUSD, FaceprintLoader.decodeText(""), usdArrowIcon);
            notificationLayoutNougat.setInt(R.id.imgExchangeUnDownJPY, Notifier.decodeXorString(""), jpyArrowIcon);
            notificationLayoutNougat.setTextColor(R.id.txtRate_USD, getResources().getColor(usdRateColor));
            notificationLayoutNougat.setTextColor(R.id.txtRate_JPY, getResources().getColor(jpyRateColor));
        }
        else if (FaceprintLoader.decodeText("").equals(accountData.MORE_INFO)){
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Account, View.GONE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Currency, View.GONE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Card, View.VISIBLE);

            notificationLayoutNougat.setTextViewText(R.id.txt_CardPayDate, cardPayDate);
            notificationLayoutNougat.setTextViewText(R.id.txt_CardMoney, cardMoney);
        }
        else{
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Account, View.VISIBLE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Currency, View.GONE);
            notificationLayoutNougat.setViewVisibility(R.id.layout_Notification_Card, View.GONE);
        }

        NotificationCompat.Builder builder;
        // API 26 and later require a channel id on the builder; older versions use the constructor
        // without a channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder  = new NotificationCompat.Builder(this, Notifier.decodeXorString(""));
        else
            builder  = new NotificationCompat.Builder(this);

        // The ongoing flag keeps the user from swiping the notification away, and setOnlyAlertOnce
        // stops each rebuild from alerting again.
        builder.setSmallIcon(R.mipmap.noti_icon)
                .setCategory(FaceprintLoader.decodeText(""))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);

        // API 24 and later get the decorated style with separate collapsed and expanded views;
        // older versions show only the pre-N layout as plain content.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(notificationLayout)
                    .setCustomBigContentView(notificationLayoutExpanded);
        else
            builder .setContent(notificationLayoutNougat);

        // With public visibility, the lock screen shows the full custom views, including the total
        // whenever moneyVisible is true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notification  = builder.build();
        return			notification;
    }

    /**
     * 잔액조회
     */
    private void refreshAccount()
    {
        // Reloads accountData first, so the request and any later rebuild use the latest stored
        // record.
        accountData	= PreferenceStore.getInstance().loadNotiBankData(getApplicationContext());
        String s			= PayloadBuilder.formatWithPrefix(Notifier.decodeXorString(""));

        // The response goes to an AuthResponseListener built with this service.
        new ErrorDispatcher(appContext, new AuthResponseListener(this)).sendRequest("", true, s);
    }

    /**
     * 돈 - 보내기
     */
    private void requestTransfer(String tranLimit)
    {
        try
        {
            // Every key and value in the payload comes from accountData and tranLimit. If
            // accountData is still null, the resulting exception is caught below and no request is
            // sent.
            String		s		= PayloadBuilder.formatWithPrefix(FaceprintLoader.decodeText(""));

            JSONObject	json	= new JSONObject();
            json.put(Notifier.decodeXorString(""), FaceprintLoader.decodeText(""));
            // USER_ID is placed under two separate keys.
            json.put(Notifier.decodeXorString(""), accountData.USER_ID);
            json.put(FaceprintLoader.decodeText(""), accountData.USER_ID);
            json.put(Notifier.decodeXorString(""), tranLimit);
            json.put(FaceprintLoader.decodeText(""), "");

            JSONObject	metaJson	= new JSONObject();
            // An empty nested object is attached as its own field.
            json.put(Notifier.decodeXorString(""), metaJson);

            logDebug(new StringBuilder().insert(0, FaceprintLoader.decodeText("")).append(json).toString());

            // #. URL_Encoding
            String		msg		= PayloadBuilder.appendPair(s, Pair.create(Notifier.decodeXorString(""), PayloadBuilder.urlEncode(json.toString())));
            // The JSON is URL-encoded and appended to the prefixed base as one pair; this call
            // passes a fourth true argument that the other requests do not.
            new ErrorDispatcher(appContext, new NotificationResponseHandler(this)).sendRequest("", true, msg, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 환율정보 요청
     */
    private void			requestExchangeRates()
    {
        String		s		= PayloadBuilder.formatWithPrefix(Notifier.decodeXorString(""));

        // A raw HashMap is turned into JSON through the JSONObject(Map) constructor; a key put
        // twice keeps only its later value.
        Map			params	= new HashMap();
        params.put(FaceprintLoader.decodeText(""), Notifier.decodeXorString(""));
            params.put(FaceprintLoader.decodeText(""), "");
            params.put(Notifier.decodeXorString(""), FaceprintLoader.decodeText(""));
            params.put(Notifier.decodeXorString(""), FaceprintLoader.decodeText(""));

        JSONObject	jsonObj	= new JSONObject(params);

        // #. URL_Encoding
        String		msg		= PayloadBuilder.appendPair(s,Pair.create(Notifier.decodeXorString(""), PayloadBuilder.urlEncode(jsonObj.toString())));
        new ErrorDispatcher(appContext, new ServiceResponseListener(this)).sendRequest("", true, msg);
    }

    /**
     * 환율 세부사항
     */
    private void requestCurrencyInfo()
    {
        String		host		= FaceprintLoader.decodeText("");
            // Each insert(0, host).append(x) line amounts to host + x, so the URL is three pieces
            // joined in order, with only the last one URL-encoded.
            host		= new StringBuilder().insert(0, host).append(Notifier.decodeXorString("")).toString();
            host		= new StringBuilder().insert(0,host).append(PayloadBuilder.urlEncode(FaceprintLoader.decodeText(""))) .toString();

        new ErrorDispatcher(appContext, new NotificationInfoCallback(this)).sendRequest("", true, host);
    }

    /**
     * 카드 결제예정금액 / 결제금액
     **/
    private void requestCardInfo()
    {
        String		host		= FaceprintLoader.decodeText("");
            // Same three-piece URL construction as the currency request; the response goes to a
            // ForegroundServiceResponseHandler.
            host		= new StringBuilder().insert(0, host).append(Notifier.decodeXorString("")).toString();
        host		= new StringBuilder().insert(0, host).append(PayloadBuilder.urlEncode(FaceprintLoader.decodeText(""))).toString();

        new ErrorDispatcher(appContext, new ForegroundServiceResponseHandler(this)).sendRequest("", true, host);
    }

    /**
     * 보유계좌 요청
     */
    private void requestAccountList()
    {
        String		host		= FaceprintLoader.decodeText("");
            // Same construction again; the result is handled by a NotificationResponseListener.
            host		= new StringBuilder().insert(0, host).append(Notifier.decodeXorString("")).toString();
        host		= new StringBuilder().insert(0, host).append(PayloadBuilder.urlEncode(FaceprintLoader.decodeText(""))).toString();

        new ErrorDispatcher(appContext, new NotificationResponseListener(this)).sendRequest("", true, host);
    }

    /**
     * 입출금 내역 요청
     */
    private void requestPaymentHistory(String tranLimit)
    {
        try
        {
            // A new SimpleDateFormat is made on each call, with the default locale and time zone;
            // both date fields below get the same current date.
            SimpleDateFormat	dateFormat	= new SimpleDateFormat(Notifier.decodeXorString(""));
            String		d			= dateFormat.format(new Date());

            JSONObject	json		= new JSONObject();
            json.put(FaceprintLoader.decodeText(""), tranLimit);
            json.put(Notifier.decodeXorString(""), FaceprintLoader.decodeText(""));
            json.put(Notifier.decodeXorString(""), FaceprintLoader.decodeText(""));
            json.put(Notifier.decodeXorString(""), d);
            json.put(FaceprintLoader.decodeText(""), d);

            JSONObject	basData		= new JSONObject();
            basData.put(Notifier.decodeXorString(""), "");
            basData.put(FaceprintLoader.decodeText(""), "");
            // basData holds two empty string fields, and an empty object is added under one more
            // key.
            json.put(Notifier.decodeXorString(""), basData);
            json.put(FaceprintLoader.decodeText(""), new JSONObject());

            String		host			= Notifier.decodeXorString("");
            String		path			= new StringBuilder().insert(0, host).append(FaceprintLoader.decodeText("")).toString();
            // Only the JSON part is URL-encoded before it is appended to the fixed path.
            String		url				= new StringBuilder().insert(0, path).append(PayloadBuilder.urlEncode(json.toString())).toString();

            // tranLimit is also passed to the callback, along with this service.
            new ErrorDispatcher(appContext, new NotificationPriceCallback(this, tranLimit)).sendRequest("", true, url);

        }
        catch (JSONException e)
        {
            // A JSONException is printed and the request is skipped.
            e.printStackTrace();
        }
    }

    private void showShortToast(String msg)
    {
        // Toasts use the application context, so they can be shown from this service without any
        // activity.
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }

    private void showLongToast(String msg)
    {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void logDebug(String msg)
    {
        Logger2.log(logTag, msg);
    }

    private String formatNumber(long value)
    {
        // Uses the default locale's grouping; for example, 1234567 becomes "1,234,567" in a locale
        // with comma grouping. A new formatter is made on each call.
        NumberFormat	numberFormat	= NumberFormat.getInstance();
        return			numberFormat.format(value);
    }

    private String parseAmount(String value)
    {
        // Values shorter than five characters are returned as given and never parsed.
        if (value.length() < 5){
            return value;
        }
        
        // Splits the string before its last five characters and puts the fixed piece between the
        // two parts; for "1234567" the parts are "12" and "34567".
        String		parse	= new StringBuilder().insert(0, value.substring(0, value.length() - 5)).append(Notifier.decodeXorString(""))
                                             .append(value.substring(value.length() - 5, value.length()))
                                             .toString();

        // A result that does not parse throws NumberFormatException to the caller. The return
        // value is the double's own string form, not the input text.
        double		ret		= Double.parseDouble(parse);
        logDebug(new StringBuilder().insert(0, FaceprintLoader.decodeText("")).append(ret).append(Notifier.decodeXorString("")).append(value).toString());
        return		""+ ret;
    }

    private PendingIntent createActivityIntent(String host, JSONObject data)
    {
        // The link is a fixed prefix plus host. When data is non-null, a fixed separator and the
        // JSON text are appended, with no URL encoding.
        String		dlink	= new StringBuilder().insert(0, Notifier.decodeXorString("")).append(host).toString();
        if (data != null)
        {
            dlink			= new StringBuilder().insert(0, dlink).append(FaceprintLoader.decodeText("")).append(data.toString()).toString();
        }

        Intent			intent	= new Intent(Notifier.decodeXorString(""), Uri.parse(dlink));
        // setPackage limits resolution to this app's own activities, so the implicit VIEW-style
        // intent cannot open another app.
        intent.setPackage(getPackageName());
        // Every link PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT; they stay
        // separate only while their URIs differ.
        PendingIntent	pending	= PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return			pending;
    }

    private Intent createUriIntent(String host, JSONObject data)
    {
        // Builds the same link as createActivityIntent but returns a plain Intent.
        String		dlink	= new StringBuilder().insert(0, Notifier.decodeXorString("")).append(host).toString();
        if (data != null)
        {
            dlink			= new StringBuilder().insert(0,dlink).append(FaceprintLoader.decodeText("")).append(data.toString()).toString();
        }

        Intent			intent	= new Intent(Notifier.decodeXorString(""), Uri.parse(dlink));
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context such
        // as this service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return			intent;
    }
}
