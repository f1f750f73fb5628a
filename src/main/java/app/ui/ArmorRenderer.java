/*
 * Chooses which parts of a humanoid armor model are shown for an armor slot. initModels builds an
 * inner model with 0.5F and an outer model with 1.0F. applyArmorModel hides every part of the
 * given model, then turns back on only the parts that belong to that slot.
 */
package app.ui;

public class ArmorRenderer extends AbstractArmorLayer<HumanoidModel> {
    public ArmorRenderer(LivingEntityRenderer<?> renderer) {
        super(renderer);
    }

    @Override
    protected void initModels() {
        this.innerModel = new HumanoidModel(0.5F);
        this.outerModel = new HumanoidModel(1.0F);
    }

    @Override
    protected void applyArmorModel(HumanoidModel model, int slot) {
        // Hiding everything first means parts shown for an earlier slot never stay visible. A slot
        // outside 1 to 4 returns with the whole model hidden.
        this.hideAllArmor(model);

        switch (slot) {
            case 1:
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 2:
                model.body.showModel = true;
                model.rightLeg.showModel = true;
                model.leftLeg.showModel = true;
                break;
            case 3:
                model.body.showModel = true;
                model.rightArm.showModel = true;
                model.leftArm.showModel = true;
                break;
            case 4:
                model.head.showModel = true;
                model.hat.showModel = true;
                break;
            default:
                return;
        }
    }

    protected void hideAllArmor(HumanoidModel model) {
        model.setAllVisible(false);
    }
}
