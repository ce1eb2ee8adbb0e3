// Stand-in for the host platform's API: the handle by which the host knows a device.
package com.cydavik.polaris.plugins.pdu.api.data;

public class Identity {

    private final Integer pduHandle;

    public Identity(Integer pduHandle) {
        this.pduHandle = pduHandle;
    }

    public Integer getPduHandle() {
        return pduHandle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identity && ((Identity) other).pduHandle.equals(pduHandle);
    }

    @Override
    public int hashCode() {
        return pduHandle.hashCode();
    }

    @Override
    public String toString() {
        return "PDU " + pduHandle;
    }
}
