package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import app.bridge2.ResourceTexts;
import app.util.GenUtil;

/**
 * The packs that serve one domain, in load order; a later pack hides the same resource of an
 * earlier one.
 */
public class DomainResourceManager implements ResourcePack
{
    private final List<PackSource> packs = GenUtil.newArrayList();
    private final GsonRegistry metadataSerializer;

    public DomainResourceManager(GsonRegistry metadataSerializer)
    {
        this.metadataSerializer = metadataSerializer;
    }

    public void addPack(PackSource pack)
    {
        GenUtil.add(this.packs, pack);
    }

    @Override
    public Set<String> getNamespaces()
    {
        Set<String> namespaces = GenUtil.newSet();

        for (int i = 0; i < GenUtil.size(this.packs); ++i)
        {
            GenUtil.addAll(namespaces, ((PackSource) GenUtil.get(this.packs, i)).listNamespaces());
        }

        return namespaces;
    }

    /** The metadata file that goes with a resource. */
    private static ResourceLocation metadataOf(ResourceLocation location)
    {
        return new ResourceLocation(location.getDomain(), GenUtil.asString(GenUtil.append(new StringBuilder(location.getPath()), ResourceTexts.metadataSuffix())));
    }

    /** The resource from the last pack that has it, with the metadata of the last pack that has that. */
    @Override
    public Resource2 getResource(ResourceLocation location) throws IOException
    {
        ResourceLocation metadata = metadataOf(location);
        InputStream metaStream = null;

        for (int i = GenUtil.size(this.packs) - 1; i >= 0; --i)
        {
            PackSource pack = (PackSource) GenUtil.get(this.packs, i);

            if (metaStream == null && pack.exists(metadata))
            {
                metaStream = pack.open(metadata);
            }

            if (pack.exists(location))
            {
                return new ResourcePackEntry(pack.getName(), location, pack.open(location), metaStream, this.metadataSerializer);
            }
        }

        throw new FileNotFoundException(location.toString());
    }

    /** The resource from every pack that has it, in load order. */
    @Override
    public List<Resource2> getResources(ResourceLocation location) throws IOException
    {
        List<Resource2> found = GenUtil.newArrayList();
        ResourceLocation metadata = metadataOf(location);

        for (int i = 0; i < GenUtil.size(this.packs); ++i)
        {
            PackSource pack = (PackSource) GenUtil.get(this.packs, i);

            if (pack.exists(location))
            {
                InputStream metaStream = pack.exists(metadata) ? pack.open(metadata) : null;
                GenUtil.add(found, new ResourcePackEntry(pack.getName(), location, pack.open(location), metaStream, this.metadataSerializer));
            }
        }

        if (GenUtil.isEmpty(found))
        {
            throw new FileNotFoundException(location.toString());
        }

        return found;
    }
}
