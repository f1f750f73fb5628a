package app.ui;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import app.util.GenUtil;

/**
 * Hands cell rebuilds to background workers and brings their finished buffers back to the render
 * thread: a bounded queue of tasks, a pool of buffer sets the workers borrow, and a queue of
 * uploads the render thread runs each frame. Buffers built on the render thread upload at once.
 */
public class RebuildQueue {
    private final BlockingQueue<RebuildTask> tasks = new ArrayBlockingQueue<RebuildTask>(100);
    private final BlockingQueue<BufferPool> pools = new ArrayBlockingQueue<BufferPool>(5);
    private final Queue<ListenableFutureTask<Object>> uploads = GenUtil.newDeque();
    private final List<Thread> threads = GenUtil.newArrayList();
    private final ChunkBufferRenderer listDrawer = new ChunkBufferRenderer();
    private final ChunkRebuildTask mainWorker;
    private final Thread renderThread = GenUtil.currentThread();

    public RebuildQueue() {
        for (int i = 0; i < 2; ++i) {
            Thread thread = new Thread(new ChunkRebuildTask(this));
            GenUtil.setDaemon(thread, true);
            GenUtil.startThread(thread);
            GenUtil.add(this.threads, thread);
        }
        for (int i = 0; i < 5; ++i) {
            GenUtil.add(this.pools, new BufferPool());
        }
        this.mainWorker = new ChunkRebuildTask(this, new BufferPool());
    }

    /**
     * Runs queued uploads until none is left or the frame's time is up; false when nothing ran.
     */
    public boolean runUploads(long finishTimeNs) {
        boolean ran = false;
        while (true) {
            ListenableFutureTask<Object> upload;
            synchronized (this.uploads) {
                upload = GenUtil.poll(this.uploads);
            }
            if (upload == null) {
                break;
            }
            GenUtil.runTask(upload);
            ran = true;
            if (finishTimeNs != 0L && GenUtil.nanoTime() > finishTimeNs) {
                break;
            }
        }
        return ran;
    }

    /** Queues a rebuild of the cell for the workers; false when the queue is full. */
    public boolean updateChunkLater(Cell cell) {
        GenUtil.lock(cell.getLock());
        try {
            final RebuildTask task = cell.beginRebuild();
            task.addCancelAction(new Runnable() {
                public void run() {
                    GenUtil.remove(RebuildQueue.this.tasks, task);
                }
            });
            boolean queued = GenUtil.offer(this.tasks, task);
            if (!queued) {
                task.cancel();
            }
            return queued;
        } finally {
            GenUtil.unlock(cell.getLock());
        }
    }

    /** Rebuilds the cell on this thread now. */
    public boolean updateChunkNow(Cell cell) {
        GenUtil.lock(cell.getLock());
        try {
            RebuildTask task = cell.beginRebuild();
            try {
                this.mainWorker.rebuild(task);
            } catch (InterruptedException e) {
            }
            return true;
        } finally {
            GenUtil.unlock(cell.getLock());
        }
    }

    /** Queues a re-sort of the cell's translucent layer; true when one is queued or pending. */
    public boolean updateTransparencyLater(Cell cell) {
        GenUtil.lock(cell.getLock());
        try {
            final RebuildTask task = cell.beginUpdate();
            if (task == null) {
                return true;
            }
            task.addCancelAction(new Runnable() {
                public void run() {
                    GenUtil.remove(RebuildQueue.this.tasks, task);
                }
            });
            return GenUtil.offer(this.tasks, task);
        } finally {
            GenUtil.unlock(cell.getLock());
        }
    }

    /** Drops every queued task and upload. */
    public void stopChunkUpdates() {
        while (!GenUtil.isEmpty(this.tasks)) {
            RebuildTask task = GenUtil.poll(this.tasks);
            if (task != null) {
                task.cancel();
            }
        }
        synchronized (this.uploads) {
            GenUtil.clear(this.uploads);
        }
    }

    public boolean hasNoChunkUpdates() {
        return GenUtil.isEmpty(this.tasks) && GenUtil.isEmpty(this.uploads);
    }

    public RebuildTask takeTask() throws InterruptedException {
        return GenUtil.take(this.tasks);
    }

    public BufferPool getBufferPool() throws InterruptedException {
        return GenUtil.take(this.pools);
    }

    public void returnBufferPool(BufferPool pool) {
        GenUtil.add(this.pools, pool);
    }

    /**
     * Uploads a finished layer buffer of the cell: into its vertex buffer, or compiled into its
     * display list. Off the render thread the upload is queued for runUploads.
     */
    public ListenableFuture<Object> buildLayer(final RenderLayer layer, final BufferBuilder buffer, final Cell cell, final ChunkRenderState state) {
        if (GenUtil.currentThread() == this.renderThread) {
            if (GlDispatch.shouldUseVbo()) {
                cell.getBuffer(layer.ordinal()).upload(buffer.getByteBuffer());
            } else {
                int list = ((RenderableCell) cell).getDisplayList(layer, state);
                if (list >= 0) {
                    GenUtil.callListMode(list, 4864);
                    GlState.pushMatrix();
                    cell.resetMatrix();
                    this.listDrawer.uploadChunk(buffer);
                    GlState.popMatrix();
                    GenUtil.endList();
                }
            }
            return GenUtil.immediateFuture(null);
        }
        ListenableFutureTask<Object> upload = GenUtil.createFutureTask(new Callable<Object>() {
            public Object call() {
                RebuildQueue.this.buildLayer(layer, buffer, cell, state);
                return null;
            }
        });
        synchronized (this.uploads) {
            GenUtil.add(this.uploads, upload);
        }
        return upload;
    }

    /** Stops the worker threads. */
    public void stopWorkerThreads() {
        this.stopChunkUpdates();
        for (int i = 0; i < GenUtil.size(this.threads); ++i) {
            GenUtil.interrupt(GenUtil.get(this.threads, i));
        }
    }
}
