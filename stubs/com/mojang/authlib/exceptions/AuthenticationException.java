// Stand-in for the sign-in and profile service library: a failed sign-in or session call.
package com.mojang.authlib.exceptions;

/**
 * Thrown when the sign-in service refuses or cannot answer a request.
 */
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
