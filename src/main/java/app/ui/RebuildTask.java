package app.ui;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.util.GenUtil;

/**
 * One queued job for a cell: a full rebuild of its layers, or an update that only re-sorts its
 * translucent layer. Holds its state under a lock, the buffer pool it borrowed, the render data it
 * fills, and the actions to run when it is cancelled.
 */
public class RebuildTask {

    /** Where the task stands: waiting, building, uploading, or finished (done or cancelled). */
    public enum State {
        QUEUED,
        RUNNING,
        PENDING_COMPLETION,
        DONE
    }

    /** What the task does to its cell. */
    public enum Mode {
        REBUILD,
        UPDATE
    }

    private final Cell cell;
    private final Mode mode;
    private final ReentrantLock lock = new ReentrantLock();
    private final List<Runnable> cancelActions = GenUtil.newArrayList();
    private State state = State.QUEUED;
    private BufferPool bufferPool;
    private ChunkRenderState renderData;
    private boolean cancelled;

    public RebuildTask(Cell cell, Mode mode) {
        this.cell = cell;
        this.mode = mode;
    }

    public State getState() {
        return this.state;
    }

    public void setState(State state) {
        GenUtil.lock(this.lock);
        try {
            this.state = state;
        } finally {
            GenUtil.unlock(this.lock);
        }
    }

    public Cell getCell() {
        return this.cell;
    }

    public Mode getMode() {
        return this.mode;
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public ChunkRenderState getRenderData() {
        return this.renderData;
    }

    public void setRenderData(ChunkRenderState renderData) {
        this.renderData = renderData;
    }

    public BufferPool getBufferPool() {
        return this.bufferPool;
    }

    /** Hands the task the buffer pool it builds into; the worker takes it back when done. */
    public void setCancelAction(BufferPool bufferPool) {
        this.bufferPool = bufferPool;
    }

    /**
     * Ends the task: a rebuild that never finished marks its cell for another update, the state
     * becomes DONE, and every cancel action runs.
     */
    public void cancel() {
        GenUtil.lock(this.lock);
        try {
            if (this.mode == Mode.REBUILD && this.state != State.DONE) {
                this.cell.setNeedsUpdate(true);
            }
            this.cancelled = true;
            this.state = State.DONE;
            for (int i = 0; i < GenUtil.size(this.cancelActions); ++i) {
                GenUtil.runTask(GenUtil.get(this.cancelActions, i));
            }
        } finally {
            GenUtil.unlock(this.lock);
        }
    }

    /** Adds an action run on cancel; it runs at once when the task is already cancelled. */
    public void addCancelAction(Runnable action) {
        GenUtil.lock(this.lock);
        try {
            GenUtil.add(this.cancelActions, action);
            if (this.cancelled) {
                GenUtil.runTask(action);
            }
        } finally {
            GenUtil.unlock(this.lock);
        }
    }

    /** True once the task was cancelled, so a state changed under it is expected. */
    public boolean isValid() {
        return this.cancelled;
    }
}
