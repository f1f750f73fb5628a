/*
 * Remembers the mob's canSee answer for each entity in two lists, so each entity is tested at most
 * once until clearCache empties both. canReach checks the allowed list, then the denied list.
 * Otherwise it runs the sight test inside a profiler section and files the entity under the
 * result.
 */
package app.ui;

import java.util.List;

import app.bridge2.TextSourceHolderEmber;
import app.util.GenUtil;

/**
 * Remembers which entities the mob could or could not see until the cache is cleared.
 */
public class ReachabilityCache {

    Cauldron mob;

    List<Entity> allowedCache = GenUtil.newArrayList();

    List<Entity> deniedCache = GenUtil.newArrayList();

    public ReachabilityCache(Cauldron mob) {

        this.mob = mob;

    }

    public void clearCache() {

        GenUtil.clear(allowedCache);

        GenUtil.clear(deniedCache);

    }

    public boolean canReach(Entity entity) {

        if (GenUtil.contains(allowedCache, entity)) {

            return true;

        }

        else if (GenUtil.contains(deniedCache, entity)) {

            return false;

        }

        else {

            mob.world.profiler.beginSection(TextSourceHolderEmber.readEmber());

            boolean flag = mob.canSee(entity);

            mob.world.profiler.endSection();

            if (flag) {

                GenUtil.add(allowedCache, entity);

            }

            else {

                GenUtil.add(deniedCache, entity);

            }

            return flag;

        }

    }

    public boolean canSee(Entity entity) {
        // Another name for canReach, which also fills the cache.
        return this.canReach(entity);
    }
}
