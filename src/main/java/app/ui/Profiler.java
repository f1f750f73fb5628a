/*
 * Times nested, named sections and reports each section's share of its parent and of the total.
 * beginSection joins the name onto the current path with a separator and pushes that path and a
 * start timestamp; endSection pops both, adds the elapsed time to the path's entry in timings and
 * makes the new stack top current. Both record only while active and profilingEnabled are true,
 * and each endSection must follow a matching beginSection. getTimings reads the direct children of
 * one path and then decays every stored time, so recent samples weigh more. beginSection also
 * drives FrameTimer2 timers and GlState.enabled from particular section names.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.bridge2.DefaultSectionName;
import app.bridge2.StringProvider;
import app.bridge2.WarningMiddle;
import app.bridge2.WarningPrefix;
import app.bridge2.WarningSuffix;
import app.util.GenUtil;

/** Collects accumulated timings of nested profiling sections */
public class Profiler {
    private static final Logger logger = GenUtil.getLogger();
    /** Stack of the currently open section paths */
    private final List sectionStack = GenUtil.newArrayList();
    /** Stack of the start timestamps of the open sections */
    private final List timeStack = GenUtil.newArrayList();
    /** Flag profiling enabled */
    public boolean profilingEnabled;
    /**
     * Current profiling section
     */
    private String currentSection = StringProvider.initialSection();
    /**
     * Accumulated duration per section path. Results are stored here on
     * endSection
     */
    private final Map timings = GenUtil.newMap();
    private static final String classId = "CL_00001497";
    public boolean enabledByDefault = true;
    /**
     * Checked before profilingEnabled; clearTimings and every getTimings call reset it from
     * enabledByDefault.
     */
    private boolean active = enabledByDefault;
    private static final String scheduledExecutablesKey = "scheduledExecutables";
    private static final String tickKey = "tick";
    private static final String preRenderErrorsKey = "preRenderErrors";
    private static final String renderKey = "render";
    private static final String displayKey = "display";
    /**
     * Hashes of the special section names, computed once so beginSection can reject most names
     * with an int comparison before comparing strings.
     */
    private static final int tickHash = GenUtil.hashOf(StringProvider.tickSection());
    private static final int renderHash = GenUtil.hashOf(StringProvider.renderSection());
    private static final int displayHash = GenUtil.hashOf(StringProvider.displaySection());
    private static final int disableHash = GenUtil.hashOf(StringProvider.disableSection());
    private static final int enableHash = GenUtil.hashOf(StringProvider.enableSection());

    /**
     * Clear profiling. Resets the collected timings and the current section
     */
    public void clearTimings() {
        GenUtil.clearMap(this.timings);
        this.currentSection = StringProvider.initialSection();
        GenUtil.clearList(this.sectionStack);
        GenUtil.clearList(this.timeStack);
        // A cleared profiler follows enabledByDefault again.
        this.active = this.enabledByDefault;
    }

    /**
     * Start section
     */
    public void beginSection(String section) {
        // These checks run whatever active and profilingEnabled are, so the timers follow section
        // names even when nothing is recorded: tick starts entityTimer, render (only on the main
        // thread) stops entityTimer and starts chunkTimer, and display stops chunkTimer.
        if (app.ui.FrameTimer2.isEnabled()) {
            int hash = GenUtil.hashOf(section);
            if (hash == tickHash && GenUtil.stringEquals(section, StringProvider.tickSection())) {
                app.ui.FrameTimer2.entityTimer.start();
            } else if (hash == renderHash && GenUtil.stringEquals(section, StringProvider.renderSection())
                    && DisplayConfig.isMainThread()) {
                app.ui.FrameTimer2.entityTimer.stop();
                app.ui.FrameTimer2.chunkTimer.start();
            } else if (hash == displayHash && GenUtil.stringEquals(section, StringProvider.displaySection())) {
                app.ui.FrameTimer2.chunkTimer.stop();
            }
        }

        // Two section names switch GlState.enabled off and on; any other name leaves it unchanged.
        if (DisplayConfig.isRiaEnabled()) {
            int hash = GenUtil.hashOf(section);
            if (hash == disableHash && GenUtil.stringEquals(section, StringProvider.disableSection())) {
                GlState.enabled = false;
            } else if (hash == enableHash && GenUtil.stringEquals(section, StringProvider.enableSection())) {
                GlState.enabled = true;
            }
        }

        if (this.active) {
            if (this.profilingEnabled) {
                // When the current path is empty no separator is added, so a top-level name
                // becomes the whole path; otherwise path P and name s give P, separator, s.
                if (GenUtil.lengthOf(this.currentSection) > 0) {
                    this.currentSection = GenUtil.builderToString(
                            GenUtil.appendString(new StringBuilder(GenUtil.valueOf(this.currentSection)),
                                    StringProvider.separator()));
                }

                this.currentSection = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(this.currentSection)), section));
                GenUtil.addToList(this.sectionStack, this.currentSection);
                // The timestamp is taken after the path is built, so that string work is not
                // counted in the section.
                GenUtil.addToList(this.timeStack, GenUtil.boxLong(GenUtil.nanoTime()));
            }
        }
    }

    /**
     * End section
     */
    public void endSection() {
        if (this.active) {
            if (this.profilingEnabled) {
                // The end time is read before the stacks are popped, so the bookkeeping is not
                // counted. Both stacks are popped at size minus one with no check, which is why a
                // matching beginSection must come first.
                long now = GenUtil.nanoTime();
                long startTime = GenUtil.unboxLong((Long) GenUtil.removeAt(this.timeStack,
                        GenUtil.sizeOf(this.timeStack) - 1));
                GenUtil.removeAt(this.sectionStack, GenUtil.sizeOf(this.sectionStack) - 1);
                long elapsed = now - startTime;
                // Repeated runs of the same path add up, e.g. runs of 30 and 50 leave 80 until
                // getTimings decays it.
                if (GenUtil.containsKey(this.timings, this.currentSection)) {
                    GenUtil.put(this.timings, this.currentSection,
                            GenUtil.boxLong(GenUtil.unboxLong(
                                    (Long) GenUtil.get(this.timings, this.currentSection)) + elapsed));
                } else {
                    GenUtil.put(this.timings, this.currentSection, GenUtil.boxLong(elapsed));
                }

                // Report unusually long sections
                if (elapsed > 100000000L) {
                    GenUtil.log(logger,
                            GenUtil.builderToString(GenUtil.appendString(GenUtil.appendDouble(GenUtil.appendString(
                                    GenUtil.appendString(new StringBuilder(WarningPrefix.value()),
                                            this.currentSection),
                                    WarningMiddle.value()), elapsed / 1E6), WarningSuffix.value())));
                }

                // The new stack top is the parent's full path; an empty stack falls back to the
                // initial section.
                this.currentSection = !GenUtil.isEmpty(this.sectionStack)
                        ? (String) GenUtil.getAt(this.sectionStack,
                        GenUtil.sizeOf(this.sectionStack) - 1)
                        : StringProvider.initialSection();
            }
        }
    }

    /**
     * Get the results for the direct subsections of the given section
     */
    public List getTimings(String section) {
        // When inactive a single zero entry for the total is returned; when profiling is off the
        // result is null, which callers must handle.
        this.active = this.enabledByDefault;
        if (!this.active) {
            return new ArrayList<>(
                    GenUtil.asList(new Result[]{new Result(StringProvider.totalKey(), 0.0D, 0.0D)}));
        } else if (!this.profilingEnabled) {
            return null;
        } else {
            // A missing total counts as 0 and a missing own entry as -1, so the max steps below
            // fall back to the children's sum.
            long totalTime = GenUtil.containsKey(this.timings, StringProvider.totalKey())
                    ? GenUtil.unboxLong((Long) GenUtil.get(this.timings, StringProvider.totalKey())) : 0L;
            long ownTime = GenUtil.containsKey(this.timings, section)
                    ? GenUtil.unboxLong((Long) GenUtil.get(this.timings, section)) : -1L;
            ArrayList results = GenUtil.newArrayList();
            // The trailing separator limits the prefix test to paths below this section, not
            // siblings that merely share its leading characters.
            if (GenUtil.lengthOf(section) > 0) {
                section = GenUtil.builderToString(
                        GenUtil.appendString(new StringBuilder(GenUtil.valueOf(section)), StringProvider.separator()));
            }
            long sectionTime = 0L;
            Iterator keys = GenUtil.iteratorOf(GenUtil.keySet(this.timings));

            // Sum the time of the direct subsections
            while (GenUtil.hasNext(keys)) {
                Object key = GenUtil.next(keys);
                // A key is a direct child when it is longer than the prefix, starts with it, and
                // has no separator from one character past the prefix on; with separator S, prefix
                // aS matches aSb but not aSbSc.
                if (GenUtil.lengthOf((String) key) > GenUtil.lengthOf(section)
                        && GenUtil.startsWith((String) key, section) && GenUtil.indexOf((String) key, StringProvider.separator(),
                        GenUtil.lengthOf(section) + 1) < 0) {
                    sectionTime += GenUtil.unboxLong((Long) GenUtil.get(this.timings, key));
                }
            }

            // sectionTime becomes the larger of the children's sum and the section's own time, and
            // totalTime is raised to at least that, so no child percentage can exceed 100.
            float childSum = (float) sectionTime;
            if (sectionTime < ownTime) {
                sectionTime = ownTime;
            }

            if (totalTime < sectionTime) {
                totalTime = sectionTime;
            }

            Iterator iterator = GenUtil.iteratorOf(GenUtil.keySet(this.timings));

            while (GenUtil.hasNext(iterator)) {
                Object key = GenUtil.next(iterator);
                String path = (String) key;
                if (GenUtil.lengthOf(path) > GenUtil.lengthOf(section) && GenUtil.startsWith(path, section)
                        && GenUtil.indexOf(path, StringProvider.separator(), GenUtil.lengthOf(section) + 1) < 0) {
                    long time = GenUtil.unboxLong((Long) GenUtil.get(this.timings, path));
                    // Example: own time 500, children 300 and 100, total 1000: the first child
                    // gets 60 relative and 30 global.
                    double relative = (double) time * 100.0D / (double) sectionTime;
                    double global = (double) time * 100.0D / (double) totalTime;
                    // The child's name is its path with the parent prefix and separator cut off.
                    String childName = GenUtil.substring(path, GenUtil.lengthOf(section));
                    GenUtil.addToArrayList(results, new Result(childName, relative, global));
                }
            }

            iterator = GenUtil.iteratorOf(GenUtil.keySet(this.timings));

            // Decay the accumulated times so older samples fade out
            while (GenUtil.hasNext(iterator)) {
                Object key = GenUtil.next(iterator);
                GenUtil.put(this.timings, key,
                        GenUtil.boxLong(GenUtil.unboxLong((Long) GenUtil.get(this.timings, key)) * 950L / 1000L));
            }

            // The part of sectionTime not covered by children is reported under remainderKey; in
            // the example above 500 minus 400 leaves 100, which is 20 relative and 10 global.
            if (sectionTime > childSum) {
                GenUtil.addToArrayList(results,
                        new Result(StringProvider.remainderKey(), (double) ((float) sectionTime - childSum) * 100.0D / (double) sectionTime,
                                (double) ((float) sectionTime - childSum) * 100.0D / (double) totalTime));
            }

            // The section's own entry, at 100 relative, is inserted after sorting so it is always
            // first; its name keeps the trailing separator added above.
            GenUtil.sort(results);
            GenUtil.insertAt(results, 0,
                    new Result(section, 100.0D, (double) sectionTime * 100.0D / (double) totalTime));
            return results;
        }
    }

    /**
     * Ends the current section and begins the given one.
     */
    public void endAndBeginSection(String section) {
        // When inactive nothing happens, not even the FrameTimer2 and GlState changes that
        // beginSection would make.
        if (this.active) {
            this.endSection();
            this.beginSection(section);
        }
    }

    public String getCurrentSectionName() {
        // Returns the full path of the innermost open section, or DefaultSectionName when no
        // section is open.
        return GenUtil.sizeOf(this.sectionStack) == 0 ? DefaultSectionName.value()
                : (String) GenUtil.getAt(this.sectionStack, GenUtil.sizeOf(this.sectionStack) - 1);
    }

    /**
     * Represents a single result from a profiling scan.
     */
    public static final class Result implements Comparable {
        /**
         * Percent relative to the time spent on the parent section
         */
        public double relativePercent;
        /**
         * Percent relative to the total time spent
         */
        public double globalPercent;
        /**
         * Subtask name - either the name of the subtask relative to its parent
         * task, or the entry for the time not covered by subtasks.
         */
        public String name;
        private static final String classId = "CL_00001498";

        public Result(String name, double relativePercent, double globalPercent) {
            this.name = name;
            this.relativePercent = relativePercent;
            this.globalPercent = globalPercent;
        }

        /**
         * Orders by relativePercent from high to low; equal percents fall back to
         * GenUtil.compareStrings with the arguments swapped, reversing that call's name order.
         */
        public int compareWith(Result other) {
            return other.relativePercent < this.relativePercent ? -1
                    : (other.relativePercent > this.relativePercent ? 1
                    : GenUtil.compareStrings(other.name, this.name));
        }

        public int getColor() {
            // The color depends only on the name's hash, so a section keeps the same color across
            // calls.
            return (GenUtil.hashOf(this.name) & 11184810) + 4473924;
        }

        @Override
        public int compareTo(Object other) {
            // Throws ClassCastException when given anything but a Result.
            return this.compareWith((Result) other);
        }
    }
}
