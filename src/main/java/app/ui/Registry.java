package app.ui;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * The add-on layer's event registry. register(owner) records the owner's @CommandHandler methods;
 * post(event) calls each recorded method whose parameter type the event is an instance of, in
 * registration order.
 */
public class Registry {
    /** Each entry is {owner, method, parameter type}. */
    private static List<Object[]> handlers = new ArrayList<>();

    /**
     * Records the owner's handler methods. An owner already registered is not added twice.
     */
    public static void register(Object owner) {
        if (owner == null || isRegistered(owner)) {
            return;
        }
        List<Object[]> next = new ArrayList<>(handlers);
        for (Method method : GenUtil.getDeclaredMethods(GenUtil.getClassOf(owner))) {
            Class[] params = GenUtil.getParameterTypes(method);
            if (GenUtil.isAnnotationPresent(method, CommandHandler.class) && params.length == 1) {
                GenUtil.setAccessible(method, true);
                GenUtil.addItem(next, new Object[]{owner, method, params[0]});
            }
        }
        handlers = next;
    }

    /**
     * Drops every handler of the owner.
     */
    public static void unregister(Object owner) {
        List<Object[]> next = new ArrayList<>();
        for (int i = 0; i < GenUtil.size(handlers); i++) {
            Object[] handler = GenUtil.get(handlers, i);
            if (handler[0] != owner) {
                GenUtil.addItem(next, handler);
            }
        }
        handlers = next;
    }

    public static boolean isRegistered(Object owner) {
        for (int i = 0; i < GenUtil.size(handlers); i++) {
            if (GenUtil.get(handlers, i)[0] == owner) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the matching handlers. Handlers registered or dropped while the event runs take effect
     * from the next post; an exception in one handler is logged and the others still run.
     */
    public static void post(Object event) {
        List<Object[]> current = handlers;
        for (int i = 0; i < GenUtil.size(current); i++) {
            Object[] handler = GenUtil.get(current, i);
            if (GenUtil.isAssignableFrom((Class) handler[2], GenUtil.getClassOf(event))) {
                try {
                    GenUtil.invoke((Method) handler[1], handler[0], new Object[]{event});
                } catch (Exception e) {
                    GenUtil.logError(e);
                }
            }
        }
    }
}
