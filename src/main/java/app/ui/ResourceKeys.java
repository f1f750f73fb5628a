package app.ui;

import app.bridge2.AbstractFacade;
import app.bridge2.AmberHolder6;
import app.bridge2.AmberHolder8;
import app.bridge2.AshHolder;
import app.bridge2.AspenHolder;
import app.bridge2.BasaltHolder;
import app.bridge2.BayouHolder;
import app.bridge2.BerylHolder;
import app.bridge2.BirchLoader7;
import app.bridge2.Bridge022;
import app.bridge2.Bridge123;
import app.bridge2.Bridge162;
import app.bridge2.Bridge262;
import app.bridge2.Bridge312;
import app.bridge2.CanyonHolder;
import app.bridge2.CaptionBridge4;
import app.bridge2.CedarHolder;
import app.bridge2.ChapterHolder2;
import app.bridge2.CloveHolder;
import app.bridge2.CloverHolder;
import app.bridge2.CobaltHolder;
import app.bridge2.CodeBridge2;
import app.bridge2.ContextProvider;
import app.bridge2.CopperBridge;
import app.bridge2.CountBridge;
import app.bridge2.CrestBridge;
import app.bridge2.CypressHolder;
import app.bridge2.DelegateHolder06;
import app.bridge2.DelegateHolder073;
import app.bridge2.DelegateHolder113;
import app.bridge2.DelegateHolder16;
import app.bridge2.DelegateHolder263;
import app.bridge2.DeltaFacade;
import app.bridge2.Description;
import app.bridge2.DigestBridge;
import app.bridge2.DuneProvider4;
import app.bridge2.DynamicTextHolderThirtyThree;
import app.bridge2.DynamicTextHolderTwentyThree;
import app.bridge2.EmberHolder8;
import app.bridge2.EstuaryHolder;
import app.bridge2.FennelHolder;
import app.bridge2.FernHolder2;
import app.bridge2.FernProvider2;
import app.bridge2.GarnetHolder;
import app.bridge2.GingerHolder;
import app.bridge2.GlacierHolder;
import app.bridge2.GraniteHolder;
import app.bridge2.GreetingHolder;
import app.bridge2.HarborHolder;
import app.bridge2.HazelHolder7;
import app.bridge2.HeaderBridge2;
import app.bridge2.HeaderFacade;
import app.bridge2.HeatherHolder;
import app.bridge2.HintSourceHolder2;
import app.bridge2.HotelHolder;
import app.bridge2.IconBridge;
import app.bridge2.IconSourceHolder;
import app.bridge2.IdentityFacade16;
import app.bridge2.IdentityFacade27;
import app.bridge2.IdentityFacade37;
import app.bridge2.ImageNameProvider;
import app.bridge2.IotaBridge;
import app.bridge2.IrisLoader2;
import app.bridge2.JasmineLoader;
import app.bridge2.JournalHolder;
import app.bridge2.JuniperHolder6;
import app.bridge2.KelpLoader2;
import app.bridge2.KeyBridge;
import app.bridge2.KoralHolder;
import app.bridge2.LabelLoader3;
import app.bridge2.LagoonLoader4;
import app.bridge2.LatticeHolder2;
import app.bridge2.LaurelHolder;
import app.bridge2.LegendHolder2;
import app.bridge2.Loader34;
import app.bridge2.LocaleBridge;
import app.bridge2.LocaleGateway;
import app.bridge2.LotusHolder;
import app.bridge2.LyricHolder;
import app.bridge2.MagnoliaHolder;
import app.bridge2.MapleHolder;
import app.bridge2.MarbleHolder;
import app.bridge2.MeadowGate;
import app.bridge2.MenuTextBridge;
import app.bridge2.MesaHolder;
import app.bridge2.NameBridge;
import app.bridge2.NectarFacade;
import app.bridge2.NectarSourceFacade;
import app.bridge2.NutmegLoader;
import app.bridge2.OakHolder;
import app.bridge2.OnyxHolder;
import app.bridge2.OpalLoader;
import app.bridge2.OrchidHolder;
import app.bridge2.PayloadProvider;
import app.bridge2.PearlHolder;
import app.bridge2.PlateauHolder;
import app.bridge2.PoplarHolder;
import app.bridge2.PrairieHolder;
import app.bridge2.ProfileHolder;
import app.bridge2.PromptHolder8;
import app.bridge2.ProviderHolder142;
import app.bridge2.ProviderHolder19;
import app.bridge2.ProviderHolder242;
import app.bridge2.ProviderHolder29;
import app.bridge2.PsiBridge;
import app.bridge2.QuartzHolder2;
import app.bridge2.RankHolder2;
import app.bridge2.RavenBridge2;
import app.bridge2.RavineHolder;
import app.bridge2.RecapFacade;
import app.bridge2.ReefHolder;
import app.bridge2.RidgeTextProvider;
import app.bridge2.RootBridge;
import app.bridge2.SaffronHolder;
import app.bridge2.SageHolder;
import app.bridge2.SalutationBridge;
import app.bridge2.SequoiaHolder;
import app.bridge2.SessionNameProvider;
import app.bridge2.ShapeBridge;
import app.bridge2.ShortTextHolder;
import app.bridge2.SigmaBridge2;
import app.bridge2.SigmaHolder2;
import app.bridge2.SiteIdAccess;
import app.bridge2.SlateHolder;
import app.bridge2.SloganHolder;
import app.bridge2.SorrelFacade;
import app.bridge2.SpruceHolder;
import app.bridge2.StanzaHolder2;
import app.bridge2.StringBridge19;
import app.bridge2.StringBridge37;
import app.bridge2.StringFacade24;
import app.bridge2.StringHolder12;
import app.bridge2.StringHolder30;
import app.bridge2.StringProvider;
import app.bridge2.StringProviderHolder16;
import app.bridge2.StringProviderHolder26;
import app.bridge2.StringProviderHolder36;
import app.bridge2.StringSourceFacade11;
import app.bridge2.StringSourceFacade21;
import app.bridge2.SubtitleFacade;
import app.bridge2.SubtitleLoader2;
import app.bridge2.SummaryHolder8;
import app.bridge2.SummaryTextProvider;
import app.bridge2.SummitHolder;
import app.bridge2.SupplierBridge;
import app.bridge2.TextAccessor08;
import app.bridge2.TextAccessor18;
import app.bridge2.TextAccessor36;
import app.bridge2.TextBridge03;
import app.bridge2.TextBridge13;
import app.bridge2.TextBridge182;
import app.bridge2.TextBridge282;
import app.bridge2.TextBridgeJade;
import app.bridge2.TextBridgeOmega;
import app.bridge2.TextDelegate03;
import app.bridge2.TextDelegate13;
import app.bridge2.TextFacade07;
import app.bridge2.TextFacade17;
import app.bridge2.TextFacade27;
import app.bridge2.TextFacade37;
import app.bridge2.TextHolder45;
import app.bridge2.TextProvider012;
import app.bridge2.TextProvider192;
import app.bridge2.TextProxy43;
import app.bridge2.TextSourceHolder27;
import app.bridge2.TextSourceHolder37;
import app.bridge2.TextSourceHolderBasil;
import app.bridge2.TextSourceHolderGolf;
import app.bridge2.TextSourceHolderQuebec;
import app.bridge2.ThetaBridge;
import app.bridge2.ThetaHolder;
import app.bridge2.ThistleHolder;
import app.bridge2.ThymeHolder;
import app.bridge2.TitleBridge5;
import app.bridge2.TokenHolder6;
import app.bridge2.TooltipBridge;
import app.bridge2.TopazHolder;
import app.bridge2.TraceBridge;
import app.bridge2.TundraFacade;
import app.bridge2.UmberHolder;
import app.bridge2.UplandLoader;
import app.bridge2.ValidatorBridge;
import app.bridge2.WillowHolder;
import app.bridge2.XrayHolder2;

/**
 * Holds one registry entry per name returned by the app.bridge2 lookups. Every field is resolved
 * exactly once, when this class is first initialized. Each name is read only at that moment, so
 * later changes to what the lookups return are never seen here. If any initializer throws, the JVM
 * reports an ExceptionInInitializerError. Every later use of the class then fails with
 * NoClassDefFoundError instead of retrying.
 */
public class ResourceKeys {
    // Fails before any lookup below runs if bootstrap has not happened
    static {
        // This check must stay as the first static initializer. Java runs static initializers and
        // field initializers in textual order, so moving it below a field would let registry
        // lookups run before bootstrap is confirmed. The exception message is whatever
        // CountBridge.getCount returns.
        if (!DispenserBootstrap.isBootstrapped()){
            throw new RuntimeException(CountBridge.getCount());
        }
    }

    /**
     * Fields initialize top to bottom in this order. A lookup method that reads another field of
     * this class would see null if that field is declared further down.
     */
    public static final Item ORCHID_HOLDER = fromString(OrchidHolder.readOrchid());
    public static final Item IDENTITY_FACADE16 = fromString(IdentityFacade16.getIdentity16());
    public static final Item NECTAR_SOURCE_FACADE = fromString(NectarSourceFacade.readText());
    public static final Item WILLOW_HOLDER = fromString(WillowHolder.readWillow());
    public static final Item CAPTION_BRIDGE4 = fromString(CaptionBridge4.fetchCaption());
    /**
     * This cast is checked while the class is being initialized. If the name resolves to an entry
     * that is not an ItemBow, a ClassCastException aborts initialization of the whole class, not
     * just this field.
     */
    public static final ItemBow CEDAR_HOLDER = (ItemBow)fromString(CedarHolder.readCedar());
    public static final Item MAPLE_HOLDER = fromString(MapleHolder.readMaple());
    public static final Item TEXT_PROVIDER192 = fromString(TextProvider192.fetchText19());
    public static final Item TEXT_PROVIDER012 = fromString(TextProvider012.fetchText01());
    public static final Item FERN_HOLDER2 = fromString(FernHolder2.getText());
    public static final Item KORAL_HOLDER = fromString(KoralHolder.fetchKoral());
    public static final Item HOTEL_HOLDER = fromString(HotelHolder.fetchHotel());
    public static final Item RAVEN_BRIDGE2 = fromString(RavenBridge2.readRaven());
    public static final Item TEXT_BRIDGE_OMEGA = fromString(TextBridgeOmega.readOmega());
    public static final Item JUNIPER_HOLDER6 = fromString(JuniperHolder6.readJuniper());
    public static final Item PROVIDER_HOLDER242 = fromString(ProviderHolder242.resolveText24());
    public static final Item PROVIDER_HOLDER142 = fromString(ProviderHolder142.resolveText14());
    public static final Item AMBER_HOLDER6 = fromString(AmberHolder6.fetchAmber());
    public static final Item TEXT_BRIDGE_JADE = fromString(TextBridgeJade.readJade());
    public static final Item ASPEN_HOLDER = fromString(AspenHolder.readAspen());
    public static final Item COBALT_HOLDER = fromString(CobaltHolder.readCobalt());
    public static final Item CREST_BRIDGE = fromString(CrestBridge.provideCrest());
    public static final Item DYNAMIC_TEXT_HOLDER_TWENTY_THREE = fromString(DynamicTextHolderTwentyThree.textTwentyThree());
    public static final Item COPPER_BRIDGE = fromString(CopperBridge.readCopper());
    public static final Item GARNET_HOLDER = fromString(GarnetHolder.readGarnet());
    public static final Item ONYX_HOLDER = fromString(OnyxHolder.readOnyx());
    public static final Item DYNAMIC_TEXT_HOLDER_THIRTY_THREE = fromString(DynamicTextHolderThirtyThree.textThirtyThree());
    public static final Item TOPAZ_HOLDER = fromString(TopazHolder.readTopaz());
    public static final Item SALUTATION_BRIDGE = fromString(SalutationBridge.getSalutation());
    public static final Item STRING_SOURCE_FACADE21 = fromString(StringSourceFacade21.fetchString21());
    public static final Item DIGEST_BRIDGE = fromString(DigestBridge.getDigest());
    public static final Item RIDGE_TEXT_PROVIDER = fromString(RidgeTextProvider.getRidgeText());
    public static final Item SUPPLIER_BRIDGE = fromString(SupplierBridge.supplierText());
    public static final Item TOOLTIP_BRIDGE = fromString(TooltipBridge.getTooltip());
    public static final Item VALIDATOR_BRIDGE = fromString(ValidatorBridge.validatorText());
    public static final Item STRING_SOURCE_FACADE11 = fromString(StringSourceFacade11.fetchString11());
    public static final Item STRING_PROVIDER_HOLDER26 = fromString(StringProviderHolder26.loadText26());
    public static final Item BERYL_HOLDER = fromString(BerylHolder.readBeryl());
    public static final Item MARBLE_HOLDER = fromString(MarbleHolder.readMarble());
    public static final Item GRANITE_HOLDER = fromString(GraniteHolder.readGranite());
    public static final Item STRING_PROVIDER_HOLDER36 = fromString(StringProviderHolder36.loadText36());
    public static final Item SLATE_HOLDER = fromString(SlateHolder.readSlate());
    /**
     * This block and the following ArmorItem fields all depend on their names resolving to
     * ArmorItem entries. A single mismatch makes the entire class unusable, so new names added
     * here must point at armor entries.
     */
    public static final ArmorItem BASALT_HOLDER = (ArmorItem)fromString(BasaltHolder.readBasalt());
    public static final ArmorItem STRING_PROVIDER_HOLDER16 = (ArmorItem)fromString(StringProviderHolder16.loadText16());
    public static final ArmorItem CYPRESS_HOLDER = (ArmorItem)fromString(CypressHolder.readCypress());
    public static final ArmorItem LAUREL_HOLDER = (ArmorItem)fromString(LaurelHolder.readLaurel());
    public static final ArmorItem KELP_LOADER2 = (ArmorItem)fromString(KelpLoader2.readKelp());
    public static final ArmorItem POPLAR_HOLDER = (ArmorItem)fromString(PoplarHolder.readPoplar());
    public static final ArmorItem AMBER_HOLDER8 = (ArmorItem)fromString(AmberHolder8.loadAmber());
    public static final ArmorItem SITE_ID_ACCESS = (ArmorItem)fromString(SiteIdAccess.getSiteId());
    public static final ArmorItem UPLAND_LOADER = (ArmorItem)fromString(UplandLoader.readUpland());
    public static final ArmorItem SPRUCE_HOLDER = (ArmorItem)fromString(SpruceHolder.readSpruce());
    public static final ArmorItem SEQUOIA_HOLDER = (ArmorItem)fromString(SequoiaHolder.readSequoia());
    public static final ArmorItem DESCRIPTION = (ArmorItem)fromString(Description.descriptionText());
    public static final ArmorItem MAGNOLIA_HOLDER = (ArmorItem)fromString(MagnoliaHolder.readMagnolia());
    public static final ArmorItem LOTUS_HOLDER = (ArmorItem)fromString(LotusHolder.readLotus());
    public static final ArmorItem THISTLE_HOLDER = (ArmorItem)fromString(ThistleHolder.readThistle());
    public static final ArmorItem DUNE_PROVIDER4 = (ArmorItem)fromString(DuneProvider4.readText());
    public static final ArmorItem TOKEN_HOLDER6 = (ArmorItem)fromString(TokenHolder6.provideToken());
    public static final ArmorItem CLOVER_HOLDER = (ArmorItem)fromString(CloverHolder.readClover());
    public static final ArmorItem JOURNAL_HOLDER = (ArmorItem)fromString(JournalHolder.provideJournal());
    public static final ArmorItem HEATHER_HOLDER = (ArmorItem)fromString(HeatherHolder.readHeather());
    public static final Item TEXT_SOURCE_HOLDER_QUEBEC = fromString(TextSourceHolderQuebec.readQuebec());
    public static final Item SAGE_HOLDER = fromString(SageHolder.readSage());
    public static final Item THYME_HOLDER = fromString(ThymeHolder.readThyme());
    public static final Item DELTA_FACADE = fromString(DeltaFacade.lookupDelta());
    public static final Item TEXT_SOURCE_HOLDER_BASIL = fromString(TextSourceHolderBasil.readBasil());
    public static final Item ICON_SOURCE_HOLDER = fromString(IconSourceHolder.loadIcon());
    public static final Item SHAPE_BRIDGE = fromString(ShapeBridge.getShape());
    public static final Item TEXT_SOURCE_HOLDER_GOLF = fromString(TextSourceHolderGolf.readGolf());
    public static final Item NECTAR_FACADE = fromString(NectarFacade.lookupNectar());
    public static final Item DELEGATE_HOLDER073 = fromString(DelegateHolder073.getText());
    public static final Item LAGOON_LOADER4 = fromString(LagoonLoader4.fetchLagoon());
    public static final Item FENNEL_HOLDER = fromString(FennelHolder.readFennel());
    public static final Item PROFILE_HOLDER = fromString(ProfileHolder.readProfileName());
    public static final Item TRACE_BRIDGE = fromString(TraceBridge.readTrace());
    public static final Item BIRCH_LOADER7 = fromString(BirchLoader7.fetchBirch());
    public static final Item DELEGATE_HOLDER263 = fromString(DelegateHolder263.getText());
    public static final Item RANK_HOLDER2 = fromString(RankHolder2.readRankName());
    public static final Item KEY_BRIDGE = fromString(KeyBridge.getKey());
    public static final Item SAFFRON_HOLDER = fromString(SaffronHolder.readSaffron());
    public static final Item IDENTITY_FACADE37 = fromString(IdentityFacade37.getIdentity37());
    public static final Item PAYLOAD_PROVIDER = fromString(PayloadProvider.getPayload());
    public static final Item CONTEXT_PROVIDER = fromString(ContextProvider.getContext());
    public static final Item GINGER_HOLDER = fromString(GingerHolder.readGinger());
    public static final Item CLOVE_HOLDER = fromString(CloveHolder.readClove());
    public static final Item HEADER_BRIDGE2 = fromString(HeaderBridge2.getHeader());
    public static final Item IDENTITY_FACADE27 = fromString(IdentityFacade27.getIdentity27());
    public static final Item LYRIC_HOLDER = fromString(LyricHolder.readLyric());
    public static final Item ROOT_BRIDGE = fromString(RootBridge.rootText());
    public static final Item SIGMA_BRIDGE2 = fromString(SigmaBridge2.sigmaText());
    public static final Item EMBER_HOLDER8 = fromString(EmberHolder8.loadEmber());
    public static final Item STANZA_HOLDER2 = fromString(StanzaHolder2.readStanza());
    public static final Item DELEGATE_HOLDER113 = fromString(DelegateHolder113.obtainString11());
    public static final Item HAZEL_HOLDER7 = fromString(HazelHolder7.loadHazel());
    /**
     * This field is narrowed to ProjectileItem. The same rule applies as for the other casts: a
     * wrong entry type fails class initialization.
     */
    public static final ProjectileItem CHAPTER_HOLDER2 = (ProjectileItem)fromString(ChapterHolder2.readChapter());
    public static final Item OAK_HOLDER = fromString(OakHolder.loadOak());
    public static final Item SUBTITLE_LOADER2 = fromString(SubtitleLoader2.fetchSubtitle());
    public static final Item CODE_BRIDGE2 = fromString(CodeBridge2.getCode());
    public static final Item NAME_BRIDGE = fromString(NameBridge.getName());
    public static final Item SORREL_FACADE = fromString(SorrelFacade.sorrelText());
    public static final Item STRING_PROVIDER_ANISE = fromString(StringProvider.readAnise());
    public static final Item STRING_HOLDER30 = fromString(StringHolder30.resolve());
    public static final Item FERN_PROVIDER2 = fromString(FernProvider2.getText());
    public static final Item STRING_HOLDER12 = fromString(StringHolder12.resolve());
    public static final Item GREETING_HOLDER = fromString(GreetingHolder.getGreeting());
    public static final Item TEXT_BRIDGE13 = fromString(TextBridge13.getText13());
    /**
     * StringProvider supplies several names through different methods (anise, pepper, mint,
     * lavender, rosemary). Only the pepper and lavender results are cast, so those two names must
     * match their declared types.
     */
    public static final MapItem STRING_PROVIDER_PEPPER = (MapItem)fromString(StringProvider.readPepper());
    /**
     * This must resolve to an ItemSword. Otherwise the ClassCastException surfaces as an
     * initializer error on first access to any field of this class.
     */
    public static final ItemSword TEXT_HOLDER45 = (ItemSword)fromString(TextHolder45.text45());
    public static final Item LOCALE_BRIDGE = fromString(LocaleBridge.getLocale());
    public static final Item SHORT_TEXT_HOLDER = fromString(ShortTextHolder.readShortText());
    public static final Item TEXT_BRIDGE03 = fromString(TextBridge03.getText03());
    public static final Item SLOGAN_HOLDER = fromString(SloganHolder.getSlogan());
    public static final Item ICON_BRIDGE = fromString(IconBridge.getIcon());
    public static final Item MEADOW_GATE = fromString(MeadowGate.loadMeadow());
    public static final Item TEXT_FACADE27 = fromString(TextFacade27.readText());
    public static final Item STRING_FACADE24 = fromString(StringFacade24.read());
    public static final Item TEXT_FACADE07 = fromString(TextFacade07.readText());
    public static final Item HARBOR_HOLDER = fromString(HarborHolder.readHarbor());
    public static final Item TEXT_FACADE37 = fromString(TextFacade37.readText());
    public static final Item CANYON_HOLDER = fromString(CanyonHolder.readCanyon());
    public static final Item TEXT_FACADE17 = fromString(TextFacade17.readText());
    public static final Item LEGEND_HOLDER2 = fromString(LegendHolder2.text());
    public static final Item TEXT_DELEGATE03 = fromString(TextDelegate03.resolveText());
    public static final Item BRIDGE123 = fromString(Bridge123.text());
    public static final Item BRIDGE022 = fromString(Bridge022.text());
    public static final Item GLACIER_HOLDER = fromString(GlacierHolder.readGlacier());
    public static final Item TEXT_DELEGATE13 = fromString(TextDelegate13.resolveText());
    public static final Item ASH_HOLDER = fromString(AshHolder.resolve());
    /**
     * The declared type is PotionItem2. The cast is checked against the entry the registry
     * actually returns for this name.
     */
    public static final PotionItem2 TITLE_BRIDGE5 = (PotionItem2)fromString(TitleBridge5.getTitle());
    public static final Item QUARTZ_HOLDER2 = fromString(QuartzHolder2.resolve());
    public static final Item BRIDGE312 = fromString(Bridge312.text());
    public static final Item PRAIRIE_HOLDER = fromString(PrairieHolder.readPrairie());
    public static final Item TUNDRA_FACADE = fromString(TundraFacade.readTundra());
    public static final Item SUMMARY_TEXT_PROVIDER = fromString(SummaryTextProvider.summaryText());
    public static final Item JASMINE_LOADER = fromString(JasmineLoader.getJasmine());
    public static final Item LOCALE_GATEWAY = fromString(LocaleGateway.loadLocale());
    public static final Item PSI_BRIDGE = fromString(PsiBridge.fetchPsi());
    public static final Item IMAGE_NAME_PROVIDER = fromString(ImageNameProvider.imageName());
    public static final Item STRING_PROVIDER_MINT = fromString(StringProvider.readMint());
    public static final Item IRIS_LOADER2 = fromString(IrisLoader2.getIris());
    public static final Item ESTUARY_HOLDER = fromString(EstuaryHolder.readEstuary());
    public static final Item LOADER34 = fromString(Loader34.text34());
    public static final Item RAVINE_HOLDER = fromString(RavineHolder.readRavine());
    public static final Item ABSTRACT_FACADE = fromString(AbstractFacade.abstractText());
    public static final Item TEXT_BRIDGE282 = fromString(TextBridge282.text28());
    public static final Item RECAP_FACADE = fromString(RecapFacade.recapText());
    public static final Item HINT_SOURCE_HOLDER2 = fromString(HintSourceHolder2.getHint());
    public static final Item HEADER_FACADE = fromString(HeaderFacade.headerText());
    public static final Item SUBTITLE_FACADE = fromString(SubtitleFacade.subtitleText());
    public static final Item TEXT_PROXY43 = fromString(TextProxy43.getText43());
    /**
     * This field uses ItemMap, while STRING_PROVIDER_PEPPER uses MapItem. They are distinct types,
     * and each entry must be an instance of the type its own field casts to.
     */
    public static final ItemMap TEXT_BRIDGE182 = (ItemMap)fromString(TextBridge182.text18());
    public static final Item OPAL_LOADER = fromString(OpalLoader.textOpal());
    public static final Item SESSION_NAME_PROVIDER = fromString(SessionNameProvider.sessionName());
    public static final Item STRING_BRIDGE37 = fromString(StringBridge37.text37());
    public static final Item NUTMEG_LOADER = fromString(NutmegLoader.textNutmeg());
    public static final Item STRING_BRIDGE19 = fromString(StringBridge19.text19());
    public static final Item PLATEAU_HOLDER = fromString(PlateauHolder.readPlateau());
    public static final Item XRAY_HOLDER2 = fromString(XrayHolder2.loadXray());
    /**
     * This must resolve to an ItemEnchantedBook, for the same reason as the other casts.
     */
    public static final ItemEnchantedBook STRING_PROVIDER_LAVENDER = (ItemEnchantedBook)fromString(StringProvider.readLavender());
    public static final Item SUMMARY_HOLDER8 = fromString(SummaryHolder8.summary());
    public static final Item LABEL_LOADER3 = fromString(LabelLoader3.readLabel());
    public static final Item TEXT_SOURCE_HOLDER27 = fromString(TextSourceHolder27.loadText27());
    public static final Item PROMPT_HOLDER8 = fromString(PromptHolder8.getPrompt());
    public static final Item LATTICE_HOLDER2 = fromString(LatticeHolder2.lattice());
    /**
     * This must resolve to an ItemBoat, for the same reason as the other casts.
     */
    public static final ItemBoat SIGMA_HOLDER2 = (ItemBoat)fromString(SigmaHolder2.loadSigma());
    public static final Item TEXT_SOURCE_HOLDER37 = fromString(TextSourceHolder37.loadText37());
    public static final Item MENU_TEXT_BRIDGE = fromString(MenuTextBridge.loadMenuText());
    public static final Item TEXT_ACCESSOR08 = fromString(TextAccessor08.getText());
    public static final Item MESA_HOLDER = fromString(MesaHolder.readMesa());
    public static final Item TEXT_ACCESSOR18 = fromString(TextAccessor18.getText());
    public static final Item BAYOU_HOLDER = fromString(BayouHolder.readBayou());
    public static final Item TEXT_ACCESSOR36 = fromString(TextAccessor36.getText());
    public static final Item UMBER_HOLDER = fromString(UmberHolder.getUmber());
    public static final Item PEARL_HOLDER = fromString(PearlHolder.getPearl());
    public static final Item THETA_HOLDER = fromString(ThetaHolder.getTheta());
    public static final Item REEF_HOLDER = fromString(ReefHolder.readReef());
    public static final Item PROVIDER_HOLDER29 = fromString(ProviderHolder29.fetch29());
    public static final Item IOTA_BRIDGE = fromString(IotaBridge.resolve());
    public static final Item THETA_BRIDGE = fromString(ThetaBridge.resolve());
    public static final Item BRIDGE162 = fromString(Bridge162.loadValue16());
    public static final Item SUMMIT_HOLDER = fromString(SummitHolder.resolveSummit());
    public static final Item DELEGATE_HOLDER16 = fromString(DelegateHolder16.value());
    public static final Item DELEGATE_HOLDER06 = fromString(DelegateHolder06.value());
    public static final Item PROVIDER_HOLDER19 = fromString(ProviderHolder19.fetch19());
    public static final Item BRIDGE262 = fromString(Bridge262.loadValue26());
    public static final Item STRING_PROVIDER_ROSEMARY = fromString(StringProvider.readRosemary());

    /**
     * Wraps the raw name in a ResourceLocation and returns whatever the item registry holds for
     * it. The result is taken without any check here, so callers receive the registry's own answer
     * for unknown names. Names must be in the form ResourceLocation accepts, or construction fails
     * during class initialization.
     */
    private static Item fromString(String name) {
        return Item.REGISTRY.getObject(new ResourceLocation(name));
    }
}
