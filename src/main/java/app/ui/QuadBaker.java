/*
 * Turns one face of a box element, given by its from and to corners in 0–16 units, into a baked
 * quad: four vertices packed into an int array, each with a position, a colour and texture
 * coordinates. bakeQuad and bakeQuadDebug build the vertices through buildVertexData, writeVertex
 * and putVertex. Each corner is read from the face bounds, turned by the element rotation in
 * applyFaceRotation, then turned by the model transform in lightFaceWithState, and the face
 * direction is derived from the result. Optional passes then recompute UVs from positions
 * (fillVertices) or snap positions to their bounding box (remapUvs) before a BlockFace is built.
 * Every pass reads the array with a per-vertex stride of length / 4, so all of them depend on the
 * size chosen by buildVertexData.
 */
package app.ui;

import app.bridge.ApiBridge;
import app.data.NameValidator;
import app.util.GenUtil;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class QuadBaker {
    /**
     * These are offsets of 1/cos(angle) - 1 for 22.5 and 45 degrees, in radians. cos(pi/4)
     * gives about 0.414 for the wide case, and the narrow case is about 0.082.
     */
    private static final float faceOffsetNarrow = 1.0f / (float)GenUtil.cos(0.39269909262657166) - 1.0f;
    /**
     * Chosen in applyFaceRotation for a shaded rotation whose normalised angle is not exactly
     * 22.5.
     */
    private static final float faceOffsetWide = 1.0f / (float)GenUtil.cos(0.7853981633974483) - 1.0f;
    private static final String classId = "CL_00002490";
    
    /**
     * The steps run in this order because getFaceDirection must see the final transformed
     * positions, and both later passes take that direction. When b is true, UVs are recomputed
     * from the vertex positions instead of coming from the element's UV rectangle; b2 only decides
     * whether shade colour is baked into each vertex. A null bakedFace means no element rotation,
     * and only then are the vertices snapped to their bounding box by remapUvs.
     */
    public BlockFace bakeQuad(final Vector3f from, final Vector3f to, final ElementFace elementFace, final TextureAnimation texture, final EnumFacing face, final Facing transformation, final BakedFace bakedFace, final boolean b, final boolean b2) {
        final int[] buildVertexData = this.buildVertexData(elementFace, texture, face, this.faceBounds(from, to), transformation, bakedFace, b, b2);
        final EnumFacing faceDirection = getFaceDirection(buildVertexData);
        if (b) {
            this.fillVertices(buildVertexData, faceDirection, elementFace.blockFaceUv, texture);
        }
        if (bakedFace == null) {
            this.remapUvs(buildVertexData, faceDirection);
        }
        return new BlockFace(buildVertexData, elementFace.tintIndex, faceDirection, texture);
    }
    
    /**
     * Same pipeline as bakeQuad, but takes any ResourceLoader. When the reflective post-bake hook
     * exists, it receives the finished vertex array and direction before the BlockFace is built.
     * Because the same array is then passed to BlockFace, any changes the hook makes to it are
     * kept.
     */
    public BlockFace bakeQuadDebug(final Vector3f from, final Vector3f to, final ElementFace elementFace, final TextureAnimation texture, final EnumFacing face, final ResourceLoader loader, final BakedFace bakedFace, final boolean b, final boolean b2) {
        final int[] buildVertexData = this.buildVertexData(elementFace, texture, face, this.faceBounds(from, to), loader, bakedFace, b, b2);
        final EnumFacing faceDirection = getFaceDirection(buildVertexData);
        if (b) {
            this.fillVertices(buildVertexData, faceDirection, elementFace.blockFaceUv, texture);
        }
        if (bakedFace == null) {
            this.remapUvs(buildVertexData, faceDirection);
        }
        if (ReflectCalls.postBakeMethod.exists()) {
            ReflectCalls.callStatic(ReflectCalls.postBakeMethod, buildVertexData, faceDirection);
        }
        return new BlockFace(buildVertexData, elementFace.tintIndex, faceDirection, texture);
    }
    
    private int[] buildVertexData(final ElementFace elementFace, final TextureAnimation textureAnimation, final EnumFacing enumFacing, final float[] array, final ResourceLoader resourceLoader, final BakedFace bakedFace, final boolean b, final boolean b2) {
        // This is seven ints per vertex for four vertices, or 14 per vertex when
        // DisplayConfig.isSourcePlaying() is true. putVertex fills only the first six ints of each
        // stride, so the rest stay zero from allocation.
        int n = 28;
        if (DisplayConfig.isSourcePlaying()) {
            n = 56;
        }
        final int[] array2 = new int[n];
        // Each index is a corner of the face; writeVertex may store that corner in a different
        // slot, as returned by lightFaceWithState.
        for (int i = 0; i < 4; ++i) {
            this.writeVertex(array2, i, enumFacing, elementFace, array, textureAnimation, resourceLoader, bakedFace, b, b2);
        }
        return array2;
    }
    
    /**
     * Packs the shade as an opaque grey ARGB value. For example, 0.8 gives (int)204.0 = 204, so
     * 0xFFCCCCCC, and 0.5 gives (int)127.5 = 127, so 0xFF7F7F7F. The clamp keeps configured shades
     * above 1 or below 0 inside one byte.
     */
    private int shadeColor(final EnumFacing enumFacing) {
        final float directionalShade = this.directionalShade(enumFacing);
        final int clamp = MathUtil.clamp((int)(directionalShade * 255.0f), 0, 255);
        return 0xFF000000 | clamp << 16 | clamp << 8 | clamp;
    }
    
    /**
     * Case numbers come from FaceIndexMap.directionIndex: 1 is DOWN, 2 is UP, 3 and 4 are NORTH
     * and SOUTH, and 5 and 6 are WEST and EAST. The NameValidator shade values replace the fixed
     * defaults only while DisplayConfig.isSourcePlaying() is true. UP is 1.0 either way, and an
     * unmapped facing (index 0) falls to the default of 1.0.
     */
    private float directionalShade(final EnumFacing enumFacing) {
        switch (FaceIndexMap.directionIndex[enumFacing.ordinal()]) {
            case 1: {
                if (DisplayConfig.isSourcePlaying()) {
                    return NameValidator.SHADE_DOWN;
                }
                return 0.5f;
            }
            case 2: {
                return 1.0f;
            }
            case 3:
            case 4: {
                if (DisplayConfig.isSourcePlaying()) {
                    return NameValidator.SHADE_NORTH_SOUTH;
                }
                return 0.8f;
            }
            case 5:
            case 6: {
                if (DisplayConfig.isSourcePlaying()) {
                    return NameValidator.SHADE_EAST_WEST;
                }
                return 0.6f;
            }
            default: {
                return 1.0f;
            }
        }
    }
    
    /**
     * Converts the element's 0–16 coordinates to block units by dividing by 16; for example, a
     * from corner of (2, 0, 2) gives 0.125, 0, 0.125. The array is indexed by FaceTopology.Bound
     * constants and sized by the number of facings so those indices fit, and remapUvs builds its
     * bounds in the same layout.
     */
    private float[] faceBounds(final Vector3f v, final Vector3f v2) {
        final float[] array = new float[EnumFacing.values().length];
        array[FaceTopology.Bound.MIN_X] = ApiBridge.getVectorX(v) / 16.0f;
        array[FaceTopology.Bound.MIN_Y] = ApiBridge.getVectorY(v) / 16.0f;
        array[FaceTopology.Bound.MIN_Z] = ApiBridge.getVectorZ(v) / 16.0f;
        array[FaceTopology.Bound.MAX_X] = ApiBridge.getVectorX(v2) / 16.0f;
        array[FaceTopology.Bound.MAX_Y] = ApiBridge.getVectorY(v2) / 16.0f;
        array[FaceTopology.Bound.MAX_Z] = ApiBridge.getVectorZ(v2) / 16.0f;
        return array;
    }
    
    /**
     * The shade colour comes from the facing after resourceLoader.transform, so a transformed
     * model is shaded by the side it ends up on; without b2 the colour is -1, which is opaque
     * white. The corner position is taken from the untransformed facing, turned first by the
     * element rotation and then by the model transform. The slot returned by lightFaceWithState
     * decides where the vertex is written, while its UV still uses corner n.
     */
    private void writeVertex(final int[] array, final int n, final EnumFacing enumFacing, final ElementFace elementFace, final float[] array2, final TextureAnimation textureAnimation, final ResourceLoader resourceLoader, final BakedFace bakedFace, final boolean b, final boolean b2) {
        final EnumFacing transform = resourceLoader.transform(enumFacing);
        int shadeColor = -1;
        if (b2) {
            shadeColor = this.shadeColor(transform);
        }
        final FaceTopology.FaceIndexSet vertexIndices = FaceTopology.forFacing(enumFacing).getVertexIndices(n);
        final Vector3f v = new Vector3f(array2[vertexIndices.indexX], array2[vertexIndices.indexY], array2[vertexIndices.indexZ]);
        this.applyFaceRotation(v, bakedFace);
        final int lightFaceWithState = this.lightFaceWithState(v, enumFacing, n, resourceLoader, b);
        this.putVertex(array, lightFaceWithState, n, v, shadeColor, textureAnimation, elementFace.blockFaceUv);
    }
    
    private void putVertex(final int[] array, final int n, final int n2, final Vector3f vector3f, final int n3, final TextureAnimation textureAnimation, final RotatedUvs rotatedUvs) {
        // The stride is a quarter of the array length, so this works for both the 28- and 56-int
        // layouts; for example, slot 2 of a 28-int array starts at 14. Offsets 0–2 hold the
        // position, 3 the colour, and 4 and 5 the texture coordinates.
        final int n4 = array.length / 4;
        final int n5 = n * n4;
        array[n5] = GenUtil.toFixed(ApiBridge.getVectorX(vector3f));
        array[n5 + 1] = GenUtil.toFixed(ApiBridge.getVectorY(vector3f));
        array[n5 + 2] = GenUtil.toFixed(ApiBridge.getVectorZ(vector3f));
        array[n5 + 3] = n3;
        // The UV uses corner index n2, not the destination slot n, so a vertex moved to another
        // slot keeps the UV of the corner it was built from.
        array[n5 + 4] = GenUtil.toFixed(textureAnimation.interpolateU(rotatedUvs.getU(n2)));
        array[n5 + 4 + 1] = GenUtil.toFixed(textureAnimation.interpolateV(rotatedUvs.getV(n2)));
    }
    
    private void applyFaceRotation(final Vector3f v, final BakedFace bakedFace) {
        // A null bakedFace leaves the point unchanged.
        if (bakedFace != null) {
            final Matrix4f identityMatrix = this.newIdentityMatrix();
            final Vector3f destination = new Vector3f(0.0f, 0.0f, 0.0f);
            // bakedFace.light is the angle in degrees, converted by multiplying by pi / 180, and
            // the axis comes from axisIndex (1 is X, 2 is Y, 3 is Z). The scale vector starts at 0
            // on the rotation axis and 1 on the other two.
            switch (FaceIndexMap.axisIndex[bakedFace.face.ordinal()]) {
                case 1: {
                    GenUtil.rotateMatrix(bakedFace.light * 0.017453292f, new Vector3f(1.0f, 0.0f, 0.0f), identityMatrix, identityMatrix);
                    GenUtil.setVector3(destination, 0.0f, 1.0f, 1.0f);
                    break;
                }
                case 2: {
                    GenUtil.rotateMatrix(bakedFace.light * 0.017453292f, new Vector3f(0.0f, 1.0f, 0.0f), identityMatrix, identityMatrix);
                    GenUtil.setVector3(destination, 1.0f, 0.0f, 1.0f);
                    break;
                }
                case 3: {
                    GenUtil.rotateMatrix(bakedFace.light * 0.017453292f, new Vector3f(0.0f, 0.0f, 1.0f), identityMatrix, identityMatrix);
                    GenUtil.setVector3(destination, 1.0f, 1.0f, 0.0f);
                    break;
                }
            }
            if (bakedFace.shaded) {
                // A normalised angle of exactly 22.5 uses the narrow offset; any other angle, such
                // as 45, uses the wide one.
                if (GenUtil.normalizeAngle(bakedFace.light) == 22.5f) {
                    GenUtil.offsetVector3(destination, QuadBaker.faceOffsetNarrow);
                }
                else {
                    GenUtil.offsetVector3(destination, QuadBaker.faceOffsetWide);
                }
                // Adding one to each component makes the scale one plus the offset.
                GenUtil.addVector3(destination, new Vector3f(1.0f, 1.0f, 1.0f), destination);
            }
            else {
                // Without shading the scale is 1 on every axis, so only the rotation is applied.
                GenUtil.setVector3(destination, 1.0f, 1.0f, 1.0f);
            }
            // The rotation and scale are applied around bakedFace.position as the pivot.
            this.transformPoint(v, new Vector3f(bakedFace.position), identityMatrix, destination);
        }
    }
    
    /**
     * Public entry that passes a Facing where lightFaceWithState takes a ResourceLoader. The point
     * is changed in place, and the returned value is the destination vertex slot.
     */
    public int lightFace(final Vector3f vector3f, final EnumFacing enumFacing, final int n, final Facing resourceLoader, final boolean b) {
        return this.lightFaceWithState(vector3f, enumFacing, n, resourceLoader, b);
    }
    
    /**
     * Facing.NONE skips the transform and keeps the slot as n. Otherwise the point is rotated
     * about the block centre (0.5, 0.5, 0.5) by the Facing's matrix with unit scale, through the
     * reflective method when it exists and locally otherwise. process then maps the original
     * facing and corner to the slot the vertex is written to. Any other loader must be a Facing,
     * since it is cast.
     */
    public int lightFaceWithState(final Vector3f v, final EnumFacing enumFacing, final int n, final ResourceLoader resourceLoader, final boolean b) {
        if (resourceLoader == Facing.NONE) {
            return n;
        }
        if (ReflectCalls.lightFaceMethod.exists()) {
            ReflectCalls.callStaticObject(ReflectCalls.lightFaceMethod, v, ((Facing)resourceLoader).getTransform());
        }
        else {
            this.transformPoint(v, new Vector3f(0.5f, 0.5f, 0.5f), ((Facing)resourceLoader).getTransform(), new Vector3f(1.0f, 1.0f, 1.0f));
        }
        return resourceLoader.process(enumFacing, n);
    }
    
    private void transformPoint(final Vector3f vector3f, final Vector3f vector3f2, final Matrix4f m, final Vector3f vector3f3) {
        // Moving the point so the pivot sits at the origin, with w = 1, lets the matrix rotate
        // about the pivot and still apply any translation it holds. After each component is
        // multiplied by its scale, the pivot is added back and the result is written into the
        // first vector in place.
        final Vector4f v = new Vector4f(ApiBridge.getVectorX(vector3f) - ApiBridge.getVectorX(vector3f2), ApiBridge.getVectorY(vector3f) - ApiBridge.getVectorY(vector3f2), ApiBridge.getVectorZ(vector3f) - ApiBridge.getVectorZ(vector3f2), 1.0f);
        GenUtil.transformVector4(m, v, v);
        ApiBridge.scaleVector4(v, ApiBridge.getVector4X(v) * ApiBridge.getVectorX(vector3f3));
        ApiBridge.translateVector4(v, ApiBridge.getVector4Z(v) * ApiBridge.getVectorY(vector3f3));
        ApiBridge.rotateVector4(v, ApiBridge.getVector4W(v) * ApiBridge.getVectorZ(vector3f3));
        GenUtil.setVector3(vector3f, ApiBridge.getVector4X(v) + ApiBridge.getVectorX(vector3f2), ApiBridge.getVector4Z(v) + ApiBridge.getVectorY(vector3f2), ApiBridge.getVector4W(v) + ApiBridge.getVectorZ(vector3f2));
    }
    
    private Matrix4f newIdentityMatrix() {
        final Matrix4f matrix4f = new Matrix4f();
        GenUtil.setIdentity(matrix4f);
        return matrix4f;
    }
    
    /**
     * Works from the first three vertices only: with e1 = v0 - v1 and e2 = v2 - v1, the normal is
     * e2 × e1, divided by its length. For example, with v0 (0,0,1), v1 (0,0,0) and v2 (1,0,0), the
     * edges are (0,0,1) and (1,0,0), and the cross product is (0,-1,0).
     */
    public static EnumFacing getFaceDirection(final int[] array) {
        final int n = array.length / 4;
        final int n2 = n * 2;
        final int n3 = n * 3;
        final Vector3f vector3f = new Vector3f(GenUtil.fromFixed(array[0]), GenUtil.fromFixed(array[1]), GenUtil.fromFixed(array[2]));
        final Vector3f vector3f2 = new Vector3f(GenUtil.fromFixed(array[n]), GenUtil.fromFixed(array[n + 1]), GenUtil.fromFixed(array[n + 2]));
        final Vector3f vector3f3 = new Vector3f(GenUtil.fromFixed(array[n2]), GenUtil.fromFixed(array[n2 + 1]), GenUtil.fromFixed(array[n2 + 2]));
        final Vector3f vector3f4 = new Vector3f();
        final Vector3f vector3f5 = new Vector3f();
        final Vector3f vector3f6 = new Vector3f();
        GenUtil.subtract(vector3f, vector3f2, vector3f4);
        GenUtil.subtract(vector3f3, vector3f2, vector3f5);
        GenUtil.cross(vector3f5, vector3f4, vector3f6);
        final float n4 = (float)GenUtil.sqrt(ApiBridge.getVectorX(vector3f6) * ApiBridge.getVectorX(vector3f6) + ApiBridge.getVectorY(vector3f6) * ApiBridge.getVectorY(vector3f6) + ApiBridge.getVectorZ(vector3f6) * ApiBridge.getVectorZ(vector3f6));
        ApiBridge.scaleVector3(vector3f6, ApiBridge.getVectorX(vector3f6) / n4);
        ApiBridge.translateVector3(vector3f6, ApiBridge.getVectorY(vector3f6) / n4);
        ApiBridge.rotateVector3(vector3f6, ApiBridge.getVectorZ(vector3f6) / n4);
        // Pick the facing whose normal is closest to the quad's normal
        EnumFacing enumFacing = null;
        float n5 = 0.0f;
        for (final EnumFacing enumFacing2 : EnumFacing.values()) {
            final DirectionNormal normal = enumFacing2.getDirectionVec();
            final float dot = GenUtil.dot(vector3f6, new Vector3f(normal.getX(), normal.getY(), normal.getZ()));
            // Only strictly positive dot products count, and on a tie the first facing with the
            // highest dot wins.
            if (dot >= 0.0f && dot > n5) {
                n5 = dot;
                enumFacing = enumFacing2;
            }
        }
        // A best dot below 0.719 counts as no clear match: a best of EAST, WEST, NORTH or SOUTH
        // becomes NORTH, and anything else becomes UP. A zero-length normal makes every dot NaN,
        // so no facing is picked, the best stays 0, and the result is UP.
        if (n5 < 0.719f) {
            if (enumFacing != EnumFacing.EAST && enumFacing != EnumFacing.WEST && enumFacing != EnumFacing.NORTH && enumFacing != EnumFacing.SOUTH) {
                enumFacing = EnumFacing.UP;
            }
            else {
                enumFacing = EnumFacing.NORTH;
            }
        }
        if (enumFacing == null) {
            enumFacing = EnumFacing.UP;
        }
        return enumFacing;
    }
    
    private void writeVertexUv(final int n, final int[] array, final EnumFacing enumFacing, final RotatedUvs rotatedUvs, final TextureAnimation textureAnimation) {
        final int n2 = array.length / 4;
        final int n3 = n2 * n;
        // Reads the final position of vertex n so its UV can be derived from where the vertex
        // sits.
        float value = GenUtil.fromFixed(array[n3]);
        float value2 = GenUtil.fromFixed(array[n3 + 1]);
        float value3 = GenUtil.fromFixed(array[n3 + 2]);
        // Coordinates outside [-0.1, 1.1) wrap into [0, 1) by dropping the whole part: 1.25
        // becomes 0.25 and -0.5 becomes 0.5, while 1.05 or -0.05 stay as they are.
        if (value < -0.1f || value >= 1.1f) {
            value -= (float)MathUtil.floor(value);
        }
        if (value2 < -0.1f || value2 >= 1.1f) {
            value2 -= (float)MathUtil.floor(value2);
        }
        if (value3 < -0.1f || value3 >= 1.1f) {
            value3 -= (float)MathUtil.floor(value3);
        }
        float n4 = 0.0f;
        float n5 = 0.0f;
        // Projects the position onto the face plane in 0–16 units, flipping some axes per facing;
        // for example, on DOWN a point at x 0.25, z 0.75 gives u 4 and v (1 - 0.75) * 16 = 4. An
        // unmapped facing leaves both at 0.
        switch (FaceIndexMap.directionIndex[enumFacing.ordinal()]) {
            case 1: {
                n4 = value * 16.0f;
                n5 = (1.0f - value3) * 16.0f;
                break;
            }
            case 2: {
                n4 = value * 16.0f;
                n5 = value3 * 16.0f;
                break;
            }
            case 3: {
                n4 = (1.0f - value) * 16.0f;
                n5 = (1.0f - value2) * 16.0f;
                break;
            }
            case 4: {
                n4 = value * 16.0f;
                n5 = (1.0f - value2) * 16.0f;
                break;
            }
            case 5: {
                n4 = value3 * 16.0f;
                n5 = (1.0f - value2) * 16.0f;
                break;
            }
            case 6: {
                n4 = (1.0f - value3) * 16.0f;
                n5 = (1.0f - value2) * 16.0f;
                break;
            }
        }
        // The UV goes into the slot that unrotateIndex gives for n, which need not be the slot
        // whose position was read; positions are not touched here.
        final int n6 = rotatedUvs.unrotateIndex(n) * n2;
        array[n6 + 4] = GenUtil.toFixed(textureAnimation.interpolateU(n4));
        array[n6 + 4 + 1] = GenUtil.toFixed(textureAnimation.interpolateV(n5));
    }
    
    /**
     * Must run after getFaceDirection on the finished positions, since the projection depends on
     * the face direction; only the UV ints change.
     */
    public void fillVertices(final int[] array, final EnumFacing enumFacing, final RotatedUvs rotatedUvs, final TextureAnimation textureAnimation) {
        for (int i = 0; i < 4; ++i) {
            this.writeVertexUv(i, array, enumFacing, rotatedUvs, textureAnimation);
        }
    }
    
    // Snaps the vertices to the quad's bounding box, keeping the UVs of each matching original vertex
    private void remapUvs(final int[] array, final EnumFacing face) {
        // Positions are read from this copy because the loop below overwrites them in the live
        // array.
        final int[] destination = new int[array.length];
        GenUtil.arraycopy(array, 0, destination, 0, array.length);
        final float[] array2 = new float[EnumFacing.values().length];
        // The ±999 sentinels let the first vertex set every bound; any coordinate within ±999
        // replaces them.
        array2[FaceTopology.Bound.MIN_X] = 999.0f;
        array2[FaceTopology.Bound.MIN_Y] = 999.0f;
        array2[FaceTopology.Bound.MIN_Z] = 999.0f;
        array2[FaceTopology.Bound.MAX_X] = -999.0f;
        array2[FaceTopology.Bound.MAX_Y] = -999.0f;
        array2[FaceTopology.Bound.MAX_Z] = -999.0f;
        final int n = array.length / 4;
        for (int i = 0; i < 4; ++i) {
            final int n2 = n * i;
            final float fromFixed = GenUtil.fromFixed(destination[n2]);
            final float fromFixed2 = GenUtil.fromFixed(destination[n2 + 1]);
            final float fromFixed3 = GenUtil.fromFixed(destination[n2 + 2]);
            if (fromFixed < array2[FaceTopology.Bound.MIN_X]) {
                array2[FaceTopology.Bound.MIN_X] = fromFixed;
            }
            if (fromFixed2 < array2[FaceTopology.Bound.MIN_Y]) {
                array2[FaceTopology.Bound.MIN_Y] = fromFixed2;
            }
            if (fromFixed3 < array2[FaceTopology.Bound.MIN_Z]) {
                array2[FaceTopology.Bound.MIN_Z] = fromFixed3;
            }
            if (fromFixed > array2[FaceTopology.Bound.MAX_X]) {
                array2[FaceTopology.Bound.MAX_X] = fromFixed;
            }
            if (fromFixed2 > array2[FaceTopology.Bound.MAX_Y]) {
                array2[FaceTopology.Bound.MAX_Y] = fromFixed2;
            }
            if (fromFixed3 > array2[FaceTopology.Bound.MAX_Z]) {
                array2[FaceTopology.Bound.MAX_Z] = fromFixed3;
            }
        }
        final FaceTopology forFacing = FaceTopology.forFacing(face);
        // Each slot j is set to the bounding-box corner that FaceTopology gives for this face,
        // then takes the UV of the original vertex found at that corner. With no approximate match
        // the slot keeps its old UV; with several matches, the last one wins.
        for (int j = 0; j < 4; ++j) {
            final int n3 = n * j;
            final FaceTopology.FaceIndexSet vertexIndices = forFacing.getVertexIndices(j);
            final float n4 = array2[vertexIndices.indexX];
            final float n5 = array2[vertexIndices.indexY];
            final float n6 = array2[vertexIndices.indexZ];
            array[n3] = GenUtil.toFixed(n4);
            array[n3 + 1] = GenUtil.toFixed(n5);
            array[n3 + 2] = GenUtil.toFixed(n6);
            for (int k = 0; k < 4; ++k) {
                final int n7 = n * k;
                final float fromFixed4 = GenUtil.fromFixed(destination[n7]);
                final float fromFixed5 = GenUtil.fromFixed(destination[n7 + 1]);
                final float fromFixed6 = GenUtil.fromFixed(destination[n7 + 2]);
                if (MathUtil.approxEquals(n4, fromFixed4) && MathUtil.approxEquals(n5, fromFixed5) && MathUtil.approxEquals(n6, fromFixed6)) {
                    array[n3 + 4] = destination[n7 + 4];
                    array[n3 + 4 + 1] = destination[n7 + 4 + 1];
                }
            }
        }
    }
    
    /**
     * Maps enum ordinals to fixed case numbers for the switches above. A constant missing at run
     * time raises NoSuchFieldError, which is caught, so its entry stays 0 and takes each switch's
     * default case, or no case where there is no default.
     */
    static final class FaceIndexMap
    {
        static final int[] directionIndex;
        static final int[] axisIndex;
        private static final String classId = "CL_00002489";
        
        static {
            axisIndex = new int[EnumFacing.Axis.values().length];
            try {
                FaceIndexMap.axisIndex[EnumFacing.Axis.X.ordinal()] = 1;
            }
            catch (NoSuchFieldError noSuchFieldError) {}
            try {
                FaceIndexMap.axisIndex[EnumFacing.Axis.Y.ordinal()] = 2;
            }
            catch (NoSuchFieldError noSuchFieldError2) {}
            try {
                FaceIndexMap.axisIndex[EnumFacing.Axis.Z.ordinal()] = 3;
            }
            catch (NoSuchFieldError noSuchFieldError3) {}
            directionIndex = new int[EnumFacing.values().length];
            try {
                FaceIndexMap.directionIndex[EnumFacing.DOWN.ordinal()] = 1;
            }
            catch (NoSuchFieldError noSuchFieldError4) {}
            try {
                FaceIndexMap.directionIndex[EnumFacing.UP.ordinal()] = 2;
            }
            catch (NoSuchFieldError noSuchFieldError5) {}
            try {
                FaceIndexMap.directionIndex[EnumFacing.NORTH.ordinal()] = 3;
            }
            catch (NoSuchFieldError noSuchFieldError6) {}
            try {
                FaceIndexMap.directionIndex[EnumFacing.SOUTH.ordinal()] = 4;
            }
            catch (NoSuchFieldError noSuchFieldError7) {}
            try {
                FaceIndexMap.directionIndex[EnumFacing.WEST.ordinal()] = 5;
            }
            catch (NoSuchFieldError noSuchFieldError8) {}
            try {
                FaceIndexMap.directionIndex[EnumFacing.EAST.ordinal()] = 6;
            }
            catch (NoSuchFieldError noSuchFieldError9) {}
        }
    }
}
