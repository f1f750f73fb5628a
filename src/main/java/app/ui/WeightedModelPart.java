/*
 * Groups baked rules with integer weights and picks one of them from a random number by weight.
 * Builder.build sorts the entries by descending weight, then by ascending quad count. Every
 * BakedRule query on the group is answered by the first entry of that sorted list. getPart maps a
 * long to a position from 0 up to the total weight, and WeightedRandom picks the entry covering
 * that position.
 */
package app.ui;

import app.bridge2.LanternHolder;
import app.bridge2.MapleHolder3;
import app.util.GenUtil;

import java.util.List;

public class WeightedModelPart implements BakedRule {
  private final int totalWeight;
  private final List<Entry> entries;
  private final BakedRule first;

  public WeightedModelPart(List<Entry> e) {
    entries = e;
    totalWeight = WeightedRandom.totalWeight(e);
    // The list must hold at least one entry, since index 0 is read here; after build's sort, that
    // entry is the heaviest.
    first = ((Entry) GenUtil.listGet(e, 0)).part;
  }

  @Override
  public List<BlockFace> getQuads(EnumFacing side) {
    return first.getQuads(side);
  }

  @Override
  public List<BlockFace> getGeneralQuads() {
    return first.getGeneralQuads();
  }

  @Override
  public boolean isAmbientOcclusion() {
    return first.isAmbientOcclusion();
  }

  @Override
  public boolean isGui3d() {
    return first.isGui3d();
  }

  @Override
  public boolean isBuiltin() {
    return first.isBuiltin();
  }

  @Override
  public TextureAnimation getTransforms() {
    return first.getTransforms();
  }

  @Override
  public ItemTransforms getOverrides() {
    return first.getOverrides();
  }

  public BakedRule getPart(long rand) {
    // The cast binds before the shift, so only the low 32 bits count. For example, rand = 0x30000
    // gives 3 after the shift, and with a total weight of 5 the position is 3. A total weight of
    // zero makes the modulo throw ArithmeticException.
    return WeightedRandom.itemAtWeight(entries, GenUtil.absValue((int) rand >> 16) % totalWeight).part;
  }

  public static class Builder {
    private List<Entry> entries = GenUtil.newList();

    public Builder addEntry(BakedRule part, int weight) {
      GenUtil.listAdd(entries, new Entry(part, weight));
      return this;
    }

    public WeightedModelPart build() {
      // Sorting here fixes which entry becomes first and the order WeightedRandom walks.
      GenUtil.sortList(entries);
      return new WeightedModelPart(entries);
    }

    public BakedRule getFirstPart() {
      // Before build, this is the first entry added; build sorts this same list, after which it is
      // the heaviest.
      return ((Entry) GenUtil.listGet(entries, 0)).part;
    }
  }

  static class Entry extends WeightedRandom.WeightedEntry implements Comparable {
    protected final BakedRule part;

    public Entry(BakedRule partIn, int weightIn) {
      super(weightIn);
      part = partIn;
    }

    public int compareEntries(Entry other) {
      // Weights are compared with other first, so heavier entries sort first; equal weights put
      // the entry with fewer quads first.
      return GenUtil.chainResult(GenUtil.chainCompare(GenUtil.chainCompare(GenUtil.startChain(), other.weight, weight), getQuadCount(), other.getQuadCount()));
    }

    protected int getQuadCount() {
      // The count covers the general quads plus the quads for every facing in EnumFacing.
      int count = GenUtil.sizeOf(part.getGeneralQuads());
      EnumFacing[] facings;
      int length = (facings = EnumFacing.values()).length;
      for (int i = 0; i < length; ++i) {
        EnumFacing enumfacing = facings[i];
        count += GenUtil.sizeOf(part.getQuads(enumfacing));
      }

      return count;
    }

    @Override
    public String toString() {
      return GenUtil.toStr(
          GenUtil.appendChar(
          GenUtil.appendValue(
            GenUtil.append(
              GenUtil.appendInt(
                new StringBuilder(LanternHolder.getLantern()), weight), MapleHolder3.getMaple()), part), '}'));
    }

    @Override
    public int compareTo(Object otherObj) {
      return compareEntries((Entry) otherObj);
    }
  }
}
