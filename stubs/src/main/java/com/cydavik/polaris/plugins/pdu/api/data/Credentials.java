// Stand-in for the host platform's API: the SNMP community of a device account.
package com.cydavik.polaris.plugins.pdu.api.data;

public class Credentials {

    private final String community;

    public Credentials(String community) {
        this.community = community;
    }

    public String getCommunity() {
        return community;
    }
}
