// Stand-in for the sign-in and profile service library: signing an account in.
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationException;

/**
 * Signs a user in with name and password, then gives the selected profile and its access token.
 */
public interface UserAuthentication {
    void setUsername(String username);

    void setPassword(String password);

    void logIn() throws AuthenticationException;

    GameProfile getSelectedProfile();

    String getAuthenticatedToken();
}
