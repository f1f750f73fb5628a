package app.ui;

import com.google.gson.JsonParser;

import app.util.GenUtil;

/**
 * Receives a player's downloaded cosmetic model list (JSON), parses it and stores the result in
 * SoundRegistry under the player's name, replacing the empty list kept there meanwhile.
 */
public class ElementFetcher
{
    private final String playerName;

    public ElementFetcher(String playerName)
    {
        this.playerName = playerName;
    }

    public void onDownloaded(byte[] bytes)
    {
        String json = GenUtil.newString(bytes, GenUtil.utf8Charset());
        ElementList list = new ColormapParser(this.playerName).parse(GenUtil.parseJson(new JsonParser(), json));

        if (list != null)
        {
            SoundRegistry.register(this.playerName, list);
        }
    }
}
