// Stand-in for the sign-in and profile service library: the game an account or lookup is for.
package com.mojang.authlib;

/**
 * Names the game (and its version) that profile lookups and sign-ins are made for.
 */
public class Agent {
    /** The agent the game's own lookups use. */
    public static final Agent GAME = new Agent("game", 1);

    private final String name;
    private final int version;

    public Agent(String name, int version) {
        this.name = name;
        this.version = version;
    }
}
