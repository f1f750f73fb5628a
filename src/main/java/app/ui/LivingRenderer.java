/*
 * Armour layer whose two models are built with 0.5 and 1.0 as their first value.
 */
package app.ui;

public class LivingRenderer extends ArmorRenderer {
	public LivingRenderer(final LivingEntityRenderer<?> renderer) {
		super(renderer);
	}

	@Override
	protected void initModels() {
		this.innerModel = new ModelRenderer2(0.5f, 0.0f, true);
		this.outerModel = new ModelRenderer2(1.0f, 0.0f, true);
	}
}
