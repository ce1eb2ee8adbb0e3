// Stand-in for the host platform's API: the host's stored data could not be read or written.
package com.cydavik.polaris.plugins.pdu.api;

public class PluginApiPersistenceException extends Exception {

    public PluginApiPersistenceException(String message) {
        super(message);
    }
}
