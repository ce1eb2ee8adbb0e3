// Stand-in for the host platform's API: a logger with a per-thread prefix stack, over java.util.logging.
package com.cydavik.ccnoc.common.java;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadLogger {

    private static final ThreadLocal<Deque<String>> PREFIXES = ThreadLocal.withInitial(ArrayDeque::new);

    private final Logger logger;

    private ThreadLogger(Logger logger) {
        this.logger = logger;
    }

    public static void pushPrefix(String prefix) {
        PREFIXES.get().push(prefix);
    }

    public static void popPrefix() {
        PREFIXES.get().poll();
    }

    public static ThreadLogger getLogger(Class<?> type) {
        return getLogger(type.getName());
    }

    public static ThreadLogger getLogger(String name) {
        return new ThreadLogger(Logger.getLogger(name));
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    public void debug(String message) {
        log(Level.FINE, message, null);
    }

    public void info(String message) {
        log(Level.INFO, message, null);
    }

    public void warn(String message) {
        log(Level.WARNING, message, null);
    }

    public void error(String message) {
        log(Level.SEVERE, message, null);
    }

    public void error(String message, Throwable cause) {
        log(Level.SEVERE, message, cause);
    }

    private void log(Level level, String message, Throwable cause) {
        String prefix = PREFIXES.get().peek();
        logger.logp(level, logger.getName(), null, prefix == null ? message : "[" + prefix + "] " + message, cause);
    }
}
