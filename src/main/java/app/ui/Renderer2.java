/*
 * Contract for an entity layer: render draws it with the frame's pose values and isTranslucent
 * reports a flag.
 */
package app.ui;

public interface Renderer2<E extends LivingEntity> {
    public void render(E entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale);

    public boolean isTranslucent();
}
