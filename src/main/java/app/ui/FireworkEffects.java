/*
 * Simulates firework explosions from a list of explosion tags. An invisible rocket emitter reads
 * the list, plays launch and crackle sounds, and on every second tick spawns one explosion's
 * sparks in a sphere, outline or burst pattern. It adds a coloured flash at the same moment.
 * Sparks drift under gravity and drag and then fade, optionally blending toward an end colour,
 * flickering, or leaving stationary trail sparks behind. All spawned particles go to the
 * ParticleManager that is handed down from the rocket, or, in the factory, to the client's effect
 * renderer.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class FireworkEffects {

    /**
     * The rocket draws nothing itself. fireworkAge counts its own ticks, and hasLife records
     * whether any explosion flickers, which lengthens its life and adds a closing sound.
     */
    public static class FireworkRocket extends Particle2 {
        private int fireworkAge;
        private final ParticleManager particleManager;
        private NbtList fireworkData;
        boolean hasLife = false;

        public FireworkRocket(World world, double x, double y, double z, double velX, double velY, double velZ, ParticleManager particleManager, NbtCompound tag) {
            super(world, x, y, z, 0.0, 0.0, 0.0);
            this.motionX = velX;
            this.motionY = velY;
            this.motionZ = velZ;
            this.particleManager = particleManager;
            this.maxAge = 8;
            // With a null tag or an empty explosions list, fireworkData stays null. The rocket
            // then only counts to its default maxAge of 8 and dies without spawning anything.
            if (tag != null && (this.fireworkData = tag.getList(StringProvider.explosionsKey(), 10)).size() == 0) {
                this.fireworkData = null;
            }
            if (this.fireworkData != null) {
                // There is one explosion per even tick, so n explosions need 2n-1 ticks; for
                // example, 2 explosions give 3. The first flickering explosion adds 15 more,
                // giving 18, and the loop stops there, so the bonus applies once.
                this.maxAge = this.fireworkData.size() * 2 - 1;
                for (int i = 0; i < this.fireworkData.size(); ++i) {
                    NbtCompound tag3 = this.fireworkData.getCompoundAt(i);
                    if (tag3.getBoolean(StringProvider.flickerKey())) {
                        this.hasLife = true;
                        this.maxAge += 15;
                        break;
                    }
                }
            }
        }

        @Override
        public void render(BufferBuilder renderer, Entity entity, float partialTicks, float cosYaw, float cosPitch, float cosPitchXY, float cosPitchXZ, float sinPitchXZ) {
        }

        @Override
        public void update() {
            // The launch sound plays once, on the first tick. Its key is built from the prefix,
            // then a large or small part, then a far or near part.
            if (this.fireworkAge == 0 && this.fireworkData != null) {
                boolean isFar = this.isOutOfRange();
                boolean isLarge = false;
                // Fewer than three explosions count as large only if one has type 1; three or more
                // always count as large.
                if (this.fireworkData.size() < 3) {
                    for (int i = 0; i < this.fireworkData.size(); ++i) {
                        NbtCompound tag = this.fireworkData.getCompoundAt(i);
                        if (tag.getByte(StringProvider.typeKey()) == 1) {
                            isLarge = true;
                            break;
                        }
                    }
                } else {
                    isLarge = true;
                }
                StringBuilder key = new StringBuilder(StringProvider.prefixKey());
                key = GenUtil.append(key, isLarge ? StringProvider.largeBallKey() : StringProvider.smallBallKey());
                key = GenUtil.append(key, isFar ? StringProvider.outOfRangeKey() : StringProvider.inRangeKey());
                String paramString = GenUtil.build(key);
                this.world.playSound(this.posX, this.posY, this.posZ, paramString, 20.0f, 0.95f + GenUtil.nextFloat(this.random) * 0.1f, true);
            }
            // Explosion k fires at fireworkAge 2k. For example, with 3 explosions they fire at
            // ages 0, 2 and 4.
            if (this.fireworkAge % 2 == 0 && this.fireworkData != null && this.fireworkAge / 2 < this.fireworkData.size()) {
                int k = this.fireworkAge / 2;
                NbtCompound tag2 = this.fireworkData.getCompoundAt(k);
                int type = tag2.getByte(StringProvider.typeKey());
                boolean trail = tag2.getBoolean(StringProvider.trailKey());
                boolean flicker = tag2.getBoolean(StringProvider.flickerKey());
                int[] colors = tag2.getIntArray(StringProvider.colorsKey());
                int[] fadeColors = tag2.getIntArray(StringProvider.fadeColorsKey());
                // An explosion with no colours falls back to the first dye colour, so spawnSpark
                // and the flash below can always index colors[0].
                if (colors.length == 0) {
                    colors = new int[]{ItemDye.dyeColors[0]};
                }
                if (type == 1) {
                    this.spawnSphere(0.5, 4, colors, fadeColors, trail, flicker);
                } else if (type == 2) {
                    // Types 2 and 3 trace fixed 2D outlines given as (x, y) pairs. Any type other
                    // than 1 to 4 falls through to the small sphere with radius 2 and scale 0.25.
                    final double[][] coords = {{0.0, 1.0}, {0.3455, 0.309}, {0.9511, 0.309}, {0.3795918367346939, -0.12653061224489795}, {0.6122448979591837, -0.8040816326530612}, {0.0, -0.35918367346938773}};
                    this.spawnOutline(0.5, coords, colors, fadeColors, trail, flicker, false);
                } else if (type == 3) {
                    final double[][] coords = {{0.0, 0.2}, {0.2, 0.2}, {0.2, 0.6}, {0.6, 0.6}, {0.6, 0.2}, {0.2, 0.2}, {0.2, 0.0}, {0.4, 0.0}, {0.4, -0.6}, {0.2, -0.6}, {0.2, -0.4}, {0.0, -0.4}};
                    this.spawnOutline(0.5, coords, colors, fadeColors, trail, flicker, true);
                } else if (type == 4) {
                    this.spawnBurst(colors, fadeColors, trail, flicker);
                } else {
                    this.spawnSphere(0.25, 2, colors, fadeColors, trail, flicker);
                }
                // The flash takes the first colour. The masks pull out the bytes at bits 16 to 23,
                // 8 to 15 and 0 to 7, which are then scaled to the range 0 to 1; for example,
                // 0x3366FF gives red 0.2, green 0.4 and blue 1.0.
                int color = colors[0];
                float red = (color & 16711680) >> 16;
                float green = (color & 65280) >> 8;
                float blue = (color & 255) >> 0;
                FireworkFlash effect = new FireworkFlash(this.world, this.posX, this.posY, this.posZ);
                effect.setColor(red /= 255.0f, green /= 255.0f, blue /= 255.0f);
                this.particleManager.addParticle(effect);
            }
            ++this.fireworkAge;
            // The rocket dies on the tick after fireworkAge passes maxAge. If any explosion
            // flickered, it first plays the closing sound, with the far or near key chosen as
            // before.
            if (this.fireworkAge > this.maxAge) {
                if (this.hasLife) {
                    boolean isFar2 = this.isOutOfRange();
                    StringBuilder key = new StringBuilder(StringProvider.prefixKey());
                    key = GenUtil.append(key, isFar2 ? StringProvider.outOfRangeEndKey() : StringProvider.inRangeEndKey());
                    String paramString = GenUtil.build(key);
                    this.world.playSound(this.posX, this.posY, this.posZ, paramString, 20.0f, 0.9f + GenUtil.nextFloat(this.random) * 0.15f, true);
                }
                this.setDead();
            }
        }

        /**
         * The rocket counts as far when there is no client, no view entity, or the view entity is
         * 16 or more units away, since the squared distance is compared with 256.
         */
        private boolean isOutOfRange() {
            GameClient client = GameClient.getInstance();
            return client == null || client.getRenderViewEntity() == null || client.getRenderViewEntity().getDistanceSq(this.posX, this.posY, this.posZ) >= 256.0;
        }

        /**
         * Each spark gets a random entry from colors. An end colour is set only when
         * colorsWhenFading is non-empty, so a spark with no fade colours keeps its start colour.
         */
        private void spawnSpark(double parX, double parY, double parZ, double spdX, double spdY, double spdZ, int[] colors, int[] colorsWhenFading, boolean trail, boolean flicker) {
            FireworkSpark particle = new FireworkSpark(this.world, parX, parY, parZ, spdX, spdY, spdZ, this.particleManager);
            particle.setAlpha(0.99f);
            particle.setTrailing(trail);
            particle.setFlickering(flicker);
            int index = GenUtil.nextInt(this.random, colors.length);
            particle.setColor(colors[index]);
            if (colorsWhenFading != null && colorsWhenFading.length > 0) {
                particle.setEndColor(colorsWhenFading[GenUtil.nextInt(this.random, colorsWhenFading.length)]);
            }
            this.particleManager.addParticle(particle);
        }

        /**
         * Every spark starts at the rocket's position. Its velocity points at a jittered lattice
         * point and is divided by that point's length over scale, plus a little Gaussian noise, so
         * the sparks form a roughly spherical shell of speed about scale.
         */
        private void spawnSphere(double scale, int radius, int[] colors, int[] colorsWhenFading, boolean trail, boolean flicker) {
            double parX = this.posX;
            double parY = this.posY;
            double parZ = this.posZ;
            for (int y = -radius; y <= radius; ++y) {
                for (int z = -radius; z <= radius; ++z) {
                    for (int x = -radius; x <= radius; ++x) {
                        double xChaos = z + (GenUtil.nextDouble(this.random) - GenUtil.nextDouble(this.random)) * 0.5;
                        double yChaos = y + (GenUtil.nextDouble(this.random) - GenUtil.nextDouble(this.random)) * 0.5;
                        double zChaos = x + (GenUtil.nextDouble(this.random) - GenUtil.nextDouble(this.random)) * 0.5;
                        double nLength = MathUtil.sqrt(xChaos * xChaos + yChaos * yChaos + zChaos * zChaos) / scale + GenUtil.nextGaussian(this.random) * 0.05;
                        this.spawnSpark(parX, parY, parZ, xChaos / nLength, yChaos / nLength, zChaos / nLength, colors, colorsWhenFading, trail, flicker);
                        // On rows where both y and z are interior, x jumps from -radius straight
                        // to +radius, so only the cube's surface points spawn. For radius 2 that
                        // is 125-27 = 98 sparks, and for radius 4 it is 729-343 = 386.
                        if (y != -radius && y != radius && z != -radius && z != radius) {
                            x += radius * 2 - 1;
                        }
                    }
                }
            }
        }

        /**
         * The first coordinate spawns one spark. Each of the 3 layers then walks every segment at
         * quarter steps and mirrors each point in rZ, giving 8 sparks per segment. Six coordinates
         * therefore give 1 + 3*5*8 = 121 sparks, and twelve give 265.
         */
        private void spawnOutline(double scale, double[][] coords, int[] colors, int[] colorsWhenFading, boolean trail, boolean flicker, boolean star) {
            double parLastX = coords[0][0];
            double parLastY = coords[0][1];
            this.spawnSpark(this.posX, this.posY, this.posZ, parLastX * scale, parLastY * scale, 0.0, colors, colorsWhenFading, trail, flicker);
            float direction = GenUtil.nextFloat(this.random) * 3.1415927f;
            double displacement = star ? 0.034 : 0.34;
            for (int layer = 0; layer < 3; ++layer) {
                // Each layer turns the outline around the vertical axis by layer * π *
                // displacement from a random start direction. That is a wide spread when star is
                // false and a tenth of it when star is true.
                double rotation = direction + layer * 3.1415927f * displacement;
                double savedLastX = parLastX;
                // The previous point resets to coords[0] for every layer, so each layer retraces
                // the whole outline from its start.
                double savedLastY = parLastY;
                for (int l = 1; l < coords.length; ++l) {
                    double parX = coords[l][0];
                    double parY = coords[l][1];
                    for (double pos = 0.25; pos <= 1.0; pos += 0.25) {
                        double rX = (savedLastX + (parX - savedLastX) * pos) * scale;
                        double rY = (savedLastY + (parY - savedLastY) * pos) * scale;
                        // Rotating the outline splits its X into X*cos and a Z thickness of X*sin.
                        // Using rZ = -1 and +1 then mirrors both, giving two symmetric copies of
                        // each point.
                        double thickness = rX * GenUtil.sin(rotation);
                        rX *= GenUtil.cos(rotation);
                        for (double rZ = -1.0; rZ <= 1.0; rZ += 2.0) {
                            this.spawnSpark(this.posX, this.posY, this.posZ, rX * rZ, rY, thickness * rZ, colors, colorsWhenFading, trail, flicker);
                        }
                    }
                    savedLastX = parX;
                    savedLastY = parY;
                }
            }
        }

        /**
         * The 70 sparks share one random horizontal offset (velX, velZ) and inherit half the
         * rocket's motion. Each adds its own Gaussian spread and an upward speed between 0 and 0.5
         * times motion scale.
         */
        private void spawnBurst(int[] colors, int[] colorsWhenFading, boolean trail, boolean flicker) {
            double velX = GenUtil.nextGaussian(this.random) * 0.05;
            double velZ = GenUtil.nextGaussian(this.random) * 0.05;
            for (int i = 0; i < 70; ++i) {
                double parVelX = this.motionX * 0.5 + GenUtil.nextGaussian(this.random) * 0.15 + velX;
                double parVelZ = this.motionZ * 0.5 + GenUtil.nextGaussian(this.random) * 0.15 + velZ;
                double parVelY = this.motionY * 0.5 + GenUtil.nextDouble(this.random) * 0.5;
                this.spawnSpark(this.posX, this.posY, this.posZ, parVelX, parVelY, parVelZ, colors, colorsWhenFading, trail, flicker);
            }
        }

        @Override
        public int getFxLayer() {
            return 0;
        }
    }

    /**
     * baseTex is the first sprite index of the spark animation. uRed, uGreen and uBlue hold the
     * end colour, which is used only once uCol is set.
     */
    public static class FireworkSpark extends Particle2 {
        private int baseTex = 160;
        private boolean trail;
        private boolean flicker;
        private final ParticleManager particleManager;
        private float uRed;
        private float uGreen;
        private float uBlue;
        private boolean uCol;

        public FireworkSpark(World world, double x, double y, double z, double velX, double velY, double velZ, ParticleManager particleManager) {
            super(world, x, y, z);
            this.motionX = velX;
            this.motionY = velY;
            this.motionZ = velZ;
            this.particleManager = particleManager;
            this.scale *= 0.75f;
            // A spark lives 48 to 59 ticks and ignores collision while moving.
            this.maxAge = 48 + GenUtil.nextInt(this.random, 12);
            this.noClip = true;
        }

        public void setTrailing(boolean isTrailing) {
            this.trail = isTrailing;
        }

        public void setFlickering(boolean isFlickering) {
            this.flicker = isFlickering;
        }

        /**
         * The colour is split into bytes in the same way as the rocket flash; the multiplier of 1
         * leaves the values unchanged.
         */
        public void setColor(int color) {
            float red = (color & 16711680) >> 16;
            float green = (color & 65280) >> 8;
            float blue = (color & 255) >> 0;
            float multiplier = 1.0f;
            this.setColor(red / 255.0f * multiplier, green / 255.0f * multiplier, blue / 255.0f * multiplier);
        }

        public void setEndColor(int color) {
            this.uRed = ((color & 16711680) >> 16) / 255.0f;
            this.uGreen = ((color & 65280) >> 8) / 255.0f;
            this.uBlue = ((color & 255) >> 0) / 255.0f;
            this.uCol = true;
        }

        @Override
        public AABB getBoundingBox() {
            return null;
        }

        @Override
        public boolean canBeCollidedWith() {
            return false;
        }

        @Override
        public void render(BufferBuilder renderer, Entity entity, float partialTicks, float cosYaw, float cosPitch, float cosPitchXY, float cosPitchXZ, float sinPitchXZ) {
            // A flickering spark draws normally for its first third of life. After that it draws
            // only when (age + maxAge) / 3 is even, so it blinks on and off in runs of three
            // ticks.
            if (!this.flicker || this.age < this.maxAge / 3 || (this.age + this.maxAge) / 3 % 2 == 0) {
                super.render(renderer, entity, partialTicks, cosYaw, cosPitch, cosPitchXY, cosPitchXZ, sinPitchXZ);
            }
        }

        @Override
        public void update() {
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            // age is incremented after the test, and the rest of the update still runs on the tick
            // the spark is marked dead.
            if (this.age++ >= this.maxAge) {
                this.setDead();
            }
            if (this.age > this.maxAge / 2) {
                // In the second half of life, alpha falls linearly. For example, with maxAge 50,
                // age 40 gives 1 - 15/50 = 0.7.
                this.setAlpha(1.0f - (this.age - this.maxAge / 2) / (float) this.maxAge);
                if (this.uCol) {
                    // Each tick closes 20% of the remaining gap to the end colour, so after 10
                    // ticks about 89% of the change has happened.
                    this.red += (this.uRed - this.red) * 0.2f;
                    this.green += (this.uGreen - this.green) * 0.2f;
                    this.blue += (this.uBlue - this.blue) * 0.2f;
                }
            }
            // The sprite index counts down from baseTex + 7 toward baseTex as age approaches
            // maxAge.
            this.setSpriteIndex(this.baseTex + (7 - this.age * 8 / this.maxAge));
            // Gravity of 0.004 is applied before the move, then 0.91 drag on all axes, plus extra
            // 0.7 friction on X and Z when on the ground.
            this.motionY -= 0.004;
            this.move(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.9100000262260437;
            this.motionY *= 0.9100000262260437;
            this.motionZ *= 0.9100000262260437;
            if (this.onGround) {
                this.motionX *= 0.699999988079071;
                this.motionZ *= 0.699999988079071;
            }
            // Trail sparks appear only during the first half of life, and only on ticks where age
            // + maxAge is even, which is every other tick.
            if (this.trail && this.age < this.maxAge / 2 && (this.age + this.maxAge) % 2 == 0) {
                FireworkSpark pk = new FireworkSpark(this.world, this.posX, this.posY, this.posZ, 0.0, 0.0, 0.0, this.particleManager);
                pk.setAlpha(0.99f);
                pk.setColor(this.red, this.green, this.blue);
                // The trail copy is stationary and starts at half its own lifetime, so it begins
                // fading at once. It inherits the end colour and flicker but not trail, so copies
                // never spawn more copies.
                pk.age = pk.maxAge / 2;
                if (this.uCol) {
                    pk.uCol = true;
                    pk.uRed = this.uRed;
                    pk.uGreen = this.uGreen;
                    pk.uBlue = this.uBlue;
                }
                pk.flicker = this.flicker;
                this.particleManager.addParticle(pk);
            }
        }

        @Override
        public int getBrightnessForRender(float partialTicks) {
            return 15728880;
        }

        @Override
        public float getBrightness(float brightness) {
            return 1.0f;
        }
    }

    /**
     * The flash lives 4 ticks and is drawn as a single billboard quad whose size and alpha are
     * computed per frame.
     */
    public static class FireworkFlash extends Particle2 {
        protected FireworkFlash(World world, double x, double y, double z) {
            super(world, x, y, z);
            this.maxAge = 4;
        }

        @Override
        public void render(BufferBuilder renderer, Entity entity, float partialTicks, float cosYaw, float cosPitch, float cosPitchXY, float cosPitchXZ, float sinPitchXZ) {
            float quarterWidth = 0.25f;
            float halfWidth = 0.5f;
            float quaterImage = 0.125f;
            float halfImage = 0.375f;
            // Size follows a half sine over the age range 1 to 5. It is 0 at age 1, peaks at 7.1
            // at age 3, and returns to 0 at age 5. Alpha drops by 0.125 per tick from 0.6,
            // reaching 0.35 at the peak.
            float size = 7.1f * MathUtil.sin((this.age + partialTicks - 1.0f) * 0.25f * 3.1415927f);
            this.alpha = 0.6f - (this.age + partialTicks - 1.0f) * 0.25f * 0.5f;
            float rX = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
            float rY = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
            float rZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
            int brightness = this.getBrightnessForRender(partialTicks);
            // The packed brightness is split into its upper and lower 16 bits and passed as the
            // second texture coordinate of each vertex.
            int brightnessHigh = brightness >> 16 & 65535;
            int brightnessLow = brightness & 65535;
            renderer.putPosition(rX - cosYaw * size - cosPitchXZ * size, rY - cosPitch * size, rZ - cosPitchXY * size - sinPitchXZ * size).putTexCoord((double)halfWidth, (double)halfImage).setColor(this.red, this.green, this.blue, this.alpha).putTexCoordInt(brightnessHigh, brightnessLow).nextVertex();
            renderer.putPosition(rX - cosYaw * size + cosPitchXZ * size, rY + cosPitch * size, rZ - cosPitchXY * size + sinPitchXZ * size).putTexCoord((double)halfWidth, (double)quaterImage).setColor(this.red, this.green, this.blue, this.alpha).putTexCoordInt(brightnessHigh, brightnessLow).nextVertex();
            renderer.putPosition(rX + cosYaw * size + cosPitchXZ * size, rY + cosPitch * size, rZ + cosPitchXY * size + sinPitchXZ * size).putTexCoord((double)quarterWidth, (double)quaterImage).setColor(this.red, this.green, this.blue, this.alpha).putTexCoordInt(brightnessHigh, brightnessLow).nextVertex();
            renderer.putPosition(rX + cosYaw * size - cosPitchXZ * size, rY - cosPitch * size, rZ + cosPitchXY * size - sinPitchXZ * size).putTexCoord((double)quarterWidth, (double)halfImage).setColor(this.red, this.green, this.blue, this.alpha).putTexCoordInt(brightnessHigh, brightnessLow).nextVertex();
        }
    }

    /**
     * The factory sends sparks to the client's effect renderer, so GameClient.getInstance() must
     * be non-null when it is called.
     */
    public static class FireworkSparkFactory implements ParticleFactory {
        @Override
        public Particle2 create(int id, World world, double x, double y, double z, double velX, double velY, double velZ, int ... args) {
            FireworkSpark particle = new FireworkSpark(world, x, y, z, velX, velY, velZ, GameClient.getInstance().effectRenderer);
            particle.setAlpha(0.99f);
            return particle;
        }
    }
}
