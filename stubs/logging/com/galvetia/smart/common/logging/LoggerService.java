/*
 * Stand-in for the maker's common logging library (com.galvetia.smart.common.logging), which no
 * package registry serves. It hands each message on to java.util.logging; debug is Level.FINE.
 */
package com.galvetia.smart.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerService {

    public static ILogger getLogger(Class<?> clazz) {
        final String name = clazz.getName();
        final Logger logger = Logger.getLogger(name);
        return new ILogger() {
            public void info(String message) {
                logger.logp(Level.INFO, name, null, message);
            }

            public void debug(String message) {
                logger.logp(Level.FINE, name, null, message);
            }
        };
    }
}
