package com.yy.imm.address;

import net.elrara.Prioritized;

/**
 * One chat server address. The address lists are stored as JSON arrays of these, e.g.
 * [{"host":"127.0.0.1","port":41100}]; a lower priority is tried first.
 */
public class SmartAddress implements Prioritized {
    private String host;
    private int port;
    private int priority;

    public SmartAddress() {
    }

    public SmartAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
