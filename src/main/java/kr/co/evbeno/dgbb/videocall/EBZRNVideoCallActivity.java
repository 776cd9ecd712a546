package kr.co.evbeno.dgbb.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.portsip.PortSIPVideoRenderer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.melnezo.app.FileDownloadTask;
import kr.co.melnezo.app.ResultCallback;
import kr.co.melnezo.app.CommonUtils;
import kr.co.melnezo.app.VideoCallExitDialogListener;
import kr.co.melnezo.app.ShareFailureToast;
import kr.co.melnezo.app.PermissionRequester;
import kr.co.melnezo.app.VideoCallStartTask;
import kr.co.melnezo.app.ViewHelper;
import kr.co.melnezo.app.StateHolder;
import kr.co.melnezo.app.VideoCallRetryListener;
import kr.co.melnezo.app.VideoCallDialogListener;
import kr.co.melnezo.app.BroadcastTimerTask2;
import kr.co.melnezo.app.ExitGuideClickListener;
import kr.co.melnezo.app.VideoCallFinishRunnable;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.UrlLauncherRunnable;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.FinishVideoCallListener;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.IndexLogTask;
import kr.co.melnezo.app.PhoneStateTask;
import kr.co.melnezo.app.VideoCallTask;
import kr.co.melnezo.app.FinishOnClickListener2;
import kr.co.melnezo.app.ScreenShareDisconnectTask;
import kr.co.melnezo.app.VideoCallLayoutListener;

import net.jallanor.koinoavc.JallanorAVCEvent;
import net.jallanor.koinoavc.JallanorAVCSDK;
import net.jallanor.screenshare.share.KNOScreenShareSDK;
import net.jallanor.screenshare.share.KNOScreenShareSDKEvent;

import org.json.JSONObject;

public class EBZRNVideoCallActivity extends Activity implements View.OnClickListener, JallanorAVCEvent, KNOScreenShareSDKEvent, ViewTreeObserver.OnGlobalLayoutListener, ResultCallback {
	private static final String TAG = StateHolder.unscramble("");

	public static Intent createIntent(Context context) {
		return new Intent(context, EBZRNVideoCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	// Agent 연결
	private JallanorAVCSDK avcSdk;
	private KNOScreenShareSDK screenShareSdk;
	private int fullWidth = 0;
	private int fullHeight = 0;
	private int remoteWidth = 0;
	private int remoteHeight = 0;
	private int localWidth = 0;
	private int localHeight = 0;

	private String clientId;
	private ArrayList<String> sipServerAddresses;
	private ArrayList<Integer> sipServerPorts;
	private String screenShareServerUrl;
	private String screenSharePort;
	private String callerId;
	private int connectAttempts = 0;

	public static final int VIDEO_PERMISSION_REQUEST = 10000;
	public static final int TALK_PERMISSION_REQUEST = 10002;

	private EBZRNRemoteWebView webView;
	private LoadingOverlay loadingIndicator;
	private String talkUrl;

	private ScrollView scrollView;
	private int lastContentHeight = 0;
	private boolean keyboardWasVisible = false;

	private boolean loggedIn = false;
	private boolean connected = false;
	private boolean videoMode = false;
	private boolean screenShareEnabled = false;

	private Timer firstBroadTimer = null;

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			avcSdk = new JallanorAVCSDK(getApplicationContext());
			setContentView(R.layout.activity_videocall);

			String[] permissions = {Util.decodeXor(""), StateHolder.unscramble(""), Util.decodeXor("")};
			boolean isOK = this.checkPermissions(permissions, VIDEO_PERMISSION_REQUEST);
			if (!isOK) {
				return;
			}

			this.setupAudio();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean checkPermissions(String[] permissions, int requestCode) {
		try {
			if (Build.VERSION.SDK_INT < 23) {
				return true;
			}

			boolean notGranted = false;
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
					notGranted = true;
					break;
				}
			}

			if (notGranted) {
				ActivityCompat.requestPermissions(this, permissions, requestCode);
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try {
			boolean isGranted = true;
			ArrayList<String> deniedPermissions = new ArrayList<String>();
			int index = 0;
			for (int r : grantResults) {
				if (r != PackageManager.PERMISSION_GRANTED) {
					deniedPermissions.add(permissions[index]);
					isGranted = false;
				}
				index++;
			}

			if (!isGranted) {
				String message = StateHolder.unscramble("");
				AlertHelper.createDialog(this, getString(R.string.dialog_default_title), message, Util.decodeXor(""), StateHolder.unscramble(""), false, new VideoCallDialogListener(this, requestCode));
				return;
			}

			if (requestCode == VIDEO_PERMISSION_REQUEST) {
				this.setupAudio();
			} else if (requestCode == TALK_PERMISSION_REQUEST) {
				FileDownloadTask task = new FileDownloadTask(this, null);
				task.execute(fileUrl, agentId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupAudio() {
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

			AudioManager audioManager = (AudioManager) getSystemService(Util.decodeXor(""));
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.5), 0);

			this.resetState();
			this.setupLayoutListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetState() {
		try {
			connected = false;
			loggedIn = false;
			videoMode = false;
			screenShareEnabled = false;

			clientId = null;
			callType = null;
			callerId = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadCallParams() {
		try {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), new StringBuilder().append(getString(R.string.unknown_exception_error_message)).append(Util.decodeXor("")).toString(), new FinishVideoCallListener(this));
				return;
			}

			String callCategory = extras.getString(StateHolder.unscramble(""));
			String categoryCode;
			if (Util.decodeXor("").equals(callCategory)) {
				categoryCode = StateHolder.unscramble("");
			} else if (Util.decodeXor("").equals(callCategory)) {
				categoryCode = StateHolder.unscramble("");
			} else {
				categoryCode = "";
			}
			this.logDebug(new StringBuilder().append(Util.decodeXor("")).append(categoryCode).toString());

			this.callType = extras.getString(StateHolder.unscramble(""), Util.decodeXor(""));

			this.talkUrl = EBZRNConfig.getInstance().getTalkServerURL();
			this.talkUrl = new StringBuilder().append(this.talkUrl).append(StateHolder.unscramble("")).append(Util.decodeXor("")).append(URLEncoder.encode(categoryCode, StateHolder.unscramble(""))).append(Util.decodeXor("")).append(StateHolder.unscramble("")).append(Util.decodeXor(""))
					.append(URLEncoder.encode(extras.getString(StateHolder.unscramble(""), ""), Util.decodeXor(""))).append(StateHolder.unscramble("")).append(Util.decodeXor("")).append(StateHolder.unscramble(""))
					.append(URLEncoder.encode(extras.getString(Util.decodeXor(""), ""), StateHolder.unscramble(""))).append(Util.decodeXor("")).append(StateHolder.unscramble("")).append(Util.decodeXor(""))
					.append(URLEncoder.encode(extras.getString(StateHolder.unscramble(""), ""), Util.decodeXor(""))).append(StateHolder.unscramble("")).append(Util.decodeXor("")).append(StateHolder.unscramble(""))
					.append(URLEncoder.encode(extras.getString(Util.decodeXor(""), ""), StateHolder.unscramble(""))).append(Util.decodeXor("")).append(StateHolder.unscramble("")).append(Util.decodeXor(""))
					.append(URLEncoder.encode(extras.getString(StateHolder.unscramble(""), ""), Util.decodeXor(""))).append(StateHolder.unscramble("")).append(Util.decodeXor("")).append(StateHolder.unscramble(""))
					.append(URLEncoder.encode(extras.getString(Util.decodeXor(""), ""), StateHolder.unscramble(""))).append(Util.decodeXor("")).append(StateHolder.unscramble("")).append(Util.decodeXor(""))
					.append(URLEncoder.encode(StateHolder.unscramble(""), Util.decodeXor(""))).toString();
			LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(this.talkUrl).toString());

			if (callCategory != null && callCategory.length() > 0) {
				firstBroadTimer = new Timer();
				BroadcastTimerTask2 firstBroadTimerTask = new BroadcastTimerTask2(this);
				firstBroadTimer.schedule(firstBroadTimerTask, 1000 * 60 * 5, 1000 * 60 * 5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupLayoutListeners() {
		try {
			ViewHelper viewHelper = new ViewHelper(this);
			viewHelper.findView(R.id.iv_close).setClickListener(this);

			loadingIndicator = new LoadingOverlay(this);

			scrollView = (ScrollView) this.findViewById(R.id.sv_content);
			scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);

			View llContent = this.findViewById(R.id.ll_content);
			llContent.getViewTreeObserver().addOnPreDrawListener(new VideoCallLayoutListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadTalkPage() {
		try {
			this.logDebug(Util.decodeXor(""));
			webView = (EBZRNRemoteWebView) this.findViewById(R.id.wv_talk);
			webView.addJavascriptInterface2(new EBZRNRemoteWebInterface(webView), StateHolder.unscramble(""), this);
			if (loadingIndicator != null) {
				webView.setIndicator(loadingIndicator);
			}

			if (talkUrl != null) {
				this.logDebug(new StringBuilder().append(Util.decodeXor("")).append(talkUrl).toString());
				webView.loadUrl(talkUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateVideoLayout() {
		try {
			this.logDebug(new StringBuilder().append(Util.decodeXor("")).append(videoMode).toString());

			RelativeLayout videoLayout = (RelativeLayout) this.findViewById(R.id.rl_video);
			PortSIPVideoRenderer localVideo = (PortSIPVideoRenderer) this.findViewById(R.id.fl_local_video);
			PortSIPVideoRenderer remoteVideo = (PortSIPVideoRenderer) this.findViewById(R.id.fl_remote_video);

			RelativeLayout.LayoutParams localParams = null;

			if (videoMode) {
				videoLayout.setVisibility(View.VISIBLE);
				videoLayout.setLayoutParams(new LinearLayout.LayoutParams(remoteWidth, remoteHeight));
				remoteVideo.setLayoutParams(new RelativeLayout.LayoutParams(remoteWidth, remoteHeight));

				localParams = new RelativeLayout.LayoutParams(localWidth, localHeight);
				localParams.addRule(12);
				localParams.addRule(11);
				localVideo.setLayoutParams(localParams);

				webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fullHeight - remoteHeight));
			} else {
				videoLayout.setVisibility(View.GONE);
				webView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth, fullHeight));
			}

			if (loggedIn == false) {
				avcSdk.clearClientVideoView();
				avcSdk.clearAgentVideoView();
				return;
			}

			if (avcSdk != null) {
				avcSdk.setClientVideoView(localVideo);
				avcSdk.setAgentVideoView(remoteVideo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSdks() {
		try {
			this.logDebug(StateHolder.unscramble(""));

			avcSdk.setJallanorAVCEvent(this);

			screenShareSdk = new KNOScreenShareSDK();
			screenShareSdk.setKNOScreenShareSDKEvent(this);

			sipServerAddresses = new ArrayList<String>();
			sipServerAddresses.add(EBZRNConfig.getInstance().getVideoSIPServerURL());

			sipServerPorts = new ArrayList<Integer>();
			sipServerPorts.add(EBZRNConfig.getInstance().getVideoSIPServerPort());

			screenShareServerUrl = EBZRNConfig.getInstance().getVideoScreenShareServerURL();
			screenSharePort = EBZRNConfig.getInstance().getVideoScreenShareServerPort();

			avcSdk.setDebugMode(false);
			KNOScreenShareSDK.setDebugMode(false);
			avcSdk.setMirrorLocalVideo(true);

			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(EBZRNConfig.getInstance().getVideoSIPServerURL()).toString());
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(EBZRNConfig.getInstance().getVideoSIPServerPort()).toString());
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(EBZRNConfig.getInstance().getVideoScreenShareServerURL()).toString());
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(EBZRNConfig.getInstance().getVideoScreenShareServerPort()).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void connectVideo(String clientId, String callerId) {
		try {
			if (connected) {
				return;
			}

			if (clientId == null || callerId == null) {
				AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), new StringBuilder().append(getString(R.string.unknown_exception_error_message)).append(StateHolder.unscramble("")).toString(), new FinishOnClickListener2(this));
				return;
			}

			avcSdk.setTransport(0);
			avcSdk.setVideoBitrate(600);
			avcSdk.setVideoFramerate(24);
			avcSdk.setVideoResolution(3);
			avcSdk.setVideoServerAddress(sipServerAddresses, sipServerPorts);
			avcSdk.setClientId(clientId, "", "");
			avcSdk.connectAVC(callerId, 1);

			connectAttempts++;
			Toast.makeText(this, getString(R.string.video_request_connect_message), Toast.LENGTH_SHORT).show();
			this.updateVideoLayout();

			this.showConnectingGuide();
			LogUtil2.logDebug(StateHolder.unscramble(""), Util.decodeXor(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void finishCall() {
		try {
			if (webView != null) {
				webView.loadPage(StateHolder.unscramble(""));
			}
			videoMode = false;

			setResult(RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestExit() {
		try {
			if (videoMode == false) {
				finishCall();
				return;
			}

			AlertHelper.createDefaultDialog(this, getString(R.string.dialog_default_title), new StringBuilder().append(Util.decodeXor("")).append(getString(R.string.video_call_finish_dialog_sub_title_message)).append(StateHolder.unscramble("")).append(getString(R.string.video_call_finish_dialog_message)).toString(), getString(R.string.video_call_finish_dialog_exit_btn_text), getString(R.string.video_call_finish_dialog_phone_reservation_btn_text), new VideoCallExitDialogListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showConnectingGuide() {
		try {
			TextView guide = (TextView) this.findViewById(R.id.tv_video_loading_guide);
			guide.setText(getString(R.string.video_connecting_guide_message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setLoadingGuide(String guide) {
		try {
			TextView tvGuide = (TextView) this.findViewById(R.id.tv_video_loading_guide);
			if (tvGuide != null) {
				tvGuide.setText(guide);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showCallFailure(String message) {
		try {
			connected = false;
			loggedIn = false;

			if (avcSdk != null) {
				avcSdk.logout();
			}

			if (connectAttempts < 3) {
				AlertHelper.createDialog(this, getString(R.string.dialog_default_title), message, Util.decodeXor(""), StateHolder.unscramble(""), false, new VideoCallRetryListener(this));
			} else if (connectAttempts == 3) {
				AlertHelper.showTitledMessageWithButton(this, getString(R.string.dialog_default_title), message, new ExitGuideClickListener(this));
			}
			this.updateVideoLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String fileUrl;
	private String agentId;
	private String callType;

	public void onDestroy() {
		if (firstBroadTimer != null) {
			firstBroadTimer.cancel();
			firstBroadTimer = null;
		}

		try {
			if (videoMode) {
				if (webView != null) {
					webView.loadPage(Util.decodeXor(""));
				}
			}

			if (avcSdk != null) {
				avcSdk.logout();
			}

			if (webView != null) {
				webView.setWebChromeClient(null);
				webView.setWebViewClient(null);
				webView.stopLoading();
				webView.removeAllViews();
				webView.destroy();
				webView = null;
			}

			if (scrollView != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}

			this.resetState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		setResult(RESULT_OK);
		super.onDestroy();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_close:
			try {
				this.requestExit();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;

		default:
			;
		}
	}

	public void onLogin(int result) {
		try {
			LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(String.valueOf(result)).toString());

			if (result == 0) {
				loggedIn = true;
				this.updateVideoLayout();
			} else {
				this.setLoadingGuide("");
				String message = connectAttempts == 3 ? getString(R.string.video_retry_connect_fail_message) : new StringBuilder().append(getString(R.string.video_connect_fail_message)).append(StateHolder.unscramble("")).append(result).append(Util.decodeXor("")).toString();
				this.showCallFailure(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onConnect(int result) {
		try {
			LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(String.valueOf(result)).toString());

			if (result == 0) {
				connected = true;
				connectAttempts = 0;
				callerId = null;
				this.setLoadingGuide("");
			} else {
				this.setLoadingGuide("");
				String message = connectAttempts == 3 ? getString(R.string.video_retry_connect_fail_message) : new StringBuilder().append(getString(R.string.video_connect_fail_message)).append(StateHolder.unscramble("")).append(result).append(Util.decodeXor("")).toString();
				this.showCallFailure(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onInviteRinging(int statusCode) {}

	public void onConnectFail(int result) {
		try {
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(String.valueOf(result)).toString());

			this.setLoadingGuide("");
			String message = connectAttempts == 3 ? getString(R.string.video_retry_connect_fail_message) : new StringBuilder().append(getString(R.string.video_connect_fail_message)).append(Util.decodeXor("")).append(result).append(StateHolder.unscramble("")).toString();
			this.showCallFailure(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onLogout(int result) {
		try {
			if (result == -100 || result == -101 || result == -102) {
				LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(result).toString());
			} else {
				LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(result).toString());
			}

			loggedIn = false;
			connected = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDisconnect(int result) {
		try {
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(String.valueOf(result)).toString());

			this.setLoadingGuide("");

			if (result == -100 || result == -101 || result == -102) {
				String message = connectAttempts == 3 ? getString(R.string.video_retry_connect_fail_message) : new StringBuilder().append(getString(R.string.video_disconnect_message)).append(Util.decodeXor("")).append(result).append(StateHolder.unscramble("")).toString();
				this.showCallFailure(message);
			} else if (result != 0) {
				String message = connectAttempts == 3 ? getString(R.string.video_retry_connect_fail_message) : new StringBuilder().append(getString(R.string.video_disconnect_message)).append(Util.decodeXor("")).append(result).append(StateHolder.unscramble("")).toString();
				this.showCallFailure(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDisconnectByAgent(int result) {
		try {
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(String.valueOf(result)).toString());
			callerId = null;

			loggedIn = false;
			connected = false;

			if (avcSdk != null) {
				avcSdk.logout();
			}

			this.updateVideoLayout();

			TextView tvGuide = (TextView) findViewById(R.id.tv_video_loading_guide);
			tvGuide.setText(getString(R.string.video_reconnecting_guide_message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onGetAgentId(int statusCode, String agentId) {}

	public void onRecvMessage(String message) {
		try {
			LogUtil2.logDebug(StateHolder.unscramble(""), new StringBuilder().append(Util.decodeXor("")).append(message).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onRecvStartRemote(String userAgent) {
		try {
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(userAgent).toString());

			screenShareSdk.start(this, screenShareServerUrl, screenSharePort, userAgent, 1);
			Toast.makeText(this, getString(R.string.screen_share_connect_request_for_agent_message), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onVideoViewCommand(int statusCode) {}

	public void onRecvStopScreenShare() {

	}

	public void screenshareDidConnectSuccess(int result) {
		this.runOnUiThread(new IndexLogTask(this, result));
	}

	public void screenshareDidConnectFail(int result) {
		this.runOnUiThread(new ShareFailureToast(this, result));
	}

	public void screenshareDidDisconnect(int result) {
		this.runOnUiThread(new VideoCallTask(this, result));
	}

	public void screenshareDidDisconnectByPartner(int result) {
		this.runOnUiThread(new ScreenShareDisconnectTask(this, result));
	}

	@Override
	public void onBackPressed() {
		try {
			this.requestExit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(String message) {
		try {
			if (message == null || "".equals(message.trim())) {
				return;
			}

			AlertHelper.showMessage(this, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRecvStartScreenShare(String screen) {}

	@Override
	public void onRecvStartRemoteHost(String host) {}

	@Override
	public void onLocalDisplayConnect(int result) {}

	@Override
	public void onResult(Object object) {
		try {
			JSONObject result = (JSONObject) object;
			LogUtil2.logDebug(Util.decodeXor(""), new StringBuilder().append(StateHolder.unscramble("")).append(result.toString()).toString());

			if (result.has(Util.decodeXor(""))) {
				String type = result.getString(StateHolder.unscramble(""));
				if (Util.decodeXor("").equals(type)) {
					this.setResult(RESULT_OK);
					this.finish();
				} else if (StateHolder.unscramble("").equals(type)) {
					this.runOnUiThread(new VideoCallStartTask(this, result));
				} else if (Util.decodeXor("").equals(type)) {
					this.runOnUiThread(new PhoneStateTask(this));
				} else if (StateHolder.unscramble("").equals(type)) {
					this.runOnUiThread(new VideoCallFinishRunnable(this));
				} else if (Util.decodeXor("").equals(type)) {
					if (result.has(StateHolder.unscramble(""))) {
						if (result.has(Util.decodeXor(""))) {
							fileUrl = result.getString(StateHolder.unscramble(""));
							agentId = result.getString(Util.decodeXor(""));
							this.runOnUiThread(new PermissionRequester(this));
						}
					}
				} else if (StateHolder.unscramble("").equals(type)) {
					getIntent().getExtras().getString(Util.decodeXor(""));
					String link = StateHolder.unscramble("");

					if (type != null) {
						Intent broHit = new Intent();
						broHit.setAction(link);
						this.sendBroadcast(broHit);
					}
				} else if (Util.decodeXor("").equals(type)) {
					if (result.has(StateHolder.unscramble(""))) {
						String url = result.getString(Util.decodeXor(""));
						this.runOnUiThread(new UrlLauncherRunnable(this, url));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onGlobalLayout() {
		try {
			int contentHeight = 0;
			boolean isKeyboardVisible = false;

			contentHeight = lastContentHeight;
			isKeyboardVisible = contentHeight > (scrollView.getHeight());

			if (videoMode) {
				if (isKeyboardVisible) {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				} else if (keyboardWasVisible && !isKeyboardVisible) {
					webView.loadPage(StateHolder.unscramble(""));
				}
			} else {
				if (keyboardWasVisible != isKeyboardVisible) {
					int webViewHeight = 0;

					if (isKeyboardVisible) {
						webViewHeight = scrollView.getHeight();
					} else {
						webViewHeight = contentHeight;
					}

					webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webViewHeight));
				}
			}

			keyboardWasVisible = isKeyboardVisible;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void logDebug(String message) {
		CommonUtils.logDebug(getClass().getSimpleName(), message);
	}
}
