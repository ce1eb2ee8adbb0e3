package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.plugins.pdu.core.AbstractSnmpActivator;

import org.osgi.framework.BundleContext;

/**
 * @brief Activator is the main entry point for the bundle.  As the name suggests it is to be used
 * to "activate" services in the bundle, as well as to "deactivate" services in the bundle.
 */
public class Activator extends AbstractSnmpActivator {

    /*
     * @see org.osgi.framework.BundleActivator#start(BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // The prefix is pushed before anything is logged and popped at the end, so activation
        // messages carry the plugin tag and the thread's prefix stack is left as it was found.
        ThreadLogger.pushPrefix("Polaris.RTSystems.Plugin");
        ThreadLogger.getLogger(this.getClass()).info("RTSystems Plugin Activating");
        // Sets up the SNMP session manager that the collectors and MetaData reach through
        // Activator.getInstance().
        activateSnmp();	   // SNMP
        ThreadLogger.getLogger(this.getClass()).info("RTSystems Plugin Activated");
        ThreadLogger.popPrefix();
    }

    /*
     * @see org.osgi.framework.BundleActivator#stop(BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        ThreadLogger.pushPrefix("Polaris.RTSystems.Plugin");
        ThreadLogger.getLogger(this.getClass()).info("RTSystems Plugin Deactivating");
        // Releases the SNMP resources set up in start; any collector built after this no longer
        // has a live session.
        deactivateSnmp();	   // SNMP
        ThreadLogger.getLogger(this.getClass()).info("RTSystems Plugin Deactivated");
        ThreadLogger.popPrefix();
    }

}
