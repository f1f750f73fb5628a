// Stand-in for the sign-in and profile service library: the service cannot be reached (here: always, it is offline).
package com.mojang.authlib.exceptions;

/**
 * Thrown when the sign-in service is unavailable.
 */
public class AuthenticationUnavailableException extends AuthenticationException {
    public AuthenticationUnavailableException(String message) {
        super(message);
    }
}
