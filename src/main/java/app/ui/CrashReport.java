/*
 * Builds a plain-text crash report from a description and a throwable, and can write it once to a
 * file. The constructor fills a system category with environment details at once by running each
 * detail's callable, then lets an optional reflective hook add more. Callers add their own
 * categories through addCategoryAt, which also trims stack frames that overlap with the cause's
 * trace, so the report's trace and each category's trace do not repeat the same frames.
 * getCompleteReport runs CrashReporter.report once, then assembles headers, a tip, a timestamp,
 * the description, the cause trace and the details from appendDetails; saveToFile writes that
 * text.
 */
package app.ui;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.management.RuntimeMXBean;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.Abstract4;
import app.bridge2.Slogan4;
import app.bridge2.Headline2;
import app.bridge2.Blurb4;
import app.bridge2.Subhead;
import app.bridge2.Byline2;
import app.bridge2.Dedication2;
import app.bridge2.Catchphrase2;
import app.bridge2.Epigraph3;
import app.bridge2.Maxim;
import app.bridge2.Teaser;
import app.bridge2.Hint;
import app.bridge2.Lead;
import app.bridge2.Caption;
import app.bridge2.Remark;
import app.bridge2.Aside;
import app.bridge2.Jest;
import app.bridge2.Footnote;
import app.bridge2.AmberProvider3;
import app.bridge2.BirchProvider3;
import app.bridge2.CedarProvider2;
import app.bridge2.StatusFacade2;
import app.bridge2.ToastFacade;
import app.bridge2.BannerFacade;
import app.bridge2.SummaryFacade2;
import app.bridge2.DescriptionFacade;
import app.bridge2.CommentFacade2;
import app.bridge2.NoteFacade2;
import app.bridge2.LegendFacade2;
import app.bridge2.ExcerptFacade;
import app.bridge2.FallbackTip;
import app.bridge2.SectionBreak;
import app.bridge2.StringProviderHolder27;
import app.bridge2.AmberLoader3;
import app.bridge2.BirchLoader3;
import app.bridge2.CedarLoader3;
import app.bridge2.DuneLoader3;
import app.bridge2.GroveLoader3;
import app.bridge2.HarborLoader3;
import app.bridge2.IslandLoader;
import app.bridge2.JuniperLoader3;
import app.bridge2.EmberLoader3;
import app.bridge2.Motto;
import app.bridge2.DetailsHeading;
import app.bridge2.Proverb;
import app.bridge2.DescriptionLabel;
import app.bridge2.Quip;
import app.bridge2.SaveFailedMessage;
import app.bridge2.NegativeDepthMessage;
import app.bridge2.Tagline;
import app.bridge2.FileFormatAccess;
import app.bridge2.CedarHolder8;
import app.bridge2.DuneHolder6;
import app.bridge2.EmberHolder7;
import app.bridge2.FjordHolder5;
import app.bridge2.GlenHolder3;
import app.bridge2.HarborHolder6;
import app.bridge2.IrisHolder9;
import app.bridge2.JuniperHolder7;
import app.bridge2.PropertyPairDetailName;
import app.bridge2.MemoryClosing;
import app.bridge2.SecondMemoryLabel;
import app.bridge2.PropertiesDetailName;
import app.bridge2.SystemCategoryTitle;
import app.bridge2.ConstantDetailName;
import app.bridge2.ThirdMemoryLabel;
import app.bridge2.ArgumentFilter;
import app.bridge2.ArgumentsSummaryFormat;

public class CrashReport {
  private static final Logger logger = GenUtil.getLogger();
  private final String description;
  private final Throwable cause;
  private final CrashReportCategory systemCategory;
  /**
   * Categories added by addCategoryAt, kept in the order added; appendDetails prints them in that
   * order before the system category, and addCategoryAt only ever trims the last one.
   */
  private final List categories;
  /**
   * Set only after a successful write in saveToFile; while it is non-null, every further save is
   * refused.
   */
  private File saveFile;
  /**
   * Stays true while each new category's trace lines up with the cause's trace; once false,
   * addCategoryAt adds categories without capturing or trimming any frames.
   */
  private boolean canPrune;
  /**
   * Cause frames that sit above the first category; starts empty and is filled by addCategoryAt
   * or, failing that, by appendDetails.
   */
  private StackTraceElement[] stackTrace;
  private static final String classId = "CL_00000990";
  /**
   * Guards getCompleteReport so CrashReporter.report runs at most once per report, even when the
   * text is built several times, for example once by a caller and again by saveToFile.
   */
  private boolean populated;


  public CrashReport(String description, Throwable cause) {
    this.systemCategory = new CrashReportCategory(this, SystemCategoryTitle.readText());
    this.categories = GenUtil.newList();
    this.canPrune = true;
    this.stackTrace = new StackTraceElement[0];
    this.populated = false;
    this.description = description;
    this.cause = cause;
    // Every field is set before this call because addDetail runs each callable immediately, so the
    // hook and the details see a fully initialised report and the system details are a snapshot
    // taken at construction.
    this.registerCategories();
  }

  /**
   * Each detail is evaluated during its own addDetail call; a callable that throws is recorded as
   * an entry holding the exception, so one failing detail never stops the others or the
   * constructor.
   */
  private void registerCategories() {
    this.systemCategory.addDetail(ConstantDetailName.readText(), new Callable() {
      private static final String classId = "CL_00001197";

      public String build() {
        return StringProvider.systemDetailText();
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(PropertiesDetailName.readText(), new Callable() {
      private static final String classId = "CL_00001222";

      public String build() {
        // Joins the values looked up for three keys: the first and second separated by
        // valueSeparator, the second and third by FjordHolder5's text.
        return GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append((new StringBuilder(GenUtil.stringValueOf(GenUtil.lookup(FileFormatAccess.getFileFormat())))), StringProvider.valueSeparator()), GenUtil.lookup(StringProvider.secondLookupKey())), FjordHolder5.loadFjord()), GenUtil.lookup(DuneHolder6.loadDune())));
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(StringProvider.valueDetailName(), new ValueCallable());
    this.systemCategory.addDetail(PropertyPairDetailName.readText(), new Callable() {
      public String build() {
        // Two looked-up values joined by partSeparator.
        return GenUtil.asString(GenUtil.append(GenUtil.append((new StringBuilder(GenUtil.stringValueOf(GenUtil.lookup(StringProvider.firstLookupKey())))), StringProvider.partSeparator()), GenUtil.lookup(HarborHolder6.loadHarbor())));
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(JuniperLoader3.readJuniper(), new Callable() {
      private static final String classId = "CL_00001275";

      public String build() {
        return GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append((new StringBuilder(GenUtil.stringValueOf(GenUtil.lookup(IrisHolder9.loadIris())))), StringProvider.valueSeparator()), GenUtil.lookup(EmberHolder7.loadEmber())), CedarHolder8.loadCedar()), GenUtil.lookup(GlenHolder3.loadGlen())));
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(HarborLoader3.readHarbor(), new Callable() {
      private static final String classId = "CL_00001302";

      public String build() {
        Runtime runtime = GenUtil.getRuntime();
        long totalMemory = GenUtil.totalMemory(runtime);
        long maxMemory = GenUtil.maxMemory(runtime);
        long freeMemory = GenUtil.freeMemory(runtime);
        // Byte counts become whole mebibytes by two integer divisions, so 2147483648 bytes gives
        // 2048 and any remainder is dropped; 1048575 bytes gives 0.
        long j = totalMemory / 1024L / 1024L;
        long k = maxMemory / 1024L / 1024L;
        long l = freeMemory / 1024L / 1024L;
        // Output order is free, then max, then total memory, each as the raw byte count followed
        // by its mebibyte figure and a label.
        return GenUtil.asString(GenUtil.append(GenUtil.appendLong(GenUtil.append(GenUtil.appendLong(GenUtil.append(GenUtil.appendLong(GenUtil.append(GenUtil.appendLong(GenUtil.append(GenUtil.appendLong(GenUtil.append((new StringBuilder(GenUtil.longToString(freeMemory))), JuniperHolder7.loadJuniper()), l), SecondMemoryLabel.readText()), maxMemory), JuniperHolder7.loadJuniper()), k), ThirdMemoryLabel.readText()), totalMemory), JuniperHolder7.loadJuniper()), j), MemoryClosing.readText()));
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(GroveLoader3.readGrove(), new Callable() {
      private static final String classId = "CL_00001329";

      public String build() {
        RuntimeMXBean runtimeMXBean = GenUtil.getRuntimeMXBean();
        List list = GenUtil.getInputArguments(runtimeMXBean);
        // i counts only the arguments that pass ArgumentFilter, and the separator goes before
        // every accepted argument except the first.
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = GenUtil.iterator(list);

        while (GenUtil.hasNext(iterator)) {
          Object s = GenUtil.next(iterator);

          if (GenUtil.matchesFilter((String) s, ArgumentFilter.readText())) {
            if (i++ > 0) {
              GenUtil.append(stringBuilder, StringProvider.listSeparator());
            }

            GenUtil.appendObject(stringBuilder, s);
          }
        }

        // Example: arguments a, b and c where only a and c pass produce the count 2 and the text a
        // and c joined by listSeparator.
        return GenUtil.format(ArgumentsSummaryFormat.readText(), new Object[] { GenUtil.boxInt(i), GenUtil.asString(stringBuilder) });
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });
    this.systemCategory.addDetail(AmberLoader3.readAmber(), new Callable() {
      private static final String classId = "CL_00001355";

      public String build() throws Exception {
        // build may throw; addDetail then stores the exception as this entry's detail instead of a
        // cache description.
        return IntArrayCache.getCacheInfo();
      }

      @Override
      public Object call() throws Exception {
        return build();
      }
    });

    // The hook, when present, receives the report and its system category after all built-in
    // details, so anything it adds is listed after them.
    if (ReflectCalls.crashReportHook.exists()) {
      Object hookInstance = ReflectCalls.callStaticObject(ReflectCalls.hookOwner);
      ReflectCalls.callObject(hookInstance, ReflectCalls.crashReportHook, this, this.systemCategory);
    }
  }

  public String getDescription() {
    return this.description;
  }

  public Throwable getCause() {
    return this.cause;
  }

  public void appendDetails(StringBuilder stringBuilder) {
    // With no trace of its own, the report borrows the range 0 to 1 of the first category's trace,
    // so the header still shows the frame where the crash surfaced.
    if ((this.stackTrace == null || this.stackTrace.length <= 0) && GenUtil.size(this.categories) > 0) {
      this.stackTrace = (StackTraceElement[]) GenUtil.copyRange(((CrashReportCategory) GenUtil.get(this.categories, 0)).getStackTrace(), 0, 1);
    }

    if (this.stackTrace != null && this.stackTrace.length > 0) {
      GenUtil.append(stringBuilder, EmberLoader3.readEmber());
      GenUtil.append(stringBuilder, DuneLoader3.readDune());
      StackTraceElement[] stacktraceelement;
      int i = (stacktraceelement = this.stackTrace).length;

      // Each frame goes on its own line after the indent and CedarLoader3's prefix; a blank line
      // closes the block.
      for (int j = 0; j < i; ++j) {
        StackTraceElement stackTraceElement = stacktraceelement[j];
        GenUtil.append(GenUtil.append(GenUtil.append(stringBuilder, StringProvider.indent()), CedarLoader3.readCedar()), GenUtil.frameToString(stackTraceElement));
        GenUtil.append(stringBuilder, StringProvider.lineBreak());
      }

      GenUtil.append(stringBuilder, StringProvider.lineBreak());
    }

    // Added categories come first, each followed by a section break; the system category is always
    // written last.
    Iterator iterator = GenUtil.iterator(this.categories);

    while (GenUtil.hasNext(iterator)) {
      Object crashReportCategory = GenUtil.next(iterator);
      ((CrashReportCategory) crashReportCategory).appendTo(stringBuilder);
      GenUtil.append(stringBuilder, SectionBreak.readText());
    }

    this.systemCategory.appendTo(stringBuilder);
  }

  /**
   * Returns the printed stack trace of the cause; the replacement below applies only to a
   * NullPointerException, StackOverflowError or OutOfMemoryError, and any other message-less
   * throwable is printed as it is.
   */
  public String getCauseString() {
    StringWriter stringWriter = null;
    PrintWriter printwriter = null;
    Throwable throwable1 = this.cause;

    // a cause without a message is replaced by one carrying the description
    if (GenUtil.getMessage(throwable1) == null) {
      if (throwable1 instanceof NullPointerException) {
        throwable1 = new NullPointerException(this.description);
      } else if (throwable1 instanceof StackOverflowError) {
        throwable1 = new StackOverflowError(this.description);
      } else if (throwable1 instanceof OutOfMemoryError) {
        throwable1 = new OutOfMemoryError(this.description);
      }

      // Copying the original trace keeps a replacement pointing at where the crash happened; when
      // no replacement was made, the cause simply gets its own trace back.
      GenUtil.setStackTrace((Throwable) throwable1, GenUtil.getStackTrace(this.cause));
    }

    String s = GenUtil.throwableToString((Throwable) throwable1);

    // The full printed trace replaces the one-line form, and both writers are closed even if
    // printing throws.
    try {
      stringWriter = new StringWriter();
      printwriter = new PrintWriter(stringWriter);
      GenUtil.printStackTrace((Throwable) throwable1, printwriter);
      s = GenUtil.writerToString(stringWriter);
    } finally {
      GenUtil.closeQuietly(stringWriter);
      GenUtil.closeQuietly(printwriter);
    }

    return s;
  }

  /**
   * Assembles the text in a fixed order: opening text, two header hooks, a tip, timestamp,
   * description, cause trace, details heading with a rule, then the details.
   */
  public String getCompleteReport() {
    if (!this.populated) {
      this.populated = true;
      // CrashReporter.report receives the system category and may add to it, which is why it runs
      // before any text is built.
      CrashReporter.report(this, this.systemCategory);
    }

    StringBuilder stringBuilder = new StringBuilder();
    GenUtil.append(stringBuilder, IslandLoader.readIsland());
    // Both header hooks append straight into the builder, between the opening text and the tip.
    ReflectCalls.callStatic(ReflectCalls.firstHeaderHook, stringBuilder);
    ReflectCalls.callStatic(ReflectCalls.secondHeaderHook, stringBuilder);
    GenUtil.append(stringBuilder, StringProviderHolder27.loadText27());
    GenUtil.append(stringBuilder, pickRandomTip());
    GenUtil.append(stringBuilder, SectionBreak.readText());
    GenUtil.append(stringBuilder, BirchLoader3.readBirch());
    GenUtil.append(stringBuilder, GenUtil.formatDate(new SimpleDateFormat(), new Date()));
    GenUtil.append(stringBuilder, StringProvider.lineBreak());
    GenUtil.append(stringBuilder, DescriptionLabel.readText());
    GenUtil.append(stringBuilder, this.description);
    GenUtil.append(stringBuilder, SectionBreak.readText());
    GenUtil.append(stringBuilder, this.getCauseString());
    GenUtil.append(stringBuilder, DetailsHeading.readText());

    // The rule under the details heading is made of 87 copies of ruleSegment.
    for (int j = 0; j < 87; ++j) {
      GenUtil.append(stringBuilder, StringProvider.ruleSegment());
    }

    GenUtil.append(stringBuilder, SectionBreak.readText());
    // appendDetails comes last, so the report trace, added categories and system category all
    // follow the cause text.
    this.appendDetails(stringBuilder);
    return GenUtil.asString(stringBuilder);
  }

  public File getSaveFile() {
    return this.saveFile;
  }

  /**
   * Refuses a second save by returning false; otherwise creates missing parent directories, writes
   * the complete report and records the file only after the writer has been closed.
   */
  public boolean saveToFile(File file) {
    if (this.saveFile != null) {
      return false;
    } else {
      if (GenUtil.getParentFile(file) != null) {
        GenUtil.mkdirs(GenUtil.getParentFile(file));
      }

      try {
        FileWriter filewriter = new FileWriter(file);
        GenUtil.write(filewriter, this.getCompleteReport());
        GenUtil.close(filewriter);
        this.saveFile = file;
        return true;
      } catch (Throwable throwable) {
        // Any failure is logged with the target file and returned as false, leaving saveFile null
        // so a later save may try again.
        GenUtil.logError(logger, GenUtil.asString(GenUtil.appendObject((new StringBuilder(SaveFailedMessage.readText())), file)), throwable);
        return false;
      }
    }
  }

  public CrashReportCategory getSystemCategory() {
    return this.systemCategory;
  }

  public CrashReportCategory addCategory(String s) {
    // Depth 1 makes captureStackTrace skip one caller frame beyond its own machinery.
    return this.addCategoryAt(s, 1);
  }

  public CrashReportCategory addCategoryAt(String s, int i) {
    CrashReportCategory crashReportCategory = new CrashReportCategory(this, s);

    if (this.canPrune) {
      // j is the depth of the new category's trace and k the index in the cause's trace where that
      // depth would begin if both traces share their bottom frames.
      int j = crashReportCategory.captureStackTrace(i);
      StackTraceElement[] stackTraceElement = GenUtil.getStackTrace(this.cause);
      StackTraceElement stackTraceElement1 = null;
      StackTraceElement stackTraceElement2 = null;
      // Example: a 10-frame cause trace and a captured depth of 6 give k = 4, so cause frame 4
      // should match the category's top frame and frame 5 its second one.
      int k = stackTraceElement.length - j;

      // A captured trace deeper than the cause's trace is reported on the error stream; both
      // candidate frames then stay null and the merge fails.
      if (k < 0) {
        GenUtil.println(ApiBridge.getErrorStream(), GenUtil.asString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt((new StringBuilder(NegativeDepthMessage.readText())), stackTraceElement.length), StringProvider.countSeparator()), j), StringProvider.closingText())));
      }

      if (stackTraceElement != null && k >= 0 && k < stackTraceElement.length) {
        stackTraceElement1 = stackTraceElement[k];

        // length + 1 - j equals k + 1, the frame just below the candidate, used only while it is
        // still inside the array.
        if (stackTraceElement.length + 1 - j < stackTraceElement.length) {
          stackTraceElement2 = stackTraceElement[stackTraceElement.length + 1 - j];
        }
      }

      // The merge result decides whether later categories may still be trimmed.
      this.canPrune = crashReportCategory.mergeStackTrace(stackTraceElement1, stackTraceElement2);

      // frames shared with the new category are cut from the previous category or from the report's own trace
      if (j > 0 && !GenUtil.isEmpty(this.categories)) {
        CrashReportCategory k1 = (CrashReportCategory) GenUtil.get(this.categories, GenUtil.size(this.categories) - 1);
        k1.removeTrailingFrames(j);
      } else if (stackTraceElement != null && stackTraceElement.length >= j && k >= 0 && k < stackTraceElement.length) {
        this.stackTrace = new StackTraceElement[k];
        GenUtil.arraycopy(stackTraceElement, 0, this.stackTrace, 0, this.stackTrace.length);
      } else {
        this.canPrune = false;
      }
    }

    GenUtil.add(this.categories, crashReportCategory);
    return crashReportCategory;
  }

  /**
   * Picks one of 34 texts by the remainder of GenUtil.timeSeed() divided by the array length; a
   * seed of 1000 gives index 14, the text from CommentFacade2.
   */
  private static String pickRandomTip() {
    String[] astring = new String[] { Proverb.readText(), Motto.readText(), Quip.readText(), Tagline.readText(),
        Headline2.headlineText(), Dedication2.dedicationText(), Slogan4.sloganText(),
        Catchphrase2.catchphraseText(), Epigraph3.epigraphText(),
        Subhead.subheadText(), Byline2.bylineText(), Blurb4.blurbText(),
        Abstract4.abstractText(), LegendFacade2.legend(), CommentFacade2.comment(),
        DescriptionFacade.description(), StatusFacade2.statusText(), ExcerptFacade.excerpt(),
        SummaryFacade2.summary(), BannerFacade.bannerText(), NoteFacade2.note(),
        ToastFacade.toastText(), Jest.readText(), Remark.readText(), AmberProvider3.readText(),
        BirchProvider3.readText(), Aside.readText(), Caption.readText(), Footnote.readText(), CedarProvider2.readText(),
        Teaser.readText(), Hint.readText(), Maxim.readText(), Lead.readText() };

    // any failure to pick an entry falls back to a fixed text
    try {
      // A negative seed gives a negative remainder, which is out of bounds and lands in the
      // fallback; a provider that throws while the array is being built is outside this try.
      return astring[(int) (GenUtil.timeSeed() % astring.length)];
    } catch (Throwable throwable) {
      return FallbackTip.readText();
    }
  }

  /**
   * A ReportedException already carries a report, which is returned unchanged so the categories
   * added where it was thrown are kept; s is then ignored.
   */
  public static CrashReport fromThrowable(Throwable throwable, String s) {
    CrashReport crashReport;

    if (throwable instanceof ReportedException) {
      crashReport = ((ReportedException) throwable).getReport();
    } else {
      crashReport = new CrashReport(s, throwable);
    }

    return crashReport;
  }
}
