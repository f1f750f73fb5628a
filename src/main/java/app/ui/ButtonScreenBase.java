package app.ui;

import java.io.IOException;
import java.util.List;

import app.util.GenUtil;

public class ButtonScreenBase extends BaseScreen
{
    /**
     * Handles the button click event for when the user clicks one of the buttons on the screen. This is only called if
     * the RMB was used.
     */
    protected void onButtonClicked(Button button) throws IOException { }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // Normal handling runs first; the extra right-click handling only runs for mouse button 1.
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (mouseButton == 1)
        {
            Button button = findButtonAt(this.buttons, mouseX, mouseY);

            if (button != null && button.enabled)
            {
                button.drawCover(this.client.getSoundHandler());
                this.onButtonClicked(button);
            }
        }
    }

    public static Button findButtonAt(List<Button> buttons, int x, int y)
    {
        for (int i = 0; i < GenUtil.size(buttons); ++i)
        {
            Button button = (Button)GenUtil.get(buttons, i);

            if (button.visible)
            {
                // Width and height come from MainMenuScreen2's getters; despite the local names
                // the hit box is position plus those values, with right and bottom edges
                // exclusive.
                int width = MainMenuScreen2.getButtonX(button);
                int height = MainMenuScreen2.getButtonY(button);

                if (x >= button.x && y >= button.y && x < button.x + width && y < button.y + height)
                {
                    // The first visible match in list order wins when buttons overlap.
                    return button;
                }
            }
        }

        return null;
    }
}
