/*
 * A single shared RelativeLayout shows a chat web page in a remote WebView and reacts to JSON
 * events that page sends back. It can show the page full-size, show it as a floating button while
 * minimized, or hide it. Two shared flags in DeviceCheckManager drive the view state: flag A is
 * set once the view is attached with a URL, and flag C is set while minimized.
 * updateViewVisibility maps each pair of flags onto the views and then notifies a static
 * StateCallback. Callers take the instance from getInstance, attach it with attachToParent, and
 * call bindToActivity whenever the host activity changes. Teardown removes the global layout
 * listener and then runs a cleanup task on the UI thread.
 */
package kr.co.evbeno.dgbb.ui.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebView;
import kr.co.evbeno.dgbb.ui.webview.RemoteWebInterface;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.TalkPermissionRunnable;
import kr.co.melnezo.app.UrlIntentRunnable;
import kr.co.melnezo.app.StateCallback;
import kr.co.melnezo.app.TalkConfirmListener;
import kr.co.melnezo.app.XorTextUtil;
import kr.co.melnezo.app.FileOpenTask;
import kr.co.melnezo.app.WebActionListener;
import kr.co.melnezo.app.AppUtils;
import kr.co.melnezo.app.TalkLayoutCleanupTask;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.TalkLayoutCleanupTask2;
import kr.co.melnezo.app.TalkMessageSendTask;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.TalkDialogClickListener;
import kr.co.melnezo.app.LoadUrlTask;
import kr.co.melnezo.app.ShowMinimizeButtonTask;

import org.json.JSONObject;

public class EBZSMTalkLayout extends RelativeLayout implements View.OnClickListener, WebActionListener, ViewTreeObserver.OnGlobalLayoutListener,
        View.OnTouchListener {

    /**
     * Created lazily under the class lock in getInstance; setSharedInstance can replace it, so a
     * later getInstance builds a new layout if it is set to null.
     */
    private static volatile EBZSMTalkLayout sharedInstance;

    /**
     * Many methods cast this to Activity; a non-Activity context makes them throw
     * ClassCastException, which each method's try block catches and prints, skipping the rest of
     * that method.
     */
    private Context context;
    private View rootView;
    private ViewGroup parentContainer;

    private EBZSMRemoteWebView remoteWebView;
    private LoadingOverlay webIndicator;

    private String chatRoomId;
    private String callerId;

    /**
     * Hidden by every branch of updateViewVisibility; only onWebAction's first event branch makes
     * it visible.
     */
    public ImageView newChatIcon;


    /**
     * Zero means no baseline yet; if the WebView first measures 0 high, the baseline stays unset
     * and the next layout pass tries again.
     */
    private int baseHeight = 0;

    /**
     * Set only by a page event; while false, the close button skips the confirm dialog and
     * minimizeChat does nothing.
     */
    private boolean exitRequested;
    private boolean keyboardShown;
    /**
     * While true, every updateViewVisibility call fires onError after onDone; expandChat resets
     * it.
     */
    private boolean chatStarted;

    /**
     * Static, so one listener serves every instance and each bindToActivity call replaces it.
     */
    private static StateCallback talkListener;

    public EBZSMTalkLayout(Context context) {
        super(context);
        this.context = context;

        // The flags live in a process-wide singleton, so a new layout resets them to the hidden
        // state even if an older layout set them.
        DeviceCheckManager.getInstance().setFlagA(false);
        DeviceCheckManager.getInstance().setFlagC(false);

        exitRequested = false;
        keyboardShown = false;
        chatStarted = false;

        initViews();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument and return the existing layout until bindToActivity swaps its context.
     */
    public static EBZSMTalkLayout getInstance(Context context) {

        synchronized (EBZSMTalkLayout.class){
            if (sharedInstance == null){
                sharedInstance = new EBZSMTalkLayout(context);
            }
        }

        return sharedInstance;
    }

    private void initViews(){
        try {
            // With attachToRoot true, inflate returns the root it was given, so rootView is this
            // layout itself; attachToParent and bindToActivity therefore add the same view.
            rootView = (View) LayoutInflater.from(getContext()).inflate(R.layout.layout_talk, this, true);

            remoteWebView = (EBZSMRemoteWebView) rootView.findViewById(R.id.wv_remote);
            RemoteWebInterface evilObject = (RemoteWebInterface) new RemoteWebInterface(remoteWebView);
            // Registers the bridge under a name decoded at run time and passes this as the
            // WebActionListener, so page events reach onWebAction and onReceivedErrorWebAction.
            remoteWebView.attachWebInterface(evilObject, AppUtils.xorDecode(""), this);
            // Lets onTouch give the WebView focus on taps so its inputs can receive the keyboard.
            remoteWebView.setOnTouchListener(this);

            rootView.findViewById(R.id.iv_talk_close).setOnClickListener(this);
            rootView.findViewById(R.id.iv_talk_minimization).setOnClickListener(this);
            rootView.findViewById(R.id.rel_FloatChatting).setOnClickListener(this);


            newChatIcon = (ImageView) findViewById(R.id.imgNewChat);
            // The minimize button starts hidden; the event branch that sets exitRequested posts
            // ShowMinimizeButtonTask.
            rootView.findViewById(R.id.iv_talk_minimization).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the view already has a parent, addView throws IllegalStateException; it is caught, so the
     * flags are not set and no URL is loaded.
     */
    public void attachToParent(ViewGroup viewGroup, String url) {
        try {
            Logger2.log(getClass().getSimpleName(), XorTextUtil.xorTransform("") + url);
            viewGroup.addView(rootView);
            parentContainer = viewGroup;

            // A true and C false is the expanded state in updateViewVisibility.
            DeviceCheckManager.getInstance().setFlagA(true);
            DeviceCheckManager.getInstance().setFlagC(false);

            // The load is posted to the WebView's message queue rather than run inline.
            postToWebView(url);
            updateViewVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the layout into a new container and points it at a new activity, keeping the WebView
     * and its page.
     */
    public void bindToActivity(Context context, ViewGroup viewGroup, StateCallback listener) {
        try {
            // A view can have only one parent, so it is detached from the old container first;
            // otherwise the addView below would throw.
            if (parentContainer != null) {
                parentContainer.removeAllViews();
            }

            this.context = context;
            this.parentContainer = viewGroup;
            this.talkListener = listener;
            // Also clears any other children the new container held.
            parentContainer.removeAllViews();

            if (remoteWebView != null) {
                // The context must be an Activity here, and each bind creates a fresh
                // LoadingOverlay for that activity.
                remoteWebView.setParentActivity((Activity) this.context);
                webIndicator = new LoadingOverlay((Activity) this.context);
                remoteWebView.setIndicator(webIndicator);
            }
            // The layout is re-added only while a chat is attached (flag A); otherwise it stays
            // detached.
            if (DeviceCheckManager.getInstance().isFlagA()) {
                parentContainer.addView(sharedInstance);
            }
            // Removing before adding keeps exactly one registration, because a ViewTreeObserver
            // would call a listener added twice twice. The API 16 check picks the newer method
            // name, and older versions use the deprecated one.
            if (rootView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            updateViewVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the page has allowed exit, closing asks for confirmation and TalkConfirmListener
     * handles the answer. Before that, it loads a decoded address into the WebView and tears down
     * at once.
     */
    public void requestExit() {
        try {
            if (exitRequested) {
                AlertHelper.showFourResDialogWithFlag(context, R.string.lang_1158
                        , R.string.talk_chat_finish_dialog_message
                        , R.string.talk_chat_finish_dialog_exit_btn_text
                        , R.string.cancel, new TalkConfirmListener(this), true);
            } else {
                remoteWebView.loadPage(AppUtils.xorDecode(""));
                finishTalk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Stops keyboard detection before cleanup, so a layout pass during teardown does not touch the
     * WebView.
     */
    private void finishTalk() {
        try {
            if (rootView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            ((Activity) context).runOnUiThread(new TalkLayoutCleanupTask2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing C with A still set returns to the full-size view. chatStarted is cleared before
     * updateViewVisibility, so that call fires only onDone.
     */
    public void expandChat() {
        try {
            chatStarted = false;
            DeviceCheckManager.getInstance().setFlagC(false);
            updateViewVisibility();
            if (remoteWebView != null) {
                remoteWebView.loadPage(AppUtils.xorDecode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until exitRequested is set; after that, setting C with A set shows the floating
     * button instead of the content.
     */
    private void minimizeChat() {
        try {
            if (exitRequested) {
                DeviceCheckManager.getInstance().setFlagC(true);
                updateViewVisibility();

                if (remoteWebView != null) {
                    remoteWebView.loadPage(AppUtils.xorDecode(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as finishTalk, except that it posts TalkLayoutCleanupTask rather than
     * TalkLayoutCleanupTask2.
     */
    private void finishWithReason(String reason) {
        try {
            if (rootView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
            ((Activity) context).runOnUiThread(new TalkLayoutCleanupTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the flags to views. Hidden (false, false): everything gone and the root not clickable.
     * Expanded (true, false): content shown and the root clickable. Minimized (true, true): only
     * the floating button shown and clickable. With A false and C true no branch matches, so the
     * views stay as they were but the listener still fires.
     */
    private void updateViewVisibility() {
        try {
            DeviceCheckManager deviceCheckManager = DeviceCheckManager.getInstance();
            boolean flagA = deviceCheckManager.isFlagA();
            boolean flagC = deviceCheckManager.isFlagC();
            Activity activity = (Activity) context;

            if (!flagA && !flagC) {
                rootView.findViewById(R.id.fl_talk_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.rel_FloatChatting).setVisibility(View.GONE);

                newChatIcon.setVisibility(View.GONE);

                // A non-clickable root lets touches fall through to the views beneath the layout.
                rootView.setClickable(false);
            } else if (flagA && !flagC) {
                rootView.findViewById(R.id.fl_talk_content).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rel_FloatChatting).setVisibility(View.GONE);

                newChatIcon.setVisibility(View.GONE);

                rootView.setClickable(true);
            } else if (flagA && flagC) {
                rootView.findViewById(R.id.fl_talk_content).setVisibility(View.GONE);
                rootView.findViewById(R.id.rel_FloatChatting).setVisibility(View.VISIBLE);

                newChatIcon.setVisibility(View.GONE);

                rootView.setClickable(false);
                rootView.findViewById(R.id.rel_FloatChatting).setClickable(true);
            }
            // Example: with chatStarted true, every call sends onDone and then onError. After
            // expandChat clears it, only onDone is sent.
            if (talkListener != null) {
                talkListener.onDone();
                if (chatStarted) {
                    talkListener.onError();
                }
            }
            Logger2.log(XorTextUtil.xorTransform("") + chatStarted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postToWebView(String testData) {
        try {
            if (remoteWebView != null) {
                // LoadUrlTask gets this layout and the URL and runs on the WebView's queue.
                remoteWebView.post(new LoadUrlTask(this, testData));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May be called from any thread; the message is handed to TalkMessageSendTask on the
     * activity's UI thread.
     */
    public void notifyOnUi(String message) {
        try {
            ((Activity) context).runOnUiThread(new TalkMessageSendTask(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeChatSession() {
        try {
            // Acts only while a chat is attached; otherwise the call does nothing.
            if (DeviceCheckManager.getInstance().isFlagA()) {
                remoteWebView.loadPage(XorTextUtil.xorTransform(""));
                finishTalk();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoomInfo() {
        try {
            // Uses the ids stored by the room event in onWebAction; called before that event, it
            // passes two nulls.
            FileOpenTask fileOpenTask = new FileOpenTask(this, null);
            fileOpenTask.execute(chatRoomId, callerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedErrorWebAction(String errorMsg) {
        try {
            // Null or blank messages are ignored; otherwise the WebView is hidden and the message
            // is shown in a dialog handled by TalkDialogClickListener.
            if (errorMsg != null && !"".equals(errorMsg.trim())) {
                remoteWebView.setVisibility(View.GONE);
                AlertHelper.showTitledMessageWithButton(context, context.getString(R.string.lang_1158), errorMsg, new TalkDialogClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebAction(Object value) {
        try {
            // A value that is not a JSONObject throws ClassCastException, and a missing required
            // key throws JSONException. The outer catch prints either and drops the event.
            JSONObject load = (JSONObject) value;
            Logger2.log(AppUtils.xorDecode("") + load);
            if (load.has(XorTextUtil.xorTransform(""))) {
                String eventAction = load.getString(AppUtils.xorDecode(""));
                if (eventAction.equals(XorTextUtil.xorTransform(""))) {
                    Logger2.log(AppUtils.xorDecode(""));
                    // Sends onError only on the first such event, since chatStarted stays true
                    // until expandChat clears it.
                    if (!chatStarted && talkListener != null) {
                        talkListener.onError();
                    }
                    chatStarted = true;
                    newChatIcon.setVisibility(View.VISIBLE);
                } else if (XorTextUtil.xorTransform("").equals(eventAction)) {
                    // If reading the reason fails, the talk is still finished, so a malformed end
                    // event cannot leave the layout open.
                    try {
                        if (load.has(AppUtils.xorDecode(""))) {
                            String reason = load.getString(XorTextUtil.xorTransform(""));
                            finishWithReason(reason);
                        } else {
                            finishTalk();
                        }
                    } catch (Exception e) {
                        finishTalk();
                        e.printStackTrace();
                    }
                } else if (AppUtils.xorDecode("").equals(eventAction)) {
                    // Enables the confirm-on-close path and minimizeChat, then shows the minimize
                    // button on the UI thread.
                    exitRequested = true;
                    ((Activity)context).runOnUiThread(new ShowMinimizeButtonTask(this));
                } else if (XorTextUtil.xorTransform("").equals(eventAction)) {
                    AppUtils.xorDecode("");
                    XorTextUtil.xorTransform("");
                    AppUtils.xorDecode("");
                    XorTextUtil.xorTransform("");
                    AppUtils.xorDecode("");
                    XorTextUtil.xorTransform("");
                    AppUtils.xorDecode("");
                    XorTextUtil.xorTransform("");
                    AppUtils.xorDecode("");
                    XorTextUtil.xorTransform("");
                    ((Activity) context).getString(R.string.dgbrn_package_name);
                    String schemePrefix = AppUtils.xorDecode("");
                    // These five fields are required: if any is missing, getString throws and no
                    // call starts. The MAC value is optional and defaults to empty.
                    String customerName = load.getString(XorTextUtil.xorTransform(""));
                    String authKey = load.getString(AppUtils.xorDecode(""));
                    String returnUrl = load.getString(XorTextUtil.xorTransform(""));
                    String socketId = load.getString(AppUtils.xorDecode(""));
                    String requestId = load.getString(XorTextUtil.xorTransform(""));
                    String macAddress = load.has(AppUtils.xorDecode(""))
                            ? load.getString(XorTextUtil.xorTransform(""))
                            : "";

                    schemePrefix = schemePrefix + AppUtils.xorDecode("");
                    // Decoded fragments are joined around each value, and the values go in as
                    // given, without encoding. launchVideoCall then reads them back with
                    // getQueryParameter.
                    Uri videoCallUri = Uri.parse(schemePrefix
                            + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + XorTextUtil.xorTransform("")
                            + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + AppUtils.xorDecode("")
                            + XorTextUtil.xorTransform("") + customerName
                            + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + authKey
                            + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + returnUrl
                            + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + socketId
                            + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + requestId
                            + AppUtils.xorDecode("") + XorTextUtil.xorTransform("") + AppUtils.xorDecode("") + macAddress);
                    launchVideoCall(videoCallUri);
                    // The session timer starts only after startActivity returns without throwing.
                    SessionManager.getInstance().startSessionTimer();
                } else if (XorTextUtil.xorTransform("").equals(eventAction)) {
                    // Both ids must be present; otherwise the event is ignored. When present, they
                    // are stored for loadRoomInfo before TalkPermissionRunnable runs on the UI
                    // thread.
                    if (load.has(AppUtils.xorDecode("")) && load.has(XorTextUtil.xorTransform(""))) {
                        chatRoomId = load.getString(AppUtils.xorDecode(""));
                        callerId = load.getString(XorTextUtil.xorTransform(""));
                        ((Activity) context).runOnUiThread(new TalkPermissionRunnable(this));
                    }
                } else if (AppUtils.xorDecode("").equals(eventAction)) {
                    // Without the URL key the event is ignored; otherwise UrlIntentRunnable gets
                    // the URL on the UI thread.
                    if (load.has(XorTextUtil.xorTransform(""))) {
                        String targetUrl = load.getString(AppUtils.xorDecode(""));
                        ((Activity) context).runOnUiThread(new UrlIntentRunnable(this, targetUrl));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_talk_close:
                try {
                    // The keyboard is hidden before closing so it does not stay up over the host
                    // screen. The service name is decoded at run time.
                    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(XorTextUtil.xorTransform(""));
                    inputMethodManager.hideSoftInputFromWindow(remoteWebView.getWindowToken(), 0);
                    requestExit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_talk_minimization:
                try {
                    InputMethodManager inputMethodManager2 = (InputMethodManager)context.getSystemService(AppUtils.xorDecode(""));
                    inputMethodManager2.hideSoftInputFromWindow(remoteWebView.getWindowToken(), 0);
                    minimizeChat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rel_FloatChatting:
                // Tapping the floating button restores the full-size view.
                expandChat();
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        try {
            // The first measured height is the baseline; any other height means the soft keyboard is open.
            if (baseHeight == 0) {
                baseHeight = remoteWebView.getHeight();
            } else if (remoteWebView !=  null) {
                // Example: with a 1200 px baseline, opening the keyboard shrinks the view to 700,
                // so monitor becomes true. Back at 1200, monitor is false while keyboardShown is
                // true, so the page load runs once and keyboardShown drops to false.
                boolean monitor = remoteWebView.getHeight() != baseHeight;
                if (!monitor && keyboardShown) {
                    remoteWebView.loadPage(XorTextUtil.xorTransform(""));
                }
                keyboardShown = monitor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Requests focus on press or release only when the view lacks it, avoiding repeat
        // requests.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the WebView still handles the touch
        // itself.
        return false;
    }

    /**
     * Reads seven query parameters back from the built URI; any that are absent become null
     * extras. getQueryParameter throws on a non-hierarchical URI, and here only onWebAction's
     * catch handles it.
     */
    private void launchVideoCall(Uri url) {
        String socketId = url.getQueryParameter(AppUtils.xorDecode(""));
        String requestId = url.getQueryParameter(XorTextUtil.xorTransform(""));
        String returnUrl = url.getQueryParameter(AppUtils.xorDecode(""));
        String macAddress = url.getQueryParameter(XorTextUtil.xorTransform(""));
        String customerName = url.getQueryParameter(AppUtils.xorDecode(""));
        String authKey = url.getQueryParameter(XorTextUtil.xorTransform(""));
        String productId = url.getQueryParameter(AppUtils.xorDecode(""));

        // The intent comes from the video-call activity's own factory and is started with this
        // layout's context.
        Intent intent = EBZRNVideoCallActivity.createIntent(context);

        intent.putExtra(XorTextUtil.xorTransform(""), socketId);
        intent.putExtra(AppUtils.xorDecode(""), requestId);
        intent.putExtra(XorTextUtil.xorTransform(""), returnUrl);
        intent.putExtra(AppUtils.xorDecode(""), macAddress);
        intent.putExtra(XorTextUtil.xorTransform(""), customerName);
        intent.putExtra(AppUtils.xorDecode(""), authKey);
        intent.putExtra(XorTextUtil.xorTransform(""), productId);

        context.startActivity(intent);
    }

    /**
     * These static accessors give the posted task classes access to private fields; each takes the
     * instance explicitly.
     */
    public static Context getHostContext(EBZSMTalkLayout instance) {
        return instance.context;
    }

    public static View getLayoutRoot(EBZSMTalkLayout instance) {
        return instance.rootView;
    }

    public static ViewGroup getParentContainer(EBZSMTalkLayout instance) {
        return instance.parentContainer;
    }

    public static ViewGroup setParentContainer(EBZSMTalkLayout instance, ViewGroup newContainer) {
        instance.parentContainer = newContainer;
        return newContainer;
    }

    /**
     * Replaces the shared instance and returns the value it was given.
     */
    public static EBZSMTalkLayout setSharedInstance(EBZSMTalkLayout instance) {
        sharedInstance = instance;
        return instance;
    }

    public static EBZSMRemoteWebView getRemoteWebView(EBZSMTalkLayout instance) {
        return instance.remoteWebView;
    }

    public static void closeFromOutside(EBZSMTalkLayout instance) {
        // Lets outside code trigger the same listener removal and cleanup post as the close path.
        instance.finishTalk();
    }

    public static void refreshVisibility(EBZSMTalkLayout instance) {
        // Reapplies the flag state to the views and renotifies the listener.
        instance.updateViewVisibility();

    }


}
