/*
 * Runs an entity's goals by priority, with lower numbers taking precedence. On every third tick it
 * re-evaluates all registered goals: running goals that are now blocked or cannot continue are
 * stopped, and idle goals that are unblocked and report canUse are started. On the other ticks it
 * only stops running goals whose canContinueToUse fails. After either pass every running goal is
 * ticked, and each phase has its own profiler section.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.ProfilerSectionStart;
import app.bridge2.ProfilerSectionTick;
import app.util.GenUtil;

public class TaskScheduler
{
    private static final Logger LOGGER = GenUtil.createLogger();
    
    /**
     * All registered entries in insertion order; adding the same goal twice creates two separate
     * entries.
     */
    private List<TaskEntry> task_list = GenUtil.newList();
    
    /** A list of task entries that are currently being executed. */
    private List<TaskEntry> executing_task_list = GenUtil.newList();
    
    private final Profiler call_profiler;

    /**
     * Counts calls to tick; all tasks are checked for starting when it is a
     * multiple of the tick rate
     */
    private int task_gen_tick_counter;

    /**
     * Number of ticks between checks of which tasks should start
     */
    private int disable_control_flags = 3;

    public TaskScheduler(Profiler profilerIn)
    {
        call_profiler = profilerIn;
    }

    public void addTask(int priority, Goal task)
    {
        GenUtil.addToList(task_list, new TaskEntry(priority, task));
    }

    public void removeTask(Goal task)
    {
        Iterator<TaskEntry> iterator = GenUtil.iteratorOf(task_list);

        while (GenUtil.hasNext(iterator))
        {
            TaskEntry entry = (TaskEntry)GenUtil.nextItem(iterator);
            Goal entityaibase = entry.task;

            if (entityaibase == task)
            {
                // A running goal is stopped before removal so its stop logic runs.
                if (GenUtil.containsItem(executing_task_list, entry))
                {
                    entityaibase.stop();
                    GenUtil.removeItem(executing_task_list, entry);
                }

                // Removing through the iterator keeps the scan valid, and every entry for this
                // goal is removed.
                GenUtil.removeCurrent(iterator);
            }
        }
    }

    public void tick()
    {
        call_profiler.beginSection(ProfilerSectionStart.goalSelector());

        // Post-increment: the full evaluation runs when the counter was 0, 3, 6 and so on.
        if (task_gen_tick_counter++ % disable_control_flags == 0)
        {
            Iterator iterator = GenUtil.iteratorOf(task_list);

            while (GenUtil.hasNext(iterator))
            {
                TaskEntry entry = (TaskEntry)GenUtil.nextItem(iterator);
                boolean flag = GenUtil.containsItem(executing_task_list, entry);

                if (flag)
                {
                    // A running goal stays only if it is still unblocked and willing to continue;
                    // otherwise it is stopped and falls through to be considered for a restart in
                    // the same pass.
                    if (canStart(entry) && canContinue(entry))
                    {
                        continue;
                    }

                    entry.task.stop();
                    GenUtil.removeItem(executing_task_list, entry);
                }

                // Goals started earlier in this pass already count as running, so list order
                // decides which of two conflicting goals of equal priority wins.
                if (canStart(entry) && entry.task.canUse())
                {
                    entry.task.start();
                    GenUtil.addToList(executing_task_list, entry);
                }
            }
        }
        else
        {
            // Between full evaluations, goals that have become blocked keep running; only their
            // own canContinueToUse can end them.
            Iterator<TaskEntry> iterator1 = GenUtil.iteratorOf(executing_task_list);

            while (GenUtil.hasNext(iterator1))
            {
                TaskEntry entry1 = (TaskEntry)GenUtil.nextItem(iterator1);

                if (!canContinue(entry1))
                {
                    entry1.task.stop();
                    GenUtil.removeCurrent(iterator1);
                }
            }
        }

        call_profiler.endSection();
        call_profiler.beginSection(ProfilerSectionTick.goalSelector());
        // Goals are ticked in the order they were started.
        Iterator iterator2 = GenUtil.iteratorOf(executing_task_list);

        while (GenUtil.hasNext(iterator2))
        {
            TaskEntry entry2 = (TaskEntry)GenUtil.nextItem(iterator2);
            entry2.task.tick();
        }

        call_profiler.endSection();
    }

    private boolean canContinue(TaskEntry entry)
    {
        boolean flag = entry.task.canContinueToUse();
        return flag;
    }

    private boolean canStart(TaskEntry entry)
    {
        Iterator iterator = GenUtil.iteratorOf(task_list);

        while (GenUtil.hasNext(iterator))
        {
            TaskEntry other = (TaskEntry)GenUtil.nextItem(iterator);

            if (other != entry)
            {
                // An entry is blocked by a running goal with the same or a smaller priority number
                // that shares a flag bit with it.
                if (entry.priority >= other.priority)
                {
                    if (!areCompatible(entry, other) && GenUtil.containsItem(executing_task_list, other))
                    {
                        return false;
                    }
                }
                else if (!other.task.isInterruptable() && GenUtil.containsItem(executing_task_list, other))
                {
                    // A running goal with a larger number blocks only if it refuses interruption,
                    // whatever its flags.
                    return false;
                }
            }
        }

        return true;
    }

    private boolean areCompatible(TaskEntry first, TaskEntry second)
    {
        // Flags are bit masks: 1 and 2 share no bit and can run together, while 3 and 1 overlap
        // and conflict.
        if ((first.task.getFlags() & second.task.getFlags()) == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Pairs a goal with its priority; entries are told apart by identity in both lists.
     */
    class TaskEntry
    {
        public Goal task;
        public int priority;

        public TaskEntry(int priorityIn, Goal taskIn)
        {
            priority = priorityIn;
            task = taskIn;
        }
    }

    /**
     * Same as addTask.
     */
    public void addGoal(int priority, Goal task) {
        this.addTask(priority, task);
    }
}
