// Stand-in for the game launcher's shared property board, which lies outside this project: a
// plain map the graphics add-on leaves its flags on; nothing outside the program reads it here.
package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties shared with the launcher, by name.
 */
public class LaunchProperties
{
    private static final Map<String, Object> properties = new HashMap<String, Object>();

    public static void put(String key, Object value)
    {
        properties.put(key, value);
    }
}
