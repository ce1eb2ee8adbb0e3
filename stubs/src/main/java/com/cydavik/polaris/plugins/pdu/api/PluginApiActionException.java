// Stand-in for the host platform's API: an action on a device could not be carried out.
package com.cydavik.polaris.plugins.pdu.api;

public class PluginApiActionException extends Exception {

    public PluginApiActionException(String message) {
        super(message);
    }
}
