/*
 * Sends a crash report to a remote endpoint, but only if options exist and reporting is enabled.
 * Causes that are missing, that are exactly of class Throwable, or whose class name equals a
 * configured text are also skipped. report enriches the crash category through addMetadata, builds
 * the body with buildReportBody, and uploads it on an UploadThread. describeThrowable supplies a
 * one-line summary that is used both in the body and in a request header. Any Exception raised
 * along the way is only logged as class name plus message.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import app.bridge2.ColorHolder2;
import app.bridge2.FontHolder2;
import app.bridge2.GlenLoader;
import app.bridge2.KelpLoader3;
import app.bridge2.LinkHolder2;
import app.bridge2.MapleLoader3;
import app.bridge2.NettleLoader;
import app.bridge2.ScriptHolder;
import app.bridge2.SpriteHolder;
import app.bridge2.StringBridge10;
import app.bridge2.StringBridge11;
import app.bridge2.StringBridge12;
import app.bridge2.StringBridge13;
import app.bridge2.StringBridge14;
import app.bridge2.StringBridge15;
import app.bridge2.StringBridge16;
import app.bridge2.StringBridge17;
import app.bridge2.StringBridge18;
import app.bridge2.StringProvider;
import app.bridge2.StyleHolder2;
import app.bridge2.SymbolHolder;
import app.bridge2.ThemeHolder2;
import app.data.NameValidator;
import app.util.GenUtil;

public class CrashReporter
{
	public static void report(CrashReport crashreport, CrashReportCategory crashreportcategory)
	{
		try
		{
			GameSettings go = DisplayConfig.getOptions();

			if (go == null)
			{
				return;
			}

			if (!go.reportingEnabled)
			{
				return;
			}

			Throwable exception = crashreport.getCause();

			if (exception == null)
			{
				return;
			}

			// Only the exact class Throwable is skipped; subclasses are still reported.
			if (GenUtil.classOf(exception) == Throwable.class)
			{
				return;
			}

			String classs = GenUtil.className(GenUtil.classOf(exception));

			// A cause whose class name equals the text from GlenLoader is not reported.
			if (GenUtil.stringEquals(classs, GlenLoader.textGlen()))
			{
				return;
			}

			// The metadata is added to the caller's category before the body is built, so
			// getCompleteReport below already contains these entries.
			addMetadata(crashreportcategory);
			String url = KelpLoader3.textKelp();
			String data = buildReportBody(crashreport);
			// The body is turned into bytes using the charset name supplied by NettleLoader.
			byte[] binary = GenUtil.getBytes(data, NettleLoader.textNettle());
			// The callback deliberately does nothing, so upload success or failure is not acted
			// on.
			LoadCallback callback = new LoadCallback()
			{
				@Override
				public void onResult(String url, byte[] data, Throwable exception)
				{
				}
			};
			Map headers = new HashMap();
			// Two headers go with the upload: the game version, and the same throwable summary
			// that appears in the body.
			GenUtil.mapPut(headers, MapleLoader3.textMaple(), DisplayConfig.getGameVersion());
			GenUtil.mapPut(headers, ThemeHolder2.theme(), describeThrowable(crashreport));
			UploadThread ut = new UploadThread(url, headers, binary, callback);
			// The upload runs on its own maximum-priority thread. The sleep that follows gives it
			// one second to make progress before report returns to the caller.
			ut.setPriority(Thread.MAX_PRIORITY);
			ut.start();
			GenUtil.sleep(1000L);
		}
		catch (Exception e)
		{
			Throwable ce = e;
			// The log text is built from the caught exception's class name, a separator and its
			// message.
			String msg = GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.className(GenUtil.classOf(ce)))), StringProvider.messageSeparator()), GenUtil.exceptionMessage(e)));
			DisplayConfig.logInfo(msg);
		}
	}

	/**
	 * The body consists of a version line, a throwable summary line, a blank line, the complete
	 * crash report text, and a final line end.
	 */
	private static String buildReportBody(CrashReport crashreport)
	{
		StringBuffer sb = new StringBuffer();
		GenUtil.bufferAppend(sb, GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(FontHolder2.font()), DisplayConfig.getGameVersion()), StringProvider.lineEnd())));
		GenUtil.bufferAppend(sb, GenUtil.builderToString(GenUtil.append(GenUtil.append(new StringBuilder(StyleHolder2.style()), describeThrowable(crashreport)), StringProvider.lineEnd())));
		GenUtil.bufferAppend(sb, StringProvider.lineEnd());
		GenUtil.bufferAppend(sb, crashreport.getCompleteReport());
		GenUtil.bufferAppend(sb, StringProvider.lineEnd());
		String body = GenUtil.bufferToString(sb);
		return body;
	}

	/**
	 * Produces the cause's class name and message, the crash description, and the source file of
	 * the top stack frame, joined by fixed separators. When there is no cause, a fixed text is
	 * returned instead.
	 */
	private static String describeThrowable(CrashReport crashreport)
	{
		Throwable exception = crashreport.getCause();

		if (exception == null)
		{
			return ScriptHolder.script();
		}

		StackTraceElement[] ste = GenUtil.getStackTrace(exception);
		// The fallback text stays in place when the stack trace is empty. Otherwise the file name
		// of frame zero is used, passed through stringValue.
		String file = SymbolHolder.symbol();
		if (ste.length > 0)
		{
			StackTraceElement elem = ste[0];
			file = GenUtil.stringValue(GenUtil.getFileName(elem));
		}

		String result = GenUtil.builderToString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.valueOf(GenUtil.className(GenUtil.classOf(exception)))), StringProvider.messageSeparator()), GenUtil.throwableMessage(exception)), StringProvider.descriptionSeparator()), crashreport.getDescription()), StringProvider.locationSeparator()), SpriteHolder.sprite()), file), StringProvider.closingText()));
		return result;
	}

	/**
	 * The game version entry is always added. Detail level, sample count, filter level, monitor
	 * index and the multi-pass flag are added only when options exist. The name-validator
	 * description, the three GL strings and the CPU count are always added.
	 */
	public static void addMetadata(CrashReportCategory crashreportcategory)
	{
		crashreportcategory.addEntry(LinkHolder2.link(), DisplayConfig.getGameVersion());

		if (DisplayConfig.getOptions() != null)
		{
			// Each numeric value is converted to text by appending it to an empty StringBuilder.
			crashreportcategory.addEntry(ColorHolder2.color(), GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), DisplayConfig.getDetailLevel())));
			crashreportcategory.addEntry(StringBridge12.text12(), GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), DisplayConfig.getSampleCount())));
			crashreportcategory.addEntry(StringBridge16.text16(), GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), DisplayConfig.getFilterLevel())));
			crashreportcategory.addEntry(StringBridge11.text11(), GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), DisplayConfig.getMonitorIndex())));
			crashreportcategory.addEntry(StringBridge17.text17(), GenUtil.builderToString(GenUtil.appendBoolean(new StringBuilder(), DisplayConfig.isMultiPass())));
		}

		crashreportcategory.addEntry(StringBridge18.text18(), GenUtil.builderToString(GenUtil.append(new StringBuilder(), NameValidator.describe())));
		crashreportcategory.addEntry(StringBridge14.text14(), GenUtil.builderToString(GenUtil.append(new StringBuilder(), DisplayConfig.glVersion)));
		crashreportcategory.addEntry(StringBridge15.text15(), GenUtil.builderToString(GenUtil.append(new StringBuilder(), DisplayConfig.glRenderer)));
		crashreportcategory.addEntry(StringBridge13.text13(), GenUtil.builderToString(GenUtil.append(new StringBuilder(), DisplayConfig.glVendor)));
		crashreportcategory.addEntry(StringBridge10.text10(), GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(), DisplayConfig.getCpuCountValue())));
	}
}
