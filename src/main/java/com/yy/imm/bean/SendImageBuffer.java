package com.yy.imm.bean;

/**
 * Image data an outgoing LMessage carries while it is sent; nothing reads it yet.
 */
public class SendImageBuffer {
}
