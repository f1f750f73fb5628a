package app.ui;

import java.util.Iterator;

import app.util.GenUtil;

/**
 * Text component holding a literal text, with style and child components.
 */
public class ChatComponent2 extends AbstractNode {
    private final String text;

    public ChatComponent2(String text) {
        this.text = text;
    }

    /** The literal text of this component alone, without children or codes. */
    public String getName() {
        return this.text;
    }

    /** A copy with a copied style and copied children. */
    public Component2 copy() {
        ChatComponent2 copy = new ChatComponent2(this.text);
        copy.setInfo(this.getInfo().copy());
        Iterator iterator = GenUtil.iterator(this.getChildren());

        while (GenUtil.hasNext(iterator)) {
            copy.addChild(((Component2) GenUtil.next(iterator)).copy());
        }

        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatComponent2)) {
            return false;
        } else {
            return GenUtil.isEqual(this.text, ((ChatComponent2) other).text) && super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
