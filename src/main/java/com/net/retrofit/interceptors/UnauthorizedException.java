/*
 * Unchecked exception carrying a fixed message about logout and the NoTokenWhitelistInterceptor
 * whitelist; it takes no cause.
 */
package com.net.retrofit.interceptors;

public final class UnauthorizedException extends RuntimeException {
    public UnauthorizedException() {
        super("Logout,Whitelist is registered in NoTokenWhitelistInterceptor。 register white list in NoTokenWhitelistInterceptor");
    }
}
