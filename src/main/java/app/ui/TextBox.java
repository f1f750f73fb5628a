/*
 * A single-line editable text field that keeps its string, a cursor index, a second selection
 * index and a scroll offset, and draws itself with the Camera passed in. handleKeyTyped and
 * handleMouseClick turn input into cursor moves or into edits by writeText and deleteFromCursor.
 * These build the new string first and commit it only if the validator accepts it. Cursor changes
 * go through setCursorPosition, which also scrolls so the cursor stays visible. The owner calls
 * updateCursorCounter regularly for the blink and drawTextBox to render.
 */
package app.ui;

import app.bridge2.ReplaceStrings;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.common.base.Predicate;

public final class TextBox extends GuiRenderer {
	public int posX;
	public int posY;
	private final Camera renderer;
	private boolean canLoseFocus;
	private boolean isFocused;
	/**
	 * The cursor shows while cursorCounter / 6 is even, so it is on for 6 ticks and off for 6.
	 */
	private int cursorCounter;
	private boolean enableBackgroundDrawing;
	private String text;
	private int maxStringLength;
	private final int width;
	private final int height;
	private boolean visible;
	private int disabledTextColour;
	private int enabledTextColour;
	/**
	 * setSelectionPos moves both indices to the same place, collapsing the selection, while
	 * setCursorPosition moves only cursorPosition, so the selection is the range between
	 * cursorPosition and selectionEnd.
	 */
	private int cursorPosition;
	private int selectionEnd;
	private int scrollOffset;
	private boolean enableEditing;
	private int id;
	/**
	 * setText, writeText and deleteFromCursor consult it before committing; setMaxStringLength
	 * truncates without asking it.
	 */
	private Predicate<String> validator = GenUtil.alwaysTrue();

	public TextBox(int id, Camera renderer, int posX, int posY, int width, int height) {
		this(renderer, posX, posY, width, height);
		this.id = id;
	}

	public TextBox(Camera renderer, int posX, int posY, int width, int height) {
		canLoseFocus = true;
		enableBackgroundDrawing = true;
		text = StringProvider.defaultText();
		maxStringLength = 32;
		visible = true;
		disabledTextColour = 7368816;
		enabledTextColour = 14737632;
		enableEditing = true;

		this.renderer = renderer;
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
	}

	public void drawTextBox() {
		if (this.isVisible()) {
			if (this.getEnableBackgroundDrawing()) {
				GuiRenderer.drawRect(posX - 1, posY - 1, posX + width + 1, posY + height + 1, -6250336);
				GuiRenderer.drawRect(posX, posY, posX + width, posY + height, -16777216);
			}

			int textColour = enableEditing ? enabledTextColour : disabledTextColour;
			// Both indices are made relative to scrollOffset, so they are negative or past
			// visibleText when scrolled out of view.
			int cursorInText = selectionEnd - scrollOffset;
			int selectionInText = cursorPosition - scrollOffset;
			final String visibleText = renderer.trimToWidth(GenUtil.substringFrom(text, scrollOffset), this.getInnerWidth());
			final boolean cursorInVisible = cursorInText >= 0 && cursorInText <= GenUtil.length(visibleText);
			boolean showCursor = isFocused && cursorCounter / 6 % 2 == 0 && cursorInVisible;
			int textX = enableBackgroundDrawing ? posX + 4 : posX;
			int textY = enableBackgroundDrawing ? posY + (height - 8) / 2 : posY;
			int renderX = textX;
			if (selectionInText > GenUtil.length(visibleText)) {
				selectionInText = GenUtil.length(visibleText);
			}

			if (GenUtil.length(visibleText) > 0) {
				String textBeforeCursor = cursorInVisible ? GenUtil.substring(visibleText, 0, cursorInText) : visibleText;
				renderX = renderer.drawStringDouble(GenUtil.replace(textBeforeCursor, StringProvider.replaceTarget(), ReplaceStrings.replacement()), textX, textY, textColour);
			}

			// When selectionEnd is before the end of the text or the text is full, the cursor is a
			// one-pixel rectangle and the text after it shifts one pixel left; otherwise
			// cursorText is drawn instead.
			final boolean cursorAtEnd = selectionEnd < GenUtil.length(text) || GenUtil.length(text) >= this.getMaxStringLength();
			int cursorDrawX = renderX;
			// An out-of-view cursor is pinned to the right edge when it lies after the visible
			// text and to the left edge otherwise, and the selection box uses that x.
			if (!cursorInVisible) {
				cursorDrawX = cursorInText > 0 ? textX + width : textX;
			} else if (cursorAtEnd) {
				renderX--;
				--cursorDrawX;
			}

			if (GenUtil.length(visibleText) > 0 && cursorInVisible && cursorInText < GenUtil.length(visibleText)) {
				renderer.drawStringDouble(GenUtil.replace(GenUtil.substringFrom(visibleText, cursorInText), StringProvider.replaceTarget(), ReplaceStrings.replacement()), renderX, textY, textColour);
			}

			if (showCursor) {
				if (cursorAtEnd) {
					GuiRenderer.drawRect(cursorDrawX, textY - 1, cursorDrawX + 1, textY + 1 + renderer.lineHeight, -3092272);
				} else {
					renderer.drawStringDouble(StringProvider.cursorText(), cursorDrawX, textY, textColour);
				}
			}

			if (selectionInText != cursorInText) {
				int selectionX = textX + renderer.getStringWidth(GenUtil.replace(GenUtil.substring(visibleText, 0, selectionInText), StringProvider.replaceTarget(), ReplaceStrings.replacement()));
				this.drawSelectionBox(cursorDrawX, textY - 1, selectionX - 1, textY + 1 + renderer.lineHeight);
			}
		}
	}

	/**
	 * Deletes count characters at selectionEnd, before it when negative and after it when
	 * positive; a non-empty selection is overwritten with defaultText instead. Example: "hello",
	 * selectionEnd 3, count -1 gives start 2, end 3, "he" + "lo" = "helo", cursor 2.
	 */
	public void deleteFromCursor(int count) {
		if (GenUtil.length(text) != 0) {
			if (cursorPosition != selectionEnd) {
				writeText(StringProvider.defaultText());
			} else {
				boolean deleteBack = count < 0;
				final int start = deleteBack ? selectionEnd + count : selectionEnd;
				final int end = deleteBack ? selectionEnd : selectionEnd + count;
				String newText = StringProvider.defaultText();
				if (start >= 0) {
					newText = GenUtil.substring(text, 0, start);
				}

				if (end < GenUtil.length(text)) {
					newText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.valueOf(newText))), GenUtil.substringFrom(text, end)));
				}

				if (!GenUtil.apply(this.validator, newText)) {
					return;
				}

				// Only backward deletion moves the cursor, since forward deletion leaves its index
				// valid.
				text = newText;
				if (deleteBack) {
					moveCursorBy(count);
				}
			}
		}
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The signed distance from selectionEnd to the found word position becomes a character count,
	 * so -1 removes back to the start of the previous word.
	 */
	public void deleteWords(int count) {
		if (GenUtil.length(text) != 0) {
			if (cursorPosition != selectionEnd) {
				writeText(StringProvider.defaultText());
			} else {
				deleteFromCursor(getNthWordFromCursor(count) - selectionEnd);
			}
		}
	}

	public boolean getEnableBackgroundDrawing() {
		return enableBackgroundDrawing;
	}

	public void moveCursorBy(int count) {
		setSelectionPos(cursorPosition + count);
	}

	public int getNthWordFromPos(int count, int pos) {
		return findWordPos(count, getSelectionEnd(), true);
	}

	public void setEnableEditing(boolean enable) {
		enableEditing = enable;
	}

	public void setEnableBackgroundDrawing(boolean enable) {
		enableBackgroundDrawing = enable;
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

	public int getNthWordFromCursor(int count) {
		return getNthWordFromPos(count, getSelectionEnd());
	}

	/**
	 * Orders the corners so start holds the larger values and clamps x to posX + width before
	 * drawing the quad; the render capabilities switched before drawing are switched back after
	 * the flush.
	 */
	private void drawSelectionBox(int startX, int startY, int endX, int endY) {
		if (startX < endX) {
			int temp = startX;
			startX = endX;
			endX = temp;
		}

		if (startY < endY) {
			int temp = startY;
			startY = endY;
			endY = temp;
		}

		if (endX > posX + width) {
			endX = posX + width;
		}

		if (startX > posX + width) {
			startX = posX + width;
		}

		BufferBuilder buffer = ModelCache.DEFAULT_INSTANCE.getCache();
		GenUtil.glColor(0.0F, 0.0F, 255.0F, 255.0F);
		GenUtil.glDisable(3553);
		GenUtil.glEnable(3058);
		GenUtil.glLogicOp(5387);
		buffer.beginDrawing(7, VertexFormats.solidFormat);
		buffer.putPosition(startX, endY, 0.0D).nextVertex();
		buffer.putPosition(endX, endY, 0.0D).nextVertex();
		buffer.putPosition(endX, startY, 0.0D).nextVertex();
		buffer.putPosition(startX, startY, 0.0D).nextVertex();
		ModelCache.DEFAULT_INSTANCE.flush();
		GenUtil.glDisable(3058);
		GenUtil.glEnable(3553);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Clamps to 0..text length, then passes the same value to setCursorPosition, so both indices
	 * end up equal and in view.
	 */
	public void setSelectionPos(int pos) {
		this.selectionEnd = pos;
		final int length = GenUtil.length(text);
		if (selectionEnd < 0) {
			selectionEnd = 0;
		}

		if (selectionEnd > length) {
			selectionEnd = length;
		}

		this.setCursorPosition(selectionEnd);
	}

	/**
	 * Replaces the selection, or inserts at the cursor, with sanitised text cut to fit
	 * maxStringLength. spaceLeft gains the selection length only when cursorPosition is the later
	 * end. Example: limit 32, 30 characters, no selection, writing "abcd" gives spaceLeft 2, so
	 * "ab" is inserted.
	 */
	public void writeText(String textToWrite) {
		String newText = StringProvider.defaultText();
		final String cleanText = TextFilter.sanitize(textToWrite);
		final int start = selectionEnd < cursorPosition ? selectionEnd : cursorPosition;
		final int end = selectionEnd < cursorPosition ? cursorPosition : selectionEnd;
		int spaceLeft = maxStringLength - GenUtil.length(text) - (start - cursorPosition);
		if (GenUtil.length(text) > 0) {
			newText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.valueOf(newText))), GenUtil.substring(text, 0, start)));
		}

		final int insertedLength;
		if (spaceLeft < GenUtil.length(cleanText)) {
			newText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.valueOf(newText))), GenUtil.substring(cleanText, 0, spaceLeft)));
			insertedLength = spaceLeft;
		} else {
			newText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.valueOf(newText))), cleanText));
			insertedLength = GenUtil.length(cleanText);
		}

		if (GenUtil.length(text) > 0 && end < GenUtil.length(text)) {
			newText = GenUtil.asString(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.valueOf(newText))), GenUtil.substringFrom(text, end)));
		}

		if (!GenUtil.apply(this.validator, newText)) {
			return;
		}

		text = newText;
		// The collapsed cursor lands at start + insertedLength, just after the inserted text: "!"
		// written into "hello" at 5 gives cursor 6.
		moveCursorBy(start - cursorPosition + insertedLength);
	}

	public void setEnabledColor(int colour) {
		enabledTextColour = colour;
	}

	public void setCursorPositionZero() {
		this.setSelectionPos(0);
	}

	/**
	 * Backwards it skips spaces (when skipWs) then non-spaces, stopping at a word start; forwards
	 * it jumps to the next space, or the text length if none, then skips spaces. Example: in "ab
	 * cd", one word forward from 0 stops at 3, one back from 5 stops at 3.
	 */
	public int findWordPos(int count, int pos, boolean skipWs) {
		int newPos = pos;
		final boolean backwards = count < 0;
		final int words = GenUtil.abs(count);

		for (int i = 0; i < words; ++i) {
			if (backwards) {
				while (skipWs && newPos > 0 && GenUtil.charAt(text, newPos - 1) == ' ') {
					--newPos;
				}

				while (newPos > 0 && GenUtil.charAt(text, newPos - 1) != ' ') {
					--newPos;
				}
			} else {
				final int length = GenUtil.length(text);
				newPos = GenUtil.indexOf(text, 32, newPos);
				if (newPos == -1) {
					newPos = length;
				} else {
					while (skipWs && newPos < length && GenUtil.charAt(text, newPos) == ' ') {
						++newPos;
					}
				}
			}
		}

		return newPos;
	}

	public int getSelectionEnd() {
		return selectionEnd;
	}

	/**
	 * Moves only cursorPosition, leaving selectionEnd as the anchor, then scrolls: end is the
	 * index past the last visible character, and a cursor beyond it scrolls forward by the
	 * difference. Example: scrollOffset 0, 10 characters visible, pos 13 gives scrollOffset 3.
	 */
	public void setCursorPosition(int pos) {
		final int length = GenUtil.length(text);
		if (pos > length) {
			pos = length;
		}

		if (pos < 0) {
			pos = 0;
		}

		cursorPosition = pos;
		if (renderer != null) {
			if (scrollOffset > length) {
				scrollOffset = length;
			}

			final int innerWidth = this.getInnerWidth();
			String trimmed = renderer.trimToWidth(GenUtil.substringFrom(text, scrollOffset), innerWidth);
			int end = GenUtil.length(trimmed) + scrollOffset;
			if (pos == scrollOffset) {
				scrollOffset -= GenUtil.length(renderer.trimStringToWidth(text, innerWidth, true));
			}

			if (pos > end) {
				scrollOffset += pos - end;
			} else if (pos <= scrollOffset) {
				scrollOffset -= scrollOffset - pos;
			}

			if (scrollOffset < 0) {
				scrollOffset = 0;
			}

			if (scrollOffset > length) {
				scrollOffset = length;
			}
		}
	}

	/**
	 * Background drawing takes 4 pixels of padding per side, so a 200-wide box has 192 for text.
	 */
	public int getInnerWidth() {
		return this.getEnableBackgroundDrawing() ? width - 8 : width;
	}

	public void setCursorPositionEnd() {
		this.setSelectionPos(GenUtil.length(text));
	}

	public void setMaxStringLength(int length) {
		maxStringLength = length;
		if (GenUtil.length(text) > length) {
			text = GenUtil.substring(text, 0, length);
		}
	}

	public void setDisabledTextColour(int colour) {
		disabledTextColour = colour;
	}

	public void setCanLoseFocus(boolean canLoseFocus) {
		this.canLoseFocus = canLoseFocus;
	}

	public String getSelectedText() {
		final int start = selectionEnd < cursorPosition ? selectionEnd : cursorPosition;
		final int end = selectionEnd < cursorPosition ? cursorPosition : selectionEnd;
		return GenUtil.substring(text, start, end);
	}

	public int getMaxStringLength() {
		return maxStringLength;
	}

	public String getText() {
		return text;
	}

	public boolean isFocused() {
		return isFocused;
	}

	/**
	 * The hit test is half-open, so posX + width is outside; with canLoseFocus false clicks never
	 * change focus. A left click puts the cursor at the count of visible characters fitting before
	 * the click plus scrollOffset: offset 5 and three characters gives 8.
	 */
	public void handleMouseClick(int mouseX, int mouseY, int button) {
		final boolean clickedInside = mouseX >= posX && mouseX < posX + width && mouseY >= posY && mouseY < posY + height;
		if (canLoseFocus) {
			setFocused(clickedInside);
		}

		if (isFocused && button == 0) {
			int relX = mouseX - posX;
			if (enableBackgroundDrawing) {
				relX -= 4;
			}

			final String visible = renderer.trimToWidth(GenUtil.substringFrom(text, scrollOffset), this.getInnerWidth());
			this.setSelectionPos(GenUtil.length(renderer.trimToWidth(visible, relX)) + scrollOffset);
		}
	}

	public void setFocused(boolean focused) {
		if (focused && !isFocused) {
			cursorCounter = 0;
		}

		isFocused = focused;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Text changes the validator rejects are dropped.
	 */
	public void setValidator(Predicate<String> validator) {
		this.validator = validator;
	}

	/**
	 * The validator sees the full string before truncation; the cursor then goes to the end.
	 */
	public void setText(String newText) {
		if (!GenUtil.apply(this.validator, newText)) {
			return;
		}

		if (GenUtil.length(newText) > maxStringLength) {
			text = GenUtil.substring(newText, 0, maxStringLength);
		} else {
			text = newText;
		}

		this.setCursorPositionEnd();
	}

	/**
	 * Returns true for every handled key, even when editing is disabled and nothing changes, so
	 * the caller knows the box consumed it.
	 */
	public boolean handleKeyTyped(char c, int keyCode) {
		if (!isFocused) {
			return false;
		} else {
			switch (c) {
			// Selects all: selectionEnd goes to the end and the cursor alone moves to 0.
			case 1:
				setCursorPositionEnd();
				setCursorPosition(0);
				return true;
			case 3:
				BaseScreen.setClipboardText(getSelectedText());
				return true;
			case 22:
				if (enableEditing) {
					writeText(BaseScreen.getClipboardText());
				}
				return true;
			case 24:
				BaseScreen.setClipboardText(getSelectedText());
				if (enableEditing) {
					writeText(StringProvider.defaultText());
				}
				return true;
			default:
				switch (keyCode) {
				case 14:
					if (BaseScreen.isCtrlDown()) {
						if (enableEditing) {
							deleteWords(-1);
						}
					} else if (enableEditing) {
						deleteFromCursor(-1);
					}

					return true;
				// Movement keys collapse the selection, but with Shift held they call
				// setCursorPosition and so extend it from the anchor.
				case 199:
					if (BaseScreen.isShiftDown()) {
						setCursorPosition(0);
					} else {
						setCursorPositionZero();
					}

					return true;
				case 203:
					if (BaseScreen.isShiftDown()) {
						if (BaseScreen.isCtrlDown()) {
							setCursorPosition(getNthWordFromPos(-1, getCursorPosition()));
						} else {
							setCursorPosition(getCursorPosition() - 1);
						}
					} else if (BaseScreen.isCtrlDown()) {
						setSelectionPos(getNthWordFromCursor(-1));
					} else {
						moveCursorBy(-1);
					}

					return true;
				case 205:
					if (BaseScreen.isShiftDown()) {
						if (BaseScreen.isCtrlDown()) {
							setCursorPosition(getNthWordFromPos(1, getCursorPosition()));
						} else {
							setCursorPosition(getCursorPosition() + 1);
						}
					} else if (BaseScreen.isCtrlDown()) {
						setSelectionPos(getNthWordFromCursor(1));
					} else {
						moveCursorBy(1);
					}

					return true;
				case 207:
					if (BaseScreen.isShiftDown()) {
						setCursorPosition(GenUtil.length(text));
					} else {
						setCursorPositionEnd();
					}

					return true;
				case 211:
					if (BaseScreen.isCtrlDown()) {
						if (enableEditing) {
							deleteWords(1);
						}
					} else if (enableEditing) {
						deleteFromCursor(1);
					}

					return true;
				default:
					if (TextFilter.isValidChar(c)) {
						if (enableEditing) {
							writeText(GenUtil.charToString(c));
						}

						return true;
					} else {
						return false;
					}
				}
			}
		}
	}

	/**
	 * Twelve calls make one full blink cycle.
	 */
	public void updateCursorCounter() {
		++cursorCounter;
	}
}
