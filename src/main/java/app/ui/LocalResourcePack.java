/*
 * Represents the repository's default pack as a fixed entry in the pack selection screen. The
 * constructor loads the pack image into a dynamic texture, registers it with the texture manager
 * and keeps the returned location for bindIcon. getDescription reads the pack's metadata section
 * on every call and falls back to a built text. Every move, pin and selection query returns false,
 * so the entry cannot be selected, pinned or reordered.
 */
package app.ui;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.apache.logging.log4j.Logger;

import app.bridge2.DescriptionEndText;
import app.bridge2.DescriptionMiddleText;
import app.bridge2.DescriptionStartText;
import app.bridge2.MetadataErrorText;
import app.bridge2.MetadataSectionText;
import app.bridge2.PackIconText;
import app.bridge2.PackTitleText;
import app.util.GenUtil;

public class LocalResourcePack extends AbstractServerEntry
{
    private static final Logger LOGGER;
    private final PackSource resourceSource;
    private final ResourceLocation pack;
    
    public LocalResourcePack(final ResourcePackScreen resourcePackScreen) {
        super(resourcePackScreen);
        this.resourceSource = mc.getResourcePackRepository().defaultPack;
        DynamicTexture dynamicTexture;
        try {
            dynamicTexture = new DynamicTexture(this.resourceSource.readPackImage());
        }
        catch (IOException ex) {
            // A pack image that cannot be read gives the entry the missing texture instead of
            // failing construction.
            dynamicTexture = TextureUtil.missingTexture;
        }
        this.pack = mc.getTextureManager().getDynamicTextureLocation(PackIconText.text(), dynamicTexture);
    }
    
    @Override
    protected int getStatus() {
        return 1;
    }
    
    @Override
    protected String getDescription() {
        try {
            final IndexedLocation indexedLocation = this.resourceSource.loadJson(mc.getResourcePackRepository().metadataSerializer, MetadataSectionText.text());
            // A pack without that section returns null and also falls through to the fallback
            // text, but no log entry is written.
            if (indexedLocation != null) {
                return indexedLocation.getLocation().getText();
            }
        }
        catch (JsonParseException ex) {
            GenUtil.logException(LocalResourcePack.LOGGER, MetadataErrorText.text(), ex);
        }
        catch (IOException ex2) {
            GenUtil.logException(LocalResourcePack.LOGGER, MetadataErrorText.text(), ex2);
        }
        // Fallback reached after a logged failure or a null section: the fallback marker followed
        // by the three description texts.
        return GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendObject(new StringBuilder(), StringKeys.fallbackMarker), DescriptionStartText.text()), DescriptionMiddleText.text()), DescriptionEndText.text()));
    }
    
    @Override
    protected boolean isUnpinned() {
        return false;
    }
    
    @Override
    protected boolean isPinned() {
        return false;
    }
    
    @Override
    protected boolean canSwapUp() {
        return false;
    }
    
    @Override
    protected boolean canSwapDown() {
        return false;
    }
    
    @Override
    protected String getTitle() {
        return PackTitleText.text();
    }
    
    @Override
    protected void bindIcon() {
        mc.getTextureManager().bindTexture(this.pack);
    }
    
    @Override
    protected boolean isSelectable() {
        return false;
    }
    
    static {
        LOGGER = GenUtil.getLogger();
    }
}
