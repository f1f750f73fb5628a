/*
 * A baked rule with no geometry: it returns null for both quad queries and for getTransforms. It
 * reports itself as builtin and 3D, without ambient occlusion. It only carries the ItemTransforms
 * handed to its constructor.
 */
package app.ui;

import java.util.List;

public class EmptyModelPart implements BakedRule {
  private ItemTransforms transform;

  public EmptyModelPart(ItemTransforms transform) {
    this.transform = transform;
  }

  @Override
  public List<BlockFace> getQuads(EnumFacing side) {
    // Callers get null here, not an empty list.
    return null;
  }

  @Override
  public List<BlockFace> getGeneralQuads() {
    return null;
  }

  @Override
  public boolean isAmbientOcclusion() {
    return false;
  }

  @Override
  public boolean isGui3d() {
    return true;
  }

  @Override
  public boolean isBuiltin() {
    return true;
  }

  @Override
  public TextureAnimation getTransforms() {
    return null;
  }

  @Override
  public ItemTransforms getOverrides() {
    return transform;
  }
}
