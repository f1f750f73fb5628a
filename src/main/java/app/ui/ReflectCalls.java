/*
 * Builds, in static field initialisers, a table of reflective handles: ClassRef for a class given
 * as a literal or named by a string from a holder call, MethodAccessor, FieldAccessor and
 * ConstructorLookup on those classes, and EntrySlots for runs of same-typed fields. It also
 * provides static helpers that resolve a handle and then call, read, write or construct through
 * it. Java runs these initialisers top to bottom, so each ClassRef exists before the accessors
 * that take it. A helper whose handle resolves to null returns nothing, false, 0 or null instead
 * of failing. A Throwable raised while calling or constructing goes to handleCallError or
 * handleConstructError, which log details, call reset on the handle and rethrow; field reads and
 * writes rethrow through GenUtil without logging.
 */
package app.ui;

import com.google.common.base.Optional;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

import app.bridge.ApiBridge;
import app.data.Matrix4;
import app.bridge2.CrashHookNames;
import app.bridge2.LoaderHookNames;
import app.bridge2.GridTextBridge;
import app.bridge2.ChartTextBridge;
import app.bridge2.FormTextBridge;
import app.bridge2.DialogTextBridge;
import app.bridge2.WidgetTextBridge;
import app.bridge2.StyleTextBridge;
import app.bridge2.FontTextBridge;
import app.bridge2.IconTextBridge;
import app.bridge2.TooltipTextBridge;
import app.bridge2.TextAccessor10;
import app.bridge2.TextAccessor11;
import app.bridge2.TextAccessor12;
import app.bridge2.TextAccessor13;
import app.bridge2.TextAccessor14;
import app.bridge2.TextAccessor15;
import app.bridge2.TextAccessor16;
import app.bridge2.TextAccessor17;
import app.bridge2.TextAccessor28;
import app.bridge2.TextAccessor29;
import app.bridge2.TextAccessor30;
import app.bridge2.TextAccessor31;
import app.bridge2.TextAccessor32;
import app.bridge2.TextAccessor33;
import app.bridge2.TextAccessor34;
import app.bridge2.TextAccessor35;
import app.bridge2.ImporterHolder;
import app.bridge2.DecoderHolder;
import app.bridge2.IndexerHolder;
import app.bridge2.SorterHolder;
import app.bridge2.TokenizerHolder;
import app.bridge2.EmitterHolder;
import app.bridge2.ReportHolder;
import app.bridge2.TemplateHolder;
import app.bridge2.MarkerHolder;
import app.bridge2.StringProvider;
import app.bridge2.InscriptionHolder;
import app.bridge2.AbstractHolder2;
import app.bridge2.CoupletHolder;
import app.bridge2.RubricHolder3;
import app.bridge2.BuildingHolder;
import app.bridge2.ZoneHolder2;
import app.bridge2.SkillHolder;
import app.bridge2.SpellHolder;
import app.bridge2.MissionHolder;
import app.bridge2.PerkHolder;
import app.bridge2.CaptionHolder9;
import app.bridge2.LedgerHolder4;
import app.bridge2.MantleHolder2;
import app.bridge2.HintHolder8;
import app.bridge2.StatusHolder6;
import app.bridge2.RouteHolder2;
import app.bridge2.PathHolder2;
import app.bridge2.KeyHolder3;
import app.bridge2.TokenHolder7;
import app.bridge2.CursorHolder3;
import app.bridge2.CodeHolder2;
import app.bridge2.QueryHolder3;
import app.bridge2.TooltipHolder10;
import app.bridge2.HeadingHolder7;
import app.bridge2.SubtitleHolder7;
import app.bridge2.FootnoteHolder2;
import app.bridge2.LegendHolder5;
import app.bridge2.HintHolder9;
import app.bridge2.NoticeHolder7;
import app.bridge2.AlertHolder5;
import app.bridge2.SloganHolder8;
import app.bridge2.MottoHolder6;
import app.bridge2.TaglineHolder5;
import app.bridge2.VerseHolder4;
import app.bridge2.QuoteHolder2;
import app.bridge2.ProverbHolder2;
import app.bridge2.MantraHolder;
import app.bridge2.RubricHolder4;
import app.bridge2.CatchphraseHolder;
import app.bridge2.GlossaryHolder3;
import app.bridge2.LexiconHolder;
import app.bridge2.DialectHolder;
import app.bridge2.IdiomHolder;
import app.bridge2.JargonHolder;
import app.bridge2.SlangHolder;
import app.bridge2.VernacularHolder;
import app.bridge2.PatoisHolder;
import app.bridge2.HeadingHolder8;
import app.bridge2.ParagraphHolder;
import app.bridge2.TitleHolder8;
import app.bridge2.AbstractHolder4;
import app.bridge2.SubtitleHolder8;
import app.bridge2.ClauseHolder2;
import app.bridge2.FooterHolder9;
import app.bridge2.CaptionHolder11;
import app.bridge2.LabelHolder12;
import app.bridge2.HintHolder10;
import app.bridge2.MessageHolder8;
import app.bridge2.StatusHolder7;
import app.bridge2.FailureHolder;
import app.bridge2.NoticeHolder8;
import app.bridge2.SummaryHolder9;
import app.bridge2.WarningHolder4;
import app.bridge2.TooltipHolder11;
import app.bridge2.DetailHolder4;
import app.bridge2.SnippetHolder2;
import app.bridge2.SentenceHolder3;
import app.bridge2.NoteHolder7;
import app.bridge2.GreetingHolder4;
import app.bridge2.ExcerptHolder2;
import app.bridge2.ReplyHolder;
import app.bridge2.QuoteHolder3;
import app.bridge2.CommentHolder;
import app.bridge2.RemarkHolder5;
import app.bridge2.TokenHolder8;
import app.bridge2.PhraseHolder4;
import app.bridge2.IdentifierHolder2;
import app.bridge2.LegendHolder6;
import app.bridge2.TagHolder4;
import app.bridge2.KeywordHolder5;
import app.bridge2.MarkerHolder6;
import app.bridge2.RibbonHolder5;
import app.bridge2.BulletHolder;
import app.bridge2.LambdaHolder2;
import app.bridge2.MuHolder2;
import app.bridge2.NuHolder2;
import app.bridge2.IotaHolder2;
import app.bridge2.PiHolder2;
import app.bridge2.KappaHolder2;
import app.bridge2.RhoHolder2;
import app.bridge2.OmicronHolder2;
import app.bridge2.XiHolder2;
import app.bridge2.HeaderLoader2;
import app.bridge2.FooterLoader3;
import app.bridge2.CaptionLoader3;
import app.bridge2.TooltipLoader3;
import app.bridge2.PromptLoader3;
import app.bridge2.NoticeLoader3;
import app.bridge2.SummaryLoader3;
import app.bridge2.LegendLoader2;
import app.bridge2.BannerLoader3;
import app.bridge2.OverlayLoader;
import app.bridge2.TickerLoader2;
import app.bridge2.TextSourceHolder3;
import app.bridge2.TextSourceHolder5;
import app.bridge2.TextSourceHolder2;
import app.bridge2.TextSourceHolder6;
import app.bridge2.TextSourceHolder7;
import app.bridge2.TextSourceHolder8;
import app.bridge2.TextSourceHolder202;
import app.bridge2.TextSourceHolder192;
import app.bridge2.TextSourceHolder232;
import app.bridge2.TextSourceHolder242;
import app.bridge2.TextSourceHolder222;
import app.bridge2.TextSourceHolder252;
import app.bridge2.TextSourceHolder262;
import app.bridge2.TextSourceHolder182;
import app.bridge2.TextSourceHolder282;
import app.bridge2.TextSourceHolder292;
import app.bridge2.TextSourceHolder312;
import app.bridge2.TextSourceHolder34;
import app.bridge2.TextSourceHolder332;
import app.bridge2.TextSourceHolder322;
import app.bridge2.TextSourceHolder36;
import app.bridge2.TextSourceHolder302;
import app.bridge2.TextSourceHolder352;
import app.bridge2.TextSourceHolder382;
import app.bridge2.TextSourceHolder392;
import app.bridge2.TextSourceHolder41;
import app.bridge2.ValueHolder;
import app.bridge2.LabelHolder13;
import app.bridge2.BodyHolder;
import app.bridge2.TitleHolder9;
import app.bridge2.DescriptionHolder;
import app.bridge2.CaptionHolder12;
import app.util.GenUtil;

/**
 * Holds only static members, all shared by every caller. The public handle fields are not final,
 * so assigning a new value to one changes it for all code that reads it afterwards.
 */
public class ReflectCalls {
	/**
	 * Logs a message during class initialisation.
	 */
	private static boolean loaded = logMessage(TooltipHolder10.tooltipText());

	/**
	 * typeBlockStates and fieldHandles form a pair: the FieldAccessor looks up a field, by the
	 * name from TextSourceHolder36, in the class that this ClassRef names.
	 */
	public static ClassRef typeBlockStates = new ClassRef(TextSourceHolder312.loadText31());
	public static FieldAccessor fieldHandles = new FieldAccessor(typeBlockStates, TextSourceHolder36.loadText36());
	public static ClassRef resourceClass = new ClassRef(TextSourceHolder292.loadText29());
	/**
	 * packMethod and fontMethod take the same name string from TextSourceHolder352, but look it up
	 * on two different owners, packClass and fontClass.
	 */
	public static ClassRef packClass = new ClassRef(TextSourceHolder302.loadText30());
	public static MethodAccessor packMethod = new MethodAccessor(packClass, TextSourceHolder352.loadText35());
	public static ClassRef textClass = new ClassRef(TextSourceHolder332.loadText33());
	/**
	 * Arguments given to construct for this handle must fit ChunkPos then PlayerSession, in that
	 * order; a mismatch that surfaces as IllegalArgumentException gets the detailed logging in
	 * handleConstructError.
	 */
	public static ConstructorLookup constructorHandles = new ConstructorLookup(textClass, new Class[]{ChunkPos.class, PlayerSession.class});
	public static ClassRef fontClass = new ClassRef(TextSourceHolder322.loadText32());
	public static MethodAccessor fontMethod = new MethodAccessor(fontClass, TextSourceHolder352.loadText35());
	public static ClassRef renderClass = new ClassRef(TextSourceHolder34.loadText34());
	/**
	 * renderClass carries two method handles, renderMethod and renderMethod2, each with its own
	 * name and neither with a parameter-type array.
	 */
	public static MethodAccessor renderMethod = new MethodAccessor(renderClass, TextSourceHolder282.loadText28());
	public static MethodAccessor renderMethod2 = new MethodAccessor(renderClass, OmicronHolder2.loadOmicron());

	public static ClassRef screenClass = new ClassRef(KappaHolder2.loadKappa());
	/**
	 * ApiBridge.getClassOne appears twice, so the described constructor has two parameters of that
	 * same type after BaseScreen. These ApiBridge calls run during class initialisation, so an
	 * exception from one of them would stop ReflectCalls from initialising at all.
	 */
	public static ConstructorLookup screenConstructor = new ConstructorLookup(screenClass, new Class[]{BaseScreen.class, ApiBridge.getClassOne(), ApiBridge.getClassOne(), ApiBridge.getClassTwo()});
	public static ClassRef screenClass2 = new ClassRef(PiHolder2.loadPi());
	/**
	 * screenConstructor2 repeats the exact parameter list of screenConstructor, but on the class
	 * named by PiHolder2.
	 */
	public static ConstructorLookup screenConstructor2 = new ConstructorLookup(screenClass2, new Class[]{BaseScreen.class, ApiBridge.getClassOne(), ApiBridge.getClassOne(), ApiBridge.getClassTwo()});
	public static ClassRef physicsClass = new ClassRef(LambdaHolder2.loadLambda());
	/**
	 * Seven parameter types: GameRenderer, Entity, Block, one getClassThree type and three of the
	 * getClassTwo type. worldConstructor, cameraSetupConstructor and fogColorsConstructor use the
	 * same list on their own classes.
	 */
	public static ConstructorLookup physicsConstructor = new ConstructorLookup(physicsClass, new Class[]{GameRenderer.class, Entity.class, Block.class, ApiBridge.getClassThree(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo()});
	/**
	 * physicsField, physicsField2 and physicsField3 are looked up by name on physicsClass, the
	 * class whose constructor is described just above.
	 */
	public static FieldAccessor physicsField = new FieldAccessor(physicsClass, XiHolder2.loadXi());
	public static FieldAccessor physicsField2 = new FieldAccessor(physicsClass, StringProvider.fieldNameText());
	public static FieldAccessor physicsField3 = new FieldAccessor(physicsClass, IotaHolder2.loadIota());
	public static ClassRef worldClass = new ClassRef(NuHolder2.loadNu());
	public static ConstructorLookup worldConstructor = new ConstructorLookup(worldClass, new Class[]{GameRenderer.class, Entity.class, Block.class, ApiBridge.getClassThree(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo()});
	/**
	 * worldField1 to worldField3 name three fields of worldClass, next to the constructor that
	 * shares physicsConstructor's parameter list.
	 */
	public static FieldAccessor worldField1 = new FieldAccessor(worldClass, AbstractHolder2.readAbstract());
	public static FieldAccessor worldField2 = new FieldAccessor(worldClass, RubricHolder3.readRubric());
	public static FieldAccessor worldField3 = new FieldAccessor(worldClass, CoupletHolder.readCouplet());

	public static ClassRef chunkClass = new ClassRef(RhoHolder2.loadRho());
	public static MethodAccessor chunkMethod = new MethodAccessor(chunkClass, MuHolder2.loadMu());
	public static ClassRef blockClass = new ClassRef(TextSourceHolder242.loadText24());
	/**
	 * testResult reuses blockMethod: it invokes it on the value of fontTextField with a newly
	 * constructed object as the only argument, and reads a Boolean answer as pass or fail.
	 */
	public static MethodAccessor blockMethod = new MethodAccessor(blockClass, TextSourceHolder192.loadText19());
	public static ClassRef itemClass = new ClassRef(TextSourceHolder252.loadText25());
	/**
	 * itemField1 to itemField3 are three name-based field lookups on the same itemClass.
	 */
	public static FieldAccessor itemField1 = new FieldAccessor(itemClass, TextSourceHolder262.loadText26());
	public static FieldAccessor itemField2 = new FieldAccessor(itemClass, TextSourceHolder232.loadText23());
	public static FieldAccessor itemField3 = new FieldAccessor(itemClass, TextSourceHolder202.loadText20());
	public static ClassRef stateClass = new ClassRef(TextSourceHolder222.loadText22());
	/**
	 * The constructor takes a Block, an IProperty array and a TypedRegistry array. The array types
	 * are Class objects distinct from their element types, so IProperty.class in their place would
	 * describe a different signature.
	 */
	public static ConstructorLookup stateConstructor = new ConstructorLookup(stateClass, new Class[]{Block.class, IProperty[].class, TypedRegistry[].class});
	public static ClassRef dataClass = new ClassRef(TextSourceHolder182.loadText18());
	/**
	 * The name string from StatusHolder7.getStatus is used three times: for dataMethod1 here, for
	 * infoMethod6 on infoClass, and for bipedField, a field rather than a method, on bipedClass.
	 */
	public static MethodAccessor dataMethod1 = new MethodAccessor(dataClass, StatusHolder7.getStatus());
	public static MethodAccessor dataMethod2 = new MethodAccessor(dataClass, WarningHolder4.getWarning());
	public static MethodAccessor dataMethod3 = new MethodAccessor(dataClass, MessageHolder8.getMessage());
	public static MethodAccessor dataMethod4 = new MethodAccessor(dataClass, TooltipHolder11.getTooltip());
	public static ClassRef infoClass = new ClassRef(DetailHolder4.getDetail());
	/**
	 * infoClass carries six method handles, infoMethod1 to infoMethod6, each named by a different
	 * holder call.
	 */
	public static MethodAccessor infoMethod1 = new MethodAccessor(infoClass, NoticeHolder8.getNotice());
	public static MethodAccessor infoMethod2 = new MethodAccessor(infoClass, SummaryHolder9.getSummary());
	public static MethodAccessor infoMethod3 = new MethodAccessor(infoClass, FailureHolder.getFailure());
	public static MethodAccessor infoMethod4 = new MethodAccessor(infoClass, HintHolder10.getHint());
	public static MethodAccessor infoMethod5 = new MethodAccessor(infoClass, CommentHolder.getComment());
	public static MethodAccessor infoMethod6 = new MethodAccessor(infoClass, StatusHolder7.getStatus());

	/**
	 * From here several ClassRefs are built from class literals, so the owner class is fixed at
	 * compile time and only the member names still come from holder calls.
	 */
	public static ClassRef biomeClass = new ClassRef(Biome.class);
	public static MethodAccessor biomeMethod = new MethodAccessor(biomeClass, ReplyHolder.getReply());
	public static ClassRef blockClass2 = new ClassRef(Block.class);
	public static MethodAccessor blockMethod1 = new MethodAccessor(blockClass2, ExcerptHolder2.getExcerpt());
	public static MethodAccessor blockMethod2 = new MethodAccessor(blockClass2, SnippetHolder2.getSnippet());
	public static MethodAccessor blockMethod3 = new MethodAccessor(blockClass2, RemarkHolder5.getRemark());
	/**
	 * blockMethod4 is the first handle on blockClass2 with a parameter-type array, a single
	 * RenderLayer; blockMethod10 below gives IBlockState in the same way. The other Block handles
	 * pass only a name.
	 */
	public static MethodAccessor blockMethod4 = new MethodAccessor(blockClass2, GreetingHolder4.getGreeting(), new Class[]{RenderLayer.class});
	public static MethodAccessor blockMethod5 = new MethodAccessor(blockClass2, NoteHolder7.getNote());
	public static MethodAccessor blockMethod6 = new MethodAccessor(blockClass2, QuoteHolder3.getQuote());
	public static MethodAccessor blockMethod7 = new MethodAccessor(blockClass2, SentenceHolder3.getSentence());
	public static MethodAccessor blockMethod8 = new MethodAccessor(blockClass2, IdiomHolder.idiomText());
	public static MethodAccessor blockMethod9 = new MethodAccessor(blockClass2, LexiconHolder.lexiconText());
	public static MethodAccessor blockMethod10 = new MethodAccessor(blockClass2, SlangHolder.slangText(), new Class[]{IBlockState.class});
	public static MethodAccessor blockMethod11 = new MethodAccessor(blockClass2, VernacularHolder.vernacularText());
	public static MethodAccessor blockMethod12 = new MethodAccessor(blockClass2, DialectHolder.dialectText());
	public static MethodAccessor blockMethod13 = new MethodAccessor(blockClass2, GlossaryHolder3.glossaryText());
	public static MethodAccessor blockMethod14 = new MethodAccessor(blockClass2, JargonHolder.jargonText());
	/**
	 * entityClass is also the owner of canRiderInteract and sneakFlag further down, whose names
	 * come from LoaderHookNames rather than from these holders.
	 */
	public static ClassRef entityClass = new ClassRef(Entity.class);
	public static MethodAccessor entityMethod1 = new MethodAccessor(entityClass, PatoisHolder.patoisText());
	public static FieldAccessor entityField1 = new FieldAccessor(entityClass, RouteHolder2.route());
	public static FieldAccessor entityField2 = new FieldAccessor(entityClass, CursorHolder3.cursor());
	/**
	 * The StatusHolder6.status name string is shared with tileMethod4, which looks it up on
	 * tileClass instead.
	 */
	public static MethodAccessor entityMethod2 = new MethodAccessor(entityClass, StatusHolder6.status());
	public static MethodAccessor entityMethod3 = new MethodAccessor(entityClass, CodeHolder2.code());
	public static ClassRef tokenClass = new ClassRef(QueryHolder3.query());
	/**
	 * tokenMethod1 to tokenMethod5 are five name-based method lookups on the class named by
	 * QueryHolder3.
	 */
	public static MethodAccessor tokenMethod1 = new MethodAccessor(tokenClass, KeyHolder3.key());
	public static MethodAccessor tokenMethod2 = new MethodAccessor(tokenClass, TokenHolder7.token());
	public static MethodAccessor tokenMethod3 = new MethodAccessor(tokenClass, PathHolder2.path());
	public static MethodAccessor tokenMethod4 = new MethodAccessor(tokenClass, HintHolder8.hint());
	public static MethodAccessor tokenMethod5 = new MethodAccessor(tokenClass, RibbonHolder5.getRibbon());
	public static ClassRef keywordClass = new ClassRef(KeywordHolder5.getKeyword());
	/**
	 * keywordClass carries eight method handles, keywordMethod1 to keywordMethod8, all given by
	 * name alone.
	 */
	public static MethodAccessor keywordMethod1 = new MethodAccessor(keywordClass, TagHolder4.getTag());
	public static MethodAccessor keywordMethod2 = new MethodAccessor(keywordClass, TokenHolder8.getToken());
	public static MethodAccessor keywordMethod3 = new MethodAccessor(keywordClass, BulletHolder.getBullet());
	public static MethodAccessor keywordMethod4 = new MethodAccessor(keywordClass, LegendHolder6.getLegend());
	public static MethodAccessor keywordMethod5 = new MethodAccessor(keywordClass, IdentifierHolder2.getIdentifier());
	public static MethodAccessor keywordMethod6 = new MethodAccessor(keywordClass, MarkerHolder6.getMarker());
	public static MethodAccessor keywordMethod7 = new MethodAccessor(keywordClass, PhraseHolder4.getPhrase());
	public static MethodAccessor keywordMethod8 = new MethodAccessor(keywordClass, QuoteHolder2.quoteText());
	/**
	 * hintClass carries 23 method handles, hintMethod1 to hintMethod23, with names drawn from both
	 * holder and loader classes; only hintMethod1 and hintMethod10 list parameter types.
	 */
	public static ClassRef hintClass = new ClassRef(TaglineHolder5.taglineText());
	/**
	 * The Optional in this list is Guava's com.google.common.base.Optional, per the import, not
	 * java.util.Optional, so the two are different Class objects and a parameter of the JDK type
	 * would not match this array.
	 */
	public static MethodAccessor hintMethod1 = new MethodAccessor(hintClass, MantraHolder.mantraText(), new Class[]{Matrix4.class, Optional.class});
	public static MethodAccessor hintMethod2 = new MethodAccessor(hintClass, RubricHolder4.rubricText());
	public static MethodAccessor hintMethod3 = new MethodAccessor(hintClass, VerseHolder4.verseText());
	public static MethodAccessor hintMethod4 = new MethodAccessor(hintClass, MottoHolder6.mottoText());
	public static MethodAccessor hintMethod5 = new MethodAccessor(hintClass, ProverbHolder2.proverbText());
	public static MethodAccessor hintMethod6 = new MethodAccessor(hintClass, CatchphraseHolder.catchphraseText());
	public static MethodAccessor hintMethod7 = new MethodAccessor(hintClass, CaptionLoader3.readCaption());
	public static MethodAccessor hintMethod8 = new MethodAccessor(hintClass, SummaryLoader3.readSummary());
	public static MethodAccessor hintMethod9 = new MethodAccessor(hintClass, FooterLoader3.readFooter());
	/**
	 * hintMethod10 expects a single Facing parameter.
	 */
	public static MethodAccessor hintMethod10 = new MethodAccessor(hintClass, LegendLoader2.readLegend(), new Class[]{Facing.class});
	public static MethodAccessor hintMethod11 = new MethodAccessor(hintClass, BannerLoader3.readBanner());
	public static MethodAccessor hintMethod12 = new MethodAccessor(hintClass, PromptLoader3.readPrompt());
	public static MethodAccessor hintMethod13 = new MethodAccessor(hintClass, NoticeLoader3.readNotice());
	public static MethodAccessor hintMethod14 = new MethodAccessor(hintClass, TooltipLoader3.readTooltip());
	public static MethodAccessor hintMethod15 = new MethodAccessor(hintClass, HeaderLoader2.readHeader());
	public static MethodAccessor hintMethod16 = new MethodAccessor(hintClass, CaptionHolder11.getCaption());
	public static MethodAccessor hintMethod17 = new MethodAccessor(hintClass, ClauseHolder2.getClause());
	public static MethodAccessor hintMethod18 = new MethodAccessor(hintClass, SubtitleHolder8.getSubtitle());
	public static MethodAccessor hintMethod19 = new MethodAccessor(hintClass, HeadingHolder8.getHeading());
	public static MethodAccessor hintMethod20 = new MethodAccessor(hintClass, LabelHolder12.getLabel());
	public static MethodAccessor hintMethod21 = new MethodAccessor(hintClass, AbstractHolder4.getAbstract());
	public static MethodAccessor hintMethod22 = new MethodAccessor(hintClass, TitleHolder8.getTitle());
	public static MethodAccessor hintMethod23 = new MethodAccessor(hintClass, FooterHolder9.getFooter());
	/**
	 * Item as a literal owner carries five method handles here plus four more near the end whose
	 * names come from LoaderHookNames.
	 */
	public static ClassRef itemClass2 = new ClassRef(Item.class);
	public static MethodAccessor itemMethod1 = new MethodAccessor(itemClass2, ParagraphHolder.getParagraph());
	public static MethodAccessor itemMethod2 = new MethodAccessor(itemClass2, TextSourceHolder5.loadText5());
	public static MethodAccessor itemMethod3 = new MethodAccessor(itemClass2, TickerLoader2.readTicker());
	public static MethodAccessor itemMethod4 = new MethodAccessor(itemClass2, TextSourceHolder6.loadText6());
	public static MethodAccessor itemMethod5 = new MethodAccessor(itemClass2, TextSourceHolder7.loadText7());
	public static ClassRef recordClass = new ClassRef(ItemRecord.class);
	/**
	 * recordMethod looks for a method of ItemRecord that takes exactly one String.
	 */
	public static MethodAccessor recordMethod = new MethodAccessor(recordClass, TextSourceHolder3.loadText3(), new Class[]{String.class});
	public static ClassRef overlayClass = new ClassRef(OverlayLoader.readOverlay());
	/**
	 * overlayField is a name-based field on the class named by OverlayLoader.
	 */
	public static FieldAccessor overlayField = new FieldAccessor(overlayClass, TextSourceHolder2.loadText2());
	public static ClassRef potionClass = new ClassRef(PotionEffect.class);
	public static MethodAccessor potionMethod = new MethodAccessor(potionClass, TextSourceHolder8.loadText8());
	public static ClassRef tileClass = new ClassRef(TileEntity.class);
	public static MethodAccessor tileMethod1 = new MethodAccessor(tileClass, TextSourceHolder41.loadText41());
	public static MethodAccessor tileMethod2 = new MethodAccessor(tileClass, TitleHolder9.title());
	public static MethodAccessor tileMethod3 = new MethodAccessor(tileClass, TextSourceHolder392.loadText39());
	public static MethodAccessor tileMethod4 = new MethodAccessor(tileClass, StatusHolder6.status());
	public static ClassRef rendererClass = new ClassRef(RenderDispatcher.class);
	public static MethodAccessor rendererMethod1 = new MethodAccessor(rendererClass, DescriptionHolder.description());
	public static MethodAccessor rendererMethod2 = new MethodAccessor(rendererClass, CaptionHolder12.caption());
	/**
	 * The owner is the nested type GroupItem inside NamedGroupMap.
	 */
	public static ClassRef variantClass = new ClassRef(NamedGroupMap.GroupItem.class);
	public static MethodAccessor variantMethod1 = new MethodAccessor(variantClass, LabelHolder13.label());
	public static MethodAccessor variantMethod2 = new MethodAccessor(variantClass, BodyHolder.body());
	public static ClassRef worldClass2 = new ClassRef(World.class);
	/**
	 * worldMethod1 expects an EnumCreatureType followed by the type returned by
	 * ApiBridge.getClassFour, which is fetched during class initialisation.
	 */
	public static MethodAccessor worldMethod1 = new MethodAccessor(worldClass2, ValueHolder.valueText(), new Class[]{EnumCreatureType.class, ApiBridge.getClassFour()});
	public static MethodAccessor worldMethod2 = new MethodAccessor(worldClass2, TextSourceHolder382.loadText38());
	/**
	 * tickClass carries three method handles here and getWeatherRenderer further down.
	 */
	public static ClassRef tickClass = new ClassRef(TickState.class);
	public static MethodAccessor tickMethod1 = new MethodAccessor(tickClass, LedgerHolder4.ledger());
	public static MethodAccessor tickMethod2 = new MethodAccessor(tickClass, PerkHolder.readPerkName());
	public static MethodAccessor tickMethod3 = new MethodAccessor(tickClass, MissionHolder.readMissionName());

	public static ClassRef buildingClass = new ClassRef(BuildingHolder.readBuildingName());
	/**
	 * buildingConstructor takes a single BaseScreen; screenConstructor and screenConstructor2 also
	 * begin with BaseScreen but add three more parameters.
	 */
	public static ConstructorLookup buildingConstructor = new ConstructorLookup(buildingClass, new Class[]{BaseScreen.class});
	public static ClassRef mantleClass = new ClassRef(MantleHolder2.mantle());
	public static ClassRef spellClass = new ClassRef(SpellHolder.readSpellName());
	public static MethodAccessor spellMethod = new MethodAccessor(spellClass, SkillHolder.readSkillName());
	public static ClassRef captionClass = new ClassRef(CaptionHolder9.caption());
	public static MethodAccessor captionMethod = new MethodAccessor(captionClass, StringProvider.methodNameText());
	public static ClassRef zoneClass = new ClassRef(ZoneHolder2.readZoneName());
	public static MethodAccessor zoneMethod = new MethodAccessor(zoneClass, LegendHolder5.legendText());
	public static ClassRef subtitleClass = new ClassRef(SubtitleHolder7.subtitleText());
	/**
	 * subtitleConstructor describes a constructor with a single ModelManager parameter.
	 */
	public static ConstructorLookup subtitleConstructor = new ConstructorLookup(subtitleClass, new Class[]{ModelManager.class});
	public static ClassRef noticeClass = new ClassRef(NoticeHolder7.noticeText());
	public static FieldAccessor noticeField = new FieldAccessor(noticeClass, AlertHolder5.alertText());
	public static ClassRef footnoteClass = new ClassRef(FootnoteHolder2.footnoteText());
	public static FieldAccessor footnoteField = new FieldAccessor(footnoteClass, HeadingHolder7.headingText());
	public static MethodAccessor footnoteMethod1 = new MethodAccessor(footnoteClass, HintHolder9.hintText());
	public static MethodAccessor footnoteMethod2 = new MethodAccessor(footnoteClass, SloganHolder8.sloganText());
	/**
	 * footnoteClass carries two fields and two methods; footnoteField2 takes its name from
	 * FormTextBridge, while the other three use holder classes.
	 */
	public static FieldAccessor footnoteField2 = new FieldAccessor(footnoteClass, FormTextBridge.loadFormText());
	public static ClassRef fontTextClass = new ClassRef(FontTextBridge.loadFontText());
	/**
	 * testResult reads fontTextField through getStaticField, which passes no instance, so this
	 * field is read as a static one and its value becomes the receiver of blockMethod.
	 */
	public static FieldAccessor fontTextField = new FieldAccessor(fontTextClass, ChartTextBridge.loadChartText());
	public static ClassRef iconClass = new ClassRef(IconTextBridge.loadIconText());
	public static MethodAccessor iconMethod1 = new MethodAccessor(iconClass, TooltipTextBridge.loadTooltipText());
	public static MethodAccessor iconMethod2 = new MethodAccessor(iconClass, WidgetTextBridge.loadWidgetText());
	public static ClassRef styleClass = new ClassRef(StyleTextBridge.loadStyleText());
	public static MethodAccessor styleMethod = new MethodAccessor(styleClass, DialogTextBridge.loadDialogText());
	public static ClassRef gridClass = new ClassRef(GridTextBridge.loadGridText());
	public static FieldAccessor gridField = new FieldAccessor(gridClass, InscriptionHolder.readInscription());
	public static ClassRef templateClass = new ClassRef(TemplateHolder.getTemplate());
	/**
	 * templateMethod expects an EntityRenderer then a java.util.Map.
	 */
	public static MethodAccessor templateMethod = new MethodAccessor(templateClass, EmitterHolder.getEmitted(), new Class[]{EntityRenderer.class, Map.class});
	public static ClassRef tokenizerClass = new ClassRef(TokenizerHolder.getTokens());
	public static ConstructorLookup tokenizerConstructor = new ConstructorLookup(tokenizerClass, new Class[]{ItemCollector.class, ItemFrameRenderer.class});
	public static ClassRef importerClass = new ClassRef(ImporterHolder.getImported());
	/**
	 * importerConstructor, markerConstructor, sorterConstructor and indexerConstructor describe
	 * the same signature, LivingEntity, LivingEntityRenderer and three parameters of the
	 * getClassThree type, each on a different class.
	 */
	public static ConstructorLookup importerConstructor = new ConstructorLookup(importerClass, new Class[]{LivingEntity.class, LivingEntityRenderer.class, ApiBridge.getClassThree(), ApiBridge.getClassThree(), ApiBridge.getClassThree()});
	public static ClassRef markerClass = new ClassRef(MarkerHolder.getMarker());
	public static ConstructorLookup markerConstructor = new ConstructorLookup(markerClass, new Class[]{LivingEntity.class, LivingEntityRenderer.class, ApiBridge.getClassThree(), ApiBridge.getClassThree(), ApiBridge.getClassThree()});
	public static ClassRef sorterClass = new ClassRef(SorterHolder.getSorted());
	public static ConstructorLookup sorterConstructor = new ConstructorLookup(sorterClass, new Class[]{LivingEntity.class, LivingEntityRenderer.class, ApiBridge.getClassThree(), ApiBridge.getClassThree(), ApiBridge.getClassThree()});
	public static ClassRef indexerClass = new ClassRef(IndexerHolder.getIndexed());
	public static ConstructorLookup indexerConstructor = new ConstructorLookup(indexerClass, new Class[]{LivingEntity.class, LivingEntityRenderer.class, ApiBridge.getClassThree(), ApiBridge.getClassThree(), ApiBridge.getClassThree()});
	public static ClassRef reportClass = new ClassRef(ReportHolder.getReport());
	public static ClassRef decoderClass = new ClassRef(DecoderHolder.getDecoded());
	/**
	 * decoderConstructor describes a constructor that takes a single World.
	 */
	public static ConstructorLookup decoderConstructor = new ConstructorLookup(decoderClass, new Class[]{World.class});

	/**
	 * Logs a message during class initialisation.
	 */
	private static boolean appLoaded = logMessage(TextAccessor31.getText());

	/**
	 * Hooks of an optional loader that add their lines to a crash report; they resolve only when
	 * that loader is present.
	 */
	public static ClassRef crashHandlerClass = new ClassRef(CrashHookNames.handlerClass(), true);
	/**
	 * These accessors pass null for the parameter types and a trailing true, matching the true
	 * given to crashHandlerClass; hookOwner and crashReportHook both belong to that class.
	 */
	public static MethodAccessor hookOwner = new MethodAccessor(crashHandlerClass, CrashHookNames.instanceMethod(), null, true);
	public static MethodAccessor crashReportHook = new MethodAccessor(crashHandlerClass, CrashHookNames.enhanceMethod(), null, true);
	/**
	 * firstHeaderHook and secondHeaderHook look up the same method name on two different classes.
	 * Their ClassRefs are built inline and are reachable only through these two accessors.
	 */
	public static MethodAccessor firstHeaderHook = new MethodAccessor(new ClassRef(CrashHookNames.firstHeaderClass(), true), CrashHookNames.headerMethod(), null, true);
	public static MethodAccessor secondHeaderHook = new MethodAccessor(new ClassRef(CrashHookNames.secondHeaderClass(), true), CrashHookNames.headerMethod(), null, true);
	public static ClassRef chunkManagerClass = new ClassRef(ChunkManager.class);
	/**
	 * The FieldAccessor here is given a field type instead of a name, so it picks the field of
	 * that type. Where an index is passed, it selects the n-th field of that type, counting from
	 * zero. For example, spiderField2 below is the second ModelRenderer field of SpiderModel.
	 */
	public static FieldAccessor chunkManagerField = new FieldAccessor(chunkManagerClass, TypedRegistry.class);
	public static ClassRef mainMenuClass = new ClassRef(MainMenuScreen3.class);
	public static FieldAccessor mainMenuField = new FieldAccessor(mainMenuClass, String.class);
	public static ClassRef gameClientClass = new ClassRef(GameClient.class);
	public static FieldAccessor gameClientField = new FieldAccessor(gameClientClass, FallbackResourcePack.class);
	
	public static ClassRef headOverlayClass = new ClassRef(HeadOverlayModel.class);
	public static FieldAccessor headOverlayField = new FieldAccessor(headOverlayClass, ModelRenderer.class);
	public static ClassRef humanoidClass = new ClassRef(HumanoidModel.class);
	/**
	 * An EntrySlots holds one FieldAccessor per index, for the ModelRenderer fields of this class.
	 * The count of 6 covers indexes 0 to 5. getFieldAt with an index outside that range depends on
	 * how EntrySlots.getEntry handles it.
	 */
	public static EntrySlots humanoidSlots = new EntrySlots(humanoidClass, ModelRenderer.class, 6);
	/**
	 * quadrupedField searches by ModelRenderer and quadrupedField2 by ModelRenderer[]; these are
	 * two different Class objects, so the two accessors name different field types.
	 */
	public static ClassRef quadrupedClass = new ClassRef(QuadrupedModel.class);
	public static FieldAccessor quadrupedField = new FieldAccessor(quadrupedClass, ModelRenderer.class);
	public static FieldAccessor quadrupedField2 = new FieldAccessor(quadrupedClass, ModelRenderer[].class);
	public static ClassRef shipClass = new ClassRef(ShipModel.class);
	/**
	 * shipSlots covers indexes 0 to 11, twelve ModelRenderer fields of ShipModel.
	 */
	public static EntrySlots shipSlots = new EntrySlots(shipClass, ModelRenderer.class, 12);
	public static ClassRef playerHeadClass = new ClassRef(PlayerHeadModel.class);
	/**
	 * playerHeadSlots covers indexes 0 to 2.
	 */
	public static EntrySlots playerHeadSlots = new EntrySlots(playerHeadClass, ModelRenderer.class, 3);
	public static ClassRef glowClass = new ClassRef(GlowRenderer.class);
	/**
	 * Index 0 asks explicitly for the first ModelBase field of GlowRenderer.
	 */
	public static FieldAccessor glowField = new FieldAccessor(glowClass, ModelBase.class, 0);
	public static ClassRef segClass = new ClassRef(SegmentedBodyModel.class);
	/**
	 * segField takes a ModelRenderer array field of SegmentedBodyModel, found by type.
	 */
	public static FieldAccessor segField = new FieldAccessor(segClass, ModelRenderer[].class);
	public static ClassRef sheepClass = new ClassRef(SheepModel.class);
	public static FieldAccessor sheepField = new FieldAccessor(sheepClass, ModelRenderer.class);
	/**
	 * sheepField and sheepField2 pair a single ModelRenderer field with a ModelRenderer array
	 * field, as the quadruped accessors do.
	 */
	public static FieldAccessor sheepField2 = new FieldAccessor(sheepClass, ModelRenderer[].class);
	public static ClassRef spiderClass = new ClassRef(SpiderModel.class);
	public static FieldAccessor spiderField1 = new FieldAccessor(spiderClass, ModelRenderer.class, 0);
	public static FieldAccessor spiderField2 = new FieldAccessor(spiderClass, ModelRenderer.class, 1);
	/**
	 * spiderField3 and spiderField4 index among ModelRenderer[] fields, so their 0 and 1 count
	 * only array fields, separately from the single ModelRenderer fields used by spiderField1 and
	 * spiderField2.
	 */
	public static FieldAccessor spiderField3 = new FieldAccessor(spiderClass, ModelRenderer[].class, 0);
	public static FieldAccessor spiderField4 = new FieldAccessor(spiderClass, ModelRenderer[].class, 1);
	public static ClassRef bookClass = new ClassRef(HorseModel.class);
	/**
	 * bookSlots, on HorseModel, is the longest run of slots in this table: 39 accessors for
	 * indexes 0 to 38.
	 */
	public static EntrySlots bookSlots = new EntrySlots(bookClass, ModelRenderer.class, 39);
	public static ClassRef skullClass2 = new ClassRef(SkullRenderer2.class);
	/**
	 * skullField0 picks the SkullModel field of SkullRenderer2 by its type.
	 */
	public static FieldAccessor skullField0 = new FieldAccessor(skullClass2, SkullModel.class);
	public static ClassRef squidClass = new ClassRef(ModelSquid.class);
	public static FieldAccessor squidField = new FieldAccessor(squidClass, ModelRenderer.class);
	/**
	 * squidField and squidField2 again pair a single ModelRenderer with a ModelRenderer array.
	 */
	public static FieldAccessor squidField2 = new FieldAccessor(squidClass, ModelRenderer[].class);
	public static ClassRef villagerClass = new ClassRef(VillagerModel.class);
	/**
	 * villagerSlots covers indexes 0 to 7.
	 */
	public static EntrySlots villagerSlots = new EntrySlots(villagerClass, ModelRenderer.class, 8);
	public static ClassRef wolfClass = new ClassRef(WolfModel.class);
	/**
	 * wolfSlots covers indexes 0 to 11, the same count as shipSlots.
	 */
	public static EntrySlots wolfSlots = new EntrySlots(wolfClass, ModelRenderer.class, 12);
	public static ClassRef pigClass = new ClassRef(PigModel.class);
	/**
	 * pigField1 and pigField2 take the first and second ModelRenderer[] fields of PigModel.
	 */
	public static FieldAccessor pigField1 = new FieldAccessor(pigClass, ModelRenderer[].class, 0);
	public static FieldAccessor pigField2 = new FieldAccessor(pigClass, ModelRenderer[].class, 1);
	public static ClassRef headHatClass = new ClassRef(ModelHeadWithHat.class);
	/**
	 * headHatSlots covers indexes 0 to 3.
	 */
	public static EntrySlots headHatSlots = new EntrySlots(headHatClass, ModelRenderer.class, 4);
	public static ClassRef blazeClass = new ClassRef(BlazeModel.class);
	/**
	 * blazeField1 and blazeField2 pair a single ModelRenderer field with an array field of
	 * BlazeModel.
	 */
	public static FieldAccessor blazeField1 = new FieldAccessor(blazeClass, ModelRenderer.class);
	public static FieldAccessor blazeField2 = new FieldAccessor(blazeClass, ModelRenderer[].class);
	public static ClassRef cowClass = new ClassRef(CowModel.class);
	/**
	 * cowField1 and cowField2 take the first and second ModelRenderer fields of CowModel.
	 */
	public static FieldAccessor cowField1 = new FieldAccessor(cowClass, ModelRenderer.class, 0);
	public static FieldAccessor cowField2 = new FieldAccessor(cowClass, ModelRenderer.class, 1);
	/**
	 * zombieClass holds GuardianModel; its two accessors take the first and second ModelRenderer[]
	 * fields of that class.
	 */
	public static ClassRef zombieClass = new ClassRef(GuardianModel.class);
	public static FieldAccessor zombieField1 = new FieldAccessor(zombieClass, ModelRenderer[].class, 0);
	public static FieldAccessor zombieField2 = new FieldAccessor(zombieClass, ModelRenderer[].class, 1);
	public static ClassRef creeperClass = new ClassRef(CreeperModel.class);
	/**
	 * Indexes 6 and 7 take the seventh and eighth ModelRenderer fields of CreeperModel, skipping the
	 * first six.
	 */
	public static FieldAccessor creeperField1 = new FieldAccessor(creeperClass, ModelRenderer.class, 6);
	public static FieldAccessor creeperField2 = new FieldAccessor(creeperClass, ModelRenderer.class, 7);

	/**
	 * bipedClass is named by a string; bipedField reuses the StatusHolder7 name that dataMethod1
	 * and infoMethod6 use for methods.
	 */
	public static ClassRef bipedClass = new ClassRef(TextAccessor29.getText());
	public static FieldAccessor bipedField = new FieldAccessor(bipedClass, StatusHolder7.getStatus());
	public static MethodAccessor bipedMethod = new MethodAccessor(bipedClass, TextAccessor33.getText());

	/**
	 * bipedBaseClass refers to BoatEntityRenderer; bipedBaseField and minecartField each pick the
	 * ModelBase field of their renderer, and mobField picks a HeadModel2 field of
	 * ThrownPotionRenderer.
	 */
	public static ClassRef bipedBaseClass = new ClassRef(BoatEntityRenderer.class);
	public static FieldAccessor bipedBaseField = new FieldAccessor(bipedBaseClass, ModelBase.class);
	public static ClassRef minecartClass = new ClassRef(MinecartRenderer.class);
	public static FieldAccessor minecartField = new FieldAccessor(minecartClass, ModelBase.class);
	public static ClassRef mobClass = new ClassRef(ThrownPotionRenderer.class);
	public static FieldAccessor mobField = new FieldAccessor(mobClass, HeadModel2.class);

	public static ClassRef packRepoClass = new ClassRef(ResourcePackRepository.class);
	/**
	 * Index 1 selects the second java.util.List field of ResourcePackRepository, passing over the
	 * first.
	 */
	public static FieldAccessor packRepoField = new FieldAccessor(packRepoClass, List.class, 1);

	public static ClassRef bannerClass = new ClassRef(BannerRenderer.class);
	public static FieldAccessor bannerField = new FieldAccessor(bannerClass, BannerModel.class);
	public static ClassRef chestClass = new ClassRef(ChestRenderer.class);
	/**
	 * chestField1 and chestField2 take the first and second ChestModel fields of ChestRenderer.
	 */
	public static FieldAccessor chestField1 = new FieldAccessor(chestClass, ChestModel.class, 0);
	public static FieldAccessor chestField2 = new FieldAccessor(chestClass, ChestModel.class, 1);
	public static ClassRef tileModelClass = new ClassRef(ModelTileRenderer.class);
	public static FieldAccessor tileModelField = new FieldAccessor(tileModelClass, WingModel.class);
	public static ClassRef signClass = new ClassRef(RotatingRenderer.class);
	/**
	 * signField, on RotatingRenderer, selects by ChestModel, the same model type the chest
	 * accessors use on ChestRenderer.
	 */
	public static FieldAccessor signField = new FieldAccessor(signClass, ChestModel.class);
	public static ClassRef signClass2 = new ClassRef(SignRenderer.class);
	public static FieldAccessor signField2 = new FieldAccessor(signClass2, SignModel.class);
	public static ClassRef skullClass = new ClassRef(SkullRenderer.class);
	/**
	 * skullField1 and skullField2 take the first and second HeadModel2 fields of SkullRenderer.
	 */
	public static FieldAccessor skullField1 = new FieldAccessor(skullClass, HeadModel2.class, 0);
	public static FieldAccessor skullField2 = new FieldAccessor(skullClass, HeadModel2.class, 1);

	/**
	 * Hooks of optional outside code (a loader or other add-ons). None of them is part of this
	 * program, so each resolves to absent here and its callers take their own path.
	 */
	public static ClassRef hookClass = new ClassRef(LoaderHookNames.hookClass());
	/**
	 * The 27 method handles from here down to lightFaceMethod, and the five field handles after
	 * them, all take hookClass as owner; each member name comes from its own LoaderHookNames call.
	 */
	public static MethodAccessor loadEntityShader = new MethodAccessor(hookClass, LoaderHookNames.loadEntityShader());
	public static MethodAccessor orientBedCamera = new MethodAccessor(hookClass, LoaderHookNames.orientBedCamera());
	public static MethodAccessor drawScreen = new MethodAccessor(hookClass, LoaderHookNames.drawScreen());
	public static MethodAccessor setRenderPass = new MethodAccessor(hookClass, LoaderHookNames.setRenderPass());
	public static MethodAccessor drawBlockHighlight = new MethodAccessor(hookClass, LoaderHookNames.drawBlockHighlight());
	public static MethodAccessor dispatchRenderLast = new MethodAccessor(hookClass, LoaderHookNames.dispatchRenderLast());
	public static MethodAccessor getFogDensity = new MethodAccessor(hookClass, LoaderHookNames.getFogDensity());
	public static MethodAccessor onFogRender = new MethodAccessor(hookClass, LoaderHookNames.onFogRender());
	public static MethodAccessor transformHandle = new MethodAccessor(hookClass, LoaderHookNames.transformHandle());
	public static MethodAccessor reloadHandle = new MethodAccessor(hookClass, LoaderHookNames.reloadHandle());
	public static MethodAccessor blendHandle = new MethodAccessor(hookClass, LoaderHookNames.blendHandle());
	public static MethodAccessor isBedMethod = new MethodAccessor(hookClass, LoaderHookNames.isBed());
	public static MethodAccessor blockOverlayHook = new MethodAccessor(hookClass, LoaderHookNames.blockOverlayHook());
	public static MethodAccessor waterOverlayHook = new MethodAccessor(hookClass, LoaderHookNames.waterOverlayHook());
	public static MethodAccessor fireOverlayHook = new MethodAccessor(hookClass, LoaderHookNames.fireOverlayHook());
	public static MethodAccessor renderField = new MethodAccessor(hookClass, LoaderHookNames.renderQuad());
	public static MethodAccessor speedMethod = new MethodAccessor(hookClass, LoaderHookNames.speedHook());
	public static MethodAccessor BLOCK_LAYER_HOOK = new MethodAccessor(hookClass, LoaderHookNames.blockLayerHook());
	public static MethodAccessor OCCLUSION_HOOK = new MethodAccessor(hookClass, LoaderHookNames.occlusionHook());
	public static MethodAccessor CULL_HOOK = new MethodAccessor(hookClass, LoaderHookNames.cullHook());
	public static MethodAccessor SORT_HOOK = new MethodAccessor(hookClass, LoaderHookNames.sortHook());
	public static MethodAccessor adjustHook = new MethodAccessor(hookClass, LoaderHookNames.adjustHook());
	public static MethodAccessor overrideHook = new MethodAccessor(hookClass, LoaderHookNames.overrideHook());
	public static MethodAccessor IS_TINTED = new MethodAccessor(hookClass, LoaderHookNames.isTinted());
	public static MethodAccessor renderFirstPersonHand = new MethodAccessor(hookClass, LoaderHookNames.renderFirstPersonHand());
	public static MethodAccessor postBakeMethod = new MethodAccessor(hookClass, LoaderHookNames.postBake());
	public static MethodAccessor lightFaceMethod = new MethodAccessor(hookClass, LoaderHookNames.lightFace());
	/**
	 * These five accessors on hookClass look their fields up by name rather than by type.
	 */
	public static FieldAccessor preStitchHook = new FieldAccessor(hookClass, LoaderHookNames.preStitchHook());
	public static FieldAccessor postStitchHook = new FieldAccessor(hookClass, LoaderHookNames.postStitchHook());
	public static FieldAccessor PROPERTIES_FIELD = new FieldAccessor(hookClass, LoaderHookNames.properties());
	public static FieldAccessor blockOverlayType = new FieldAccessor(hookClass, LoaderHookNames.blockOverlayType());
	public static FieldAccessor lockSource = new FieldAccessor(hookClass, LoaderHookNames.lockSource());
	public static ClassRef resourceRegistryClass = new ClassRef(LoaderHookNames.resourceRegistryClass());
	/**
	 * resourceRegistryClass carries three method handles: GET_INSTANCE, ADD_NAMED_RESOURCE and
	 * ADD_RESOURCE.
	 */
	public static MethodAccessor GET_INSTANCE = new MethodAccessor(resourceRegistryClass, LoaderHookNames.getInstance());
	public static MethodAccessor ADD_NAMED_RESOURCE = new MethodAccessor(resourceRegistryClass, LoaderHookNames.addNamedResource());
	public static MethodAccessor ADD_RESOURCE = new MethodAccessor(resourceRegistryClass, LoaderHookNames.addResource());
	public static ClassRef resourceSourceClass = new ClassRef(LoaderHookNames.resourceSourceClass());
	/**
	 * resourceSourceClass carries one field, RESOURCE_FIELD, and one method, OPEN_STREAM_METHOD.
	 */
	public static FieldAccessor RESOURCE_FIELD = new FieldAccessor(resourceSourceClass, LoaderHookNames.resource());
	public static MethodAccessor OPEN_STREAM_METHOD = new MethodAccessor(resourceSourceClass, LoaderHookNames.openStream());
	/**
	 * These handles pair an owner already declared from a class literal (entityClass, blockClass2,
	 * itemClass2, tickClass) with a method name from LoaderHookNames, so the owner is fixed and
	 * only the name is looked up; when it does not resolve, the call helpers return their
	 * defaults.
	 */
	public static MethodAccessor canRiderInteract = new MethodAccessor(entityClass, LoaderHookNames.canRiderInteract());
	public static MethodAccessor sneakFlag = new MethodAccessor(entityClass, LoaderHookNames.sneakFlag());
	public static MethodAccessor blockIsAir = new MethodAccessor(blockClass2, LoaderHookNames.blockIsAir());
	public static MethodAccessor blockAddDestroyEffects = new MethodAccessor(blockClass2, LoaderHookNames.blockAddDestroyEffects());
	public static MethodAccessor blockAddHitEffects = new MethodAccessor(blockClass2, LoaderHookNames.blockAddHitEffects());
	public static MethodAccessor getBedDirectionMethod = new MethodAccessor(blockClass2, LoaderHookNames.bedDirection());
	public static MethodAccessor EXTENDED_STATE = new MethodAccessor(blockClass2, LoaderHookNames.extendedState());
	public static MethodAccessor modelLookupHandle = new MethodAccessor(itemClass2, LoaderHookNames.modelLookup());
	public static MethodAccessor durabilityHandle = new MethodAccessor(itemClass2, LoaderHookNames.durability());
	public static MethodAccessor damageFractionHandle = new MethodAccessor(itemClass2, LoaderHookNames.damageFraction());
	public static MethodAccessor reequipAnimationHook = new MethodAccessor(itemClass2, LoaderHookNames.reequipAnimation());
	public static MethodAccessor getWeatherRenderer = new MethodAccessor(tickClass, LoaderHookNames.getWeatherRenderer());
	public static ClassRef weatherRendererClass = new ClassRef(LoaderHookNames.weatherRendererClass());
	/**
	 * weatherRender is looked up on weatherRendererClass, whose name also comes from
	 * LoaderHookNames.
	 */
	public static MethodAccessor weatherRender = new MethodAccessor(weatherRendererClass, LoaderHookNames.weatherRender());
	/**
	 * usageClass is the nested type VertexElementUsage of VertexElement; preDrawHook and
	 * postDrawHook are looked up on it.
	 */
	public static ClassRef usageClass = new ClassRef(VertexElement.VertexElementUsage.class);
	public static MethodAccessor preDrawHook = new MethodAccessor(usageClass, LoaderHookNames.preDraw());
	public static MethodAccessor postDrawHook = new MethodAccessor(usageClass, LoaderHookNames.postDraw());
	public static ClassRef cameraSetupClass = new ClassRef(LoaderHookNames.cameraSetupClass());
	/**
	 * The camera setup class shares the seven-type constructor list of physicsConstructor, and
	 * three name-based fields follow for yaw, pitch and roll.
	 */
	public static ConstructorLookup cameraSetupConstructor = new ConstructorLookup(cameraSetupClass, new Class[]{GameRenderer.class, Entity.class, Block.class, ApiBridge.getClassThree(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo()});
	public static FieldAccessor cameraSetupYaw = new FieldAccessor(cameraSetupClass, LoaderHookNames.cameraSetupYaw());
	public static FieldAccessor cameraSetupPitch = new FieldAccessor(cameraSetupClass, LoaderHookNames.cameraSetupPitch());
	public static FieldAccessor cameraSetupRoll = new FieldAccessor(cameraSetupClass, LoaderHookNames.cameraSetupRoll());
	public static ClassRef fogColorsClass = new ClassRef(LoaderHookNames.fogColorsClass());
	/**
	 * The fog colours class shares the same seven-type constructor list, with three name-based
	 * fields for red, green and blue.
	 */
	public static ConstructorLookup fogColorsConstructor = new ConstructorLookup(fogColorsClass, new Class[]{GameRenderer.class, Entity.class, Block.class, ApiBridge.getClassThree(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo(), ApiBridge.getClassTwo()});
	public static FieldAccessor fogColorsRed = new FieldAccessor(fogColorsClass, LoaderHookNames.fogColorsRed());
	public static FieldAccessor fogColorsGreen = new FieldAccessor(fogColorsClass, LoaderHookNames.fogColorsGreen());
	public static FieldAccessor fogColorsBlue = new FieldAccessor(fogColorsClass, LoaderHookNames.fogColorsBlue());
	public static ClassRef coloredQuadClass = new ClassRef(LoaderHookNames.coloredQuadClass());
	public static ClassRef MULTIPART_CHECK = new ClassRef(LoaderHookNames.multipartClass());
	/**
	 * APPLY_STATE is looked up on MULTIPART_CHECK, a ClassRef named by LoaderHookNames.
	 */
	public static MethodAccessor APPLY_STATE = new MethodAccessor(MULTIPART_CHECK, LoaderHookNames.applyState());
	
	/**
	 * Call static method, no result.
	 */
	public static void callStatic(MethodAccessor methodRef, Object... args) {
		// Any Throwable, from resolving or from the call, goes to handleCallError with a null
		// receiver.
		try {
			Method method = methodRef.resolveMethod();
			// A handle that does not resolve makes the call a silent no-op; nothing is logged and
			// handleCallError is not involved.
			if(method == null) return;
			// null stands for the receiver, as a static method needs none.
			GenUtil.invokeMethod(method, null, args);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}
	}

	/**
	 * Call static method, boolean result.
	 */
	public static boolean callStaticBoolean(MethodAccessor methodRef, Object... args) {
		// false is returned both when the method does not resolve and when handleCallError comes
		// back without throwing.
		boolean result = false;
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return false;

			// The cast requires GenUtil.invokeMethod to return a Boolean or null. Any other type
			// throws ClassCastException, which handleCallError treats as neither
			// InvocationTargetException nor IllegalArgumentException, so it logs the generic
			// lines, resets the handle and rethrows.
			Boolean val = (Boolean)GenUtil.invokeMethod(method, null, args);
			result = GenUtil.unboxBoolean(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}

		return result;
	}
	
	/**
	 * Call static method, integer result.
	 */
	public static int callStaticInt(MethodAccessor methodRef, Object... args) {
		// 0 stands for an unresolved method and for a failure that handleCallError returned from,
		// so callers cannot tell these apart from a real 0.
		int result = 0;
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return 0;

			// A Long or Short value would fail this cast rather than be converted to int.
			Integer val = (Integer)GenUtil.invokeMethod(method, null, args);
			result = GenUtil.unboxInt(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}

		return result;
	}

	/**
	 * Call static method, float result.
	 */
	public static float callStaticFloat(MethodAccessor methodRef, Object... args) {
		// 0.0f is the result unless the call completes and yields a Float.
		float result = 0.0f;
		try {
			Method method = methodRef.resolveMethod();
			// The int literal 0 is widened to 0.0f, the same value as the initial result.
			if(method == null) return 0;

			// A Double value would fail this cast, so this helper fits only methods whose result
			// arrives as a Float.
			Float val = (Float)GenUtil.invokeMethod(method, null, args);
			result = GenUtil.unboxFloat(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}
		
		return result;
	}
	
	/**
	 * Call static method, double result.
	 */
	public static double callStaticDouble(MethodAccessor methodRef, Object... args) {
		double result = 0.0;
		try {
			Method method = methodRef.resolveMethod();
			// Returns 0, widened to 0.0, the same value as the initial result.
			if(method == null) return 0;

			// A Float value would fail this cast rather than be widened.
			Double val = (Double)GenUtil.invokeMethod(method, null, args);
			result = GenUtil.unboxDouble(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}
		
		return result;
	}
	
	/**
	 * Call static method, string result.
	 */
	public static String callStaticString(MethodAccessor methodRef, Object... args) {
		// null covers an unresolved method, a failure that handleCallError returned from, and a
		// method that itself returned null.
		String result = null;
		
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return null;
			// A non-String result fails the cast and is passed to handleCallError like any other
			// failure.
			result = (String)GenUtil.invokeMethod(method, null, args );			
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}
		
		return result;		
	}

	/**
	 * Call static method, object result.
	 */
	public static Object callStaticObject(MethodAccessor methodRef, Object... args) {
		Object result = null;
		
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return null;
			// The result is passed back uncast, so a primitive return arrives in whatever boxed
			// form GenUtil.invokeMethod gives it.
			result = GenUtil.invokeMethod(method, null, args );			
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, null, methodRef, args);
		}
		
		return result;		
	}

	/**
	 * Call instance method, no result.
	 */
	public static void callVoid(Object obj, MethodAccessor methodRef, Object... args) {
		try {
			// Only this instance helper returns early on a null receiver, before resolving the
			// method; the other instance helpers pass obj on to GenUtil.invokeMethod as given.
			if(obj == null) return;
			Method method = methodRef.resolveMethod();
			if(method == null) return;
			GenUtil.invokeMethod(method, obj, args);
		}
	    catch ( Throwable th ) {
			// obj is forwarded so that the IllegalArgumentException branch of handleCallError can
			// log the receiver.
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}
	}

	/**
	 * Call instance method, boolean result.
	 */
	public static boolean callBoolean(Object obj, MethodAccessor methodRef, Object... args) {
		// Same contract as callStaticBoolean, except that obj is the receiver and is not checked
		// for null here.
		boolean result = false;
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return false;

			// A non-Boolean, non-null result throws ClassCastException, handled like any other
			// failure.
			Boolean val = (Boolean)GenUtil.invokeMethod(method, obj, args);
			result = GenUtil.unboxBoolean(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}

		return result;
	}
	
	/**
	 * Call instance method, integer result.
	 */
	public static int callInt(Object obj, MethodAccessor methodRef, Object... args) {
		// Returns 0 when the method does not resolve, before obj is ever used.
		int result = 0;
		try {
			
			Method method = methodRef.resolveMethod();
			if(method == null) return 0;

			// The value must arrive as an Integer or null; other numeric box types fail the cast.
			Integer val = (Integer)GenUtil.invokeMethod(method, obj, args);
			result = GenUtil.unboxInt(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}

		return result;
	}

	/**
	 * Call instance method, float result.
	 */
	public static float callFloat(Object obj, MethodAccessor methodRef, Object... args) {
		// 0.0f is the result unless the call completes with a Float.
		float result = 0.0f;
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return 0;

			Float val = (Float)GenUtil.invokeMethod(method, obj, args);
			result = GenUtil.unboxFloat(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}
		
		return result;
	}
	
	/**
	 * Call instance method, double result.
	 */
	public static double callDouble(Object obj, MethodAccessor methodRef, Object... args) {
		double result = 0.0;
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return 0;

			// The value must arrive as a Double or null; a Float fails the cast instead of being
			// widened.
			Double val = (Double)GenUtil.invokeMethod(method, obj, args);
			result = GenUtil.unboxDouble(val);
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}
		
		return result;
	}
	
	/**
	 * Call instance method, string result.
	 */
	public static String callString(Object obj, MethodAccessor methodRef, Object... args) {
		// null stands both for an unresolved method and for a failure that handleCallError
		// returned from.
		String result = null;
		
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return null;
			// A non-String result fails the cast and reaches handleCallError.
			result = (String)GenUtil.invokeMethod(method, obj, args );			
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}
		
		return result;		
	}
	
	/**
	 * Call instance method, object result.
	 */
	public static Object callObject(Object obj, MethodAccessor methodRef, Object... args) {
		Object result = null;
		
		try {
			Method method = methodRef.resolveMethod();
			if(method == null) return null;
			// No cast is applied, so any result type is passed back to the caller as is.
			result = GenUtil.invokeMethod(method, obj, args );			
		}
	    catch ( Throwable th ) {
			ReflectCalls.handleCallError(th, obj, methodRef, args);
		}
		
		return result;		
		
	}
	
	/**
	 * Get the value of a static field.
	 */
	public static Object getStaticField(FieldAccessor fieldRef ) {
		// Delegates to getField with a null receiver, so the field is read without an instance.
		return getField( (Object)null, fieldRef );
	}
	
	/**
	 * Get the value of a field given a FieldAccessor.
	 */
	public static Object getField(Object obj, FieldAccessor fieldRef ) {
		// Unlike the call helpers, failures here are neither logged nor followed by a reset of the
		// handle; the Throwable goes straight to GenUtil.rethrow.
		try {
			Field field = fieldRef.resolveField();
			// An unresolved field reads as null, the same as a field that holds null.
			if(field == null) return null;
						
			Object result = GenUtil.getFieldValue(field, obj);
			return result;
		}
	    catch ( Throwable th ) {
			GenUtil.rethrow(th);
		}
		
		// Reached only if GenUtil.rethrow returns instead of throwing.
		return null;
	}

	/**
	 * Get the static field at the specified index from an EntrySlots instance.
	 */
	public static Object getFieldAt(EntrySlots fieldEntries, int index) {
		// The accessor for the index comes from EntrySlots.getEntry; a null entry yields null
		// without any field being read.
		FieldAccessor fieldRef = fieldEntries.getEntry(index);
		if(fieldRef == null) return null;
		// The field is read with no instance, as a static field.
		return getStaticField(fieldRef);
	}

	/**
	 * Get the field at the specified index from a EntrySlots instance.
	 */
	public static Object getFieldAt(Object instance, EntrySlots fieldEntries, int index) {
		// A null entry from getEntry yields null before instance is used.
		FieldAccessor fieldRef = fieldEntries.getEntry(index);
		if(fieldRef == null) return null;
		return getField(instance, fieldRef);
	}

	/**
	 * Get a floating point field, or the default when the value is not a Float.
	 */
	public static float getFloatField(Object obj, FieldAccessor fieldRef, float defaultVal ) {
		Object val = getField(obj, fieldRef);
		// instanceof is false for null too, so an unresolved field, a null value or another boxed
		// type all give defaultVal; for example a field holding Integer 3 returns defaultVal, not
		// 3.0f.
		if(val instanceof Float == false) return defaultVal;
		
		Float fvalue = (Float)val;
		return GenUtil.unboxFloat(fvalue);
	}

	/**
	 * Set the value of a static field. 
	 */
	public static boolean setStaticField(FieldAccessor fieldRef, Object value ) {
		// Passes a null receiver to setField.
		return setField(null, fieldRef, value );
	}
	
	/**
	 * Set the value of a field given a FieldAccessor.
	 */
	public static boolean setField(Object obj, FieldAccessor fieldRef, Object value ) {
		try {
			Field field = fieldRef.resolveField();
			// false means the field did not resolve; true means GenUtil.setFieldValue returned
			// normally.
			if(field == null) return false;
			
			GenUtil.setFieldValue(field, obj, value);
			return true;
		}
	    catch ( Throwable th ) {
			// As in getField, there is no logging or reset of the handle before the rethrow.
			GenUtil.rethrow(th);
		}
		
		return false;
	}
	
	/**
	 * Construct a new object, apply test to result.
	 */
	public static boolean constructAndCheck(ConstructorLookup constructorRef, Object... args) {
		// A null from construct, whether from an unresolved constructor or a handled failure,
		// gives false without calling testResult.
		Object result = construct(constructorRef, args );
		if(result == null) return false;
		
		// The outcome of the check decides the result, not just whether construction succeeded.
		boolean bResult = testResult( result );
		return bResult;
	}
	
	/**
	 * Test the result of a construction.
	 */
	public static boolean testResult( Object result ) {
		if(result == null) return false;

		// The receiver for the check is the static value of fontTextField; if that field does not
		// resolve or holds null, the check fails.
		Object resultFlags = getStaticField( ReflectCalls.fontTextField );
		if(resultFlags == null) return false;
		
		MethodAccessor testMethod = ReflectCalls.blockMethod;
		// blockMethod, a method of blockClass, is invoked on that receiver with the new object as
		// its only argument, through callObject and so through handleCallError on failure.
		Object testResult = callObject(resultFlags, testMethod, result);
		// A non-Boolean answer, including null, counts as a failed check.
		if(testResult instanceof Boolean == false ) return false;
		
		Boolean bResult = (Boolean)testResult;
		return GenUtil.unboxBoolean(bResult);
	}
	
	/**
	 * Execute a constructor.
	 */
	public static Object construct(ConstructorLookup constructorRef, Object... args) {
		// getConstructor runs outside the try, so anything it throws reaches the caller directly,
		// without the logging or reset in handleConstructError.
		Constructor constructor = constructorRef.getConstructor();
		if(constructor == null) return null;
		
		Object result = null;
	    try {
	    	// The arguments must fit the parameter types the ConstructorLookup was built with; an
	    	// IllegalArgumentException gets the detailed log lines.
	    	result = GenUtil.newInstance( constructor, args );
			return result;
	    }
	    catch ( Throwable th ) {
			ReflectCalls.handleConstructError(th, constructorRef, args);
	    }
	    
	    // Reached only when handleConstructError returns instead of throwing, so the caller gets
	    // null as for an unresolved constructor.
	    return null;
	}
	
	/**
	 * True if same parameter types, false otherwise.
	 */
	public static boolean sameParameterTypes(Class[] classesOne, Class[] classesTwo ) {
		// Both arrays must be non-null, since length is read on each. Two empty arrays compare
		// equal.
		if(classesOne.length != classesTwo.length) return false;

		// After the length check both arrays have the same size, so looping to the length of
		// classesTwo stays in range for classesOne.
		int count = classesTwo.length;
		for(int index=0;index<count;index++) {
			Class one = classesOne[index];
			Class two = classesTwo[index];
			// Comparison is by identity at each index, so only exact types match: {String.class}
			// against {Object.class} gives false even though String is assignable to Object.
			if(one != two) return false;
		}
		
		return true;
	}
	

	/**
	 * Log method call failure.
	 */
	private static void logCallFailureWithResult(boolean asVoid, String section, MethodAccessor methodRef, Object[] args, Object result ) {

		// resolveMethod is called twice, once for the name and once for the signature.
		String name = GenUtil.getMethodName( methodRef.resolveMethod() );
		String nameStr = GenUtil.quoteName(name);
		String sigStr = GenUtil.getMethodSignature( methodRef.resolveMethod() );
		
		// asVoidStr stays the empty text unless asVoid is true, in which case the text from
		// TextAccessor34 follows the section prefix.
		String asVoidStr = StringProvider.emptyText();
		if(asVoid == true) {
			asVoidStr = TextAccessor34.getText();
		}

		String argsStr = DisplayConfig.joinObjects(args);
		
		// The nested appends read from the inside out: section prefix, asVoidStr, a space, the
		// quoted name, a dot, the signature, the opening text for the arguments, the joined
		// arguments, the text from TextAccessor30 and finally the result object.
		DisplayConfig.logInfo(
			GenUtil.buildString(
				GenUtil.appendObject(
					GenUtil.appendString(
						GenUtil.appendString(
							GenUtil.appendString(
								GenUtil.appendString(
									GenUtil.appendString(
										GenUtil.appendString(
											GenUtil.appendString(
												GenUtil.appendString(
													new StringBuilder(
														GenUtil.prefixOf(section)
													),
													asVoidStr
												),
												StringProvider.spaceText()
											),
											nameStr
										),
										StringProvider.dotText()
									),
									sigStr
								), 
								StringProvider.argsOpenText()
							),
							argsStr
						), 
						TextAccessor30.getText()
					),
					result
				)
			)
		);		
	}
	
	/**
	 * Builds the same message as logCallFailureWithResult up to the joined arguments, then closes
	 * with the argsCloseText instead of appending a result.
	 */
	private static void logCallFailure(boolean asVoid, String section, MethodAccessor methodRef, Object[] args ) {
		String name = GenUtil.getMethodName( methodRef.resolveMethod() );
		String nameStr = GenUtil.quoteName(name);
		String sigStr = GenUtil.getMethodSignature( methodRef.resolveMethod() );
		
		String asVoidStr = StringProvider.emptyText();
		if(asVoid == true) {
			asVoidStr = TextAccessor34.getText();
		}
		
		String argsStr = DisplayConfig.joinObjects(args);

		DisplayConfig.logInfo(
			GenUtil.buildString(
				GenUtil.appendString(
					GenUtil.appendString(
						GenUtil.appendString(
							GenUtil.appendString(
								GenUtil.appendString(
									GenUtil.appendString(
										GenUtil.appendString(
											GenUtil.appendString(
												new StringBuilder(
													GenUtil.prefixOf(section)
												),
												asVoidStr
											),
											StringProvider.spaceText()
										), 
										nameStr
									), 
									StringProvider.dotText()
								),
								sigStr
							), 
							StringProvider.argsOpenText()
						), 
						argsStr
					), 
					StringProvider.argsCloseText() 
				)
			)
		);
	}
	
	/**
	 * Log field call failure.
	 */
	private static void logFieldFailure(boolean asVoid, String section, FieldAccessor fieldRef, Object fieldResult ) {
		
		// resolveField is called twice, once for the name and once for the signature.
		String name = GenUtil.getFieldName( fieldRef.resolveField() );
		String fieldStr = GenUtil.quoteName(name);
		String fieldSig = GenUtil.getFieldSignature( fieldRef.resolveField() );
		
		String asVoidStr = StringProvider.emptyText();
		if(asVoid == true) {
			asVoidStr = TextAccessor34.getText();
		}
		
		// Read from the inside out: section prefix, asVoidStr, a space, the quoted field name, a
		// dot, the field signature, the text from TextAccessor28 and then the field result object.
		DisplayConfig.logInfo(
			GenUtil.buildString(
				GenUtil.appendObject(
					GenUtil.appendString(
						GenUtil.appendString(
							GenUtil.appendString(
								GenUtil.appendString(
									GenUtil.appendString(
										GenUtil.appendString(
											new StringBuilder(
												GenUtil.prefixOf(section)
											),
											asVoidStr
										),
										StringProvider.spaceText()
									),
									fieldStr
								), 
								StringProvider.dotText()
							), 
							fieldSig
						),
						TextAccessor28.getText()
					),
					fieldResult
				)
			)
		);
	}
	
	/**
	 * Report a failed method call.
	 */
	private static void handleCallError(Throwable th, Object obj, MethodAccessor methodRef, Object[] args ) {
		// A failure thrown by the target method arrives wrapped. If its cause is a
		// RuntimeException, that cause is thrown as is, so callers see the original exception
		// type; any other cause leaves inside the wrapper via GenUtil.rethrow. This branch neither
		// logs nor resets the handle, as the method was found and entered.
		if ( th instanceof InvocationTargetException ) {
			Throwable targetTh = GenUtil.unwrapInvocationTarget(th);
			if(targetTh instanceof RuntimeException) {
				throw ((RuntimeException)targetTh);
			}

	    	GenUtil.rethrow(th);
	    	// Reached only if GenUtil.rethrow returns; it keeps the generic logging and reset
	    	// below from running for this case.
	    	return;
		}
		
		// A mismatch between arguments and the method gets five detail lines before the generic
		// ones: a heading from TextAccessor32, the resolved method, the receiver, the classes of
		// the arguments and the arguments themselves.
		if ( th instanceof IllegalArgumentException ) {
			// indicates a parameter type mismatch. args dont match object being called.
			DisplayConfig.logError(TextAccessor32.getText());
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendObject(
						new StringBuilder(
							TextAccessor35.getText()
						),
						methodRef.resolveMethod()
					)
				)
			);
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendObject(
						new StringBuilder(
							TextAccessor11.getText()
						),
						obj
					)
				)
			);
			// The argument classes are logged through toClasses, so they can be set against the
			// method's parameter types in the line above.
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendString(
						new StringBuilder(
							TextAccessor15.getText()
						),
						DisplayConfig.joinObjects( toClasses(args) )
					)
				)
			);
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendString(
						new StringBuilder(
							TextAccessor10.getText()
						),
						DisplayConfig.joinObjects(args)
					)
				)
			);
		}
				
		// Each failure other than InvocationTargetException reaches these two lines, including
		// IllegalArgumentException after its detail lines.
		DisplayConfig.logError(TextAccessor16.getText());
		DisplayConfig.logError(
			GenUtil.buildString(
				GenUtil.appendObject(
					new StringBuilder(
						TextAccessor17.getText()
					),
					methodRef.resolveMethod()
				)
			)
		);

		// reset has to come before rethrow: once rethrow throws, nothing after it runs.
		methodRef.reset();
		GenUtil.rethrow(th);
	}

	/**
	 * Handle constructor error.
	 */
	private static void handleConstructError(Throwable th, ConstructorLookup constructorRef, Object[] args ) {

		// Unlike handleCallError, an InvocationTargetException from a constructor leaves as the
		// wrapper without unwrapping, and is neither logged nor reset.
		if ( th instanceof InvocationTargetException ) {
	    	GenUtil.rethrow(th);
	    	return;
		}
				
		// The detail lines mirror handleCallError's but print the constructor in place of the
		// method and have no receiver line, as a constructor has none.
		if ( th instanceof IllegalArgumentException ) {
			// indicates a parameter type mismatch. args dont match object being called.
			DisplayConfig.logError(TextAccessor32.getText());
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendObject(
						new StringBuilder(
							TextAccessor13.getText()
						),
						constructorRef.getConstructor()
					)
				)
			);
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendString(
						new StringBuilder(
							TextAccessor15.getText()
						),
						DisplayConfig.joinObjects( toClasses(args) )
					)
				)
			);
			DisplayConfig.logError(
				GenUtil.buildString(
					GenUtil.appendString(
						new StringBuilder(
							TextAccessor10.getText()
						),
						DisplayConfig.joinObjects(args)
					)
				)
			);
		}
				
		// Each failure other than InvocationTargetException reaches these two generic lines, which
		// name the constructor.
		DisplayConfig.logError(TextAccessor14.getText());
		DisplayConfig.logError(
			GenUtil.buildString(
				GenUtil.appendObject(
					new StringBuilder(
						TextAccessor12.getText()
					),
					constructorRef.getConstructor()
				)
			)
		);
		// As in handleCallError, reset runs before rethrow so that it is not skipped when rethrow
		// throws.
		constructorRef.reset();
		GenUtil.rethrow(th);
	}
	

	/**
	 * Create class instances array for args.
	 */
	private static Object[] toClasses(Object[] objs) {
		// null args give an empty Class array, so the log line still has something to join.
		if(objs == null) return new Class[0];
		
		// The array is a Class array returned as Object[], which Java's array covariance allows.
		Class classes[] = new Class[ objs.length ];

		int count = classes.length;
		for(int index=0;index<count;index++) {
			Object obj = objs[index];
			// A null element leaves a null slot at its position: {"a", null} gives a two-element
			// array whose index 1 is null.
			if(obj != null) {
				classes[index] = GenUtil.getClassOfObject(obj);
			}
		}
		return classes;
	}
	
	/**
	 * Create one field handle per index, from 0 to count - 1.
	 */
	private static FieldAccessor[] createFieldHandles(ClassRef classRef, Class fieldClass, int count ) {
		// A count of 0 gives an empty array; a negative count throws NegativeArraySizeException at
		// the allocation.
		FieldAccessor handles[] = new FieldAccessor[count];

		int entryCount = handles.length;
		for(int index=0;index<entryCount;index++) {
			// Each FieldAccessor gets its own index, so the handle at position i selects the i-th
			// field of fieldClass; a count of 3 gives indexes 0, 1 and 2.
			handles[index] = new FieldAccessor(classRef, fieldClass, index );
		}
		
		return handles;
	}
	
	/**
	 * Log message.
	 */
	private static boolean logMessage( String input ) {
		DisplayConfig.logInfo(input);
		// Returns true only so the call can initialise a static boolean field, which logs the
		// message at that exact point in the initialisation order.
		return true;
	}
}
