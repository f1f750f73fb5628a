/*
 * Renders a target model piece after applying the transform of the humanoid part chosen by index,
 * with the scale multiplied by a fixed factor.
 */
package app.ui;

public class TintEffect {
    private int index = 0;
    private float multiplier = 0.0f;
    private ModelRenderer target = null;

    public TintEffect(int index, float multiplier, ModelRenderer target) {
        this.index = index;
        this.multiplier = multiplier;
        this.target = target;
    }

    public ModelRenderer getTarget() {
        return this.target;
    }

    public void apply(HumanoidModel model, float scale) {
        ModelRenderer part = ParsedModel.getPart(model, this.index);
        if (part != null) {
            // When no part matches the index, the target still renders, just without that
            // transform.
            part.postRender(scale);
        }
        this.target.render(scale * this.multiplier);
    }
}
