/*
 * Builds a menu source with one entry per team in the client world's game rules, each entry
 * collecting the team members for which the net handler has player info. Teams and members are
 * read only in the constructors, so later changes show up only in a newly built ModuleList.
 * isReady is true once any entry has a member. Binding the list makes it the ActionBar provider,
 * and binding an entry hands that team's members to a ChatBadgeMenu.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ModuleList implements StateSource, ActionProvider {

    /**
     * Holds IconEntry objects in team iteration order; getActions returns this same list.
     */
    private final List<StateSource> children;

    public ModuleList() {
        this.children = GenUtil.newList();
        // The world is read through GameClient.getInstance().world, so construction needs a loaded
        // world.
        GameClient client = GameClient.getInstance();
        Iterator iterator = GenUtil.collectionIterator(client.world.getGameRules().getTeams());

        while (GenUtil.hasNext(iterator)) {
            Team team = (Team)GenUtil.next(iterator);
            GenUtil.add(this.children, (StateSource)(new ModuleList.IconEntry(team)));
        }
    }

    @Override
    public List<StateSource> getActions() {
        return this.children;
    }

    @Override
    public ChatComponent2 getIcon() {
        return new ChatComponent2(StringProvider.moduleListIcon());
    }

    @Override
    public void bind(ActionBar binder) {
        binder.setProvider(this);
    }

    @Override
    public ChatComponent2 getModel() {
        return new ChatComponent2(StringProvider.moduleListTitle());
    }

    @Override
    public void update(float brightness, int alpha) {
        GameClient.getInstance().getTextureManager().bindTexture(HotbarSelector.iconsTexture);
        // Draws a fixed part of the icons texture; the brightness and alpha arguments are ignored
        // here.
        GuiRenderer.drawScaledTexture(0, 0, 16.0F, 0.0F, 16.0, 16.0, 256.0, 256.0);
    }

    @Override
    public boolean isReady() {
        // Returns true at the first entry that reports ready, and false once the iterator runs
        // out, which includes the case of no teams.
        Iterator iterator = GenUtil.listIterator(this.children);

        StateSource obj;
        do {
            if (!GenUtil.hasNext(iterator)) {
                return false;
            }

            obj = (StateSource)GenUtil.next(iterator);
        } while(!obj.isReady());

        return true;
    }

    class IconEntry implements StateSource {

        private final Team source;
        private final ResourceLocation texture;
        /**
         * Team members that had player info when the entry was built.
         */
        private final List<PlayerEntry> effects;

        public IconEntry(Team source) {
            this.source = source;
            this.effects = GenUtil.newList();
            Iterator iterator = GenUtil.collectionIterator(source.getMembers());

            while (GenUtil.hasNext(iterator)) {
                String name = (String)GenUtil.next(iterator);
                // Names the net handler returns null for are skipped, so effects can hold fewer
                // entries than the team has members.
                PlayerEntry playerInfo = GameClient.getInstance().getNetHandler().getPlayerInfo(name);
                if (playerInfo != null) {
                    GenUtil.add(this.effects, playerInfo);
                }
            }

            // Show the skin of a random online member, or the default skin
            if (!GenUtil.isEmpty(this.effects)) {
                // A fresh Random picks an index in 0..size-1, so the chosen skin can differ each
                // time an entry is built for the same team.
                String skinUrl = GenUtil.profileName(((PlayerEntry)GenUtil.get(this.effects, GenUtil.nextInt(new Random(), GenUtil.size(this.effects)))).getProfile());
                this.texture = AbstractClientPlayer.getSkinLocation(skinUrl);
                AbstractClientPlayer.getCachedPlayer(this.texture, skinUrl);
            } else {
                this.texture = SkinSelector.getDefaultSkin();
            }

        }

        @Override
        public void bind(ActionBar binder) {
            // Binding an entry replaces the ActionBar provider with a menu over this team's
            // members.
            binder.setProvider(new ChatBadgeMenu(this.effects));
        }

        @Override
        public ChatComponent2 getModel() {
            return new ChatComponent2(this.source.getDisplayName());
        }

        @Override
        public void update(float brightness, int alpha) {
            int color = -1;
            // getColorCode receives the character at index 1 of the format codes, so prefixes
            // shorter than two characters leave color at -1 and no background square is drawn.
            String prefix = Camera.getFormatCodes(this.source.getPrefix());
            if (GenUtil.length(prefix) >= 2) {
                color = GameClient.getInstance().fontRenderer.getColorCode(GenUtil.charAt(prefix, 1));
            }

            if (color >= 0) {
                // Unpacks 0xRRGGBB: for 0xFF5555, red is 1.0 and green and blue are 85/255, about
                // 0.333. Each is scaled by brightness, and alpha is shifted into the top byte.
                float red = (float)(color >> 16 & 255) / 255.0F;
                float green = (float)(color >> 8 & 255) / 255.0F;
                float blue = (float)(color & 255) / 255.0F;
                GuiRenderer.drawRect(1.0F, 1.0F, 15.0F, 15.0F, MathUtil.packColor(red * brightness, green * brightness, blue * brightness) | alpha << 24);
            }

            GameClient.getInstance().getTextureManager().bindTexture(this.texture);
            GlState.color(brightness, brightness, brightness, (float)alpha / 255.0F);
            // Both calls share position 2,2 and sizes and differ only in the source offset (8,8,
            // then 40,8), so the second region is painted over the first.
            GuiRenderer.drawTextureRegion(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
            GuiRenderer.drawTextureRegion(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        }

        @Override
        public boolean isReady() {
            // Ready only if at least one member had player info when the entry was built.
            return !GenUtil.isEmpty(this.effects);
        }

    }

}
