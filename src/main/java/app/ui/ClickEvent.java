package app.ui;

import java.util.Map;

import app.bridge2.EventActionNames;
import app.util.GenUtil;

/**
 * What happens when a piece of chat text is clicked: open a link or file, run or suggest a
 * command, turn a book page or show a streaming chat user.
 */
public class ClickEvent {
    private final ClickEvent.Action action;
    private final String value;

    public ClickEvent(ClickEvent.Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public ClickEvent.Action getAction() {
        return this.action;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClickEvent)) {
            return false;
        } else {
            ClickEvent event = (ClickEvent) other;
            return this.action == event.action && (this.value != null ? GenUtil.isEqual(this.value, event.value) : event.value == null);
        }
    }

    @Override
    public int hashCode() {
        return 31 * this.action.hashCode() + (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return GenUtil.asString(GenUtil.append(GenUtil.appendChar(GenUtil.appendObject(new StringBuilder(), this.action), '='), this.value));
    }

    /** The kinds of click; only those allowed in chat may come from the network. */
    public enum Action {
        OPEN_URL(EventActionNames.openUrl(), true),
        OPEN_FILE(EventActionNames.openFile(), false),
        RUN_COMMAND(EventActionNames.runCommand(), true),
        SUGGEST_TEXT(EventActionNames.suggestText(), true),
        CHANGE_PAGE(EventActionNames.changePage(), true),
        TWITCH_USER_INFO(EventActionNames.userInfo(), false);

        private static final Map<String, ClickEvent.Action> byName = GenUtil.newHashMap();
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

        public static ClickEvent.Action fromName(String name) {
            return (ClickEvent.Action) GenUtil.get(byName, name);
        }

        static {
            for (ClickEvent.Action action : values()) {
                GenUtil.put(byName, action.getName(), action);
            }
        }
    }
}
