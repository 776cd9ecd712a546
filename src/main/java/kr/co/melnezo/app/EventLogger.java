/*
 * Implements EventHandler by logging each metric callback under the activity's toastPrefix. Each
 * check method builds one line from pts_start, the long value and the current double, with decoded
 * text between them, and passes it to Logger2.log. Every method returns false. checkPacketLoss is
 * the only one that acts on its input: it can finish the activity.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;

public class EventLogger implements EventHandler {

    public final AppTestActivity activity;

    public EventLogger(AppTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkLatency(int pts_start, long latency, double currentLatency) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + latency + StringDecoder2.decodeString("") + currentLatency + EncryptedPayload.decodeString(""));
        return false;
    }

    @Override
    public boolean checkPacketLoss(int pts_start, long packetLoss, double currentPacketLoss) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + packetLoss + StringDecoder2.decodeString("") + currentPacketLoss + EncryptedPayload.decodeString(""));

        // Both conditions must hold. With pts_start 3 and currentPacketLoss 25.5, the activity
        // finishes. With pts_start 1 and currentPacketLoss 50.0 it stays open, and so does
        // pts_start 5 with exactly 20.0, because the test is strictly greater. The log line is
        // written before this test, so it appears even when the activity finishes.
        if (pts_start >= 2 && currentPacketLoss > 20.0) {
            activity.finish();
        }
        // The method still returns false after calling finish, so the caller sees no difference
        // between the two outcomes.
        return false;
    }

    @Override
    public boolean checkRate(int pts_start, long rate, double currentRate) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + rate + StringDecoder2.decodeString("") + currentRate + EncryptedPayload.decodeString(""));
        return false;
    }

    @Override
    public boolean checkCapacity(int pts_start, long capacity, double currentCapacity) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + capacity + StringDecoder2.decodeString("") + currentCapacity + EncryptedPayload.decodeString(""));
        return false;
    }

    @Override
    public boolean checkBitrate(int pts_start, long bitrate, double currentBitrate) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + bitrate + StringDecoder2.decodeString("") + currentBitrate + EncryptedPayload.decodeString(""));
        return false;
    }

    @Override
    public boolean checkThroughput(int pts_start, long throughput, double currentThroughput) {
        Logger2.log(activity.toastPrefix,
                StringDecoder2.decodeString("") + pts_start + EncryptedPayload.decodeString("")
                        + throughput + StringDecoder2.decodeString("") + currentThroughput + EncryptedPayload.decodeString(""));
        return false;
    }

    @Override
    public boolean isReady(int i) {
        Logger2.log(activity.toastPrefix, StringDecoder2.decodeString(""));
        return false;
    }
}
