/*
 * handle reads nothing from the buffer, so any payload is ignored; the packet type stays at the
 * base default of 0.
 */
package com.midalin.mobilev3.quotation.socket.model;

/**
 * 空处理器
 */
public class NoOpHandler extends InboundHandler {
    
    @Override
    public void handle() {
        // Do nothing
    }
}
