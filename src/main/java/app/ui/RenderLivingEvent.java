package app.ui;

/**
 * Fired around the drawing of a living entity: once before (pre true), where cancelling skips
 * the entity, and once after (pre false).
 */
public class RenderLivingEvent extends Event {
    public final LivingEntity entity;
    public final boolean pre;

    public RenderLivingEvent(LivingEntity entity, boolean pre) {
        this.entity = entity;
        this.pre = pre;
    }
}
