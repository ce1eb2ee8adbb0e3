// Stand-in for the host platform's API: gives the host's one account factory.
package com.cydavik.polaris.plugins.pdu.api;

public abstract class AbstractAccountFactory {

    private static final AccountFactory INSTANCE = new AccountFactory();

    public static AccountFactory getInstance() {
        return INSTANCE;
    }
}
