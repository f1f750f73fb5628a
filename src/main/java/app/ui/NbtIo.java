/*
 * Moves a root compound between streams, files and tags. Every read ends in readTag, which reads a
 * type byte and a name it discards, then lets the created tag read its own payload. Writes emit
 * the type byte, a root name and the payload. The compressed variants wrap the stream in GZIP and
 * buffering, while the file variants use the raw file stream. Each reader passes NO_LIMIT except
 * the overload that takes a tracker.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.bridge2.DatelineLoader;
import app.bridge2.PreambleLoader;
import app.bridge2.SidebarLoader;
import app.bridge2.StringLoader01;
import app.bridge2.StringLoader02;
import app.bridge2.StringLoader03;
import app.bridge2.StringLoader04;
import app.bridge2.StringLoader05;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class NbtIo
{
	/**
	 * Reads a compressed compound from an InputStream.
	 */
	public static NbtCompound readCompressed(InputStream inputStream) throws IOException
	{
		DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(inputStream)));

		NbtCompound nbttagcompound;

		try
		{
			nbttagcompound = read(datainputstream, NbtSizeTracker.NO_LIMIT);
		}
		finally
		{
			// Closing the outermost stream also closes the caller's inputStream.
			GenUtil.closeQuietly(datainputstream);
		}

		return nbttagcompound;
	}

	/**
	 * Writes a compressed compound to an OutputStream.
	 */
	public static void writeCompressed(NbtCompound compound, OutputStream outputStream) throws IOException
	{
		DataOutputStream dataoutputstream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(outputStream)));

		try
		{
			write(compound, dataoutputstream);
			// Closed here after a successful write, and again quietly in finally, so the stream is
			// also released when write throws.
			GenUtil.closeStream(dataoutputstream);
		}
		finally
		{
			GenUtil.closeQuietly(dataoutputstream);
		}
	}

	/**
	 * Writes to a temporary file next to the target first, then replaces the target with it.
	 */
	public static void safeWriteFile(NbtCompound compound, File file) throws IOException
	{
		// The sibling path is the target's absolute path with the text from StringLoader03
		// appended; any stale file there is removed first.
		File file1 = new File(GenUtil.build(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(GenUtil.getAbsolutePath(file))), StringLoader03.text())));

		if (GenUtil.exists(file1))
		{
			GenUtil.delete(file1);
		}

		writeFile(compound, file1);

		// The target is deleted only after the sibling is fully written, so if writeFile throws,
		// the existing target is left untouched.
		if (GenUtil.exists(file))
		{
			GenUtil.delete(file);
		}

		// If deletion left the target in place, an IOException naming it is thrown, and the new
		// data stays in the sibling file.
		if (GenUtil.exists(file))
		{
			throw new IOException(GenUtil.build(GenUtil.appendFile(new StringBuilder(SidebarLoader.fetchSidebar()), file)));
		}
		else
		{
			GenUtil.renameTo(file1, file);
		}
	}

	public static void writeFile(NbtCompound compound, File file) throws IOException
	{
		DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));

		try
		{
			write(compound, dataoutputstream);
		}
		finally
		{
			GenUtil.closeQuietly(dataoutputstream);
		}
	}

	public static NbtCompound readFile(File file) throws IOException
	{
		if (!GenUtil.exists(file))
		{
			// A missing file gives null rather than an exception, so callers must check for it.
			return null;
		}
		else
		{
			DataInputStream datainputstream = new DataInputStream(new FileInputStream(file));

			NbtCompound nbttagcompound;

			try
			{
				nbttagcompound = read(datainputstream, NbtSizeTracker.NO_LIMIT);
			}
			finally
			{
				GenUtil.closeQuietly(datainputstream);
			}

			return nbttagcompound;
		}
	}

	/**
	 * Reads a compound from the stream without a size limit.
	 */
	public static NbtCompound read(DataInputStream inputStream) throws IOException
	{
		return read(inputStream, NbtSizeTracker.NO_LIMIT);
	}

	/**
	 * Reads the given DataInput, constructing and returning a new NbtCompound with the data in the DataInput
	 */
	public static NbtCompound read(DataInput input, NbtSizeTracker sizeTracker) throws IOException
	{
		NbtTag nbtbase = readTag(input, 0, sizeTracker);

		// A root that is not a compound is rejected with an IOException, and that includes the end
		// tag produced by a leading 0 byte.
		if (nbtbase instanceof NbtCompound)
		{
			return (NbtCompound)nbtbase;
		}
		else
		{
			throw new IOException(StringLoader04.text());
		}
	}

	/**
	 * Write the given TagCompound to the DataOutput
	 */
	public static void write(NbtCompound nbt, DataOutput output) throws IOException
	{
		writeTag(nbt, output);
	}

	/**
	 * Writes the given tag to the DataOutput
	 */
	private static void writeTag(NbtTag tag, DataOutput output) throws IOException
	{
		GenUtil.writeByte(output, tag.getId());

		// Type 0 marks an end tag, which is written as that single byte with no name or payload.
		if (tag.getId() != 0)
		{
			GenUtil.writeUTF(output, StringProvider.getRootName());
			tag.writeData(output);
		}
	}

	/**
	 * Creates a new tag, reads it from the given DataInput, and returns it. This method reads completely the tag,
	 * with the exception of TAG_End.
	 */
	private static NbtTag readTag(DataInput input, int depth, NbtSizeTracker sizeTracker) throws IOException
	{
		byte b = GenUtil.readByte(input);

		if (b == 0)
		{
			return new NbtEndTag();
		}
		else
		{
			// The name is read and discarded; only the type byte and the payload shape the tag.
			GenUtil.readUTF(input);
			NbtTag nbtbase = NbtTag.createTag(b);

			try
			{
				nbtbase.readData(input, depth, sizeTracker);
				return nbtbase;
			}
			catch (IOException ioexception)
			{
				// An IOException from the payload is rethrown as a ReportedException, whose crash
				// report records the tag's type name.
				CrashReport crashreport = CrashReport.fromThrowable(ioexception, StringLoader05.text());
				CrashReportCategory crashreportcategory = crashreport.addCategory(StringLoader01.text());
				crashreportcategory.addEntry(StringLoader02.text(), PreambleLoader.fetchPreamble());
				crashreportcategory.addEntry(DatelineLoader.fetchDateline(), GenUtil.typeNameOf(b));
				throw new ReportedException(crashreport);
			}
		}
	}
}
