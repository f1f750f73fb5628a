/*
 * Adapts a repository pack entry to the list entry base: status is its pack format, title is its
 * name, and the icon and description come from it.
 */
package app.ui;

public class ServerEntry2 extends AbstractServerEntry {
   private final ResourcePackRepository.ResourcePackEntry server;

   public ServerEntry2(ResourcePackScreen parent, ResourcePackRepository.ResourcePackEntry server) {
      super(parent);
      this.server = server;
   }

   @Override
   protected void bindIcon() {
      this.server.bindIcon(this.mc.getTextureManager());
   }

   @Override
   protected int getStatus() {
      return this.server.getPackFormat();
   }

   @Override
   protected String getDescription() {
      return this.server.getDescription();
   }

   @Override
   protected String getTitle() {
      return this.server.getName();
   }

   public ResourcePackRepository.ResourcePackEntry getServer() {
      return this.server;
   }
}
