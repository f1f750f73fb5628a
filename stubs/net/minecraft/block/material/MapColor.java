package net.minecraft.block.material;

/**
 * Stand-in for the host game's map colour table: 64 slots, each colour with its slot index
 * ({@code jI}) and an RGB value that the project's colour add-on may overwrite.
 * The project names the colours by their short names; {@code iX} is the empty (air) colour and
 * {@code jj} the water colour, the rest are plain distinct colours.
 */
public class MapColor {
    /** Every colour by its slot index; unused slots are null. */
    public static final MapColor[] mapColorArray = new MapColor[64];

    public static final MapColor iX = new MapColor(0, 0);
    public static final MapColor iY = new MapColor(1);
    public static final MapColor iZ = new MapColor(2);
    public static final MapColor ja = new MapColor(3);
    public static final MapColor jb = new MapColor(4);
    public static final MapColor jc = new MapColor(5);
    public static final MapColor jd = new MapColor(6);
    public static final MapColor je = new MapColor(7);
    public static final MapColor jf = new MapColor(8);
    public static final MapColor jg = new MapColor(9);
    public static final MapColor jh = new MapColor(10);
    public static final MapColor ji = new MapColor(11);
    public static final MapColor jj = new MapColor(12, 0x4040FF);
    public static final MapColor jk = new MapColor(13);
    public static final MapColor jl = new MapColor(14);
    public static final MapColor jm = new MapColor(15);
    public static final MapColor jn = new MapColor(16);
    public static final MapColor jo = new MapColor(17);
    public static final MapColor jp = new MapColor(18);
    public static final MapColor jq = new MapColor(19);
    public static final MapColor jr = new MapColor(20);
    public static final MapColor js = new MapColor(21);
    public static final MapColor jt = new MapColor(22);
    public static final MapColor ju = new MapColor(23);
    public static final MapColor jv = new MapColor(24);
    public static final MapColor jw = new MapColor(25);
    public static final MapColor jx = new MapColor(26);
    public static final MapColor jy = new MapColor(27);
    public static final MapColor jz = new MapColor(28);
    public static final MapColor jA = new MapColor(29);
    public static final MapColor jB = new MapColor(30);
    public static final MapColor jC = new MapColor(31);
    public static final MapColor jD = new MapColor(32);
    public static final MapColor jE = new MapColor(33);
    public static final MapColor jF = new MapColor(34);
    public static final MapColor jG = new MapColor(35);

    /** The colour's RGB value. */
    public int colorValue;
    /** The colour's slot index in {@link #mapColorArray}. */
    public final int jI;

    private MapColor(int index, int color) {
        if (index < 0 || index >= mapColorArray.length || mapColorArray[index] != null) {
            throw new IndexOutOfBoundsException("Map colour ID " + index + " is out of bounds or already taken");
        }
        this.jI = index;
        this.colorValue = color;
        mapColorArray[index] = this;
    }

    /** A colour whose RGB value is spread over the hue circle by its index. */
    private MapColor(int index) {
        this(index, java.awt.Color.HSBtoRGB(index * 0.618034F % 1.0F, 0.5F, 0.75F) & 0xFFFFFF);
    }

    /** The RGB value shaded for one of the four map brightness levels (0 to 3). */
    public int getMapColor(int brightness) {
        int shade = brightness == 3 ? 135 : brightness == 2 ? 255 : brightness == 1 ? 220 : 180;
        int r = (this.colorValue >> 16 & 255) * shade / 255;
        int g = (this.colorValue >> 8 & 255) * shade / 255;
        int b = (this.colorValue & 255) * shade / 255;
        return -16777216 | r << 16 | g << 8 | b;
    }
}
