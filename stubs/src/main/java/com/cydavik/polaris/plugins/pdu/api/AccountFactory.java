// Stand-in for the host platform's API: the credentials the host stores per device and account type, in memory.
package com.cydavik.polaris.plugins.pdu.api;

import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountFactory {

    public enum AccountType { SNMP, SNMPV3 }

    private final Map<AccountType, Map<Identity, Credentials>> credentials = new ConcurrentHashMap<>();

    /** Stores the credentials of one account type for a device, or removes them when null. */
    public void setCredentials(AccountType type, Identity identity, Credentials accountCredentials) {
        Map<Identity, Credentials> stored = credentials.computeIfAbsent(type, t -> new ConcurrentHashMap<>());
        if (accountCredentials == null) {
            stored.remove(identity);
        } else {
            stored.put(identity, accountCredentials);
        }
    }

    /** Returns null when none of that type are stored. */
    public Credentials getCredentials(AccountType type, Identity identity) throws PluginApiPersistenceException {
        return credentials.getOrDefault(type, Map.of()).get(identity);
    }
}
