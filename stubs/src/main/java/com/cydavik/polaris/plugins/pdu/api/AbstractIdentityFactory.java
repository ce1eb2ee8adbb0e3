// Stand-in for the host platform's API: gives the host's one identity factory.
package com.cydavik.polaris.plugins.pdu.api;

public abstract class AbstractIdentityFactory {

    private static final IdentityFactory INSTANCE = new IdentityFactory();

    public static IdentityFactory getInstance() {
        return INSTANCE;
    }
}
