// Stand-in for the sign-in and profile service library: looks up profiles by player name.
package com.mojang.authlib;

/**
 * Finds the profiles that belong to player names and reports each through the callback.
 */
public interface GameProfileRepository {
    void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback);
}
