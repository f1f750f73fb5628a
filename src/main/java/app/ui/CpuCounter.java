package app.ui;

import app.util.GenUtil;

/**
 * Counts the processors the runtime may use, for the graphics add-on's start-up log.
 */
public class CpuCounter
{
    public static int countCpus()
    {
        return GenUtil.normalizeCount(GenUtil.availableProcessors());
    }
}
