// Stand-in for the host platform's API: what the host stores of each device, in memory.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdentityFactory {

    private final Map<Identity, String> ipAddresses = new ConcurrentHashMap<>();
    private final Map<Identity, String> modelNames = new ConcurrentHashMap<>();

    public void setIpAddress(Identity identity, String ipAddress) {
        ipAddresses.put(identity, ipAddress);
    }

    public String getIpAddress(Identity identity) {
        return ipAddresses.get(identity);
    }

    /** Devices are reached directly, never through a proxy. */
    public Integer getProxyIndex(Identity identity) {
        return null;
    }

    public String getIdentityString(String ipAddress, Integer proxyIndex) {
        return proxyIndex == null ? ipAddress : ipAddress + ":" + proxyIndex;
    }

    /** Stores the model name that discovery returned, or forgets it when null. */
    public void setModelName(Identity identity, String modelName) {
        if (modelName == null) {
            modelNames.remove(identity);
        } else {
            modelNames.put(identity, modelName);
        }
    }

    public String getModelName(Identity identity) {
        return modelNames.get(identity);
    }
}
