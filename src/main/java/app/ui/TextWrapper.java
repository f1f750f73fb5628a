/*
 * Breaks a chat component into lines no wider than a pixel width, keeping each piece's style.
 * wrapText walks a work list built from the component. Line-break remainders and overflow text are
 * inserted right after the current item, and because the loop re-reads the list size on every pass
 * they are handled next, in order. translateIfNeeded keeps formatting codes only when the override
 * flag or the chat colours setting is on.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public class TextWrapper
{

    public static String translateIfNeeded(String string, boolean override)
    {
        if (override || GameClient.getInstance().gameSettings.chatColors)
        {
            return string;
        } else
        {
            return StringKeys.stripFormatting(string);
        }
    }

    public static List<Component2> wrapText(Component2 component, int width, Camera font, boolean split, boolean override)
    {
        int entryWidth = 0;
        Component2 line = new ChatComponent2(StringProvider.emptyText());
        List lines = GenUtil.newList();
        List siblings = GenUtil.listOf(component);
        for (int i = 0; i < GenUtil.listSize(siblings); i++)
        {
            Component2 sibling = (Component2)GenUtil.listGet(siblings, i);
            String text = sibling.getName();
            boolean endLine = false;
            // Split at an embedded line break and queue the rest as the next sibling
            if (GenUtil.contains(text, StringProvider.lineBreak()))
            {
                // Cuts just after the first character 10, so the first piece keeps it and ends the
                // line while the remainder, with a copy of the style, becomes the next item.
                int newlineIndex = GenUtil.indexOf(text, 10);
                String remainder = GenUtil.substringFrom(text, newlineIndex + 1);
                text = GenUtil.substring(text, 0, newlineIndex + 1);
                ChatComponent2 restComponent = new ChatComponent2(remainder);
                restComponent.setInfo(sibling.getInfo().copy());
                GenUtil.insertIntoList(siblings, i + 1, restComponent);
                endLine = true;
            }
            // The style's formatting code is prefixed before stripping, so with colours off it is
            // removed along with any codes inside the text.
            text = translateIfNeeded(GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(sibling.getInfo().getFormattingCode())), text)), override);
            // A trailing line break is dropped for measuring and display.
            String postFixed = GenUtil.endsWith(text, StringProvider.lineBreak()) ? GenUtil.substring(text, 0, GenUtil.stringLength(text) - 1) : text;
            int textWidth = font.getStringWidth(postFixed);
            ChatComponent2 part = new ChatComponent2(postFixed);
            part.setInfo(sibling.getInfo().copy());
            // Example: width 100, 60 already used and a piece 70 wide: it is trimmed to fit in 40
            // and the rest goes to the next line.
            if (entryWidth + textWidth > width)
            {
                String trimmed = font.trimStringToWidth(text, width - entryWidth, false);
                String overflow = GenUtil.stringLength(trimmed) < GenUtil.stringLength(text) ? GenUtil.substringFrom(text, GenUtil.stringLength(trimmed)) : null;
                if (overflow != null && GenUtil.stringLength(overflow) > 0)
                {
                    // Prefer breaking at the last word boundary that fits
                    int breakIndex = GenUtil.lastIndexOf(trimmed, StringProvider.wordBreak());
                    // A break point at the very start is rejected by the width check; with split
                    // set, the break character itself is left out of the overflow.
                    if (breakIndex >= 0 && font.getStringWidth(GenUtil.substring(text, 0, breakIndex)) > 0)
                    {
                        trimmed = GenUtil.substring(text, 0, breakIndex);
                        if (split)
                        {
                            breakIndex++;
                        }
                        overflow = GenUtil.substringFrom(text, breakIndex);
                    } else
                    if (entryWidth > 0 && !GenUtil.contains(text, StringProvider.wordBreak()))
                    {
                        trimmed = StringProvider.emptyText();
                        overflow = text;
                    }
                    ChatComponent2 overflowComponent = new ChatComponent2(overflow);
                    overflowComponent.setInfo(sibling.getInfo().copy());
                    GenUtil.insertIntoList(siblings, i + 1, overflowComponent);
                }
                textWidth = font.getStringWidth(trimmed);
                part = new ChatComponent2(trimmed);
                part.setInfo(sibling.getInfo().copy());
                endLine = true;
            }
            if (entryWidth + textWidth <= width)
            {
                entryWidth += textWidth;
                line.addChild(part);
            } else
            {
                endLine = true;
            }
            if (endLine)
            {
                GenUtil.addToList(lines, line);
                entryWidth = 0;
                line = new ChatComponent2(StringProvider.emptyText());
            }
        }

        // The last line is always added, so the result has at least one entry even for empty
        // input.
        GenUtil.addToList(lines, line);
        return lines;
    }
}
