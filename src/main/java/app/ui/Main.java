package app.ui;

import java.io.File;

import app.util.GenUtil;

/**
 * The program's start: runs the client with the working directory as its game folder, then ends
 * the process.
 */
public class Main {
    public static void main(String[] args) {
        DispenserBootstrap.bootstrap();
        new GameClient(new File("."), new Session(GenUtil.systemProperty("user.name"), "")).run();
        GenUtil.exit(0);
    }
}
