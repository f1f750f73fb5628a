/*
 * Resolves selector strings into lists of matching entities, for command handling. select matches
 * the selector pattern and checks the sender's permission, then parses the argument block into a
 * key/value map. It then turns each argument family into Guava predicates and gathers candidates
 * from each chosen world. sortAndLimit orders the candidates by distance or shuffles them, prefers
 * the sender where it applies, and trims the list to a count. The public helpers selectOne,
 * selectFirst, selectComponents, isMultiTarget and matches all reuse the same pattern and argument
 * parsing.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bridge2.StringSourceFacade32;
import app.bridge2.StringSourceFacade34;
import app.bridge2.StringSourceFacade36;
import app.bridge2.StringSourceFacade37;
import app.bridge2.TranslatorBridge;
import app.bridge2.NormalizerBridge;
import app.bridge2.EncoderBridge;
import app.bridge2.EmitterBridge;
import app.bridge2.DecoderBridge;
import app.bridge2.RendererBridge;
import app.bridge2.MapperBridge;
import app.bridge2.ParserBridge;
import app.bridge2.FormatterBridge;
import app.bridge2.CounterBridge;
import app.bridge2.SorterBridge;
import app.bridge2.FilterBridge;
import app.bridge2.SplitterBridge;
import app.bridge2.CasterBridge;
import app.bridge2.TitleBridge;
import app.bridge2.LabelBridge;
import app.bridge2.SummaryBridge;
import app.bridge2.CaptionBridge;
import app.bridge2.HeadingBridge;
import app.bridge2.FooterBridge;
import app.bridge2.MessageBridge;
import app.bridge2.BannerBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;
import app.server.GameServer;

public class SelectorParser {
    /**
     * Group 1 of this pattern is the selector type, compared throughout against the bridge
     * strings, and group 2 is the raw argument block handed to parseArguments.
     */
    private static final Pattern SELECTOR_PATTERN = GenUtil.compilePattern(CounterBridge.counterText());
    private static final Pattern ARGUMENT_PATTERN = GenUtil.compilePattern(FilterBridge.filterText());
    private static final Pattern KEY_VALUE_PATTERN = GenUtil.compilePattern(SplitterBridge.splitterText());
    /**
     * Holds the x and y keys, the key readBox reads as Z, the three offset keys, and the minimum
     * and maximum radius keys; if any of them is present, selectWorlds searches only the sender's
     * world.
     */
    private static final Set<String> POSITION_KEYS = GenUtil.newHashSet(new String[]{StringProvider.xKey(), StringProvider.yKey(),
            LabelBridge.getLabel(), FooterBridge.getFooter(), TitleBridge.getTitle(), MessageBridge.getMessage(), BannerBridge.getBanner(), CaptionBridge.getCaption()});

    /**
     * Delegates with PlayerSession as the target class, so the result is null unless exactly one
     * player session matches.
     */
    public static PlayerSession selectFirst(CommandContext context, String selector) {
        return selectOne(context, selector, PlayerSession.class);
    }

    /**
     * Returns null for zero matches and also for two or more, so a caller can't tell "none" from
     * "ambiguous" by the result alone.
     */
    public static <T extends Entity> T selectOne(CommandContext context, String selector, Class<? extends T> targetClass) {
        List<T> matches = select(context, selector, targetClass);
        return GenUtil.size(matches) == 1 ? (T) GenUtil.get(matches, 0) : null;
    }

    /**
     * Gathers the display component of each matched entity, in the order sortAndLimit left them,
     * and joins them through AbstractCommand; returns null rather than an empty join when nothing
     * matches.
     */
    public static Component2 selectComponents(CommandContext context, String selector) {
        List<Entity> matches = select(context, selector, Entity.class);
        if (GenUtil.isEmpty(matches)) {
            return null;
        }

        List<Component2> components = GenUtil.newArrayList();
        Iterator iterator = GenUtil.iterator(matches);
        while (GenUtil.hasNext(iterator)) {
            Entity entity = (Entity) GenUtil.next(iterator);
            GenUtil.add(components, entity.getDisplayComponent());
        }

        return AbstractCommand.joinComponents(components);
    }

    public static <T extends Entity> List<T> select(CommandContext context, String selector, Class<? extends T> targetClass) {
        Matcher matcher = GenUtil.matcher(SELECTOR_PATTERN, selector);
        // A selector that doesn't fit the pattern, or a sender without permission level 1 for this
        // command, yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (!GenUtil.matches(matcher) || !context.hasPermission(1, HeadingBridge.getHeading())) {
            return GenUtil.emptyList();
        }

        Map<String, String> arguments = parseArguments(GenUtil.group(matcher, 2));
        // isValidName has already sent an error message to the sender when it returns false, so
        // this returns quietly.
        if (!isValidName(context, arguments)) {
            return GenUtil.emptyList();
        }

        String playerName = GenUtil.group(matcher, 1);
        // Explicit x, y and Z arguments override the sender's position one axis at a time; for
        // example, with only the x key given as 5 and the sender at (1, 64, 3), the anchor is (5,
        // 64, 3).
        BlockPos anchor = readBox(arguments, context.getPosition());
        List<World> worlds = selectWorlds(context, arguments);
        List<T> result = GenUtil.newArrayList();

        Iterator iterator = GenUtil.iterator(worlds);
        while (GenUtil.hasNext(iterator)) {
            World world = (World) GenUtil.next(iterator);
            if (world == null) {
                continue;
            }

            // The predicate list is rebuilt for every world, but it depends only on the arguments
            // and the anchor, so each world gets equal filters.
            List<Predicate<Entity>> predicates = GenUtil.newArrayList();
            GenUtil.addAll(predicates, buildNameFilters(arguments, playerName));
            GenUtil.addAll(predicates, buildLevelFilters(arguments));
            GenUtil.addAll(predicates, buildGameModeFilters(arguments));
            GenUtil.addAll(predicates, buildTeamFilters(arguments));
            GenUtil.addAll(predicates, buildScoreFilters(arguments));
            GenUtil.addAll(predicates, buildTypeFilters(arguments));
            GenUtil.addAll(predicates, buildRadiusFilters(arguments, anchor));
            GenUtil.addAll(predicates, buildRotationFilters(arguments));

            GenUtil.addAll(result, collectEntities(arguments, targetClass, predicates, playerName, world, anchor));
        }

        // Sorting and limiting happen once over the merged results of all worlds, so a limit of 1
        // picks one entity across worlds, not one per world.
        return sortAndLimit(result, arguments, context, targetClass, playerName, anchor);
    }

    private static List<World> selectWorlds(CommandContext context, Map<String, String> arguments) {
        List<World> worlds = GenUtil.newArrayList();
        // Any positional argument limits the search to the sender's world
        if (hasPositionKeys(arguments)) {
            GenUtil.add(worlds, context.getWorld());
        } else {
            // Adds the server's whole world array; select skips any null entry in it.
            GenUtil.addArray(worlds, GameServer.getServer().worlds);
        }
        return worlds;
    }

    /**
     * Checks only the type argument, after dropping its one-character inversion prefix; an unknown
     * name is reported to the sender in the error color, and a missing type argument passes.
     */
    private static <T extends Entity> boolean isValidName(CommandContext context, Map<String, String> arguments) {
        String identifier = getString(arguments, StringProvider.typeKey());
        identifier = identifier != null && GenUtil.startsWith(identifier, SummaryBridge.getSummary())
                ? GenUtil.substring(identifier, 1)
                : identifier;

        if (identifier != null && !EntityRegistry.isKnownEntityName(identifier)) {
            FormattedText text = new FormattedText(CasterBridge.casterText(), identifier);
            text.getInfo().setColor(StringKeys.ERROR);
            context.sendMessage(text);
            return false;
        }

        return true;
    }

    /**
     * Builds at most one predicate: either a registered-name match or a players-only restriction,
     * never both.
     */
    private static List<Predicate<Entity>> buildNameFilters(Map<String, String> arguments, final String playerName) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        String name = getString(arguments, StringProvider.typeKey());
        final boolean inverse = name != null && GenUtil.startsWith(name, SummaryBridge.getSummary());
        if (inverse) {
            name = GenUtil.substring(name, 1);
        }

        boolean isPlayerType = !GenUtil.isEqual(playerName, ParserBridge.parserText());
        final boolean isLivingTypeWithName = GenUtil.isEqual(playerName, CaptionBridge.getCaption()) && name != null;
        final String finalName = name;

        // Since && binds tighter than ||, this reads as (name given and type equals parserText) or
        // (type equals the caption string and name given); in either case the registered-name test
        // is XORed with the inversion flag, so a prefixed name keeps every entity that does not
        // match.
        if (name != null && GenUtil.isEqual(playerName, ParserBridge.parserText()) || isLivingTypeWithName) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    return EntityRegistry.matchesRegisteredName(entity, finalName) ^ inverse;
                }
            });
        } else if (isPlayerType) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    return entity instanceof EntityPlayer;
                }
            });
        }

        return predicates;
    }

    private static List<Predicate<Entity>> buildLevelFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        final int minLevel = getIntOr(arguments, RendererBridge.rendererText(), -1);
        final int maxLevel = getIntOr(arguments, DecoderBridge.decoderText(), -1);

        // -1 is the "absent" value for both bounds, and a value that doesn't parse also falls back
        // to -1; with only the minimum set to 5, a level-7 player passes and a level-3 player
        // fails.
        if (minLevel > -1 || maxLevel > -1) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    // Once either bound is given, any entity that isn't a PlayerSession is
                    // rejected, whatever its other properties.
                    if (!(entity instanceof PlayerSession)) {
                        return false;
                    }

                    PlayerSession player = (PlayerSession) entity;
                    return (minLevel <= -1 || player.experienceLevel >= minLevel)
                            && (maxLevel <= -1 || player.experienceLevel <= maxLevel);
                }
            });
        }

        return predicates;
    }

    private static List<Predicate<Entity>> buildGameModeFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        // The NOT_SET id means "no filter"; any other id, even one that matches no game type, adds
        // a predicate comparing the player's game type id exactly.
        final int gameModeId = getIntOr(arguments, TranslatorBridge.translatorText(), BlockKind.SkinType.NOT_SET.getId());
        if (gameModeId != BlockKind.SkinType.NOT_SET.getId()) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    if (!(entity instanceof PlayerSession)) {
                        return false;
                    }

                    PlayerSession player = (PlayerSession) entity;
                    return player.interactionManager.getGameType().getId() == gameModeId;
                }
            });
        }

        return predicates;
    }

    /**
     * A team name given with the one-character prefix inverts the match, but non-living entities
     * still fail in both cases, because the XOR applies only after the LivingEntity check.
     */
    private static List<Predicate<Entity>> buildTeamFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        String teamName = getString(arguments, FormatterBridge.formatterText());
        final boolean inverse = teamName != null && GenUtil.startsWith(teamName, SummaryBridge.getSummary());
        if (inverse) {
            teamName = GenUtil.substring(teamName, 1);
        }

        final String finalTeamName = teamName;
        if (finalTeamName != null) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    if (!(entity instanceof LivingEntity)) {
                        return false;
                    }

                    LivingEntity livingEntity = (LivingEntity) entity;
                    Team team = livingEntity.getTeam();
                    // An entity with no team is compared under StringProvider.defaultTeamName(),
                    // so selecting that name matches team-less entities.
                    String entityTeamName = team == null ? StringProvider.defaultTeamName() : team.getName();
                    return GenUtil.isEqual(entityTeamName, finalTeamName) ^ inverse;
                }
            });
        }

        return predicates;
    }

    /**
     * Every score argument must pass for an entity to match; the objectives are looked up on each
     * predicate call, so they reflect the scoreboard at filter time.
     */
    private static List<Predicate<Entity>> buildScoreFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        final Map<String, Integer> scores = extractScores(arguments);
        if (scores != null && GenUtil.mapSize(scores) > 0) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    // Scores are always read from the world for dimension 0, whichever world is
                    // being searched.
                    Scoreboard scoreboard = GameServer.getServer().getWorldForDimension(0).getGameRules();
                    Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(scores));
                    while (GenUtil.hasNext(iterator)) {
                        Map.Entry<String, Integer> scoreEntry = (Map.Entry) GenUtil.next(iterator);
                        String objectiveName = (String) GenUtil.getKey(scoreEntry);
                        boolean exclude = false;
                        // A suffixed objective name sets a lower bound instead of an upper bound
                        if (GenUtil.endsWith(objectiveName, SorterBridge.sorterText())
                                && GenUtil.length(objectiveName) > 4) {
                            exclude = true;
                            objectiveName = GenUtil.substringRange(objectiveName, 0, GenUtil.length(objectiveName) - 4);
                        }

                        // An objective that doesn't exist, or an entity with no score under it,
                        // rejects the entity instead of skipping that condition.
                        ScoreObjective objective = scoreboard.getObjective(objectiveName);
                        if (objective == null) {
                            return false;
                        }

                        // Players are looked up by name and all other entities by the string form
                        // of their unique id.
                        String entityName = entity instanceof PlayerSession ? entity.getName() : GenUtil.stringValue(entity.getUniqueId());
                        if (!scoreboard.hasScore(entityName, objective)) {
                            return false;
                        }

                        Score score = scoreboard.getOrCreateScore(entityName, objective);
                        int value = score.getScore();
                        // For a plain key with value 10, a score of 12 fails and 10 passes; for
                        // the suffixed key with value 10, a score of 8 fails and 10 passes, so
                        // both bounds are inclusive.
                        if (value < GenUtil.intValue((Integer) GenUtil.getValue(scoreEntry)) && exclude) {
                            return false;
                        }

                        if (value > GenUtil.intValue((Integer) GenUtil.getValue(scoreEntry)) && !exclude) {
                            return false;
                        }
                    }

                    return true;
                }
            });
        }

        return predicates;
    }

    private static List<Predicate<Entity>> buildTypeFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        // Reads StringProvider.nameKey() and compares it with entity.getName() exactly; the
        // one-character prefix inverts the result.
        String typeName = getString(arguments, StringProvider.nameKey());
        final boolean inverse = typeName != null && GenUtil.startsWith(typeName, SummaryBridge.getSummary());
        if (inverse) {
            typeName = GenUtil.substring(typeName, 1);
        }

        final String finalTypeName = typeName;
        if (finalTypeName != null) {
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    return GenUtil.isEqual(entity.getName(), finalTypeName) ^ inverse;
                }
            });
        }

        return predicates;
    }

    /**
     * Bounds default to -1, and a negative bound is treated as absent; both are compared as
     * squares, so no square root is taken per entity.
     */
    private static List<Predicate<Entity>> buildRadiusFilters(Map<String, String> arguments, final BlockPos position) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        final int minRadius = getIntOr(arguments, BannerBridge.getBanner(), -1);
        final int maxRadius = getIntOr(arguments, CaptionBridge.getCaption(), -1);
        if (position != null && (minRadius >= 0 || maxRadius >= 0)) {
            // With a minimum of 3 and a maximum of 10, the squares are 9 and 100; an absent -1
            // squares to 1, but the maxRadius < 0 guard keeps that value from ever being used.
            final int minRadiusSq = minRadius * minRadius;
            final int maxRadiusSq = maxRadius * maxRadius;
            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    // The squared distance is truncated to an int before the comparison, so 100.9
                    // counts as 100 and still passes a maximum of 10.
                    int distance = (int) entity.squaredDistanceTo(position);
                    if (minRadius >= 0 && distance < minRadiusSq) {
                        return false;
                    }

                    return maxRadius < 0 || distance <= maxRadiusSq;
                }
            });
        }

        return predicates;
    }

    /**
     * Yaw and pitch are handled alike: giving either bound of a pair enables that filter, and a
     * missing minimum or maximum defaults to 0 or 359.
     */
    private static List<Predicate<Entity>> buildRotationFilters(Map<String, String> arguments) {
        List<Predicate<Entity>> predicates = GenUtil.newArrayList();
        if (GenUtil.containsKey(arguments, EmitterBridge.emitterText()) || GenUtil.containsKey(arguments, EncoderBridge.encoderText())) {
            // Both bounds are normalized with wrapDegrees, so a minimum of -60 becomes 300; with a
            // maximum of 30 the wrap branch below then accepts 350 and 10 but rejects 100.
            final int minYaw = wrapDegrees(getIntOr(arguments, EmitterBridge.emitterText(), 0));
            final int maxYaw = wrapDegrees(getIntOr(arguments, EncoderBridge.encoderText(), 359));

            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    // floor runs before the int cast, so a yaw of -0.5 becomes -1 and then 359
                    // rather than 0.
                    int yaw = wrapDegrees((int) GenUtil.floor(entity.rotationYaw));
                    // A range whose minimum exceeds its maximum wraps around 0 degrees
                    if (minYaw > maxYaw) {
                        return yaw >= minYaw || yaw <= maxYaw;
                    } else {
                        return yaw >= minYaw && yaw <= maxYaw;
                    }
                }
            });
        }

        if (GenUtil.containsKey(arguments, MapperBridge.mapperText()) || GenUtil.containsKey(arguments, NormalizerBridge.normalizerText())) {
            final int minPitch = wrapDegrees(getIntOr(arguments, MapperBridge.mapperText(), 0));
            final int maxPitch = wrapDegrees(getIntOr(arguments, NormalizerBridge.normalizerText(), 359));

            GenUtil.add(predicates, new Predicate<Entity>() {
                @Override
                public boolean apply(Entity entity) {
                    int pitch = wrapDegrees((int) GenUtil.floor(entity.rotationPitch));
                    if (minPitch > maxPitch) {
                        return pitch >= minPitch || pitch <= maxPitch;
                    } else {
                        return pitch >= minPitch && pitch <= maxPitch;
                    }
                }
            });
        }

        return predicates;
    }

    /**
     * Picks a lookup strategy from the anchor, the offset and radius arguments, the selector type
     * and the player density, and always returns a new list, which may be empty.
     */
    private static <T extends Entity> List<T> collectEntities(Map<String, String> arguments, Class<? extends T> targetClass, List<Predicate<Entity>> predicates, String playerName, World world, BlockPos position) {
        List<T> entities = GenUtil.newArrayList();
        String identifier = getString(arguments, StringProvider.typeKey());
        identifier = identifier != null && GenUtil.startsWith(identifier, SummaryBridge.getSummary())
                ? GenUtil.substring(identifier, 1)
                : identifier;

        boolean isPlayer = !GenUtil.isEqual(playerName, ParserBridge.parserText());
        boolean isLivingWithIdentifier = GenUtil.isEqual(playerName, CaptionBridge.getCaption()) && identifier != null;
        int offsetX = getIntOr(arguments, FooterBridge.getFooter(), 0);
        int offsetY = getIntOr(arguments, TitleBridge.getTitle(), 0);
        int offsetZ = getIntOr(arguments, MessageBridge.getMessage(), 0);
        int radius = getIntOr(arguments, CaptionBridge.getCaption(), -1);
        // combinedPredicate is the conjunction of all argument filters; basePredicate also
        // requires NodePredicates.VALID.
        Predicate<Entity> combinedPredicate = GenUtil.andAll(predicates);
        Predicate<Entity> basePredicate = GenUtil.and(NodePredicates.VALID, combinedPredicate);
        if (position != null) {
            // When players are few compared to all entities, scanning the players is cheaper than a box query
            boolean sparsePlayers = GenUtil.size(world.players) < GenUtil.size(world.loadedEntities) / 16;
            boolean hasOffset = GenUtil.containsKey(arguments, FooterBridge.getFooter())
                    || GenUtil.containsKey(arguments, TitleBridge.getTitle())
                    || GenUtil.containsKey(arguments, MessageBridge.getMessage());
            if (hasOffset) {
                // boxAround builds the box; unset offsets default to 0, so a lone x offset still
                // yields a box one block deep in y and z.
                AABB searchBox = boxAround(position, offsetX, offsetY, offsetZ);
                if (isPlayer && sparsePlayers && !isLivingWithIdentifier) {
                    Predicate<Entity> insideBox = new Predicate<Entity>() {
                        @Override
                        public boolean apply(Entity entity) {
                            // The bounds are inclusive at the minimum and exclusive at the
                            // maximum, which mirrors the +1 that boxAround adds to each maximum
                            // edge.
                            return entity.posX >= searchBox.minX && entity.posY >= searchBox.minY && entity.posZ >= searchBox.minZ && entity.posX < searchBox.maxX && entity.posY < searchBox.maxY && entity.posZ < searchBox.maxZ;
                        }
                    };
                    GenUtil.addAll(entities, world.findPlayers(targetClass, GenUtil.and(basePredicate, insideBox)));
                } else {
                    GenUtil.addAll(entities, world.getEntitiesOfType(targetClass, searchBox, basePredicate));
                }
            } else if (radius >= 0) {
                // With the anchor at x = 10 and radius 2, the box spans x from 8 to 13, covering
                // blocks 8 through 12; the exact sphere test is done by the radius predicate in
                // basePredicate.
                AABB searchBox = new AABB(
                        position.getX() - radius,
                        position.getY() - radius,
                        position.getZ() - radius,
                        position.getX() + radius + 1,
                        position.getY() + radius + 1,
                        position.getZ() + radius + 1
                );
                if (isPlayer && sparsePlayers && !isLivingWithIdentifier) {
                    GenUtil.addAll(entities, world.findPlayers(targetClass, basePredicate));
                } else {
                    GenUtil.addAll(entities, world.getEntitiesOfType(targetClass, searchBox, basePredicate));
                }
            } else if (GenUtil.isEqual(playerName, StringSourceFacade34.fetchString34())) {
                // This branch passes combinedPredicate alone, without NodePredicates.VALID.
                GenUtil.addAll(entities, world.findPlayers(targetClass, combinedPredicate));
            } else if (!GenUtil.isEqual(playerName, StringSourceFacade32.fetchString32())
                    && (!GenUtil.isEqual(playerName, CaptionBridge.getCaption()) || isLivingWithIdentifier)) {
                // Reached for every type other than fetchString32 and the caption string, and for
                // the caption type when a type argument is present; it searches all entities,
                // where the final branch searches only players.
                GenUtil.addAll(entities, world.findEntities(targetClass, basePredicate));
            } else {
                GenUtil.addAll(entities, world.findPlayers(targetClass, basePredicate));
            }
        } else if (GenUtil.isEqual(playerName, StringSourceFacade34.fetchString34())) {
            GenUtil.addAll(entities, world.findPlayers(targetClass, combinedPredicate));
        } else if (!GenUtil.isEqual(playerName, StringSourceFacade32.fetchString32())
                && (!GenUtil.isEqual(playerName, CaptionBridge.getCaption()) || isLivingWithIdentifier)) {
            GenUtil.addAll(entities, world.findEntities(targetClass, basePredicate));
        } else {
            GenUtil.addAll(entities, world.findPlayers(targetClass, basePredicate));
        }

        return entities;
    }

    /**
     * Order matters here: sorting or shuffling runs first, then the sender preference, then
     * truncation by the limit.
     */
    private static <T extends Entity> List<T> sortAndLimit(List<T> entities, Map<String, String> arguments, CommandContext context, Class<? extends T> targetClass, String playerName, BlockPos position) {
        // The default limit is 0, meaning unlimited, for the fetchString34 and parserText types,
        // and 1 for any other type; an explicit limit argument overrides it.
        int limit = getIntOr(arguments, StringSourceFacade36.fetchString36(), !GenUtil.isEqual(playerName, StringSourceFacade34.fetchString34())
                && !GenUtil.isEqual(playerName, ParserBridge.parserText()) ? 1 : 0);

        if (GenUtil.isEqual(playerName, StringSourceFacade32.fetchString32())
                || GenUtil.isEqual(playerName, StringSourceFacade34.fetchString34())
                || GenUtil.isEqual(playerName, ParserBridge.parserText())) {
            if (position != null) {
                // Sorts nearest-first by distance to the anchor; entities at equal distance keep
                // their relative order, since List sorting is stable.
                GenUtil.sort(entities, new Comparator<Entity>() {
                    @Override
                    public int compare(Entity first, Entity second) {
                        return GenUtil.result(GenUtil.compare(GenUtil.startComparison(),
                                first.distanceTo(position),
                                second.distanceTo(position)));
                    }
                });
            }
        } else if (GenUtil.isEqual(playerName, CaptionBridge.getCaption())) {
            // The caption type gets a random order, so its default limit of 1 picks a random
            // match.
            GenUtil.shuffle(entities);
        }

        // A single-target selector prefers the sender itself when it matches
        Entity self = context.getEntity();
        // The sender replaces the whole list only if it is already among the matches, its class
        // fits targetClass, the limit is exactly 1, and the type is not the caption type.
        if (self != null
                && GenUtil.isAssignableFrom(targetClass, GenUtil.classOf(self))
                && limit == 1
                && GenUtil.contains(entities, self)
                && !GenUtil.isEqual(CaptionBridge.getCaption(), playerName)) {
            entities = GenUtil.asList(new Entity[]{self});
        }

        if (limit != 0) {
            // A negative limit takes entries from the end of the list
            if (limit < 0) {
                GenUtil.reverse(entities);
            }

            // With limit -2 and five sorted entities A to E, the reversed list is E..A and the
            // result is [E, D]; the min guard keeps a limit larger than the list from failing.
            entities = GenUtil.subList(entities, 0, GenUtil.min(GenUtil.abs(limit), GenUtil.size(entities)));
        }

        return entities;
    }

    /**
     * Builds an axis-aligned box stretching from the anchor block by each offset in its own
     * direction; at x = 10, offset -3 gives x from 7 to 11 and offset +3 gives x from 10 to 14.
     */
    private static AABB boxAround(BlockPos position, int offsetX, int offsetY, int offsetZ) {
        boolean negativeX = offsetX < 0;
        boolean negativeY = offsetY < 0;
        boolean negativeZ = offsetZ < 0;

        int minX = position.getX() + (negativeX ? offsetX : 0);
        int minY = position.getY() + (negativeY ? offsetY : 0);
        int minZ = position.getZ() + (negativeZ ? offsetZ : 0);
        // The +1 makes the far edge exclusive, so the anchor block itself and the last offset
        // block are both inside the box.
        int maxX = position.getX() + (negativeX ? 0 : offsetX) + 1;
        int maxY = position.getY() + (negativeY ? 0 : offsetY) + 1;
        int maxZ = position.getZ() + (negativeZ ? 0 : offsetZ) + 1;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Maps any int into 0 to 359; for example 450 becomes 90 and -90 becomes 270.
     */
    public static int wrapDegrees(int degrees) {
        // Java's % keeps the sign of the dividend, so -450 becomes -90 here and the < 0 step below
        // brings it up to 270.
        degrees %= 360;
        if (degrees >= 160) {
            degrees -= 360;
        }

        if (degrees < 0) {
            degrees += 360;
        }

        return degrees;
    }

    /**
     * Assumes fallback is non-null, since every axis reads from it; the result is always a new
     * BlockPos.
     */
    private static BlockPos readBox(Map<String, String> arguments, BlockPos fallback) {
        return new BlockPos(
                getIntOr(arguments, StringProvider.xKey(), fallback.getX()),
                getIntOr(arguments, StringProvider.yKey(), fallback.getY()),
                getIntOr(arguments, LabelBridge.getLabel(), fallback.getZ())
        );
    }

    private static boolean hasPositionKeys(Map<String, String> arguments) {
        Iterator iterator = GenUtil.setIterator(POSITION_KEYS);
        while (GenUtil.hasNext(iterator)) {
            String key = (String) GenUtil.next(iterator);
            if (GenUtil.containsKey(arguments, key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A key that is present but fails to parse gets the same fallback as a missing key, so callers
     * cannot tell the two cases apart.
     */
    private static int getIntOr(Map<String, String> arguments, String key, int fallback) {
        return GenUtil.containsKey(arguments, key)
                ? MathUtil.parseInt((String) GenUtil.lookup(arguments, key), fallback)
                : fallback;
    }

    private static String getString(Map<String, String> arguments, String key) {
        return (String) GenUtil.lookup(arguments, key);
    }

    /**
     * Collects every argument whose key starts with the fetchString37 prefix and is longer than
     * it; the rest of the key becomes the objective name and the value is parsed with 1 given as
     * the fallback.
     */
    public static Map<String, Integer> extractScores(Map<String, String> arguments) {
        Map<String, Integer> scores = GenUtil.newHashMap();
        Iterator iterator = GenUtil.setIterator(GenUtil.keySet(arguments));
        while (GenUtil.hasNext(iterator)) {
            String argument = (String) GenUtil.next(iterator);
            if (GenUtil.startsWith(argument, StringSourceFacade37.fetchString37())
                    && GenUtil.length(argument) > GenUtil.length(StringSourceFacade37.fetchString37())) {
                GenUtil.put(scores,
                        GenUtil.substring(argument, GenUtil.length(StringSourceFacade37.fetchString37())),
                        GenUtil.boxInt(MathUtil.parseInt((String) GenUtil.lookup(arguments, argument), 1)));
            }
        }

        return scores;
    }

    /**
     * Repeats sortAndLimit's default-limit rule, and any limit other than 1 counts as
     * multi-target, including 0 for unlimited and negative limits; a selector that doesn't fit the
     * pattern returns false.
     */
    public static boolean isMultiTarget(String selector) {
        Matcher matcher = GenUtil.matcher(SELECTOR_PATTERN, selector);
        if (!GenUtil.matches(matcher)) {
            return false;
        }

        Map<String, String> arguments = parseArguments(GenUtil.group(matcher, 2));
        String typeName = GenUtil.group(matcher, 1);
        int limit = getIntOr(arguments,
                StringSourceFacade36.fetchString36(),
                !GenUtil.isEqual(StringSourceFacade34.fetchString34(), typeName)
                        && !GenUtil.isEqual(ParserBridge.parserText(), typeName)
                        ? 1
                        : 0);
        return limit != 1;
    }

    /**
     * Only a pattern match: neither the permission check nor argument validation runs.
     */
    public static boolean matches(String selector) {
        return GenUtil.matches(GenUtil.matcher(SELECTOR_PATTERN, selector));
    }

    /**
     * Returns a new mutable map, empty when the pattern's argument group is null; later duplicate
     * keys overwrite earlier ones because both phases use put.
     */
    private static Map<String, String> parseArguments(String input) {
        Map<String, String> result = GenUtil.newHashMap();
        if (input == null) {
            return result;
        }

        // Leading unnamed values are assigned to fixed keys by their position
        int expectedPosition = 0;
        int endOfPositional = -1;
        Matcher matcher = GenUtil.matcher(ARGUMENT_PATTERN, input);
        while (GenUtil.find(matcher)) {
            String valueKey = null;
            // Positions beyond the fourth get no key, so extra leading values are consumed and
            // discarded.
            switch (expectedPosition++) {
                case 0:
                    valueKey = StringProvider.xKey();
                    break;
                case 1:
                    valueKey = StringProvider.yKey();
                    break;
                case 2:
                    valueKey = LabelBridge.getLabel();
                    break;
                case 3:
                    valueKey = CaptionBridge.getCaption();
                    break;
            }

            // An empty value still moves the position forward, so the input ",,5" assigns 5 only
            // to the key readBox reads as Z.
            if (valueKey != null && GenUtil.length(GenUtil.group(matcher, 1)) > 0) {
                GenUtil.put(result, valueKey, GenUtil.group(matcher, 1));
            }

            // Records where the positional part ended, so the key/value pass below scans only the
            // text after it.
            endOfPositional = GenUtil.end(matcher);
        }

        // If no positional match was found, endOfPositional stays -1 and the whole input is
        // scanned for key/value pairs.
        if (endOfPositional < GenUtil.length(input)) {
            Matcher keyValueMatcher = GenUtil.matcher(KEY_VALUE_PATTERN,
                    endOfPositional == -1 ? input : GenUtil.substring(input, endOfPositional));

            while (GenUtil.find(keyValueMatcher)) {
                GenUtil.put(result,
                        GenUtil.group(keyValueMatcher, 1),
                        GenUtil.group(keyValueMatcher, 2));
            }

            return result;
        } else {
            return result;
        }
    }
}
