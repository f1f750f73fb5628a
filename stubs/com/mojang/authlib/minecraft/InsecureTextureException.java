// Stand-in for the sign-in and profile service library: a texture whose signature could not be trusted.
package com.mojang.authlib.minecraft;

/**
 * Thrown when textures are asked for securely but their signature does not check out.
 */
public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
