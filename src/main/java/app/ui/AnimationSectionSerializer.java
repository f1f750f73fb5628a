/*
 * Converts an animation section between JSON and AnimationFrames. parse reads the section frame
 * time, the optional frames array, optional width and height and the interpolate flag,
 * range-checking each number, and parseFrame turns each array element into an AnimationFrame.
 * toJson writes the same shape back, choosing per frame between a bare index and an object, so
 * frames read by parse come out in the form they were read. serialize and deserialize only forward
 * to toJson and parse for Gson.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import app.util.GenUtil;
import app.bridge2.AnimationNames;
import app.bridge2.AnimationRootLabel;
import app.bridge2.ArrayErrorPrefix;
import app.bridge2.FrameKeys;
import app.bridge2.FrameLabel;
import app.bridge2.FrameTimeKey;
import app.bridge2.FrameTimeRangeMessage;
import app.bridge2.HeightKey;
import app.bridge2.HeightRangeMessage;
import app.bridge2.IndexKey;
import app.bridge2.IndexRangeMessage;
import app.bridge2.InterpolateKey;
import app.bridge2.StringProvider;
import app.bridge2.TimeKey;
import app.bridge2.TimeRangeMessage;
import app.bridge2.WidthKey;
import app.bridge2.WidthRangeMessage;

public class AnimationSectionSerializer extends BaseSerializer<AnimationFrames> implements JsonSerializer<AnimationFrames> {
	public AnimationFrames parse(JsonElement element, Type dataType, JsonDeserializationContext context) throws JsonParseException {
		List<AnimationFrame> frameList = GenUtil.newList();
		JsonObject root = JsonHelper2.getObjectValue(element, AnimationRootLabel.label());
		// A missing frame time defaults to 1, which already lies in range, so only other values
		// are checked against 1 to Integer.MAX_VALUE.
		int frameTime = JsonHelper2.getIntOr(root, FrameTimeKey.frameTime(), 1);
		if (frameTime != 1) {
			GenUtil.checkRange(1L, 2147483647L, frameTime, FrameTimeRangeMessage.message());
		}
		// The frames array is optional; without it the result has an empty frame list.
		if (root.has(FrameKeys.frames())) {
			try {
				JsonArray framesArray = JsonHelper2.getArrayOrThrow(root, FrameKeys.frames());
				for (int j = 0; j < GenUtil.size(framesArray); ++j) {
					JsonElement frameElement = GenUtil.getElement(framesArray, j);
					// Elements that are neither primitives nor objects come back null and are
					// dropped, so positions in the result can differ from positions in the JSON.
					AnimationFrame frame = this.parseFrame(j, frameElement);
					if (frame != null) {
						GenUtil.add(frameList, frame);
					}
				}
			} catch (ClassCastException e) {
				// A ClassCastException raised while reading the array is rewrapped as a
				// JsonParseException whose message ends with the raw frames member.
				throw new JsonParseException(GenUtil.toStr(GenUtil.append((new StringBuilder())
						.append(ArrayErrorPrefix.prefix()), GenUtil.getMember(root, FrameKeys.frames()))),
						e);
			}
		}
		// Width and height use -1 for "not given"; only supplied values are range-checked, so an
		// explicit 0 fails while an absent key stays -1.
		int width = JsonHelper2.getIntOr(root, WidthKey.width(), -1);
		int height = JsonHelper2.getIntOr(root, HeightKey.height(), -1);
		if (width != -1) {
			GenUtil.checkRange(1L, 2147483647L, width, WidthRangeMessage.message());
		}
		if (height != -1) {
			GenUtil.checkRange(1L, 2147483647L, height, HeightRangeMessage.message());
		}
		boolean interpolate = JsonHelper2.getBooleanOr(root, InterpolateKey.interpolate(),
				false);
		return new AnimationFrames(frameList, width, height, frameTime, interpolate);
	}

	private AnimationFrame parseFrame(int frameIndex, JsonElement frameElement) {
		AnimationFrame frame;
		if (GenUtil.isPrimitive(frameElement)) {
			// A bare number is a sprite index with no time of its own, so it gets the -1 default.
			frame = new AnimationFrame(
					JsonHelper2.getIntValue(frameElement,
							GenUtil.toStr(GenUtil.append(
									GenUtil.append((new StringBuilder()).append(FrameLabel.label()), frameIndex),
									StringProvider.getKeySuffix()))));
		} else if (GenUtil.isObject(frameElement)) {
			JsonObject frameJsonObject = JsonHelper2.getObjectValue(frameElement,
					GenUtil.toStr(GenUtil.append(
							GenUtil.append((new StringBuilder()).append(FrameLabel.label()), frameIndex),
							StringProvider.getKeySuffix())));
			// Time is checked only when its key exists: an object with only index 3 gives index 3
			// with time -1, while an explicit time of 0 fails the minimum of 1. Indices, by
			// contrast, may be 0.
			int frameTime = JsonHelper2.getIntOr(frameJsonObject, TimeKey.time(), -1);
			if (frameJsonObject.has(TimeKey.time())) {
				GenUtil.checkRange(1L, 2147483647L, frameTime, TimeRangeMessage.message());
			}
			int index = JsonHelper2.getIntOrThrow(frameJsonObject, IndexKey.index());
			GenUtil.checkRange(0L, 2147483647L, index, IndexRangeMessage.message());
			frame = new AnimationFrame(index, frameTime);
		} else {
			frame = null;
		}
		return frame;
	}

	/**
	 * The section frame time is always written, even at the default 1; width and height are
	 * skipped at -1, and the frames key is left out when there are no frames.
	 */
	public JsonElement toJson(AnimationFrames animationFrames, Type dataType, JsonSerializationContext context) {
		JsonObject root = new JsonObject();
		GenUtil.addProperty(root, FrameTimeKey.frameTime(), animationFrames.getFrameTime());
		if (animationFrames.getWidth() != -1) {
			GenUtil.addProperty(root, WidthKey.width(), animationFrames.getWidth());
		}
		if (animationFrames.getHeight() != -1) {
			GenUtil.addProperty(root, HeightKey.height(), animationFrames.getHeight());
		}
		if (animationFrames.getFrameCount() > 0) {
			JsonArray framesArray = new JsonArray();
			for (int n = 0; n < animationFrames.getFrameCount(); ++n) {
				// Frames with their own time become an object of index and time; the others become
				// a bare index, which parseFrame reads back with time -1.
				if (animationFrames.hasExplicitTime(n)) {
					JsonObject frameJsonObject = new JsonObject();
					GenUtil.addProperty(
							frameJsonObject, IndexKey.index(), animationFrames.getFrameIndex(n));
					GenUtil.addProperty(frameJsonObject, TimeKey.time(), animationFrames.getFrameTimeAt(n));
					GenUtil.addElement(framesArray, frameJsonObject);
					continue;
				}
				GenUtil.addElement(framesArray,
						new JsonPrimitive(animationFrames.getFrameIndex(n)));
			}
			GenUtil.addMember(root, FrameKeys.frames(), framesArray);
		}
		return root;
	}

	@Override
	public String getTypeName() {
		return AnimationNames.animationTypeName();
	}

	public JsonElement serialize(AnimationFrames animationFrames, Type type, JsonSerializationContext context) {
		return toJson(animationFrames, type, context);
	}

	public AnimationFrames deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		return parse(element, type, context);
	}
}
