/*
 * Runs a two-leg call in which an audio connector and a video connector each register with one
 * server from a list and then dial a destination, and the video leg starts only after the audio
 * leg connects. connectAVC resolves the server list on a background thread, and a main-thread
 * handler then runs startCall, which registers the audio leg. From there the callbacks
 * onRegistered and onCallResult chain the steps: audio dial, video register, video dial, then a
 * repeating ping over the video channel. Timeouts posted on Handlers move a registration on to the
 * next server, or redial up to serverCount times. Shared flags such as audioConnected,
 * videoConnected and callTransferred decide which step runs next. setVideoServerAddress and
 * setJallanorAVCEvent are expected before connectAVC, because the DNS copy and the callbacks use
 * their values without null checks.
 */
package net.jallanor.koinoavc;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;

import com.portsip.PortSIPVideoRenderer;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the callback target for both AVConnector instances and for the network and headset
 * receivers. The callbacks tell the two legs apart by their ChannelType argument.
 */
public class JallanorAVCSDK implements ReceiverEvent, ConnectorCallback, HeadsetStateListener
{
	private static final String testWavName = "test.wav";

	private final String TAG = "JallanorAVCSDK";

	private Context context;
	
	/**
	 * onUnregistered sets these to null, and startCall and startVideoCall re-create them when
	 * needed, so code elsewhere tests them for null before use.
	 */
	private AVConnector audioChannel;
	private AVConnector videoChannel;
	
	public enum ChannelType {Audio, Video};
	/**
	 * The registered flags stop the register timeouts from acting once onRegistered reports 200.
	 * The connected flags stop the connect timeouts from acting and decide whether onHangUp and
	 * onCallClosed shut both legs down. onUnregistered clears each leg's pair.
	 */
	private boolean audioRegistered = false;
	private boolean videoRegistered = false;
	private boolean audioConnected = false;
	private boolean videoConnected = false;
	
	/**
	 * serverAddresses and serverPorts are parallel lists read at the same index (audioServerIndex
	 * or videoServerIndex), so they need the same length. DnsResolveTask replaces serverAddresses
	 * with a resolved copy, while serverPorts stays as given.
	 */
	private ArrayList<String> serverAddresses;
	private ArrayList<Integer> serverPorts;
	/**
	 * The destination passed to makeCall, which is separate from the registration servers.
	 * connectAVC and startVideoCall overwrite it, and transferCall puts its new number here
	 * through connectAVC.
	 */
	private String serverAddress;

	/**
	 * Baseline for onReceiver. The first network event after the receiver is registered only
	 * records its state, and later events are compared with it.
	 */
	private boolean receiverEventSeen;
	private int lastReceiverEvent;
	
	/**
	 * While extensionSet is true, the extra header is added before each makeCall on either leg.
	 * onUnregistered clears the flag for either leg, so addExtensionHeader has to be called again
	 * for the next session.
	 */
	private boolean extensionSet = false;
	private String extensionName;
	private String extensionValue;
	private int transport = 0;
	
	/**
	 * These media settings go into every registerAccount call for both legs. A change therefore
	 * takes effect at the next registration, not during a running call.
	 */
	private int videoBitrate = 300;
	private int videoFramerate = 24;
	private int videoResolution = 2;
	private JallanorAVCEvent eventListener;
	
	private boolean ready = false;
	/**
	 * Only registerNetworkReceiver reads this, so it must be set before the audio leg connects to
	 * affect that call.
	 */
	private boolean useNetworkCheck = true;
	
	private DnsResolveTask dnsTask;
	/**
	 * transferCall sets this so that the next startCall and startVideoCall skip registration and
	 * dial directly. The video branch of onUnregistered clears it.
	 */
	private boolean callTransferred = false;
	
	/**
	 * The last headset state from onHeadsetStateChanged. startCall uses it to choose the speaker:
	 * 1 turns the speaker off and any other value turns it on.
	 */
	private int audioState = 0;
	
	/**
	 * Read when an AVConnector is created and by setMirrorLocalVideo. The constructor reads it
	 * before any setter can run, so the first two channels always start with false.
	 */
	private boolean mirrorLocalVideo = false;

	/**
	 * Index into the server lists for the current registration attempt. The register timeouts
	 * advance it, and it goes back to 0 on success or after the last server fails.
	 */
	private int audioServerIndex = 0;
	private int videoServerIndex = 0;
	/**
	 * Number of makeCall attempts on each leg for the current call, which the connect timeouts
	 * compare with serverCount. On the video leg the count is also part of the dialed string.
	 */
	private int audioNatAttempts = 0;
	private int videoNatAttempts = 0;
	/**
	 * Tick counter for the ping task. It is reset to 0 when the video leg unregisters, so the next
	 * session starts again with PING_START.
	 */
	private int pingCount = 0;
	/**
	 * Upper bound on makeCall attempts per leg. connectAVC sets it, and a transfer sets it to 1.
	 */
	private int serverCount;

	private IntentFilter networkFilter;
	private Receiver networkReceiver;

	private IntentFilter headsetFilter;
	private HeadsetReceiver headsetReceiver;

	private String clientId;
	private String clientKey;
	private String clientSecret;
	
	// AUDIO, VISUAL 각각 등록 요청된 시간으로 부터 registerTimeoutMs 경과 시 타임아웃이 호출되도록 설정함.
	// 등록요청 -> registerTimeoutMs 경과 -> 타임아웃 호출 -> 등록작업 포기 또는 다른 서버로 등록작업 실행
	private final Handler registerHandler = new Handler();

	// AUDIO, VISUAL 연결 완료 시 호출 타임아웃 콜백을 제거하는 Handler.
	private final Handler connectHandler = new Handler();

	// 등록을 시작하고 최대로 설정한 시간(20초)이 경과하면 다른 서버에 재접속 시도하거나 포기시키도록 설정한 시간.
	private int registerTimeoutMs = 20*1000;

	// NAT 호출 타임아웃 값.
	private int natTimeoutMs = 10*1000;

	// PING 을 전송하는 주기 (ms).
	private int pingIntervalMs = 1000;

	/**
	 * Placed, together with the attempt number, in front of the destination dialed on the video
	 * leg only. The audio leg dials serverAddress unchanged.
	 */
	private String natPrefix = "008";

	/**
	 * JallanorAVC SDK 생성자
	 * @param context : 호출한 Activity의 Context
	 */
	public JallanorAVCSDK(Context context)
	{
		this.context = context;
		Log.d("KOINOVER", "init JallanorAVCSDK [1.0.4] 2");
	
		DebugLog.log(TAG, "audio init before");
		audioChannel = new AVConnector(context, ChannelType.Audio, mirrorLocalVideo);
		audioChannel.bind(this, ChannelType.Audio);
		
		DebugLog.log(TAG, "video init before");
		videoChannel = new AVConnector(context, ChannelType.Video, mirrorLocalVideo);
		videoChannel.bind(this, ChannelType.Video);
		
		registerHeadsetReceiver();
	}

	/**
	 * Runs on the AsyncTask thread pool so that host lookups stay off the main thread. It stores
	 * the resolved list in serverAddresses and then posts to dnsHandler, which starts the call on
	 * the main looper.
	 */
	class DnsResolveTask  extends AsyncTask
	{
		/**
		 * Works on a copy of the given list, replacing each entry with its first IPv4 address when
		 * one is found and keeping the entry as given otherwise. Any exception is logged, and then
		 * no message is sent, so no call starts. This includes the null list that connectAVC
		 * passes when setVideoServerAddress was never called.
		 */
		protected Void resolveDnsList(ArrayList <String> ... dnsList)
		{
			try
			{
				ArrayList<String> result = new ArrayList<String>();
				for(String server : dnsList[0]) {
					result.add(server);
				}
				for (int i =0; i< result.size(); i++)
				{
					String dns = result.get(i);
					Log.e(TAG, String.format("DNS : [%s]",dns));
					String resultIP = resolveHost(dns);
					if (!resultIP.isEmpty())
					{
						Log.e(TAG, String.format("ADDRESS : [%s]",resultIP));
						result.set(i, resultIP);
					}
				}
				serverAddresses = result;
				dnsHandler.obtainMessage().sendToTarget();
			}
			catch(Exception e)
			{
				Log.e(TAG, "JallanorAVCTask exception : " + e);
			}
			return null;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// connectAVC passes a one-element array, so params[0] is the server list.
			return resolveDnsList((ArrayList<String>[])params);
		}
	}

	/**
	 * Bound to the main looper, so startCall and everything it triggers run on the main thread. It
	 * uses the destination and count that connectAVC saved in fields, not anything carried in the
	 * message.
	 */
	Handler dnsHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 결과를 받아서 처리하는 부분
			startCall(JallanorAVCSDK.this.serverAddress, JallanorAVCSDK.this.serverCount);
		}
	};

	/**
	 * Returns an IPv4 literal unchanged without a lookup. Otherwise it returns the first IPv4
	 * address among the host's resolved addresses and skips IPv6 results.
	 */
	private String resolveHost(String host)
	{
		try
		{
			String result = "";
			if (isIpv4Address(host))
				return host;

			InetAddress[] ias = InetAddress.getAllByName(host);

			for (int i = 0; i< ias.length; i++)
			{
				Log.e(TAG, "IP 목록["+i+"] : " + ias[i].getHostAddress());
				if (isIpv4Address(ias[i].getHostAddress()))
				{
					result = ias[i].getHostAddress();
					Log.e(TAG, "getDnsHostAddress return : " + result);
					return result;
				}
			}
			// Reached when the name resolves but none of its addresses is IPv4. The empty result
			// makes resolveDnsList keep the original entry.
			return result;
		}

		catch (UnknownHostException e1)
		{
			// A name that cannot be resolved comes back as it is. Registration still tries it and
			// depends on the register timeout to move on.
			return host;
		}
	}

	/**
	 * The headset receiver reports plug changes through onHeadsetStateChanged from the moment the
	 * SDK is built, before any call starts.
	 */
	private void registerHeadsetReceiver()
	{
		headsetFilter = new IntentFilter();
		headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		headsetReceiver = new HeadsetReceiver();
		headsetReceiver.setListener(this);
		this.context.registerReceiver(headsetReceiver, headsetFilter);
	}
	
	
	/**
	 * Unregisters any earlier receiver first, so there is at most one network registration. It is
	 * called each time the audio leg connects.
	 */
	private void registerNetworkReceiver(Context context)
	{
		if ( useNetworkCheck )
		{
			networkFilter = new IntentFilter();
			networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			networkFilter.addAction(Intent.ACTION_USER_PRESENT);
			networkFilter.addAction(Intent.ACTION_SCREEN_OFF);
			networkFilter.addAction(Intent.ACTION_SCREEN_ON);

			networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			networkFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

			if ( networkReceiver != null )
				this.context.unregisterReceiver(networkReceiver);
			networkReceiver = new Receiver();
			networkReceiver.setReceiverEvent(this);
			this.context.registerReceiver(networkReceiver, networkFilter);
		}
	}
	
	private boolean isIpv4Address(String value)
	{
		if ( value == null || value.isEmpty() ) return false;
		Pattern p = Pattern.compile("^([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.([01]?\\d?\\d|2[0-4]\\d|25[0-5])$");
		Matcher m = p.matcher(value);
		return m.matches();
	}	
	
	/**
	 * 음성통화 서버로 등록 요청 후 registerTimeoutMs 동안 등록되지 않은 경우 호출.
	 * 다음 서버로 재시도하거나 포기.
	 */
	Runnable audioRegisterTimeout = new Runnable()
	{
		@Override
		public void run()
		{
			// Example with three servers: the timeouts at index 0 and 1 retry on servers 1 and 2.
			// The third timeout moves the index to 3, which is past the list, so the index resets
			// to 0 and registration stops without telling the listener.
			if ( !audioRegistered )
			{
				DebugLog.log(TAG, "registerTimeoutRunnable unregisterA");
				// The stalled registration is shut down with 503 before the next server is tried.
				audioChannel.shutdown(503);
				audioServerIndex++;
				if (audioServerIndex < serverAddresses.size())
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: registerA re trying. ");
					sendAudioRegister();
				}
				else
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: registerA fail. ");
					audioServerIndex = 0;
				}

			}
		}
	};

	/**
	 * 음성통화 콜 요청 후 연결되지 않은 경우의 타임아웃 처리.
	 */
	Runnable audioConnectTimeout = new Runnable()
	{
		@Override
		public void run()
		{
			// Example with serverCount 2: the first dial sets audioNatAttempts to 1, and this
			// timeout redials because 1 < 2. The next timeout sees 2, gives up and resets the
			// count.
			if ( !audioConnected)
			{
				audioChannel.hangUp(false);
				if (audioNatAttempts < serverCount)
				{
					connectAudioNat();
				}
				else
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: callA fail");
					audioNatAttempts = 0;
				}
			}
	}};

	/**
	 * 영상통화 서버로 등록 요청 후 registerTimeoutMs 동안 등록되지 않은 경우 호출.
	 * 다음 서버로 재시도하거나 포기.
	 */
	Runnable videoRegisterTimeout = new Runnable() {
		@Override
		public void run()
		{
			// Works like the audio register timeout but walks videoServerIndex independently, so
			// the two legs may end up on different servers.
			if ( !videoRegistered )
			{
				DebugLog.log(TAG, "registerTimeoutRunnable unregisterV");
				videoChannel.shutdown(503);
				videoServerIndex++;
				if (videoServerIndex < serverAddresses.size())
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: registerV re trying. ");
					sendVideoRegister();
				}
				else
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: registerV fail. ");
					videoServerIndex = 0;
				}
			}
		}
	};

	/**
	 * 영상통화 콜 요청 후 연결되지 않은 경우의 타임아웃 처리.
	 */
	Runnable videoConnectTimeout = new Runnable() {
		@Override
		public void run()
		{
			// Uses the same bound as the audio leg. Each redial also changes the dialed string,
			// because connectVideoNat includes the incremented attempt count.
			if ( !videoConnected )
			{
				videoChannel.hangUp(false);
				if (videoNatAttempts < serverCount) {
					connectVideoNat();
				}
				else
				{
					DebugLog.log(TAG, "JallanorAVCSDK :: callV fail");
					videoNatAttempts = 0;
				}

			}
		}
	};
	
	/**
	 * 음성통화 서버에 등록 요청
	 */
	private void sendAudioRegister()
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: dmzserverCountA : "+audioServerIndex+", totalServer : "+serverAddresses.size());
		DebugLog.log(TAG, "JallanorAVCSDK :: bitrate : "+videoBitrate+", resolution : "+videoResolution);

		// Registers with the server and port at audioServerIndex. Unless onRegistered with 200
		// cancels the timeout posted next, that timeout shuts the leg down after registerTimeoutMs
		// and tries the next server.
		audioChannel.registerAccount(clientId, serverAddresses.get(audioServerIndex), serverPorts.get(audioServerIndex), transport, videoBitrate, videoFramerate, videoResolution, ChannelType.Audio);
		registerHandler.postDelayed(audioRegisterTimeout, registerTimeoutMs);
	}

	/**
	 * Counts the attempt before dialing, so audioNatAttempts equals the number of makeCall calls
	 * made for this call. Unless onCallResult cancels the timeout posted afterwards, it redials or
	 * gives up.
	 */
	private void connectAudioNat()
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: natserverCountA : "+audioNatAttempts+", totalServer : "+serverCount);
		audioNatAttempts++;
		if ( extensionSet ) audioChannel.addSipHeader(extensionName, extensionValue);
		audioChannel.makeCall(serverAddress);
		connectHandler.postDelayed(audioConnectTimeout, natTimeoutMs);
	}
	
	/**
	 * 영상통화 서버에 등록 요청
	 */
	private void sendVideoRegister()
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: dmzserverCountV : "+videoServerIndex+", totalServer : "+serverAddresses.size());
		// The video leg registers as clientId with "v" appended, for example "user1" becomes
		// "user1v", so the two legs use different accounts on the same server list.
		videoChannel.registerAccount(clientId+"v", serverAddresses.get(videoServerIndex), serverPorts.get(videoServerIndex), transport, videoBitrate, videoFramerate, videoResolution, ChannelType.Video);
		registerHandler.postDelayed(videoRegisterTimeout, registerTimeoutMs);
	}

	/**
	 * The attempt count goes up before it is used. With natPrefix "008" and destination "1234",
	 * the first dial is "00811234" and the second is "00821234".
	 */
	private void connectVideoNat()
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: natserverCountV : "+videoNatAttempts+", totalServer : "+serverCount);
		videoNatAttempts++;
		if ( extensionSet ) videoChannel.addSipHeader(extensionName, extensionValue);
		videoChannel.makeCall(natPrefix+videoNatAttempts+serverAddress);
		DebugLog.log(TAG, "natServerCountV is " +natPrefix+videoNatAttempts+serverAddress);
		connectHandler.postDelayed(videoConnectTimeout, natTimeoutMs);
	}

	
	private void testWavResources()
	{
		try
		{
			DebugLog.log(TAG, "testURL : " + getClass().getClassLoader().getResource(testWavName));

			audioChannel.playFileToRemote("/raw/"+testWavName, 16000, true);
			audioChannel.playFileToRemote("raw/"+testWavName, 16000, true);
			audioChannel.playFileToRemote("/"+testWavName, 16000, true);
			audioChannel.playFileToRemote(testWavName, 16000, true);
			
			audioChannel.playFileToRemote("/data/app/net.jallanor.koinoavc2chtest-2.apk!/"+testWavName, 16000, true);
			audioChannel.playFileToRemote("data/app/net.jallanor.koinoavc2chtest-2.apk!/"+testWavName, 16000, true);
			audioChannel.playFileToRemote("jar:file:/data/app/net.jallanor.koinoavc2chtest-2.apk!/"+testWavName, 16000, true);
			audioChannel.playFileToRemote("/jar:file:/data/app/net.jallanor.koinoavc2chtest-2.apk!/"+testWavName, 16000, true);
		}
		catch(Exception e)
		{
			DebugLog.log(TAG, "err");
		}
	}
	
	/**
	 * Any state other than 0 turns the speaker off. The state is stored even when the audio
	 * channel is null, so startCall can apply it later.
	 */
	@Override
	public void onHeadsetStateChanged(int state) {
		
		DebugLog.log(TAG, "JallanorAVCSDK onAudioReceiver : " + state);
		audioState = state;
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK onAudioReceiver is null.");
			return;
		}
		
		switch ( state )
		{
		case 0:
			audioChannel.setSpeakerOn(true);
			break;
			
		case 1:
		default:
			audioChannel.setSpeakerOn(false);
			break;
		}
		
	}
	
	/**
	 * Success on the audio leg cancels its register timeout, resets the server index and dials.
	 * Success on the video leg does the same, and this is where the listener receives onLogin(0).
	 * A 408 sends the registration again to the same server index; other codes are not handled
	 * here.
	 */
	@Override
	public void onRegistered(int statusCode, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: onLogin :: " + statusCode + ", channel :: " + channel);
		if ( statusCode == 200 )
		{
			if (channel == ChannelType.Video)
			{
				registerHandler.removeCallbacks(videoRegisterTimeout);
				videoRegistered = true;
				videoServerIndex = 0;
				connectVideoNat();

				DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onLogin <statusCode : %d>", 0));
				eventListener.onLogin(0);
			}
			else if (channel == ChannelType.Audio)
			{
				registerHandler.removeCallbacks(audioRegisterTimeout);
				audioRegistered = true;
				audioServerIndex = 0;
				connectAudioNat();
			}
		}
		else if ( statusCode == 408 )
		{
			if (channel == ChannelType.Video)
			{
				sendVideoRegister();
			}
			else if (channel == ChannelType.Audio)
			{
				sendAudioRegister();
			}
		}
	}
	
	/**
	 * Reached from dnsHandler. It re-creates the audio connector if onUnregistered cleared it and
	 * applies the stored headset state to the speaker. It then registers the audio leg, or after a
	 * transfer dials directly without registering.
	 */
	public void startCall(String serverAddress, int serverCount)
	{
		DebugLog.log(TAG, "Call connectAC. : " + audioState);
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: connect failA. Assume error on onitializing");
			audioChannel = new AVConnector(context, ChannelType.Audio, mirrorLocalVideo);
			audioChannel.bind(this, ChannelType.Audio);
		}
		
		if ( audioState == 1 )
			audioChannel.setSpeakerOn(false);
		else
			audioChannel.setSpeakerOn(true);
		
				
		if ( callTransferred )
			connectAudioNat();
		else
			sendAudioRegister();
		
	}
	
	@Override
	public void onMessage(String data, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: onRecvMessage " + data + ", channel ::" + channel);
	}

	/**
	 * Reports the current destination to the listener, not the channel that started.
	 */
	@Override
	public void onStartRemote(ChannelType channel)
	{
		DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onRecvStartRemote"));
		eventListener.onRecvStartRemote(serverAddress);
	}

	/**
	 * Stores one header name and value, and a second call replaces the first. The header is added
	 * to each later makeCall on both legs until onUnregistered clears it.
	 */
	public void addExtensionHeader(String name, String value)
	{
		extensionName = name;
		extensionValue = value;
		extensionSet = true;
	}
	
	/**
	 * The video branch ends the session from the listener's view: it stops pings, clears the
	 * transfer state and reports onLogout. The audio branch only resets its own leg. Setting a
	 * channel to null here is what makes startCall and startVideoCall build a fresh AVConnector
	 * next time.
	 */
	@Override
	public void onUnregistered(int statusCode, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: onLogout :: " + ", channel ::" + channel);
		if (channel == ChannelType.Video)
		{
			videoRegistered = false;
			videoConnected = false;
			videoChannel = null;
			connectHandler.removeCallbacks(videoConnectTimeout);
			pingCount = 0;

			videoNatAttempts = 0;

			callTransferred = false;
			try
			{
				if (pingTimer != null)
				{
					pingTimer.cancel();
					pingTimer.purge();
					pingTimer = null;
				}
			} catch (Exception e)
			{
			}

			DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onLogout <statusCode : %d>", statusCode));
			eventListener.onLogout(statusCode);
		}
		else if (channel == ChannelType.Audio)
		{
			audioRegistered = false;
			audioConnected = false;

			audioNatAttempts = 0;

			connectHandler.removeCallbacks(audioConnectTimeout);
			audioChannel = null;
		}
		extensionSet = false;
	}
	
	/**
	 * onCallResult calls this after audio connects, passing the values already stored, so the two
	 * assignments change nothing on that path.
	 */
	public void startVideoCall(String serverAddress, int serverCount)
	{
		this.serverAddress = serverAddress;
		this.serverCount = serverCount;

		if ( videoChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: connect failV. Assume error on onitializing");
			videoChannel = new AVConnector(context, ChannelType.Video, mirrorLocalVideo);
			videoChannel.bind(this, ChannelType.Video);
		}
		if ( callTransferred )
		{
			connectVideoNat();
		}
		else
		{
			sendVideoRegister();
		}
	}
	
	/**
	 * Created in onCallResult when video connects, and cancelled in onHangUp, onUnregistered and
	 * logout. Its task runs on the Timer's own thread, not the main thread.
	 */
	private Timer pingTimer;
	private TimerTask pingTask;
	
	/**
	 * Status 0 means connected. On audio it starts the network watch and the video leg; on video
	 * it tells the listener (except after a transfer) and starts pinging. Any other status cancels
	 * that leg's connect timeout, so no redial follows, and reports onConnectFail.
	 */
	@Override
	public void onCallResult(int statusCode, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: onConnect " + statusCode + ", channel ::" + channel);
		if ( statusCode == 0 )
		{
			if ( channel == ChannelType.Video )
			{
				try
				{
					try
					{
						connectHandler.removeCallbacks(videoConnectTimeout);
						if(callTransferred)
						{
							DebugLog.log(TAG, "JallanorAVCSDK :: call transfer ");
						}
						else
						{
							DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onConnect <statusCode : %d>", statusCode));
							eventListener.onConnect(statusCode);
						}
					}
					catch(NullPointerException ne)
					{
						DebugLog.log(TAG, "JallanorAVCSDK onConnect NullPointerException1 : "+ne.getMessage());
					}

					videoConnected = true;
					videoNatAttempts = 0;
					// Ticks every pingIntervalMs: counts 0 to 2 send PING_START, after which only
					// multiples of 3 send PING, so at 1000 ms there is one PING every 3 seconds.
					// Once the count passes 10000 it goes back to 3, staying out of the PING_START
					// range.
					pingTask = new TimerTask() {
						@Override
						public void run() {
							if (pingCount < 3)
								sendMessage("PING_START");
							else if (pingCount % 3 == 0)
								sendMessage("PING");
							pingCount++;
							if (pingCount > 10000)
								pingCount = 3;
						}
					};
					pingTimer = new Timer();
					// The first ping goes out one interval after the connection, not immediately.
					pingTimer.schedule(pingTask, pingIntervalMs, pingIntervalMs);
				}
				catch(Exception e)
				{
					DebugLog.log(TAG, "JallanorAVCSDK onConnect exception1 : "+e.getMessage());
				}
			}
			else if ( channel == ChannelType.Audio )
			{
				try
				{
					try
					{
						connectHandler.removeCallbacks(audioConnectTimeout);
					}
					catch(NullPointerException ne)
					{
						DebugLog.log(TAG, "JallanorAVCSDK onConnect NullPointerException2 : "+ne.getMessage());
					}

					audioConnected = true;

					audioNatAttempts = 0;
					// Registered only once audio is up, so network changes during setup are not
					// watched.
					registerNetworkReceiver(context);

					// Audio 채널 연결 완료 후 Visual 채널 연결 시작 (없을 시 생성)
					startVideoCall(this.serverAddress, this.serverCount);


				}

				catch(Exception e)
				{
					DebugLog.log(TAG, "JallanorAVCSDK onConnect exception2 : "+e.getMessage());
				}
			}
		}
		else
		{
			try
			{
				if ( channel == ChannelType.Video )
				{
					connectHandler.removeCallbacks(videoConnectTimeout);
					// A failed video dial also hangs up the audio leg. If the audio channel is
					// null, the exception is logged by the catch below and the listener is not
					// told.
					audioChannel.hangUp(false);
					eventListener.onConnectFail(statusCode);
				}
				else if ( channel == ChannelType.Audio )
				{
					connectHandler.removeCallbacks(audioConnectTimeout);
					eventListener.onConnectFail(statusCode);
				}
			}
			catch(Exception e)
			{
				DebugLog.log(TAG, "JallanorAVCSDK onConnect exception3 : "+e.getMessage());
			}
		}
	}
	
	
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Agent(상담사)인 VideoView를 삭제
	 */
	public void clearAgentVideoView()
	{
		if (videoChannel != null)
			videoChannel.clearRemoteVideo();
	}
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Client(자신)인 VideoView를 삭제
	 */
	public void clearClientVideoView()
	{
		if (videoChannel != null)
			videoChannel.clearLocalVideo();
	}
		
	/**
	 * 서버 주소의 DNS 조회 후 JallanorAVC 세션 연결 시작
	 * @param destAddress : 연결할 대상 주소
	 * @param serverCount : 호출을 시도할 최대 횟수
	 */
	public void connectAVC(String destAddress, int serverCount)
	{
		// Returns at once; registration starts later on the main thread when DNS resolution
		// finishes. The server list must already be set through setVideoServerAddress.
		this.serverAddress = destAddress;
		this.serverCount = serverCount;

		dnsTask = new DnsResolveTask();
		// The list goes inside an array because the task takes varargs. The task works on a copy,
		// so the caller's list object is not changed.
		dnsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{serverAddresses});
	}
	
	/**
	 * A hang-up on either leg stops the ping timer. If the leg that hung up was connected, both
	 * legs are shut down, and only the video branch reports onDisconnect to the listener.
	 */
	@Override
	public void onHangUp(int statusCode, ChannelType channel)
	{
		try
		{
			if (pingTimer != null)
			{
				pingTimer.cancel();
				pingTimer.purge();
				pingTimer = null;
			}
		}
		catch (Exception e) {}

		DebugLog.log(TAG, "JallanorAVCSDK :: onDisconnect " + statusCode + ", channel ::" + channel);

		if (channel == ChannelType.Video)
		{
			if (videoConnected)
			{
				DebugLog.log(TAG, "onDisconnect unregisterV");
				videoChannel.shutdown(0);
				if (audioChannel != null)
					audioChannel.shutdown(0);

				DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onDisconnect <statusCode : %d>", statusCode));
				eventListener.onDisconnect(statusCode);
			}
		}
		else if (channel == ChannelType.Audio)
		{
			if (audioConnected)
			{
				DebugLog.log(TAG, "onDisconnect unregisterA");
				audioChannel.shutdown(0);
				if (videoChannel != null)
					videoChannel.shutdown(0);
			}
		}
	}

	public void disconnectAVC()
	{
		// The pending connect timeouts are cancelled first so they cannot redial after the
		// hang-up. If the audio channel is null, the method returns before video is touched.
		connectHandler.removeCallbacks(audioConnectTimeout);
		connectHandler.removeCallbacks(videoConnectTimeout);
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: disconnect fail. Assume error on onitializing");
			return;
		}

		audioChannel.hangUp(false);
		
		if ( videoChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: disconnect fail. Assume error on onitializing");
			return;
		}
		videoChannel.hangUp(false);
	}
	
	/**
	 * The listener is told before the connected check, so onDisconnectByAgent fires even for a leg
	 * that never connected. Both legs are shut down only when that leg was connected.
	 */
	@Override
	public void onCallClosed(int statusCode, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: c " + statusCode + ", channel ::" + channel);
		DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onDisconnectByAgent <statusCode : %d>", statusCode));
		eventListener.onDisconnectByAgent(statusCode);
		
		if (channel == ChannelType.Video)
		{
			if ( !videoConnected )
				return;
			
			DebugLog.log(TAG, "onDisconnectByAgent unregisterV");
			videoChannel.shutdown(0);
			if ( audioChannel == null )
				return;
			audioChannel.shutdown(0);
		}
		else if (channel == ChannelType.Audio)
		{
			if ( !audioConnected )
				return;
			
			DebugLog.log(TAG, "onDisconnectByAgent unregisterA");
			audioChannel.shutdown(0);
			if ( videoChannel == null )
				return;
			videoChannel.shutdown(0);
		}		
	}
	
	
	@Override
	public void onRegisterFailed(int statusCode, ChannelType channel)
	{
		DebugLog.log(TAG, "JallanorAVCSDK :: onConnectFail " + statusCode + ", channel ::" + channel);
		// 503 cancels the failing channel's pending registration timeout. Other codes leave timeouts running.
		if ( statusCode == 503 )
		{
			registerHandler.removeCallbacks(channel == ChannelType.Video ? videoRegisterTimeout : audioRegisterTimeout);
		}
		
		DebugLog.log(TAG, String.format("[JallanorAVCSDK - 3rd party event] onConnectFail <statusCode : %d>", statusCode));
		eventListener.onConnectFail(statusCode);
	}
	
	/**
	 * JallanorAVC 채팅 채널을 Hold 시킴.
	 */
	public void hold()
	{
		// Video is held first; if the video channel is null, audio is left as it is.
		if ( videoChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: hold fail. Assume error on onitializing");
			return;
		}
		videoChannel.hold();
		
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: hold fail. Assume error on onitializing");
			return;
		}
		audioChannel.hold();
		
	}
	
	/**
	 * 음성 및 영상 채널 로그아웃
	 */
	public void logout()
	{
		// Each step checks for null, so calling this again, or before any session, skips whatever
		// is already cleared.
		try
		{
			if (pingTimer != null)
			{
				pingTimer.cancel();
				pingTimer.purge();
				pingTimer = null;
			}
		}
		catch(Exception e) {}

		if ( networkReceiver != null )
		{
			context.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}

		// Audio is shut down first. A null channel is skipped.
		if ( audioChannel != null )
		{
			DebugLog.log(TAG, "logout unregister Audio");
			audioChannel.shutdown(0);
		}

		if ( videoChannel == null ) return;
		DebugLog.log(TAG, "logout unregister Video");
		videoChannel.shutdown(0);
	}
	
	
	@Override
	public void onReceiver(int networkState)
	{
		// The first event only sets the baseline. Later events with the same state are ignored.
		if ( !receiverEventSeen )
		{
			lastReceiverEvent = networkState;
			receiverEventSeen = true;
		}
		else 
		{
			if ( 	lastReceiverEvent != networkState )				
			{
				// A change from -100 to -101 or -102 only moves the baseline and leaves the call
				// running.
				if ( (lastReceiverEvent == -100 && networkState == -102)
						|| (lastReceiverEvent == -100 && networkState == -101))
				{
					lastReceiverEvent = networkState;
					return;
				}
				// Any other change hides local video, reports onDisconnect with the new network
				// state as its code and unregisters this receiver. Clearing receiverEventSeen
				// makes the next registration start with a fresh baseline.
				try
				{
					DebugLog.log(TAG, String.format("[JallanorAVCSDK] onReceiver event1"));
					if ( audioChannel != null )
						audioChannel.showLocalVideo(false);
					
					DebugLog.log(TAG, String.format("[JallanorAVCSDK] onReceiver event2"));
					if ( eventListener != null )
						eventListener.onDisconnect(networkState);
					
					DebugLog.log(TAG, String.format("[JallanorAVCSDK] onReceiver event3"));
						
					if ( networkReceiver != null )
					{
						context.unregisterReceiver(networkReceiver);
						networkReceiver = null;
					}
					
					
					DebugLog.log(TAG, String.format("[JallanorAVCSDK] onReceiver event4"));
					
					receiverEventSeen = false;
				}
				
				catch( Exception e )
				{
					DebugLog.log(TAG, String.format("[JallanorAVCSDK] onReceiver error"));					
				}
			}	
		}
	}

	/**
	 * JallanorAVC VideoView에서 대화 주체가 Agent(상담사)인 VideoView를 특정 Renderer로 복원
	 * @param view : Agent VideoView 로 복원할 PortSIPVideoRenderer Instance
	 */	
	public void restoreAgentVideoView(PortSIPVideoRenderer view)
	{
		// Does nothing when the video leg has been cleared.
		if ( videoChannel != null )
			videoChannel.showRemoteVideo(view);
	}
	
	/**
	 * 영상 채널로 텍스트 메시지를 송신 합니다.
	 * @param message : 송신할 메시지
	 */	
	public void sendMessage(String message)
	{
		// The field is copied to a local first because the ping timer calls this from its own
		// thread, while onUnregistered can set videoChannel to null on another thread.
		AVConnector channel = videoChannel;
		if ( channel == null )
			return;
		
		try
		{
			channel.sendTextMessage(message);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Agent(상담사)인 VideoView를 설정
	 * @return : JallanorAVC VideoView에서 대화 주체가 Agent(상담사)인 VideoView
	 */
	public SurfaceView setAgentVideoView()
	{
		// Returns null when the video leg has been cleared, so callers must handle a missing view.
		return videoChannel == null ? null : videoChannel.getRemoteView();
	}
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Agent(상담사)인 VideoView를 특정 Renderer로 설정
	 * @param view : Agent VideoView 로 설정할 PortSIPVideoRenderer Instance
	 */	
	public void setAgentVideoView(PortSIPVideoRenderer view)
	{
		if ( videoChannel != null )
			videoChannel.setRemoteRenderer(view);
	}

	/**
	 * 등록에 사용할 Client 정보 설정
	 * @param clientId : 등록에 사용할 ClientID 값
	 * @param clientKey : 사용중이지 않음.
	 * @param clientSecret : 사용중이지 않음.
	 */
	public void setClientId(String clientId, String clientKey, String clientSecret)
	{
		// clientId is used as the audio account, and with "v" appended as the video account, at
		// each registration.
		this.clientId = clientId;
		this.clientKey = clientKey;
		this.clientSecret = clientSecret;
	}
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Client인 VideoView를 설정
	 * @return : JallanorAVC VideoView에서 대화 주체가 Client인 VideoView
	 */
	public SurfaceView setClientVideoView()
	{
		return videoChannel == null ? null : videoChannel.getLocalView();
	}
	
	/**
	 * JallanorAVC VideoView에서 대화 주체가 Client(자신)인 VideoView를 특정 Renderer로 설정
	 * @param view : Client VideoView 로 설정할 PortSIPVideoRenderer Instance
	 */	
	public void setClientVideoView(PortSIPVideoRenderer view)
	{
		if ( videoChannel != null )
			videoChannel.setLocalRenderer(view);
	}
	
	/**
	 * Log 출력 유무 설정
	 * @param bShow : true : log 출력, false : log 출력안함.
	 */
	public void setDebugMode(boolean bShow)
	{
		DebugLog.setEnabled(bShow);
	}
	
	/**
	 * JallanorAVC SDK 이벤트 Listener 설정
	 * @param event : JallanorAVCEvent를 implements하는 수신 Instance
	 */
	public void setJallanorAVCEvent(JallanorAVCEvent event)
	{
		eventListener = event;
	}
	
	
	public void setMirrorLocalVideo(boolean bMirror)
	{
		// The value is stored even when no channel exists, so connectors created later use it. A
		// null video channel returns before the audio channel is updated.
		mirrorLocalVideo = bMirror;

		if ( videoChannel==null )
			return;

		videoChannel.setLocalPreview(mirrorLocalVideo);
		
		if ( audioChannel==null )
			return;
		
		audioChannel.setLocalPreview(mirrorLocalVideo);
	}
	
	
	/**
	 * Transport 프로토콜 설정
	 * @param type : JallanorAVC SDK 제공 Transport 프로토콜 상수 중 특정 프로토콜 상수로 설정
	 */
	public void setTransport(int type)
	{
		// Passed to registerAccount for both legs, so it takes effect at the next registration.
		transport = type;
	}
	
	public void setUseNetworkCheck(boolean bUse)
	{
		useNetworkCheck = bUse;
	}
	
	/**
	 * Video 및 다른 Multimedia 스트림의 비트레이트 설정. 응용프로그램에서 동적으로 변경해야 하지 않으면, 전화를 거는 전에 설정해야합니다.
	 * @param videoBitrate : Video 및 다른 Multimedia 스트림의 수신 비트레이트
	 */
	public void setVideoBitrate(int videoBitrate)
	{
		this.videoBitrate = videoBitrate;
	}
	
	/**
	 * Video 스트림의 프레임 레이트를 설정
	 * @param videoFramerate : Video 스트림의 수신 프레임 레이트
	 */
	public void setVideoFramerate(int videoFramerate)
	{
		this.videoFramerate = videoFramerate;
	}
	
	/**
	 * Video 스트림의 해상도를 설정
	 * @param videoResolution
	 */
	public void setVideoResolution(int videoResolution)
	{
		this.videoResolution = videoResolution;
	}
	
	/**
	 * 등록할 서버 주소 목록 설정
	 * @param destAddress : 서버 주소 목록
	 * @param destPorts : 서버 Port 목록
	 */
	public void setVideoServerAddress(ArrayList <String> destAddress, ArrayList<Integer>destPorts)
	{
		// The lists are kept as passed and must not be null, since size() is called here. Each
		// connectAVC replaces the address list with a resolved copy.
		this.serverAddresses = destAddress;
		this.serverPorts = destPorts;
		DebugLog.log(TAG, "address Count : "+destAddress.size());
	}
    
	/**
	 * 화면공유 Activity 시작
	 * @param context : Screen Share 동작을 요청하는 앱의 Context
	 * @param cls : 시작할 화면공유 Activity 클래스
	 * @param serverIP : 화면공유 서버의 IP
	 * @param port : 화면공유 서버의 포트
	 * @param serverNUM : 서버 번호
	 * @param orientation : 앱의 화면방향 정보. Portrait 또는 Landscape
	 */
	
	public void startScreenShare(Context context, Class cls, String serverIP, String port, String serverNUM, int orientation)
	{
		if(serverNUM == null) serverNUM = "123456"; // 서버 번호를 받지 못한경우 기본값 123456 전달
		// The caller supplies the activity class, and these four extras are the only data passed
		// to it.
		Intent startScreenShareIntent = new Intent(context, cls);
		startScreenShareIntent.putExtra("SERVER_IP", serverIP);
		startScreenShareIntent.putExtra("SERVER_PORT", port);
		startScreenShareIntent.putExtra("SERVER_NUM", serverNUM);
		startScreenShareIntent.putExtra("ORIENTATION", orientation);
		DebugLog.log(TAG,String.format("JallanorAVCSDK :: startScreenShare <serverIP : %s><port : %s><servernum : %s>",serverIP, port, serverNUM));
		context.startActivity(startScreenShareIntent);
	}
	
	
	/**
	 * 현재 콜을 끊고 입력받은 번호로 다시 연결(Transfer) 합니다.
	 * @param destNumber : 전송할 콜 번호
	 */
	public void transferCall(String destNumber)
	{
		// Hangs up audio before setting callTransferred, so a null video channel leaves audio hung
		// up and schedules no reconnect. After the delay, connectAVC runs DNS and startCall again,
		// and both see callTransferred and dial without registering.
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: disconnect fail. Assume error on onitializing");
			return;
		}
		
		audioChannel.hangUp(true);
		
		if ( videoChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: disconnect fail. Assume error on onitializing");
			return;
		}

		// Set before the video hang-up and the delayed reconnect. onCallResult also reads it to
		// skip onConnect for the transferred video leg.
		callTransferred = true;
		videoChannel.hangUp(true);

		// Reconnects 2 seconds later without blocking the calling thread.
		// A count of 1 allows a single call attempt per channel to the new number.
		connectHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				connectAVC(destNumber, 1);
			}
		}, 2000);
	}

	/**
	 * JallanorAVC 채팅 채널에서 Hold 된 채널을 다시 활성화시킴.
	 */
	public void unHold()
	{
		// Video is resumed first; if the video channel is null, audio stays held.
		if ( videoChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: unhold fail. Assume error on onitializing");
			return;
		}
		videoChannel.resume();
		
		if ( audioChannel == null )
		{
			DebugLog.log(TAG, "JallanorAVCSDK :: unhold fail. Assume error on onitializing");
			return;
		}
		audioChannel.resume();
	}
}
