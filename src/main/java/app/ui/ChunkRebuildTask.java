/*
 * Runs as a worker loop that takes rebuild tasks from a RebuildQueue and moves each through the
 * states QUEUED, RUNNING, PENDING_COMPLETION and DONE. Every state change is checked and made
 * under the task's lock, so a task that another thread cancels or replaces is dropped at the next
 * check. The cell first fills the layer buffers, then each layer is handed to the queue's
 * buildLayer. A callback on the combined futures then gives the new render state to the cell.
 * Buffer pools are borrowed from the queue and returned to it, unless a fixed fallback pool was
 * given.
 */
package app.ui;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ChunkRebuildTask implements Runnable
{
    private static final Logger LOGGER;
    private final RebuildQueue worker;
    /**
     * When non-null, this single pool is used for every task and is never returned to the queue.
     */
    private final BufferPool fallbackRenderer;
    
    public ChunkRebuildTask(final RebuildQueue chunkRenderWorker) {
        // Without a fallback, each task borrows a pool from the queue.
        this(chunkRenderWorker, null);
    }
    
    public ChunkRebuildTask(final RebuildQueue chunkRenderWorker, final BufferPool chunkRenderFallback) {
        this.worker = chunkRenderWorker;
        this.fallbackRenderer = chunkRenderFallback;
    }
    
    @Override
    public void run() {
        try {
            // The loop ends only by an exception: InterruptedException from takeTask or the pool
            // stops the worker quietly, and any other throwable shows a crash screen.
            while (true) {
                this.rebuild(this.worker.takeTask());
            }
        }
        catch (InterruptedException e) {
            GenUtil.logInfo(ChunkRebuildTask.LOGGER, StringProvider.interruptedMessage());
            return;
        }
        catch (Throwable t) {
            final CrashReport crashReport = CrashReport.fromThrowable(t, StringProvider.failureMessage());
            GameClient.getInstance().createCrashScreen(crashReport);
        }
    }
    
    protected void rebuild(final RebuildTask chunkRenderTask) throws InterruptedException {
        GenUtil.lock(chunkRenderTask.getLock());
        try {
            // Only a QUEUED task is claimed. Other tasks are skipped, and a warning is logged only
            // when the task is also no longer valid.
            if (chunkRenderTask.getState() != RebuildTask.State.QUEUED) {
                if (!chunkRenderTask.isValid()) {
                    GenUtil.logWarn(ChunkRebuildTask.LOGGER, GenUtil.toText(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(StringProvider.unexpectedStatePrefix()), chunkRenderTask.getState()), StringProvider.unexpectedStateSuffix())));
                }
                return;
            }
            chunkRenderTask.setState(RebuildTask.State.RUNNING);
        }
        finally {
            GenUtil.unlock(chunkRenderTask.getLock());
        }
        // Without a view entity there is no eye position for sorting translucent quads, so the
        // task is cancelled instead.
        final Entity entity = GameClient.getInstance().getRenderViewEntity();
        if (entity != null) {
            // The pool is fetched before building. When it comes from the queue, the fetch can
            // throw InterruptedException, which reaches run and stops the worker.
            chunkRenderTask.setCancelAction(this.getBufferPool());
            final float x = (float)entity.posX;
            // Eye height is added so that translucent sorting uses the eye, not the feet.
            final float y = (float)entity.posY + entity.getEyeHeight();
            final float z = (float)entity.posZ;
            final RebuildTask.Mode mode = chunkRenderTask.getMode();
            if (mode == RebuildTask.Mode.REBUILD) {
                chunkRenderTask.getCell().rebuildChunk(x, y, z, chunkRenderTask);
            }
            else if (mode == RebuildTask.Mode.UPDATE) {
                chunkRenderTask.getCell().updateTranslucentLayer(x, y, z, chunkRenderTask);
            }
            GenUtil.lock(chunkRenderTask.getLock());
            try {
                // Checked again after building because the task may have been cancelled meanwhile.
                // The pool is then released and nothing is published.
                if (chunkRenderTask.getState() != RebuildTask.State.RUNNING) {
                    if (!chunkRenderTask.isValid()) {
                        GenUtil.logWarn(ChunkRebuildTask.LOGGER, GenUtil.toText(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(StringProvider.unexpectedStatePrefix()), chunkRenderTask.getState()), StringProvider.unexpectedStateSuffixAfterBuild())));
                    }
                    this.releaseRenderer(chunkRenderTask);
                    return;
                }
                chunkRenderTask.setState(RebuildTask.State.PENDING_COMPLETION);
            }
            finally {
                GenUtil.unlock(chunkRenderTask.getLock());
            }
            final ChunkRenderState chunkRenderState = chunkRenderTask.getRenderData();
            final ArrayList futures = GenUtil.newArrayList();
            // REBUILD submits every layer the cell started. UPDATE only re-sorted the translucent
            // layer, so only that layer is submitted.
            if (mode == RebuildTask.Mode.REBUILD) {
                for (final RenderLayer layer : RenderLayer.values()) {
                    if (chunkRenderState.isLayerStarted(layer)) {
                        GenUtil.addFuture(futures, this.worker.buildLayer(layer, chunkRenderTask.getBufferPool().getBuffer(layer), chunkRenderTask.getCell(), chunkRenderState));
                    }
                }
            }
            else if (mode == RebuildTask.Mode.UPDATE) {
                GenUtil.addFuture(futures, this.worker.buildLayer(RenderLayer.TRANSLUCENT, chunkRenderTask.getBufferPool().getBuffer(RenderLayer.TRANSLUCENT), chunkRenderTask.getCell(), chunkRenderState));
            }
            // The layer futures are combined so that one callback handles all of them.
            final ListenableFuture<List<Object>> listenablefuture1 = GenUtil.combineFutures(futures);
            // Cancelling the task later also cancels the combined layer future.
            chunkRenderTask.addCancelAction(new Runnable() {
                @Override
                public void run() {
                    GenUtil.cancelFuture(listenablefuture1, false);
                }
            });
            GenUtil.addCallback(listenablefuture1, new FutureCallback<List<Object>>() {
                public void complete(final List<Object> result) {
                    // The pool is released first, whether or not the task is still current.
                    ChunkRebuildTask.this.releaseRenderer(chunkRenderTask);
                    GenUtil.lock(chunkRenderTask.getLock());
                    try {
                        // Only a task still in PENDING_COMPLETION becomes DONE and publishes its
                        // state. A task cancelled in the meantime is dropped here.
                        if (chunkRenderTask.getState() != RebuildTask.State.PENDING_COMPLETION) {
                            if (!chunkRenderTask.isValid()) {
                                GenUtil.logWarn(ChunkRebuildTask.LOGGER, GenUtil.toText(GenUtil.appendText(GenUtil.appendValue(new StringBuilder(StringProvider.unexpectedStatePrefix()), chunkRenderTask.getState()), StringProvider.unexpectedStateSuffixOnComplete())));
                            }
                            return;
                        }
                        chunkRenderTask.setState(RebuildTask.State.DONE);
                    }
                    finally {
                        GenUtil.unlock(chunkRenderTask.getLock());
                    }
                    // Done outside the task lock, because setRenderData takes the cell's own data
                    // lock.
                    chunkRenderTask.getCell().setRenderData(chunkRenderState);
                }
                
                @Override
                public void onFailure(final Throwable throwable) {
                    ChunkRebuildTask.this.releaseRenderer(chunkRenderTask);
                    // Cancellation and interruption are expected results of cancelling and are not
                    // reported.
                    if (!(throwable instanceof CancellationException) && !(throwable instanceof InterruptedException)) {
                        GameClient.getInstance().createCrashScreen(CrashReport.fromThrowable(throwable, StringProvider.failureMessageAsync()));
                    }
                }
                
                @Override
                public void onSuccess(final List<Object> result) {
                    this.complete(result);
                }
            });
        }
        else {
            chunkRenderTask.cancel();
        }
    }
    
    private BufferPool getBufferPool() throws InterruptedException {
        return (this.fallbackRenderer != null) ? this.fallbackRenderer : this.worker.getBufferPool();
    }
    
    /**
     * A fallback pool stays with this runner, so only queue pools are handed back.
     */
    private void releaseRenderer(final RebuildTask chunkRenderTask) {
        if (this.fallbackRenderer == null) {
            this.worker.returnBufferPool(chunkRenderTask.getBufferPool());
        }
    }
    
    static {
        LOGGER = GenUtil.getLogger();
    }
}
