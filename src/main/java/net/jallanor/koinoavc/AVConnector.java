/*
 * Drives one SIP media channel, audio or video, on top of a PortSipSdk instance and turns its
 * events into ConnectorCallback calls. bind must supply the callback and channel type before
 * registerAccount, makeCall or any SDK event, because those paths call the callback without a null
 * check. registerAccount rebuilds the call manager, configures codecs and registers; the result
 * arrives later through onRegisterSuccess or onRegisterFailure. makeCall stores the session id
 * that hangUp, hold, resume, messaging and PCM streaming all act on. A received VIDEO_RTCP text
 * sets rtcpVideoReady, so the next close redials the same agent and the following connect is not
 * reported.
 */
package net.jallanor.koinoavc;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;

import com.portsip.OnPortSIPEvent;
import com.portsip.PortSIPVideoRenderer;
import com.portsip.PortSipEnumDefine;
import com.portsip.PortSipSdk;

import java.io.UnsupportedEncodingException;

public class AVConnector implements OnPortSIPEvent {
    private final String logTag = "AVConnector";

    private ConnectorCallback callback;
    PortSipSdk sdk;
    Context context;

    private long sessionId;
    /**
     * Set only by bind, not by the constructor; it tags every callback and decides whether
     * makeCall places an audio or a video call.
     */
    private JallanorAVCSDK.ChannelType mediaType;

    private AudioManager audioManager ;

    private PortSIPVideoRenderer remoteRenderer = null;
    private PortSIPVideoRenderer localRenderer = null;

    /**
     * True from a received VIDEO_RTCP text until the redialed call connects; while set,
     * onInviteClosed redials instead of reporting a close, and onInviteConnected clears it without
     * reporting a call result.
     */
    private boolean rtcpVideoReady = false;

    /**
     * Also cleared by the first connected call, after which onRegisterFailure only logs; the
     * constructor and registerAccount set it again.
     */
    private boolean registerPending = true; // 실제 register 되었는지 확인용

    /**
     * 0 means loudspeaker, 1 means earpiece; onInviteConnected reapplies it to audio calls.
     */
    private int speakerMode = 0;

    /**
     * Overwritten by registerAccount after clamping and reused by onInviteClosed when it redials.
     */
    private int videoBitrate = 300;
    private int videoFrameRate = 24;
    private int resolutionIndex = 2;

    /**
     * Last target passed to makeCall, redialed by onInviteClosed.
     */
    private String agentId;

    private boolean localPreview = false;

    String licenseKey;

    public AVConnector(Context context, JallanorAVCSDK.ChannelType mediaType, boolean preview) {
        this.context = context;
        sdk = new PortSipSdk();
        sdk.setOnPortSIPEvent(this);

        registerPending = true;
        localPreview = preview;

        // The parameter here only picks the log line and the audio setup; the mediaType field
        // stays unset until bind.
        if (mediaType == JallanorAVCSDK.ChannelType.Video) {
            DebugLog.info(logTag, "twochannel video");
        }

        if (mediaType == JallanorAVCSDK.ChannelType.Audio) {
            DebugLog.info(logTag, "twochannel audio");

            try {
                // Only audio channels obtain the AudioManager, so for video it stays null and
                // setSpeakerOn's uses of it run inside try blocks.
                audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Maps a resolution index to width and height; indexes 2 to 7 have fixed sizes, and anything
     * else, including 0 and 1, falls back to 176x144, e.g. the default index 2 gives 352x288.
     */
    private Point getResolution(int resolution) {
        Point point = new Point(0, 0);
        switch (resolution) {
            case 2:
                point.x = 352;
                point.y = 288;
                break;
            case 3:
                point.x = 640;
                point.y = 480;
                break;
            case 4:
                point.x = 800;
                point.y = 600;
                break;
            case 5:
                point.x = 1024;
                point.y = 768;
                break;
            case 6:
                point.x = 1280;
                point.y = 720;
                break;
            case 7:
                point.x = 320;
                point.y = 240;
                break;
            default:
                point.x = 176;
                point.y = 144;
                break;
        }
        return point;
    }

    public int hangUp(boolean disconnect) {
        // An SDK result of -60002 is treated as success, so the callback sees 0 for it.
        int ret = sdk.hangUp(sessionId);
        if (ret == -60002) {
            ret = 0;
        }
        // Passing true suppresses onHangUp, so the caller is told nothing.
        if (!disconnect) {
            callback.onHangUp(ret, mediaType);
        }
        // Returns 0 whatever the SDK reported; the real result only reaches onHangUp.
        return 0;
    }

    public SurfaceView getRemoteView() {
        return null;
    }

    public void clearRemoteVideo() {
        if (sdk != null) {
            sdk.setRemoteVideoWindow(sessionId, null);
        }
    }

    public void shutdown(int code) {
        // Ends the call, rejects it with 486, unregisters and then deletes the call manager, so
        // registerAccount must run again before the connector is reused.
        sdk.hangUp(sessionId);

        sdk.rejectCall(sessionId, 486);
        int unregisterReturnCode = sdk.unRegisterServer();

        DebugLog.info(logTag, "unRegisterServer result : " + unregisterReturnCode + ", channel : " + mediaType);

        sdk.DeleteCallManager();
        // Code 503 is reported as a registration failure; any other code reports the unregister
        // result.
        if (code == 503) {
            callback.onRegisterFailed(code, mediaType);
        } else {
            callback.onUnregistered(unregisterReturnCode, mediaType);
        }
    }

    public void setRemoteRenderer(PortSIPVideoRenderer remoteRenderer) {
        this.remoteRenderer = remoteRenderer;
    }

    public void sendTextMessage(String message) throws UnsupportedEncodingException {
        // The length sent is the UTF-8 byte count, which differs from message.length() for
        // non-ASCII text.
        byte[] bytes = message.getBytes("UTF-8");
        sdk.sendMessage(sessionId, "text", "plain", bytes, bytes.length);
    }

    public void playFileToRemote(String fileName, int loop, boolean screenShare) {
        int ret = sdk.playAudioFileToRemote(sessionId, fileName, loop, screenShare);
        Log.d(logTag, "playAudioFileToRemote result : " + ret);
    }

    public void addSipHeader(String headerName, String headerValue) {
        // Applies to INVITE requests with session -1; the SDK result is only logged.
        int ret = sdk.addSipMessageHeader(-1, "INVITE", 3, headerName, headerValue);
        DebugLog.info(logTag, "addExtensionHeader result : " + ret + ", headerName : " + headerName);
    }

    public void registerAccount(String account, String ip, int port, int tcp, int bitrate, int fps, int resolution, JallanorAVCSDK.ChannelType chennelType) {

        registerPending = true;

        // Values below the floor are raised: fps 15 becomes 24 and bitrate 200 becomes 300, while
        // higher values pass through.
        if (fps < 24)
            fps = 24;

        if (bitrate < 300)
            bitrate = 300;

        // Saved so onInviteClosed can reapply the same video settings when it redials.
        videoBitrate = bitrate;
        videoFrameRate = fps;
        resolutionIndex = resolution;

        Log.d(logTag, "clientId : "+account+", address : "+ip+", port : "+port+", transport : "+tcp);

        String keySiptoolDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
        int ret;
        String userAgent;
        if (chennelType == JallanorAVCSDK.ChannelType.Audio)
            userAgent = "KCA";
        else
            userAgent = "KCV";

        // Audio binds local port 15000 and video 15001, so the two channel types use different
        // local ports.
        int localport = 15000;
        if (chennelType == JallanorAVCSDK.ChannelType.Video)
            localport = 15001;

        // The call manager is deleted and created again, so each call to this method starts the
        // SDK from a fresh state.
        sdk.DeleteCallManager();
        sdk.CreateCallManager(context);
        ret = sdk.initialize(tcp, "0.0.0.0", localport,
                -1,
                keySiptoolDir,
                8,
                userAgent,
                0, 0, null, "", false, null);
        Log.d(logTag, "initalize result : "+ret+", userAgent : "+userAgent);

        ret = sdk.setUser(account, account, account, "1234",
                "" , ip, port, "", 0, null, 5060);
        Log.d(logTag, "setUser result : "+ret);

        // If loading or decoding fails the exception is swallowed and licenseKey keeps its
        // previous value, null on the first call, which is still passed to setLicenseKey.
        try {
            LicenseKeyLoader licenseKeyLoader = new LicenseKeyLoader();
            byte[] buffer = licenseKeyLoader.decode(licenseKeyLoader.readEncoded());
            licenseKey = new String(buffer);
        } catch (Exception e) {

        }

        ret = sdk.setLicenseKey(licenseKey);

        Log.d(logTag, "nSetKeyRet : "+ret);

        if (chennelType == JallanorAVCSDK.ChannelType.Audio) {

            sdk.setAudioDevice(PortSipEnumDefine.AudioDevice.SPEAKER_PHONE);

            sdk.clearAudioCodec();
            sdk.addAudioCodec(8);
            sdk.addAudioCodec(0);
            sdk.addAudioCodec(101);

            sdk.enableAEC(true);
            sdk.enableAGC(true);
            // The later enableCNG(false) wins, so comfort noise generation ends up disabled.
            sdk.enableCNG(true);
            sdk.enableCNG(false);
            sdk.enableVAD(false);
        }

        if (chennelType == JallanorAVCSDK.ChannelType.Video) {

            sdk.clearVideoCodec();
            sdk.addVideoCodec(125);
            sdk.setVideoBitrate(-1, bitrate);
            sdk.setVideoFrameRate(-1, fps);
            sdk.setVideoMTU(1100);


            // Uses the stored index, so an unknown value gives 176x144.
            Point point = getResolution(resolutionIndex);

            sdk.setVideoResolution(point.x, point.y);


            sdk.setVideoNackStatus(true);

            sdk.setSrtpPolicy(1);

            sdk.modifySipMessageHeader(-1, "ALL", 3, "Allow", "INVITE,ACK,CANCEL,BYE,MESSAGE,REGISTER");
            sdk.modifySipMessageHeader(-1, "ALL", 3, "Allow-Events", ".");
            sdk.modifySipMessageHeader(-1, "ALL", 3, "Supported", ".");

            sdk.setVideoDeviceId(1);

            sdk.setVideoCropAndScale(true);
        }

        sdk.enableReliableProvisional(false);
        sdk.enable3GppTags(false);
        // Sets the RTP port ranges the SDK allocates media ports from.
        sdk.setRtpPortRange(15100, 15248, 15250, 15398);
        // Only the immediate return is logged; the outcome is delivered to onRegisterSuccess or
        // onRegisterFailure.
        ret = sdk.registerServer(20, 0);

        Log.d(logTag, "registerServer result : "+ret);
        return;
    }

    public void bind(ConnectorCallback callback, JallanorAVCSDK.ChannelType mediumType) {
        // Must run before any other method or SDK event that reaches the callback.
        this.callback = callback;
        this.mediaType = mediumType;
    }

    public void setSpeakerOn(boolean flag) {
        // Stored even when sdk is null, so the choice is applied again when an audio call
        // connects.
        if (flag)
            speakerMode = 0;
        else
            speakerMode = 1;

        if (sdk != null){
            if (flag) {
                DebugLog.info(logTag, "JallanorAVCSDK :: setAudioSpeaker TRUE");
                sdk.setAudioDevice(PortSipEnumDefine.AudioDevice.SPEAKER_PHONE);
                try {
                    audioManager.setSpeakerphoneOn(true);
                } catch (Exception e) {
                }
            } else {
                DebugLog.info(logTag, "JallanorAVCSDK :: setAudioSpeaker FALSE");
                sdk.setAudioDevice(PortSipEnumDefine.AudioDevice.EARPIECE);
                try {
                    audioManager.setSpeakerphoneOn(false);
                } catch (Exception e) {
                }
            }
        } else {
            DebugLog.info(logTag, "JallanorAVCSDK :: setAudioSpeaker is null.");
        }
    }

    public void enablePcmStream(boolean enable, int dataSize) {
        int ret = sdk.enableSendPcmStreamToRemote(sessionId, enable, dataSize);
        Log.d(logTag, "enableSendPcmStreamToRemote result : "+ret);
    }

    public void sendPcmStream(byte[] buffer, int length) {
        int ret = sdk.sendPcmStreamToRemote(sessionId, buffer, length);
        Log.d(logTag, "sendPcmStreamToRemote result : "+ret);
    }

    public SurfaceView getLocalView() {
        return null;
    }

    public void clearLocalVideo() {
        if (sdk != null) {
            sdk.setLocalVideoWindow(null);
        }
    }

    public void setLocalRenderer(PortSIPVideoRenderer localRenderer) {
        this.localRenderer = localRenderer;
    }

    @Override
    public void onInviteIncoming(long sessionId, String callerDisplayName, String caller, String calleeDisplayName, String callee, String audioCodecs, String videoCodecs, boolean existsAudio, boolean existsVideo, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteIncoming");
    }

    @Override
    public void onInviteTrying(long sessionId) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteTrying " + sessionId);
    }

    @Override
    public void onInviteSessionProgress(long sessionId, String audioCodecs, String videoCodecs, boolean existsEarlyMedia, boolean existsAudio, boolean existsVideo, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteSessionProgress");
    }

    @Override
    public void onInviteRinging(long sessionId, String statusText, int statusCode, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteRinging "+statusText + " " + statusCode);
    }

    @Override
    public void onInviteAnswered(long sessionId, String callerDisplayName, String caller, String calleeDisplayName, String callee, String audioCodecs, String videoCodecs, boolean existsAudio, boolean existsVideo, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteAnswered " + mediaType);

        // Renderers must be set with setRemoteRenderer and setLocalRenderer before the answer;
        // local display and sending video start only when a local renderer exists.
        if (mediaType == JallanorAVCSDK.ChannelType.Video){
            if (remoteRenderer != null)
            {
                sdk.setRemoteVideoWindow(sessionId, remoteRenderer);
            }

            if (localRenderer != null)
            {
                sdk.setLocalVideoWindow(localRenderer);
                sdk.displayLocalVideo(true, localPreview);
                sdk.sendVideo(sessionId, true);
            }
        }
    }

    @Override
    public void onInviteFailure(long sessionId, String reason, int code, String sipMessage) {
        try {
            DebugLog.info(logTag, "JallanorAVCSDK :: onInviteFailure " + reason + " " + code);
            // The SIP failure code goes to onCallResult; an exception thrown by the callback is
            // logged rather than propagated to the SDK.
            callback.onCallResult(code, mediaType);
        } catch (Exception e) {
            DebugLog.error(logTag, "JallanorAVCSDK :: onInviteFailure exception : " + e.getMessage());
        }
    }

    @Override
    public void onInviteUpdated(long sessionId, String audioCodecs, String videoCodecs, boolean existsAudio,  boolean existsVideo, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteUpdated");
    }

    @Override
    public void onInviteConnected(long sessionId) {
        DebugLog.info(logTag, "JallanorAVCSDK :: onInviteConnected : " + speakerMode);

        // Reapplies the stored speaker choice, since audio routing is set per connected call.
        if (mediaType == JallanorAVCSDK.ChannelType.Audio) {
            if (speakerMode == 1)
                setSpeakerOn(false);
            else
                setSpeakerOn(true);
        }

        // From here on registration failures are no longer forwarded.
        registerPending = false;

        // A connect following a VIDEO_RTCP redial clears the flag and reports nothing; otherwise
        // the caller gets onCallResult with 0.
        if (rtcpVideoReady) {
            rtcpVideoReady = false;
        } else {
            callback.onCallResult(0, mediaType);
        }
    }

    @Override
    public void onInviteBeginingForward(String forwardTo) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteBeginingForward");
    }

    @Override
    public void onInviteClosed(long sessionId) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteClosed");
        // Local video is turned off on every close, including the redial case.
        sdk.displayLocalVideo(false, localPreview);

        // Without a pending VIDEO_RTCP redial the close is reported with status 0.
        if (rtcpVideoReady == false) {

            callback.onCallClosed(0, mediaType);
        } else {
            // Re-establish the video call with the stored settings
            sdk.clearVideoCodec();
            sdk.addVideoCodec(125);
            sdk.setVideoBitrate(-1, videoBitrate);
            sdk.setVideoFrameRate(-1, videoFrameRate);

            Point point = getResolution(resolutionIndex);

            sdk.setVideoResolution(point.x, point.y);

            // Redials the stored agent with the current mediaType; rtcpVideoReady stays true until
            // the new call's onInviteConnected clears it.
            makeCall(agentId);
        }
    }

    @Override
    public void onDialogStateUpdated(String BLFMonitoredUri, String BLFDialogState, String BLFDialogId, String BLFDialogDirection) {
    }

    @Override
    public void onRemoteHold(long sessionId) {
        Log.d(logTag, "JallanorAVCSDK :: onRemoteHold :: ");
    }

    @Override
    public void onRemoteUnHold(long sessionId, String audioCodecs, String videoCodecs, boolean existsAudio, boolean existsVideo) {
        Log.d(logTag, "JallanorAVCSDK :: onRemoteUnHold :: ");
    }

    @Override
    public void onReceivedRefer(long sessionId, long referId, String to, String from, String referSipMessage) {
    }

    @Override
    public void onReferAccepted(long sessionId) {
    }

    @Override
    public void onReferRejected(long sessionId, String reason, int code) {
    }

    @Override
    public void onTransferTrying(long sessionId) {
    }

    @Override
    public void onTransferRinging(long sessionId) {
    }

    @Override
    public void onACTVTransferSuccess(long sessionId) {
    }

    @Override
    public void onACTVTransferFailure(long sessionId, String reason, int code) {
    }

    // 상대방으로 부터 받은 message
    @Override
    public void onRecvDtmfTone(long sessionId, int tone) {
    }

    @Override
    public void onRecvOptions(String optionsMessage) {
    }

    @Override
    public void onRecvInfo(String infoMessage) {
    }

    // 상대방으로 부터 받은 text message
    @Override
    public void onRecvMessage(long sessionId, String mimeType, String subMimeType, byte[] messageData, int messageDataLength) {
        DebugLog.info(logTag, "JallanorAVCSDK onRecvMessage " + messageDataLength);
        try {
            String recv = new String(messageData, "UTF-8");
            DebugLog.info(logTag, "onRecvMessage " + recv);
            // VIDEO_RTCP_OK must be checked first because it also contains VIDEO_RTCP; reversing
            // the order would answer every acknowledgement with another VIDEO_RTCP_OK.
            if (recv.contains("VIDEO_RTCP_OK")) {
                // Acknowledgement of our own VIDEO_RTCP_OK reply; nothing to do.
            } else if (recv.contains("VIDEO_RTCP")) {
                // Marks the current call for redial on its next close and acknowledges the request
                // to the peer.
                rtcpVideoReady = true;
                sendTextMessage("VIDEO_RTCP_OK");
            } else  if (recv.contains("START_REMOTE")){
                callback.onStartRemote(mediaType);
            } else {
                // Any text matching none of the control keywords is passed to the callback
                // unchanged.
                callback.onMessage(recv, mediaType);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecvOutOfDialogMessage(String fromDisplayName, String from, String toDisplayName, String to, String mimeType, String subMimeType, byte[] messageData, int messageDataLength, String sipMessage) {
        try {
            String recv = new String(messageData, "UTF-8");
            Log.d(logTag, "onRecvOutOfDialogMessage "+recv);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // sendMessage 또는 sendOutOfDialogMessage 결과 OK
    @Override
    public void onSendMessageSuccess(long sessionId, long messageId) {
    }

    @Override
    public void onSendOutOfDialogMessageSuccess(long messageId, String fromDisplayName, String from, String toDisplayName, String to) {
    }

    // sendMessage 또는 sendOutOfDialogMessage 결과 ERROR
    @Override
    public void onSendMessageFailure(long sessionId, long messageId, String reason, int code) {
    }

    @Override
    public void onSendOutOfDialogMessageFailure(long messageId, String fromDisplayName, String from, String toDisplayName, String to, String reason, int code) {
    }

    @Override
    public void onSubscriptionFailure(long subscribeId, int statusCode) {
    }

    // Subscription 응답
    @Override
    public void onSubscriptionTerminated(long subscribeId) {
    }

    @Override
    public void onPlayAudioFileFinished(long sessionId, String fileName) {
    }

    @Override
    public void onPlayVideoFileFinished(long sessionId) {
    }

    // 서버에 등록 ok
    @Override
    public void onRegisterSuccess(String statusText, int statusCode, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: Register Success! :: " + statusText + " :: " + statusCode);
        callback.onRegistered(statusCode, mediaType);
    }

    // 서버에 등록 fail
    @Override
    public void onRegisterFailure(String statusText, int statusCode, String sipMessage) {
        Log.d(logTag, "JallanorAVCSDK :: Register Failure! :: " + statusText + " :: " + statusCode);

        // Failures are forwarded only before the first connected call; later failures are just
        // logged.
        if (registerPending == true) {
            callback.onRegisterFailed(statusCode, mediaType);
        }
    }

    @Override
    public void onReceivedSignaling(long sessionId, String message) {
    }

    // 내부 string 값
    @Override
    public void onSendingSignaling(long sessionId, String message) {
    }

    @Override
    public void onWaitingVoiceMessage(String messageAccount, int urgentNewMessageCount, int urgentOldMessageCount, int newMessageCount, int oldMessageCount) {
    }

    @Override
    public void onWaitingFaxMessage(String messageAccount, int urgentNewMessageCount, int urgentOldMessageCount, int newMessageCount, int oldMessageCount) {
    }

    @Override
    public void onPresenceRecvSubscribe(long subscribeId, String fromDisplayName, String from, String subject) {

    }

    @Override
    public void onPresenceOnline(String fromDisplayName, String from, String stateText) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteUpdated");
    }

    @Override
    public void onPresenceOffline(String fromDisplayName, String from) {
        Log.d(logTag, "JallanorAVCSDK :: onInviteUpdated");
    }

    @Override
    public void onRecvNotifyOfSubscription(long subscribeId, String notifyMessage, byte[] messageData, int messageDataLength) {
    }

    @Override
    public void onSendingRTPPacket(long sessionId, boolean isAudio, byte[] RTPPacket, int packetSize) {
    }

    // media 와 관련된 값 전달 됨
    @Override
    public void onReceivedRTPPacket(long sessionId, boolean isAudio, byte[] RTPPacket, int packetSize) {
    }

    @Override
    public void onAudioRawCallback(long sessionId, int audioCallbackMode, byte[] data, int dataLength, int samplingFreqHz) {
        Log.d(logTag, "JallanorAVCSDK :: Call is made");
    }

    @Override
    public void onVideoRawCallback(long sessionId, int videoCallbackMode, int width, int height, byte[] data, int dataLength) {

    }

    public void makeCall(String agentId) {
        // Stored before dialing so onInviteClosed can repeat the call.
        this.agentId = agentId;

        if (mediaType == JallanorAVCSDK.ChannelType.Video) {
            Log.d(logTag, "makeCall Video agentId is "+agentId);
            // Each call overwrites sessionId, so every session-based method afterwards targets
            // only the newest session.
            sessionId = sdk.call(agentId, true, true);

            sdk.muteSession(sessionId, true, true, false, false);
        }

        if (mediaType == JallanorAVCSDK.ChannelType.Audio) {
            Log.d(logTag, "makeCall Audio agentId is "+agentId);
            // Audio channels place the call without video.
            sessionId = sdk.call(agentId, true, false);

            sdk.muteSession(sessionId, false, false, true, true);
        }
    }

    public void setLocalPreview(boolean value) {
        localPreview = value;
    }

    public void hold() {
        sdk.hold(sessionId);
        // Hold also hides local video, and resume shows it again using the current localPreview
        // flag.
        sdk.displayLocalVideo(false, localPreview);
    }

    public void showRemoteVideo(PortSIPVideoRenderer view) {
        if (sdk != null) {
            sdk.setRemoteVideoWindow(sessionId, view);
        }
    }

    public void showLocalVideo(boolean show) {
        if (sdk != null) {
            sdk.displayLocalVideo(show, localPreview);
        }
    }

    public void resume() {
        sdk.unHold(sessionId);
        sdk.displayLocalVideo(true, localPreview);
    }

}
