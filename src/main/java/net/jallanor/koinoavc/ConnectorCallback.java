/*
 * Receives the outcomes AVConnector reports for registration, calls, hang-up, close and incoming
 * text, each tagged with the channel type so a listener can tell audio events from video events.
 */
package net.jallanor.koinoavc;

public interface ConnectorCallback {
    void onRegistered(int status, JallanorAVCSDK.ChannelType chennelType);

    void onMessage(String desc, JallanorAVCSDK.ChannelType chennelType);

    void onStartRemote(JallanorAVCSDK.ChannelType chennelType);

    void onUnregistered(int status, JallanorAVCSDK.ChannelType chennelType);

    void onCallResult(int status, JallanorAVCSDK.ChannelType chennelType);

    void onHangUp(int status, JallanorAVCSDK.ChannelType chennelType);

    void onCallClosed(int status, JallanorAVCSDK.ChannelType chennelType);

    void onRegisterFailed(int status, JallanorAVCSDK.ChannelType chennelType);
}
