/*
 * Holds one titled section of a crash report, made of named detail entries plus an optional stack
 * trace, and renders them as text. Details are computed the moment they are added, and any
 * throwable from their callable is stored as the entry's text instead of escaping.
 * CrashReport.addCategoryAt drives the trace methods in order: captureStackTrace records the
 * current thread's frames, mergeStackTrace aligns the top frame with the cause's trace, and
 * removeTrailingFrames later trims frames shared with the next category. Static helpers format
 * coordinates and add block-related details to a given category.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.BlockStateDetailName;
import app.bridge2.BlockTypeDetailName;
import app.bridge2.EntriesIntro;
import app.bridge2.FramePrefix;
import app.bridge2.TitleSuffix;
import app.bridge2.Banner4;
import app.bridge2.Footer3;
import app.bridge2.Header3;
import app.bridge2.Sidebar;
import app.bridge2.BlockDataFormat;
import app.bridge2.DataBitsFormat;
import app.bridge2.BlockFallbackPrefix;
import app.bridge2.InvalidDataPrefix;
import app.bridge2.BlockFormat;
import app.bridge2.FernProvider4;
import app.bridge2.GlacierProvider3;
import app.bridge2.HazelProvider2;
import app.bridge2.IndigoProvider;
import app.bridge2.JasperProvider;
import app.bridge2.KelpProvider3;
import app.bridge2.LaurelProvider;
import app.bridge2.MesaProvider;
import app.bridge2.GreetingFacade2;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class CrashReportCategory {
  private final CrashReport report;
  private final String title;
  /**
   * Entries keep insertion order, which appendTo follows when printing.
   */
  private final List<CrashReportCategory.Entry> entries;
  /**
   * Starts empty, so appendTo prints no frames until captureStackTrace fills it.
   */
  private StackTraceElement[] stackTrace;


  public CrashReportCategory(CrashReport report, String title) {
    this.entries = GenUtil.newList();
    this.stackTrace = new StackTraceElement[0];
    this.report = report;
    this.title = title;
  }

  /**
   * Fills JasperProvider's format with the three doubles and the describeLocation text for a
   * BlockPos built from them.
   */
  public static String formatCoordinates(double x, double y, double z) {
    return GenUtil.format(JasperProvider.readText(), new Object[] { GenUtil.boxDouble(x), GenUtil.boxDouble(y), GenUtil.boxDouble(z), describeLocation(new BlockPos(x, y, z)) });
  }

  /**
   * Each of the three parts is built in its own try, so a failing format replaces only that part
   * with fallback text, and the parts stay separated by partSeparator.
   */
  public static String describeLocation(BlockPos blockpos) {
    int i = blockpos.getX();
    int j = blockpos.getY();
    int k = blockpos.getZ();
    StringBuilder stringBuilder = new StringBuilder();

    try {
      GenUtil.append(stringBuilder, GenUtil.format(FernProvider4.readText(), new Object[] { GenUtil.boxInt(i), GenUtil.boxInt(j), GenUtil.boxInt(k) }));
    } catch (Throwable throwable) {
      GenUtil.append(stringBuilder, GreetingFacade2.greeting());
    }

    GenUtil.append(stringBuilder, StringProvider.partSeparator());

    // chunk (16-block) bounds
    try {
      // Right shifts floor toward negative infinity and & 15 gives an offset from 0 to 15: x = -17
      // gives group -2, offset 15 and bounds -32 to -17; z = 40 gives group 2, offset 8 and bounds
      // 32 to 47; y = 70 gives 4.
      int l = i >> 4;
      int i1 = k >> 4;
      int j1 = i & 15;
      int k1 = j >> 4;
      int l1 = k & 15;
      int i2 = l << 4;
      int j2 = i1 << 4;
      int k2 = (l + 1 << 4) - 1;
      int l2 = (i1 + 1 << 4) - 1;
      GenUtil.append(stringBuilder, GenUtil.format(IndigoProvider.readText(), new Object[] { GenUtil.boxInt(j1), GenUtil.boxInt(k1), GenUtil.boxInt(l1), GenUtil.boxInt(l), GenUtil.boxInt(i1), GenUtil.boxInt(i2), GenUtil.boxInt(j2), GenUtil.boxInt(k2), GenUtil.boxInt(l2) }));
    } catch (Throwable throwable1) {
      GenUtil.append(stringBuilder, HazelProvider2.readText());
    }

    GenUtil.append(stringBuilder, StringProvider.partSeparator());

    // region (512-block) bounds
    try {
      // Shifting by 9 gives the group, by 5 the first and last 16-wide indices inside it, and by 9
      // again the coordinate bounds: x = -17 gives -1, indices -32 to -1 and coordinates -512 to
      // -1, while z = 40 gives 0, 0 to 31 and 0 to 511.
      int i3 = i >> 9;
      int j3 = k >> 9;
      int k3 = i3 << 5;
      int l3 = j3 << 5;
      int i4 = (i3 + 1 << 5) - 1;
      int j4 = (j3 + 1 << 5) - 1;
      int k4 = i3 << 9;
      int l4 = j3 << 9;
      int i5 = (i3 + 1 << 9) - 1;
      int j5 = (j3 + 1 << 9) - 1;
      GenUtil.append(stringBuilder, GenUtil.format(LaurelProvider.readText(), new Object[] { GenUtil.boxInt(i3), GenUtil.boxInt(j3), GenUtil.boxInt(k3), GenUtil.boxInt(l3), GenUtil.boxInt(i4), GenUtil.boxInt(j4), GenUtil.boxInt(k4), GenUtil.boxInt(l4), GenUtil.boxInt(i5), GenUtil.boxInt(j5) }));
    } catch (Throwable throwable2) {
      GenUtil.append(stringBuilder, GreetingFacade2.greeting());
    }

    return GenUtil.asString(stringBuilder);
  }

  /**
   * The callable runs here rather than when the report is printed, so the detail is a snapshot of
   * the moment; a throwable from it becomes the entry's detail.
   */
  public void addDetail(String s, Callable<String> callable) {
    try {
      this.addEntry(s, GenUtil.call(callable));
    } catch (Throwable throwable) {
      this.addThrowable(s, throwable);
    }
  }

  public void addEntry(String string, Object object) {
    GenUtil.add(this.entries, new CrashReportCategory.Entry(string, object));
  }

  public void addThrowable(String s, Throwable throwable) {
    this.addEntry(s, throwable);
  }

  /**
   * Drops 4 + i frames from the top of the current thread's trace (the thread's own frame, the
   * GenUtil call, this method, its caller) so capture machinery and i caller frames are left
   * out; returns the kept depth, or 0 if the thread reports no frames.
   */
  public int captureStackTrace(int i) {
    StackTraceElement[] astacktraceelement = GenUtil.getThreadStackTrace(GenUtil.currentThread());

    if (astacktraceelement.length <= 0) {
      return 0;
    } else {
      // Example: a 20-frame thread trace with i = 1 keeps 15 frames.
      this.stackTrace = new StackTraceElement[astacktraceelement.length - 4 - i];
      GenUtil.arraycopy(astacktraceelement, 4 + i, this.stackTrace, 0, this.stackTrace.length);
      return this.stackTrace.length;
    }
  }

  /**
   * Matches the category's top frame against the cause frame by native flag, class, file and
   * method, ignoring the line number; the second frames must be both present or both absent, and
   * equal when present. On a match the top frame is replaced by the cause frame and true is
   * returned; every other case, including an empty trace or a null frame, returns false and stops
   * further trimming.
   */
  public boolean mergeStackTrace(StackTraceElement stacktraceelement, StackTraceElement stacktraceelement2) {
    if (this.stackTrace.length != 0 && stacktraceelement != null) {
      StackTraceElement stackTraceElement = this.stackTrace[0];

      if (GenUtil.isNativeMethod(stackTraceElement) == GenUtil.isNativeMethod(stacktraceelement) && GenUtil.objectsEqual(GenUtil.getClassName(stackTraceElement), GenUtil.getClassName(stacktraceelement)) && GenUtil.objectsEqual(GenUtil.getFileName(stackTraceElement), GenUtil.getFileName(stacktraceelement)) && GenUtil.objectsEqual(GenUtil.getMethodName(stackTraceElement), GenUtil.getMethodName(stacktraceelement))) {
        if ((stacktraceelement2 != null ? true : false) != (this.stackTrace.length > 1 ? true : false)) {
          return false;
        } else if (stacktraceelement2 != null && !GenUtil.framesEqual(this.stackTrace[1], stacktraceelement2)) {
          return false;
        } else {
          this.stackTrace[0] = stacktraceelement;
          return true;
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public void removeTrailingFrames(int i) {
    // Keeps the first length - i frames and drops the bottom ones shared with a later category; 10
    // frames with i = 6 leave 4.
    StackTraceElement[] astacktraceelement = new StackTraceElement[this.stackTrace.length - i];
    GenUtil.arraycopy(this.stackTrace, 0, astacktraceelement, 0, astacktraceelement.length);
    this.stackTrace = astacktraceelement;
  }

  /**
   * Writes the title between GlacierProvider3 and TitleSuffix texts, then each entry as Footer3
   * text, name, nameSeparator and detail, and the frames only when a trace was captured.
   */
  public void appendTo(StringBuilder stringBuilder) {
    GenUtil.append(GenUtil.append(GenUtil.append(stringBuilder, GlacierProvider3.readText()), this.title), TitleSuffix.readText());
    GenUtil.append(stringBuilder, EntriesIntro.readText());
    Iterator iterator = GenUtil.iterator(this.entries);

    while (GenUtil.hasNext(iterator)) {
      CrashReportCategory.Entry object = (CrashReportCategory.Entry) GenUtil.next(iterator);
      GenUtil.append(stringBuilder, Footer3.footerText());
      GenUtil.append(stringBuilder, object.getName());
      GenUtil.append(stringBuilder, StringProvider.nameSeparator());
      GenUtil.append(stringBuilder, object.getDetail());
    }

    if (this.stackTrace != null && this.stackTrace.length > 0) {
      GenUtil.append(stringBuilder, Header3.headerText());
      StackTraceElement[] stacktraceelement;
      int i = (stacktraceelement = this.stackTrace).length;

      for (int j = 0; j < i; ++j) {
        StackTraceElement stackTraceElement = stacktraceelement[j];
        GenUtil.append(stringBuilder, FramePrefix.readText());
        GenUtil.append(stringBuilder, GenUtil.frameToString(stackTraceElement));
      }
    }
  }

  public StackTraceElement[] getStackTrace() {
    return this.stackTrace;
  }

  public static void addBlockDetails(CrashReportCategory crashReportCategory, final BlockPos blockpos, final Block block, final int i) {
    // The id is read before the callables are built, and all three details are computed
    // immediately inside addDetail.
    final int j = Block.getIdFromBlock(block);
    crashReportCategory.addDetail(BlockTypeDetailName.readText(), new Callable() {
      public String build() throws Exception {
        try {
          return GenUtil.format(BlockFormat.readText(), new Object[] { GenUtil.boxInt(j), block.bk(), GenUtil.classNameOf(GenUtil.classOf(block)) });
        } catch (Throwable throwable) {
          // If formatting with the block's own values throws, only the numeric id is reported.
          return GenUtil.asString(GenUtil.appendInt((new StringBuilder(BlockFallbackPrefix.readText())), j));
        }
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    crashReportCategory.addDetail(Banner4.bannerText(), new Callable() {
      public String build() throws Exception {
        // A negative data value is shown as invalid; otherwise its binary form, such as 101 for 5,
        // goes into DataBitsFormat, listSeparator is replaced by padReplacement, and the value and
        // that text fill BlockDataFormat.
        if (i < 0) {
          return GenUtil.asString(GenUtil.append(GenUtil.appendInt((new StringBuilder(InvalidDataPrefix.readText())), i), StringProvider.closingText()));
        } else {
          String s = GenUtil.replace(GenUtil.format(DataBitsFormat.readText(), new Object[] { GenUtil.toBinaryString(i) }), StringProvider.listSeparator(), StringProvider.padReplacement());
          return GenUtil.format(BlockDataFormat.readText(), new Object[] { GenUtil.boxInt(i), s });
        }
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    crashReportCategory.addDetail(Sidebar.sidebarText(), new Callable() {
      public String build() throws Exception {
        return CrashReportCategory.describeLocation(blockpos);
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
  }

  /**
   * Adds the state's string form and the location text, both computed at once like every other
   * detail.
   */
  public static void addBlockStateDetails(CrashReportCategory crashReportCategory, final BlockPos blockpos, final IBlockState iblockstate) {
    crashReportCategory.addDetail(BlockStateDetailName.readText(), new Callable() {
      public String build() throws Exception {
        return GenUtil.stringOf(iblockstate);
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    crashReportCategory.addDetail(Sidebar.sidebarText(), new Callable() {
      public String build() throws Exception {
        return CrashReportCategory.describeLocation(blockpos);
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
  }

  /**
   * Turns any detail value into fixed text when created: null gets MesaProvider's text, a
   * throwable gets KelpProvider3's prefix with its type name, nameSeparator and message, and
   * anything else its string form.
   */
  static class Entry {
    private final String name;
    private final String detail;


    public Entry(String s, Object object) {
      this.name = s;

      if (object == null) {
        this.detail = MesaProvider.readText();
      } else if (object instanceof Throwable) {
        Throwable throwable = (Throwable) object;
        this.detail = GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append((new StringBuilder(KelpProvider3.readText())), GenUtil.typeNameOf(GenUtil.classOf(throwable))), StringProvider.nameSeparator()), GenUtil.getMessage(throwable)));
      } else {
        this.detail = GenUtil.stringOf(object);
      }
    }

    public String getName() {
      return this.name;
    }

    public String getDetail() {
      return this.detail;
    }
  }
}
