package app.ui;

import java.util.List;

import app.util.GenUtil;

/**
 * The background thread that writes queued saves: it asks each queued task to save its next
 * item, drops a task once it has nothing left, and rests briefly between rounds.
 */
public class FileIoThread implements Runnable {
   private static final FileIoThread INSTANCE = new FileIoThread();
   private final List<ChunkProvider> queue = GenUtil.synchronizedList(GenUtil.newArrayList());

   private FileIoThread() {
      Thread thread = new Thread(this);
      GenUtil.setDaemon(thread, true);
      GenUtil.startThread(thread);
   }

   public static FileIoThread getInstance() {
      return INSTANCE;
   }

   /** Queues a task unless it is queued already. */
   public void queueIo(ChunkProvider task) {
      if (!GenUtil.contains(this.queue, task)) {
         GenUtil.add(this.queue, task);
      }
   }

   /** Waits until every queued task has written all it holds. */
   public void waitForFinish() throws InterruptedException {
      while (!GenUtil.isEmpty(this.queue)) {
         GenUtil.sleep(10L);
      }
   }

   @Override
   public void run() {
      while (true) {
         for (int i = 0; i < GenUtil.size(this.queue); ++i) {
            ChunkProvider task = GenUtil.get(this.queue, i);
            if (!task.saveNextChunk()) {
               GenUtil.remove(this.queue, task);
               --i;
            }
         }

         try {
            GenUtil.sleep(GenUtil.isEmpty(this.queue) ? 25L : 10L);
         } catch (InterruptedException e) {
            GenUtil.printStackTrace(e);
         }
      }
   }
}
