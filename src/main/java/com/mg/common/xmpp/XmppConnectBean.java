/*
 * Immutable pair of strings that SmackService builds and passes to SmackConnection. Both are fixed
 * in the constructor and have no setters.
 */
package com.mg.common.xmpp;

/**
 * Address of one XMPP service as the app stores it: serviceHost is the "host[:port]" text (the
 * openfireurl setting or a room class's roomclassopenfire) and is also the key of
 * SmackService.hashMapConnection; serviceName is the text the XMPP domain is taken from.
 */
public class XmppConnectBean {
    private String serviceHost;
    private String serviceName;

    /**
     * Null or empty values are not checked here; SmackService substitutes the stored host before
     * building one.
     */
    public XmppConnectBean(String serviceHost, String serviceName) {
        this.serviceHost = serviceHost;
        this.serviceName = serviceName;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    public String getServiceName() {
        return serviceName;
    }
}
