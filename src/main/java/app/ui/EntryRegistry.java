package app.ui;

import java.io.File;

import app.util.GenUtil;

/**
 * The add-on layer's folder, inside the game's folder (the working directory while no client
 * runs); init creates it. Each store keeps one file there, named after its class.
 */
public class EntryRegistry {
    public static File dir = new File(GenUtil.getSimpleName(Client.class));

    public static void init() {
        if (GameClient.getInstance() != null) {
            dir = new File(GameClient.getInstance().gameDir, GenUtil.getSimpleName(Client.class));
        }
        GenUtil.mkdirs(dir);
    }

    /**
     * The file that the given class stores its data in.
     */
    public static File fileFor(Class owner) {
        return new File(dir, GenUtil.getSimpleName(owner));
    }
}
