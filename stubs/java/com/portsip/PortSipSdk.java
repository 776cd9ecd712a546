// Stand-in for the PortSIP VoIP SDK (com.portsip.PortSipSdk), a SIP and media engine that no registry serves. It
// keeps the settings it is given and makes no call: the licence key is always refused, registering and calling fail
// through the event interface, and everything else answers 0 (done).
package com.portsip;

import android.content.Context;

public class PortSipSdk {
    public static final int ECoreErrorNone = 0;
    public static final int ECoreNotInitialized = -60001;
    public static final int ECoreLicenseInvalid = -60098;
    public static final int ECoreCallFailure = -60021;

    private OnPortSIPEvent listener;
    private boolean initialized;
    private boolean licensed;

    public void setOnPortSIPEvent(OnPortSIPEvent listener) { this.listener = listener; }
    public void CreateCallManager(Context context) { }
    public void DeleteCallManager() { initialized = false; licensed = false; }

    public int initialize(int transport, String localIp, int localSipPort, int logLevel, String logPath, int maxLines,
                          String agent, int audioDeviceLayer, int videoDeviceLayer, String tlsCertificatesRootPath,
                          String tlsCipherList, boolean verifyTLSCertificate, String dnsServers) {
        initialized = true;
        return ECoreErrorNone;
    }

    public int setUser(String userName, String displayName, String authName, String password, String userDomain,
                       String sipServer, int sipServerPort, String stunServer, int stunServerPort,
                       String outboundServer, int outboundServerPort) {
        return initialized ? ECoreErrorNone : ECoreNotInitialized;
    }

    /** No licence key is valid here. */
    public int setLicenseKey(String key) { licensed = false; return ECoreLicenseInvalid; }

    public int registerServer(int expires, int retryTimes) {
        if (listener != null)
            listener.onRegisterFailure("Licence invalid", 403, "");
        return licensed ? ECoreErrorNone : ECoreLicenseInvalid;
    }

    public int unRegisterServer() { return ECoreErrorNone; }

    public long call(String callee, boolean sendSdp, boolean videoCall) {
        if (listener != null)
            listener.onInviteFailure(-1, "Licence invalid", 403, "");
        return ECoreCallFailure;
    }

    public int hangUp(long sessionId) { return ECoreErrorNone; }
    public int rejectCall(long sessionId, int code) { return ECoreErrorNone; }
    public int hold(long sessionId) { return ECoreErrorNone; }
    public int unHold(long sessionId) { return ECoreErrorNone; }
    public int muteSession(long sessionId, boolean muteIncomingAudio, boolean muteOutgoingAudio, boolean muteIncomingVideo, boolean muteOutgoingVideo) { return ECoreErrorNone; }
    public int sendMessage(long sessionId, String mimeType, String subMimeType, byte[] message, int messageLength) { return ECoreErrorNone; }
    public int sendVideo(long sessionId, boolean send) { return ECoreErrorNone; }
    public int playAudioFileToRemote(long sessionId, String fileName, int fileSamplesPerSec, boolean loop) { return ECoreErrorNone; }
    public int enableSendPcmStreamToRemote(long sessionId, boolean state, int streamSamplesPerSec) { return ECoreErrorNone; }
    public int sendPcmStreamToRemote(long sessionId, byte[] data, int dataLength) { return ECoreErrorNone; }
    public int addSipMessageHeader(long sessionId, String methodName, int msgType, String headerName, String headerValue) { return ECoreErrorNone; }
    public int modifySipMessageHeader(long sessionId, String methodName, int msgType, String headerName, String headerValue) { return ECoreErrorNone; }
    public int addAudioCodec(int codec) { return ECoreErrorNone; }
    public int addVideoCodec(int codec) { return ECoreErrorNone; }
    public void clearAudioCodec() { }
    public void clearVideoCodec() { }
    public int setAudioDevice(PortSipEnumDefine.AudioDevice device) { return ECoreErrorNone; }
    public int setLocalVideoWindow(PortSIPVideoRenderer renderer) { return ECoreErrorNone; }
    public int setRemoteVideoWindow(long sessionId, PortSIPVideoRenderer renderer) { return ECoreErrorNone; }
    public int displayLocalVideo(boolean state, boolean mirror) { return ECoreErrorNone; }
    public int setVideoResolution(int width, int height) { return ECoreErrorNone; }
    public int setVideoBitrate(long sessionId, int bitrateKbps) { return ECoreErrorNone; }
    public int setVideoFrameRate(long sessionId, int frameRate) { return ECoreErrorNone; }
    public int setVideoDeviceId(int deviceId) { return ECoreErrorNone; }
    public int setVideoMTU(int mtu) { return ECoreErrorNone; }
    public int setVideoNackStatus(boolean state) { return ECoreErrorNone; }
    public int setVideoCropAndScale(boolean state) { return ECoreErrorNone; }
    public int setRtpPortRange(int minAudio, int maxAudio, int minVideo, int maxVideo) { return ECoreErrorNone; }
    public int setSrtpPolicy(int policy) { return ECoreErrorNone; }
    public void enableAEC(boolean state) { }
    public void enableAGC(boolean state) { }
    public void enableCNG(boolean state) { }
    public void enableVAD(boolean state) { }
    public void enable3GppTags(boolean state) { }
    public void enableReliableProvisional(boolean state) { }
}
