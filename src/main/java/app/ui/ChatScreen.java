/*
 * Runs the in-game chat input line, a single text box pinned to the bottom of the screen. Keys
 * either submit the line, step through previously sent messages, scroll the chat log or go to the
 * text box. Tab completion is split in two: autocomplete sends a request to the server, and
 * handleSuggestions takes the reply and then writes or cycles suggestions back into the box. The
 * cycling, awaitingSuggestions, suggestions and suggestionIndex fields carry that state between
 * calls. The mouse wheel scrolls the chat log, and a left click on chat text can be handled before
 * the box sees it.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import java.awt.Color;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class ChatScreen extends BaseScreen
{
	private static final Logger LOGGER = GenUtil.createLogger();
	private String savedInput = StringProvider.getEmpty();
	/**
	 * Index into the sent-message history. A value equal to the history size means the line being
	 * typed now, not a past message.
	 */
	private int historyIndex = -1;
	private boolean cycling;
	private boolean awaitingSuggestions;
	private int suggestionIndex;
	private List<String> suggestions = GenUtil.newList();
	protected TextBox input;
	private String initialText = StringProvider.getEmpty();
	private long openTime = GenUtil.currentMillis();

	public ChatScreen()
	{
	}

	public ChatScreen(String initialText)
	{
		this.initialText = initialText;
	}

	@Override
	public void onInit()
	{
		GenUtil.setKeyRepeat(true);
		// Starts on the fresh line, one past the last sent message.
		historyIndex = GenUtil.size(client.ingameGui.getChatGui().getSentHistory());
		input = new TextBox(0, font, 4, height - 12, width - 4, 12);
		input.setMaxStringLength(100);
		input.setEnableBackgroundDrawing(false);
		input.setFocused(true);
		input.setText(initialText);
		input.setCanLoseFocus(false);
	}

	@Override
	public void onClose()
	{
		GenUtil.setKeyRepeat(false);
		client.ingameGui.getChatGui().resetScroll();
	}

	@Override
	public void onTick()
	{
		input.updateCursorCounter();
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) throws IOException
	{
		// Any key press clears the wait flag, so a completion reply that arrives after further
		// typing is ignored by handleSuggestions.
		awaitingSuggestions = false;
		if (keyCode == 15)
		{
			autocomplete();
		}
		else
		{
			// Keys other than code 15 end a cycling run, so the next completion starts a new
			// request.
			cycling = false;
		}
		if (keyCode == 1)
		{
			client.displayGuiScreen((BaseScreen)null);
		}
		else if (keyCode != 28 && keyCode != 156)
		{
			if (keyCode == 200)
			{
				scrollHistory(-1);
			}
			else if (keyCode == 208)
			{
				scrollHistory(1);
			}
			else if (keyCode == 201)
			{
				client.ingameGui.getChatGui().scroll(client.ingameGui.getChatGui().getVisibleLineCount() - 1);
			}
			else if (keyCode == 209)
			{
				client.ingameGui.getChatGui().scroll(-client.ingameGui.getChatGui().getVisibleLineCount() + 1);
			}
			else
			{
				input.handleKeyTyped(typedChar, keyCode);
			}
		}
		else
		{
			// Submits the trimmed text only if it is not empty. The screen closes either way.
			String text = GenUtil.trimText(input.getText());
			if (GenUtil.length(text) > 0)
			{
				insertText(text);
			}
			client.displayGuiScreen((BaseScreen)null);
		}
	}

	@Override
	public void handleMouseInput() throws IOException
	{
		super.handleMouseInput();
		int wheel = GenUtil.getMouseWheel();
		if (wheel != 0)
		{
			// Limits one wheel event to a single step in either direction. It becomes 7 chat lines
			// unless shift is held, so a raw delta of 120 scrolls 7 lines, or 1 with shift.
			if (wheel > 1)
			{
				wheel = 1;
			}
			if (wheel < -1)
			{
				wheel = -1;
			}
			if (!isShiftDown())
			{
				wheel *= 7;
			}
			client.ingameGui.getChatGui().scroll(wheel);
		}
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int button) throws IOException
	{
		if (button == 0)
		{
			Component2 hover = client.ingameGui.getChatGui().getChatComponentAt(GenUtil.getMouseX(), GenUtil.getMouseY());
			// A click handled by the chat text is returned before it reaches the text box or the
			// parent.
			if (handleClick(hover))
			{
				return;
			}
		}
		input.handleMouseClick(mouseX, mouseY, button);
		super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	protected void handleFileOpen(String text, boolean replace)
	{
		if (replace)
		{
			input.setText(text);
		}
		else
		{
			input.writeText(text);
		}
	}

	public void autocomplete()
	{
		if (cycling)
		{
			// remove the previously inserted suggestion before cycling to the next one
			input.deleteFromCursor(input.findWordPos(-1, input.getCursorPosition(), false) - input.getCursorPosition());
			// Wraps back to the first suggestion after the last one has been written.
			if (suggestionIndex >= GenUtil.size(suggestions))
			{
				suggestionIndex = 0;
			}
		}
		else
		{
			int pos = input.findWordPos(-1, input.getCursorPosition(), false);
			GenUtil.clear(suggestions);
			suggestionIndex = 0;
			String word = GenUtil.lastWord(GenUtil.textBefore(input.getText(), pos));
			String prefix = GenUtil.substring(input.getText(), 0, input.getCursorPosition());
			requestCompletion(prefix, word);
			// Nothing to insert yet. The server's reply comes in later through handleSuggestions.
			if (GenUtil.isEmpty(suggestions))
			{
				return;
			}
			cycling = true;
			// Removes the partial word so that the suggestion written below replaces it.
			input.deleteFromCursor(pos - input.getCursorPosition());
		}
		// With more than one candidate, all of them are printed in the chat, joined by the list
		// separator, before the current one is inserted.
		if (GenUtil.size(suggestions) > 1)
		{
			StringBuilder builder = new StringBuilder();
			Iterator iterator = GenUtil.iteratorOf(suggestions);
			while (GenUtil.hasNext(iterator))
			{
				String suggestion = (String)GenUtil.next(iterator);
				if (GenUtil.builderLength(builder) > 0)
				{
					GenUtil.append(builder, StringProvider.getListSeparator());
				}
				GenUtil.append(builder, suggestion);
			}
			client.ingameGui.getChatGui().printChatMessage(new ChatComponent2(GenUtil.build(builder)), 1);
		}
		// Post-increment, so the next call writes the following suggestion.
		input.writeText((String)GenUtil.get(suggestions, suggestionIndex++));
	}

	private void requestCompletion(String prefix, String word)
	{
		// Sends a request only for a non-empty prefix. It includes the looked-at block's position
		// when the crosshair is on a block, and otherwise null.
		if (GenUtil.length(prefix) >= 1)
		{
			BlockPos target = null;
			if (client.objectMouseOver != null && client.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK)
			{
				target = client.objectMouseOver.getBlockPos();
			}
			client.player.connection.sendPacket(new TabCompletePacket(prefix, target));
			awaitingSuggestions = true;
		}
	}

	public void scrollHistory(int offset)
	{
		// Clamps the target to [0, size]. For example, with 3 sent messages and the index at 3,
		// offset -1 saves the typed text and shows message 2. Offset +1 from there goes back to 3
		// and restores the saved text.
		int index = historyIndex + offset;
		int size = GenUtil.size(client.ingameGui.getChatGui().getSentHistory());
		index = MathUtil.clamp(index, 0, size);
		if (index != historyIndex)
		{
			if (index == size)
			{
				historyIndex = size;
				input.setText(savedInput);
			}
			else
			{
				if (historyIndex == size)
				{
					savedInput = input.getText();
				}
				input.setText((String)GenUtil.get(client.ingameGui.getChatGui().getSentHistory(), index));
				historyIndex = index;
			}
		}
	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		if (GenUtil.matchesExactly(input.getText(), StringProvider.getHighlightText()))
		{
			drawRect(2.0F, height - 14, width - 2, height - 2, GenUtil.colorToInt(new Color(0, 0, 255, 100)));
		}
		// Draws the input strip's background over the tint drawn above, if there was one.
		drawRect(2.0F, height - 14, width - 2, height - 2, Integer.MIN_VALUE);
		input.drawTextBox();
		Component2 hover = client.ingameGui.getChatGui().getChatComponentAt(GenUtil.getMouseX(), GenUtil.getMouseY());
		if (hover != null && hover.getInfo().getHoverEvent() != null)
		{
			handleComponentClick(hover, mouseX, mouseY);
		}
		super.render(mouseX, mouseY, partialTicks);
	}

	public void handleSuggestions(String[] results)
	{
		// Acts only on a reply to a request made since the last key press.
		if (awaitingSuggestions)
		{
			cycling = false;
			GenUtil.clear(suggestions);
			String[] values = results;
			int length = results.length;
			for (int i = 0; i < length; i++)
			{
				String suggestion = values[i];
				if (GenUtil.length(suggestion) > 0)
				{
					GenUtil.add(suggestions, suggestion);
				}
			}
			String currentWord = GenUtil.textBefore(input.getText(), input.findWordPos(-1, input.getCursorPosition(), false));
			String joined = GenUtil.joinAll(results);
			// If the joined results are non-empty and the current word doesn't already start with
			// them, the word is replaced by the joined text. Otherwise, with any suggestions,
			// cycling is forced on so autocomplete deletes the word and writes the next
			// suggestion.
			if (GenUtil.length(joined) > 0 && !GenUtil.startsWith(currentWord, joined))
			{
				input.deleteFromCursor(input.findWordPos(-1, input.getCursorPosition(), false) - input.getCursorPosition());
				input.writeText(joined);
			}
			else if (GenUtil.size(suggestions) > 0)
			{
				cycling = true;
				autocomplete();
			}
		}
	}

	@Override
	public boolean isPauseScreen()
	{
		return false;
	}
}
