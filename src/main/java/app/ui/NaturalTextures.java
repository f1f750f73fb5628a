package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import app.util.GenUtil;

/**
 * Natural textures (graphics add-on): the packs' natural-textures file names block textures, each
 * with how its faces may be turned and mirrored (a QuadRotator entry); a face with such a texture
 * is turned by its block's position, so a field of one block shows no repeating pattern.
 */
public class NaturalTextures
{
    private static final ResourceLocation FILE = new ResourceLocation("textures/natural.properties");
    private static Map<String, QuadRotator> rotators = GenUtil.newHashMap();

    /**
     * Reads the file of the chosen packs when the block atlas loads; without one no face turns.
     */
    public static void reload()
    {
        Map<String, QuadRotator> loaded = GenUtil.newHashMap();

        try
        {
            InputStream stream = DisplayConfig.openResource(FILE);

            if (stream != null)
            {
                Properties props = new Properties();
                GenUtil.loadProperties(props, stream);
                GenUtil.closeStream(stream);

                for (Iterator it = GenUtil.iterator(GenUtil.propertyNames(props)); GenUtil.hasNext(it); )
                {
                    String name = (String) GenUtil.next(it);
                    QuadRotator rotator = new QuadRotator(GenUtil.trim(GenUtil.getProperty(props, name)));

                    // An entry that neither turns nor mirrors is left out.
                    if (rotator.isTranslucent())
                    {
                        GenUtil.mapPut(loaded, GenUtil.asString(new ResourceLocation(name)), rotator);
                    }
                }
            }
        }
        catch (IOException e)
        {
            // No file in any pack: nothing turns.
        }

        rotators = loaded;
    }

    /**
     * The face as drawn at this position: turned by one of its entry's variants and mirrored when
     * the entry allows it, both picked by the position; a face whose texture has no entry stays.
     */
    public static BlockFace turn(BlockPos pos, BlockFace quad)
    {
        QuadRotator rotator = (QuadRotator) GenUtil.mapGet(rotators, quad.getBlockFaceUv().getIconName());

        if (rotator == null)
        {
            return quad;
        }

        int pick = GenUtil.nextInt(new Random(MathUtil.toLong(pos) + quad.getFacing().ordinal()), 8);
        return rotator.getRotated(quad, (pick & 3) / (4 / rotator.variant) * (4 / rotator.variant), rotator.uvLocked && pick >= 4);
    }
}
