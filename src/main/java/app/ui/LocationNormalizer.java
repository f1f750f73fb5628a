package app.ui;

import java.util.Map;
import java.util.Properties;

import app.util.GenUtil;

/**
 * Random mob textures (graphics add-on): while an entity is drawn, a texture bound for it is
 * swapped for the variant its rules pick from the entity's spawn biome, spawn height and a seed
 * of its own. The rules come from the properties file beside the texture; a texture without one
 * is kept as it is.
 */
public class LocationNormalizer {
    /** The entity being drawn, set by the entity render dispatch; null outside entity drawing. */
    public static Entity renderedEntity;
    private static final Map<String, RuleSet> ruleSets = GenUtil.newHashMap();
    private static final Map<Integer, RandomEntityRecord> records = GenUtil.newHashMap();

    public static ResourceLocation normalize(ResourceLocation location) {
        Entity entity = renderedEntity;
        if (entity == null || entity.world == null) {
            return location;
        }
        RuleSet rules = rulesFor(location);
        return rules == null ? location : rules.resolveBlock(location, recordFor(entity));
    }

    /** Forgets the loaded rules and the entities' records (a new world or new resources). */
    public static void reset() {
        GenUtil.clearMap(ruleSets);
        GenUtil.clearMap(records);
    }

    private static RuleSet rulesFor(ResourceLocation location) {
        String key = location.toString();
        if (GenUtil.containsKey(ruleSets, key)) {
            return GenUtil.mapGet(ruleSets, key);
        }
        Properties properties = PropertiesLoader.loadProperties(location);
        RuleSet rules = null;
        if (GenUtil.propertiesSize(properties) > 0) {
            rules = new RuleSet(properties, location.getPath(), location);
            if (!rules.validate(location.getPath())) {
                rules = null;
            }
        }
        GenUtil.mapPut(ruleSets, key, rules);
        return rules;
    }

    /** The entity's record, made when it is first drawn: where it is then and a seed from its id. */
    private static RandomEntityRecord recordFor(Entity entity) {
        Integer id = IntegerCache.boxInt(entity.getEntityId());
        RandomEntityRecord record = GenUtil.mapGet(records, id);
        if (record == null) {
            record = new RandomEntityRecord();
            record.meta = new BlockPos(entity);
            record.biome = entity.world.getBiome(record.meta);
            record.randomSeed = GenUtil.hashOf(entity.getUniqueID()) & 0x7fffffff;
            GenUtil.mapPut(records, id, record);
        }
        return record;
    }
}
