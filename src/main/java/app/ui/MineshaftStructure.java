package app.ui;

import java.util.Map;

import app.bridge2.TextProxy19;
import app.util.GenUtil;

/**
 * Places abandoned mineshafts: a rare chance per chunk, rarer still near the world's centre.
 */
public class MineshaftStructure extends StructureBase {
    private double chance = 0.004D;

    public MineshaftStructure() {
    }

    /** Takes the options of a flat world preset; none of them changes the default chance. */
    public MineshaftStructure(Map<String, String> options) {
        this();
    }

    @Override
    public String getName() {
        return TextProxy19.getText19();
    }

    @Override
    protected boolean isStartChunk(int x, int z) {
        return GenUtil.nextDouble(this.random) < this.chance && GenUtil.nextInt(this.random, 80) < GenUtil.max(GenUtil.abs(x), GenUtil.abs(z));
    }

    @Override
    protected StructureStart createStart(int x, int z) {
        return new RegionStart(this.world, this.random, x, z);
    }
}
