// Stand-in for the sign-in and profile service library: the service behind sign-in, sessions and
// profile lookups. Offline here: there is no remote service, so it signs nobody in, joins nothing,
// finds no remote profile and gives no textures.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.UserAuthentication;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the session service, the profile repository and user sign-ins, all answering that the
 * service is unavailable.
 */
public class YggdrasilAuthenticationService {
    static final String OFFLINE = "The sign-in service is not available (offline)";

    private final Proxy proxy;
    private final String clientToken;

    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
        this.proxy = proxy;
        this.clientToken = clientToken;
    }

    public MinecraftSessionService createSessionService() {
        return new MinecraftSessionService() {
            @Override
            public void joinServer(GameProfile profile, String authenticationToken, String serverId) throws AuthenticationUnavailableException {
                throw new AuthenticationUnavailableException(OFFLINE);
            }

            @Override
            public GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException {
                throw new AuthenticationUnavailableException(OFFLINE);
            }

            @Override
            public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
                return new HashMap<MinecraftProfileTexture.Type, MinecraftProfileTexture>();
            }

            @Override
            public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
                return profile;
            }
        };
    }

    public GameProfileRepository createProfileRepository() {
        return new GameProfileRepository() {
            @Override
            public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
                for (String name : names) {
                    callback.onProfileLookupFailed(new GameProfile(null, name), new AuthenticationUnavailableException(OFFLINE));
                }
            }
        };
    }

    public UserAuthentication createUserAuthentication(Agent agent) {
        return new YggdrasilUserAuthentication(this, agent);
    }
}
