// Stand-in for the sign-in and profile service library: the service rejected the credentials.
package com.mojang.authlib.exceptions;

/**
 * Thrown when a name, password or access token is not accepted.
 */
public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
