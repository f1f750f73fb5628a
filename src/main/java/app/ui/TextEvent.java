package app.ui;

/**
 * Fired before an entity's name tag is drawn; handlers may cancel it or replace the text.
 */
public class TextEvent extends Event {
    private final Entity entity;
    public String text;

    public TextEvent(Entity entity, String text) {
        this.entity = entity;
        this.text = text;
    }

    public Entity getEntity() {
        return this.entity;
    }
}
