/*
 * Events delivered to an application using the SDK: connect and disconnect results, login and
 * logout, agent id lookup, received messages, screen share and remote requests, and ringing, each
 * with a status code or text.
 */
package net.jallanor.koinoavc;

public interface JallanorAVCEvent {

    void onConnect(int connect);
    void onDisconnect(int disconnect);

    void onConnectFail(int failed);
    void onDisconnectByAgent(int status);

    void onVideoViewCommand(int command);

    void onLocalDisplayConnect(int type);

    void onLogin(int status);
    void onLogout(int status);

    void onGetAgentId(int status, String message);
    void onRecvMessage(String message);

    void onRecvStartScreenShare(String request);
    void onRecvStopScreenShare();
    void onRecvStartRemote(String request);
    void onRecvStartRemoteHost(String request);
    void onInviteRinging(int status);
}
