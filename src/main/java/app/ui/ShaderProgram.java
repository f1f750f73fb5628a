package app.ui;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.bridge.ApiBridge;
import app.bridge2.ShaderProgramKeys;
import app.util.GenUtil;

/**
 * A post-processing shader program read from its JSON description: the vertex and fragment
 * shaders it links, its texture samplers and its uniforms with their start values. Binding it
 * binds the sampler textures to units in order and sends the changed uniforms.
 */
public class ShaderProgram {
    private static final UniformValue NO_UNIFORM = new NullMatrixStack();
    private final int programId;
    private final Shader vertexShader;
    private final Shader fragmentShader;
    private final List<String> samplerNames = GenUtil.newArrayList();
    private final List<Integer> samplerLocations = GenUtil.newArrayList();
    private final Map<String, Object> samplerValues = GenUtil.newHashMap();
    private final List<UniformValue> uniforms = GenUtil.newArrayList();
    private final Map<String, UniformValue> uniformsByName = GenUtil.newHashMap();

    public ShaderProgram(ResourcePack resources, String programName) throws ShaderLoadException {
        String path = GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(ShaderProgramKeys.programPrefix()), programName), ShaderProgramKeys.programSuffix()));
        InputStream stream = null;
        JsonObject root;
        try {
            stream = resources.getResource(new ResourceLocation(path)).openStream();
            root = GenUtil.asObject(GenUtil.parseReader(new JsonParser(), GenUtil.newReader(stream, ApiBridge.getFallbackCharset())));
        } catch (Exception e) {
            ShaderLoadException error = ShaderLoadException.wrap(e);
            error.beginEntry(path);
            throw error;
        } finally {
            GenUtil.closeQuietly(stream);
        }
        if (GenUtil.has(root, ShaderProgramKeys.samplersKey())) {
            Iterator iterator = GenUtil.iteratorOf(GenUtil.getArray(root, ShaderProgramKeys.samplersKey()));
            while (GenUtil.hasNext(iterator)) {
                JsonObject sampler = GenUtil.asObject((JsonElement) GenUtil.next(iterator));
                GenUtil.add(this.samplerNames, GenUtil.asString(GenUtil.get(sampler, ShaderProgramKeys.nameKey())));
            }
        }
        if (GenUtil.has(root, ShaderProgramKeys.uniformsKey())) {
            Iterator iterator = GenUtil.iteratorOf(GenUtil.getArray(root, ShaderProgramKeys.uniformsKey()));
            while (GenUtil.hasNext(iterator)) {
                this.addUniform(GenUtil.asObject((JsonElement) GenUtil.next(iterator)));
            }
        }
        this.programId = SessionManager.getInstance().acquireSlot();
        this.vertexShader = Shader.load(resources, true, GenUtil.asString(GenUtil.get(root, ShaderProgramKeys.vertexKey())));
        this.fragmentShader = Shader.load(resources, false, GenUtil.asString(GenUtil.get(root, ShaderProgramKeys.fragmentKey())));
        try {
            SessionManager.getInstance().attach(this);
        } catch (Exception e) {
            throw ShaderLoadException.wrap(e);
        }
        for (int i = 0; i < GenUtil.size(this.samplerNames); ++i) {
            GenUtil.add(this.samplerLocations, GenUtil.boxInt(GlDispatch.getProgramResourceIndex(this.programId, GenUtil.get(this.samplerNames, i))));
        }
        for (int i = 0; i < GenUtil.size(this.uniforms); ++i) {
            UniformValue uniform = GenUtil.get(this.uniforms, i);
            uniform.setLocation(GlDispatch.getProgramResourceIndex(this.programId, uniform.getName()));
        }
    }

    /** One uniform: its kind (int, float or square matrix), value count and start values. */
    private void addUniform(JsonObject json) {
        String name = GenUtil.asString(GenUtil.get(json, ShaderProgramKeys.nameKey()));
        String typeName = GenUtil.asString(GenUtil.get(json, ShaderProgramKeys.typeKey()));
        int count = GenUtil.asInt(GenUtil.get(json, ShaderProgramKeys.countKey()));
        int type;
        if (GenUtil.isSame(typeName, ShaderProgramKeys.matrix2Type())) {
            type = 8;
        } else if (GenUtil.isSame(typeName, ShaderProgramKeys.matrix3Type())) {
            type = 9;
        } else if (GenUtil.isSame(typeName, ShaderProgramKeys.matrix4Type())) {
            type = 10;
        } else {
            type = (GenUtil.isSame(typeName, ShaderProgramKeys.floatType()) ? 4 : 0) + (count > 1 && count <= 4 ? count - 1 : 0);
        }
        float[] values = new float[GenUtil.max(count, 1)];
        JsonArray given = GenUtil.getArray(json, ShaderProgramKeys.valuesKey());
        for (int i = 0; i < values.length && i < GenUtil.arraySize(given); ++i) {
            values[i] = GenUtil.asFloat(GenUtil.arrayGet(given, i));
        }
        UniformValue uniform = new UniformValue(name, type, count, this);
        if (type <= 3) {
            uniform.setIVec4((int) values[0], values.length > 1 ? (int) values[1] : 0, values.length > 2 ? (int) values[2] : 0, values.length > 3 ? (int) values[3] : 0);
        } else {
            uniform.setArray(values);
        }
        GenUtil.add(this.uniforms, uniform);
        GenUtil.put(this.uniformsByName, name, uniform);
    }

    /** Sets the texture of a sampler: a render target, a texture object or a GL texture id. */
    public void setUniform(String name, Object value) {
        if (GenUtil.contains(this.samplerNames, name)) {
            GenUtil.put(this.samplerValues, name, value);
        }
    }

    public void setUniform(String name, RenderTarget target) {
        this.setUniform(name, (Object) target);
    }

    /** The uniform of the name, or one that ignores whatever is written to it. */
    public UniformValue uniform(String name) {
        UniformValue uniform = (UniformValue) GenUtil.get(this.uniformsByName, name);
        return uniform != null ? uniform : NO_UNIFORM;
    }

    /** Uses the program, binds each sampler's texture to its unit and sends changed uniforms. */
    public void applyUniforms() {
        GlDispatch.disableVertexAttrib(this.programId);
        for (int i = 0; i < GenUtil.size(this.samplerNames); ++i) {
            Object value = GenUtil.get(this.samplerValues, GenUtil.get(this.samplerNames, i));
            if (value == null) {
                continue;
            }
            GlState.setActiveTexture(33984 + i);
            GlState.enableTexture2D();
            if (value instanceof RenderTarget) {
                ((RenderTarget) value).bindFramebufferTexture();
            } else if (value instanceof TextureObject) {
                GlState.bindTexture(((TextureObject) value).getGlTextureId());
            } else if (value instanceof Integer) {
                GlState.bindTexture(GenUtil.intValue((Integer) value));
            }
            GlDispatch.setFramebufferParam(GenUtil.intValue(GenUtil.get(this.samplerLocations, i)), i);
        }
        for (int i = 0; i < GenUtil.size(this.uniforms); ++i) {
            GenUtil.get(this.uniforms, i).upload();
        }
    }

    /** Stops using the program and unbinds the sampler textures. */
    public void unbindUniforms() {
        GlDispatch.disableVertexAttrib(0);
        for (int i = 0; i < GenUtil.size(this.samplerNames); ++i) {
            if (GenUtil.get(this.samplerValues, GenUtil.get(this.samplerNames, i)) != null) {
                GlState.setActiveTexture(33984 + i);
                GlState.bindTexture(0);
            }
        }
        GlState.setActiveTexture(33984);
    }

    /** Deletes the program and lets go of its shaders. */
    public void release() {
        SessionManager.getInstance().detach(this);
    }

    public int getProgramId() {
        return this.programId;
    }

    public Shader getVertexShader() {
        return this.vertexShader;
    }

    public Shader getFragmentShader() {
        return this.fragmentShader;
    }
}
