/*
 * Static helpers for handles and buffers: checkHandle asks GenUtil.genLists for a block of handles
 * and throws on failure, the two bind methods pass handles to GenUtil.deleteLists, and the
 * allocate methods create direct buffers in native byte order.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BufferUtil
{
    public static synchronized int checkHandle(int count)
    {
        int i = GenUtil.genLists(count);

        // Zero means the request failed; the message joins the count, the code from
        // GenUtil.getError and its text, keeping the fallback text when that code is also 0.
        if (i == 0)
        {
            int j = GenUtil.getError();
            String s = StringProvider.handleErrorFallback();

            if (j != 0)
            {
                s = GenUtil.errorString(j);
            }

            throw new IllegalStateException(GenUtil.stringOf(GenUtil.appendString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(StringProvider.handleErrorPrefix()), count), StringProvider.handleErrorCodeLabel()), j), StringProvider.handleErrorTextLabel()), s)));
        }

        return i;
    }

    public static synchronized void bindHandle(int typeIn, int handleIn)
    {
        GenUtil.deleteLists(typeIn, handleIn);
    }

    public static synchronized void bindDefaultHandle(int typeIn)
    {
        GenUtil.deleteLists(typeIn, 1);
    }

    public static synchronized ByteBuffer allocateBuffer(int capacity)
    {
        return GenUtil.order(GenUtil.allocateDirect(capacity), GenUtil.nativeOrder());
    }

    public static IntBuffer allocateIntBuffer(int capacity)
    {
        // Shifting by 2 multiplies by four bytes per element, so 16 ints take a 64-byte buffer.
        return GenUtil.asIntBuffer(allocateBuffer(capacity << 2));
    }

    public static FloatBuffer allocateFloatBuffer(int capacity)
    {
        return GenUtil.asFloatBuffer(allocateBuffer(capacity << 2));
    }
}
