package app.ui;

import java.util.Map;

import app.bridge2.EventActionNames;
import app.util.GenUtil;

/**
 * What is shown while the mouse is over a piece of chat text: a text, an achievement, an item or
 * an entity, described by a text component.
 */
public class ClickEvent2 {
    private final ClickEvent2.Action action;
    private final Component2 value;

    public ClickEvent2(ClickEvent2.Action action, Component2 value) {
        this.action = action;
        this.value = value;
    }

    public ClickEvent2.Action getAction() {
        return this.action;
    }

    public Component2 getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClickEvent2)) {
            return false;
        } else {
            ClickEvent2 event = (ClickEvent2) other;
            return this.action == event.action && (this.value != null ? this.value.equals(event.value) : event.value == null);
        }
    }

    @Override
    public int hashCode() {
        return 31 * this.action.hashCode() + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return GenUtil.asString(GenUtil.appendObject(GenUtil.appendChar(GenUtil.appendObject(new StringBuilder(), this.action), '='), this.value));
    }

    /** The kinds of hover content. */
    public enum Action {
        SHOW_TEXT(EventActionNames.showText(), true),
        SHOW_ACHIEVEMENT(EventActionNames.showAchievement(), true),
        SHOW_ITEM(EventActionNames.showItem(), true),
        SHOW_ENTITY(EventActionNames.showEntity(), true);

        private static final Map<String, ClickEvent2.Action> byName = GenUtil.newHashMap();
        private final String name;
        private final boolean allowedInChat;

        Action(String name, boolean allowedInChat) {
            this.name = name;
            this.allowedInChat = allowedInChat;
        }

        public boolean isValid() {
            return this.allowedInChat;
        }

        public String getName() {
            return this.name;
        }

        public static ClickEvent2.Action fromName(String name) {
            return (ClickEvent2.Action) GenUtil.get(byName, name);
        }

        static {
            for (ClickEvent2.Action action : values()) {
                GenUtil.put(byName, action.getName(), action);
            }
        }
    }
}
