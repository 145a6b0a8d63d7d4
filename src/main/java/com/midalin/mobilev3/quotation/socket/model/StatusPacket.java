/*
 * Reads a peer id, skips a 4-byte int and a 2-byte short, and then reports that peer id to
 * ConnectionManager.onConnectResult with false.
 */
package com.midalin.mobilev3.quotation.socket.model;

import com.midalin.mobilev3.quotation.socket.ConnectionManager;

public class StatusPacket extends InboundHandler {

    @Override
    public void handle() {
        try {
            short currPeerID = buffer.readShort();

            buffer.readInt();

            buffer.readShort();
            
            ConnectionManager.getInstance().onConnectResult(currPeerID, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
