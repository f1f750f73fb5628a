// Stand-in for the sign-in and profile service library: the answer to a profile lookup.
package com.mojang.authlib;

/**
 * Receives, for each name looked up, either the profile found or the reason none was found.
 */
public interface ProfileLookupCallback {
    void onProfileLookupSucceeded(GameProfile profile);

    void onProfileLookupFailed(GameProfile profile, Exception exception);
}
