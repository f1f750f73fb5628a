package app.ui;

import app.bridge2.DeltaBridge2;
import app.util.GenUtil;

/**
 * Damage dealt by one entity (an arrow, a fireball) on behalf of another (its shooter).
 */
public class ContextualFeature extends ValueComponent {
    private final Entity indirect;

    public ContextualFeature(String key, Entity direct, Entity indirect) {
        super(key, direct);
        this.indirect = indirect;
    }

    @Override
    public Entity getPrimary() {
        return this.component;
    }

    @Override
    public Entity getSecondary() {
        return this.indirect;
    }

    @Override
    public Component2 createMessage(LivingEntity target) {
        Component2 blamed = this.indirect == null ? this.component.getDisplayName() : this.indirect.getDisplayName();
        String baseKey = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(DeltaBridge2.resolveDelta()), this.key));
        return new FormattedText(baseKey, target.getDisplayName(), blamed);
    }
}
