/*
 * Tracks four independent readiness flags, all false at start, and reports ready only when every
 * one is true; each setter can also clear its flag again.
 */
package com.midalin.ttaccountv3.push;

public class PushReadinessState extends PushTaskBase {
    private boolean tokenReceived = false;
    private boolean alarmSet = false;
    private boolean notifyReady = false;
    private boolean channelReady = false;

    /**
     * Any single false flag, such as a token not yet received, makes this false.
     */
    public boolean isReady() {
        return tokenReceived && alarmSet && notifyReady && channelReady;
    }

    public void setTokenReceived(boolean ready) {
        this.tokenReceived = ready;
    }

    public void setAlarmSet(boolean ready) {
        this.alarmSet = ready;
    }

    public void setNotifyReady(boolean ready) {
        this.notifyReady = ready;
    }

    public void setChannelReady(boolean ready) {
        this.channelReady = ready;
    }
}
