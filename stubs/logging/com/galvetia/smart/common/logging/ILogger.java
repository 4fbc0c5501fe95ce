/*
 * Stand-in for the maker's common logging library (com.galvetia.smart.common.logging), which no
 * package registry serves. Only the members this project calls.
 */
package com.galvetia.smart.common.logging;

public interface ILogger {

    void info(String message);

    void debug(String message);
}
