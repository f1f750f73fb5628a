// Stand-in for the sign-in and profile service library: signs a user in. Offline here: every
// sign-in answers that the service is unavailable, so no profile or token is ever selected.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

/**
 * Holds the name and password of a sign-in; logIn fails because the service is offline.
 */
public class YggdrasilUserAuthentication implements UserAuthentication {
    private final YggdrasilAuthenticationService service;
    private final Agent agent;
    private String username;
    private String password;

    public YggdrasilUserAuthentication(YggdrasilAuthenticationService service, Agent agent) {
        this.service = service;
        this.agent = agent;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void logIn() throws AuthenticationUnavailableException {
        throw new AuthenticationUnavailableException(YggdrasilAuthenticationService.OFFLINE);
    }

    /** Null: nobody is signed in. */
    @Override
    public GameProfile getSelectedProfile() {
        return null;
    }

    /** Null: no sign-in ever succeeds, so there is no token. */
    @Override
    public String getAuthenticatedToken() {
        return null;
    }
}
