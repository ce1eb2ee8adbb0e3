// Stand-in for the host platform's API: what the host calls to discover a device.
package com.cydavik.polaris.plugins.pdu.core;

import com.cydavik.polaris.plugins.pdu.api.data.DiscoverResults;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

public abstract class AbstractPduDiscovery {

    public abstract boolean requiresSnmpProtocol();

    public abstract DiscoverResults discover(Identity identity, String sysObjectId);

    public abstract boolean supportsSystemObjectId(String sysObjectId);
}
