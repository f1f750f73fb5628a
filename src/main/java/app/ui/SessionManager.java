/*
 * Wraps shader program setup around GlDispatch calls. Through a single instance made by init, it
 * attaches and links both shader stages, checks the link status and detaches the stages again. It
 * also reads back the current program id.
 */
package app.ui;

import java.io.IOException;

import org.apache.logging.log4j.Logger;

import app.bridge2.MiddleBridge;
import app.bridge2.PrefixBridge;
import app.bridge2.SuffixBridge;
import app.bridge2.DynamicTextHolderFourteen;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SessionManager {
    private static final Logger logger = GenUtil.createLogger();
    private static SessionManager instance;

    /**
     * Must run before getInstance, which otherwise returns null. Each call replaces the instance.
     */
    public static void init() {
        instance = new SessionManager();
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public void detach(ShaderProgram program) {
        Shader fs = program.getVertexShader();
        fs.detach(program);

        Shader vs = program.getFragmentShader();
        vs.detach(program);

        int programId = program.getProgramId();
        GlDispatch.enableVertexAttrib(programId);
    }

    /**
     * Returns the id of the program GlDispatch reports as current. An id of zero or less throws
     * ShaderLoadException, with the id written into the message.
     */
    public int acquireSlot() throws ShaderLoadException {
        int current = GlDispatch.getCurrentProgram();
        if (current <= 0) {
            StringBuilder sb = new StringBuilder(DynamicTextHolderFourteen.textFourteen());
            sb = GenUtil.appendInt(sb, current);
            sb = GenUtil.append(sb, StringProvider.getSuffix());
            String msg = sb.toString();
            throw new ShaderLoadException(msg);
        }
        return current;
    }

    /**
     * Attaches both stages, binds the program id through GlDispatch and then reads its link
     * status. A failed link is only logged, never thrown, so the caller carries on with that
     * program.
     */
    public void attach(ShaderProgram program) throws IOException {
        Shader fs = program.getVertexShader();
        fs.attach(program);

        Shader vs = program.getFragmentShader();
        vs.attach(program);

        int programId = program.getProgramId();
        GlDispatch.bindShaderOrProgram(programId);

        int linkStatus = GlDispatch.queryIntPair(program.getProgramId(), GlDispatch.linkStatusEnum);
        if (linkStatus == 0) {
            // The first error line names the fragment stage, then the vertex stage.
            StringBuilder sb = new StringBuilder(PrefixBridge.providePrefix());
            String name1 = program.getFragmentShader().getStageName();
            sb = GenUtil.append(sb, name1);
            sb = GenUtil.append(sb, MiddleBridge.provideMiddle());
            String name2 = program.getVertexShader().getStageName();
            sb = GenUtil.append(sb, name2);
            sb = GenUtil.append(sb, SuffixBridge.provideSuffix());
            String log = GenUtil.asString(sb);
            GenUtil.logError(logger, log);

            programId = program.getProgramId();
            // Caps the length of the second logged string, which GlDispatch fetches for this
            // program.
            int limit = 32768;
            log = GlDispatch.getActiveAttribName(programId, limit);
            GenUtil.logError(logger, log);
        }
    }
}
