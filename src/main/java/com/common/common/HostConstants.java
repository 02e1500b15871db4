/* The services the app talks to, each with the name it is known by to the network layer. */
package com.common.common;

public enum HostConstants {
    FENRIREX("fenrirex"), SENSITIVEWORDSERV("sensitivewordserv"), CDN_ARCHIVE("cdn_archive"), ONLINECONFIG("onlineconfig");

    private final String bizName;

    HostConstants(String bizName) {
        this.bizName = bizName;
    }

    public String getBizName() {
        return bizName;
    }
}
