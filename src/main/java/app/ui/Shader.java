package app.ui;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import app.bridge2.ShaderProgramKeys;
import app.util.GenUtil;

/**
 * One compiled vertex or fragment shader of the post-processing programs. A shader is loaded once
 * per name and kind, shared by the programs that attach it, and deleted when the last detaches.
 */
public class Shader {
    private static final Map<String, Shader> VERTEX_SHADERS = GenUtil.newHashMap();
    private static final Map<String, Shader> FRAGMENT_SHADERS = GenUtil.newHashMap();
    private final boolean vertex;
    private final String name;
    private final int shaderId;
    private int users;

    private Shader(boolean vertex, String name, int shaderId) {
        this.vertex = vertex;
        this.name = name;
        this.shaderId = shaderId;
    }

    /** The loaded shader of the kind and name, reading and compiling it the first time. */
    public static Shader load(ResourcePack resources, boolean vertex, String name) throws ShaderLoadException {
        Map<String, Shader> loaded = vertex ? VERTEX_SHADERS : FRAGMENT_SHADERS;
        Shader shader = (Shader) GenUtil.get(loaded, name);
        if (shader != null) {
            return shader;
        }
        String path = GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(ShaderProgramKeys.programPrefix()), name), vertex ? ShaderProgramKeys.vertexSuffix() : ShaderProgramKeys.fragmentSuffix()));
        InputStream stream = null;
        byte[] source;
        try {
            stream = resources.getResource(new ResourceLocation(path)).openStream();
            source = GenUtil.streamToBytes(stream);
        } catch (Exception e) {
            ShaderLoadException error = ShaderLoadException.wrap(e);
            error.beginEntry(path);
            throw error;
        } finally {
            GenUtil.closeQuietly(stream);
        }
        ByteBuffer buffer = BufferUtil.allocateBuffer(source.length);
        GenUtil.putBytes(buffer, source);
        GenUtil.flipBuffer(buffer);
        // glCreateShader, glShaderSource, glCompileShader, then the compile status
        int id = GlDispatch.queryEnabled(vertex ? GlDispatch.vertexShaderEnum : GlDispatch.fragmentShaderEnum);
        GlDispatch.setBufferSubData(id, buffer);
        GlDispatch.bindBufferTarget(id);
        if (GlDispatch.getAttribOrUniformLoc(id, GlDispatch.compileStatusEnum) == 0) {
            ShaderLoadException error = new ShaderLoadException(GenUtil.toStr(GenUtil.append(new StringBuilder(ShaderProgramKeys.compileFailed()), GlDispatch.getActiveUniformName(id, 32768))));
            error.beginEntry(path);
            throw error;
        }
        shader = new Shader(vertex, name, id);
        GenUtil.put(loaded, name, shader);
        return shader;
    }

    /** Attaches the shader to the program (glAttachShader). */
    public void attach(ShaderProgram program) {
        ++this.users;
        GlDispatch.setBlendFunc(program.getProgramId(), this.shaderId);
    }

    /** Drops one user; the last one deletes the shader. */
    public void detach(ShaderProgram program) {
        --this.users;
        if (this.users <= 0) {
            GlDispatch.setClientState(this.shaderId);
            GenUtil.remove(this.vertex ? VERTEX_SHADERS : FRAGMENT_SHADERS, this.name);
        }
    }

    public String getStageName() {
        return this.name;
    }
}
