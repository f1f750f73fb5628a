/*
 * Door goal that opens the door in start. When built to close it, the goal keeps running for 20
 * tick calls and closes the door in stop; otherwise canContinueToUse is false at once.
 */
package app.ui;

public class OpenDoorAI extends DoorInteractGoal {
    boolean closeWhenDone;
    int doorTimer;

    public OpenDoorAI(Cauldron creature, boolean shouldClose) {
        super(creature);
        entity = creature;
        closeWhenDone = shouldClose;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean canContinueToUse() {
        return closeWhenDone && doorTimer > 0 && super.canContinueToUse();
    }

    @Override
    public void start() {
        doorTimer = 20;
        // opens the door
        doorBlock.a(entity.world, doorPosition, true);
    }

    @Override
    public void stop() {
        if (closeWhenDone) {
            // closes the door again
            doorBlock.a(entity.world, doorPosition, false);
        }
    }

    @Override
    public void tick() {
        // Counting down before delegating lets canContinueToUse end the goal once the timer
        // reaches zero.
        --doorTimer;
        super.tick();
    }
}
