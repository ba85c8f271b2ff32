/*
 * Loads the game's base configuration INI files plus the user's user.settings file and offers
 * typed get and set methods keyed by enums. A setting is found by a section string from Category
 * and a key spelled exactly like a per-section enum constant. Reads prefer user.settings and fall
 * back to the base file. Writes go to whichever of the two already holds the key, or to
 * user.settings when neither does. Viewport and Foliage settings live only in user.settings, and
 * saveAll, saveBase and saveUser write the loaded files out.
 */
package com.mt.w3hc.ini;

import com.mt.java.Message;
import com.mt.java.Program;
import com.mt.java.Text;
import com.mt.java.ini.INI;
import com.mt.w3hc.Witcher3HuntersConfig;
import com.mt.windows.Explorer;

/**
 * One instance owns all twelve INI objects, and the constructor must finish loading them before
 * any accessor is used, since every accessor dereferences one of those fields. Most accessors go
 * through the private get and set helpers, so the user-over-base precedence rule is kept in one
 * place.
 */
public class Base {
	/**
	 * Each constant carries the section string handed to INI, which can differ from the constant's
	 * own name. Several sections share one file: Gameplay, Controls and Input are all reached
	 * through gameplayData, and four sections are reached through renderingData.
	 */
	public static enum Category {
		Audio("Audio"),
		DLC("DLC"),
		Gameplay("Gameplay"),
		GameplayControls("Controls"),
		GameplayGame("Game"),
		GameplayLoadingScreenTCR("LoadingScreen/TCR"),
		GameplayInput("Input"),
		MemoryGC("Memory/GC"),
		General("General"),
		Hidden("Hidden"),
		Hud("Hud"),
		Localization("Localization"),
		RenderingPostProcess("PostProcess"),
		Rendering("Rendering"),
		RenderingTextureStreaming("TextureStreaming"),
		RenderingLevelOfDetail("LevelOfDetail"),
		RenderingBudget("Budget"),
		ResourcesMemoryUnloading("Memory/Unloading"),
		ResourcesResourceLoading("ResourceLoading"),
		ResourcesResourceLoadingDecompression("ResourceLoading/Decompression"),
		Visuals("Visuals"),
		Viewport("Viewport"),
		ViewportEngine("Engine"),
		Foliage("Foliage");
		
		/**
		 * This field is separate from Enum.name(), so Category.GameplayControls.name is "Controls"
		 * while Category.GameplayControls.name() is "GameplayControls"; the accessors always use
		 * the field.
		 */
		private String name;
		
		private Category(String name) {
			this.name = name;
		}
	}
	
	/**
	 * Keys for the Audio section of audio.ini. In every key enum here, a constant's toString() is
	 * used verbatim as the INI key, so renaming a constant changes which key is read and written.
	 */
	public static enum Audio {
		MusicVolume,
		SoundVolume,
		VoiceoversVolume,
		MasterVolume;
	}
	
	/**
	 * DLC keys can be read and written both as integers and as booleans, depending on which
	 * accessor the caller picks.
	 */
	public static enum DLC {
		DlcEnabled_dlc_001_001,
		DlcEnabled_dlc_002_001,
		dlc_yen_alternate_look,
		dlc_ciri_alternate_look,
		dlc_triss_alternate_look,
		dlc_gwent_cards;
	}
	
	/**
	 * Foliage keys are stored only in user.settings. The constructor seeds MaxVisibilityDepth with
	 * 12 when the user has no value yet.
	 */
	public static enum Foliage {
		MaxVisibilityDepth;
	}
	
	/**
	 * Keys of the Gameplay section, read from gameplay.ini with user.settings taking precedence.
	 */
	public static enum Gameplay {
		HudTutorialEnabled,
		AutomaticFinishersEnabled,
		Difficulty;
	}
	
	/**
	 * The Controls section is kept in gameplay.ini too.
	 */
	public static enum GameplayControls {
		SwapAcceptCancel;
	}
	
	/**
	 * The Input section is also kept in gameplay.ini and is read as float.
	 */
	public static enum GameplayInput {
		UIMouseSensitivity,
		MouseSensitivity;
	}
	
	public static enum General {
		ConfigVersion;
	}
	
	/**
	 * The two frame-scale keys get defaults in the constructor that never replace a value already
	 * present in user.settings.
	 */
	public static enum Hidden {
		HasSetup,
		uiVerticalFrameScale,
		uiHorizontalFrameScale;
	}
	
	/**
	 * Hud keys are read either as integers or as booleans from hud.ini.
	 */
	public static enum Hud {
		HudSize,
		
		TimeLapseModule,
		BoatHealthModule,
		BossFocusModule,
		CompanionModule,
		ConsoleModule,
		DamagedItemsModule,
		EnemyFocusModule,
		HorsePanicBarModule,
		HorseStaminaBarModule,
		ItemInfoModule,
		BuffsModule,
		Minimap2Module,
		OnelinersModule,
		OxygenBarModule,
		QuestsModule,
		WolfMedalion,
		MessageModule,
		
		MinimapRotation,
		MinimapFocusClues,
		MinimapTracksWaypoints,
		MiminapPoiQuestionMarks,
		
		ControlsFeedbackModule;
	}
	
	/**
	 * SpeechLanguage and TextLanguage get "EN" defaults in the constructor that leave a user's
	 * existing choice alone.
	 */
	public static enum Localization {
		UsePlaceholdersForMissingStrings,
		Subtitles,
		SpeechLanguage,
		TextLanguage,
	}
	
	/**
	 * Keys of the "Memory/GC" section of gc.ini. The slash is part of the section string and is
	 * passed to INI unchanged.
	 */
	public static enum MemoryGC {
		NumThreads,
		ObjectCountTrigger,
		ObjectMemoryTrigger,
		FreeMemoryTrigger,
		DefaultPoolMemoryTrigger,
		IdleFrameCount,
		MaxDiscardListCount,
		AutoDiscardCount;
	}
	
	/**
	 * Post-process keys live in rendering.ini under the "PostProcess" section.
	 */
	public static enum RenderingPostProcess {
		AllowBloom,
		AllowShafts,
		AllowAntialias,
		AllowMSAA,
		AllowBlur,
		AllowDOF,
		AllowVignette,
		AllowSharpen,
		AllowRain,
		AllowSSAO,
		AllowMotionBlur,
		AllowCutsceneDOF,
		AllowBillboards,
		AllowSoftLight,
		AllowFog,
		AllowUnderwater,
		AllowChromaticAberration,
		SharpenAmount;
	}
	
	/**
	 * Keys of the "Rendering" section. setFloat for this enum is the only setter in the class that
	 * passes an "f" post argument.
	 */
	public static enum Rendering {
		MaxTextureSize,
		MaxAtlasTextureSize,
		MaxCubeShadowSize,
		MaxSpotShadowSize,
		TextureDownscale,
		DetailTextureDownscale,
		AtlasTextureDownscale,
		TextureMemoryBudget,
		TextureMemoryGUIBudget,
		TextureTimeBudget,
		TextureInFlightBudget,
		DecalsChance,
		DecalsSpawnDistanceCutoff,
		TextureStreamingDistanceLimit,
		TextureStreamingCharacterDistanceLimit,
		TextureStreamingHeadsDistanceLimit,
		TextureStreamingReduceGameplayLOD,
		UberSampling,
		TextureMipBias,
		MsaaLevel,
		DynamicDecalsLimit,
		MeshRenderingDistanceScale,
		MeshLODDistanceScale,
		TerrainScreenSpaceErrorThreshold,
		TerrainErrorMetricMultiplier,
		ForceInstantAdaptation,
		ForceInstantEnvProbeUpdate,
		EnableTemporalAA,
		CascadeShadowFadeTreshold,
		CascadeShadowmapSize,
		CascadeShadowQuality,
		MaxCascadeCount,
		MaxTerrainShadowAtlasCount,
		GlobalOceanTesselationFactor,
		UseHairWorks,
		HairWorksAALevel,
		TerrainReadAheadDistance,
		ForcedDebugPreviewIndex;
	}
	
	public static enum RenderingTextureStreaming {
		MaxResidentMipMap;
	}
	
	/**
	 * Level-of-detail keys are read and written only as integers.
	 */
	public static enum RenderingLevelOfDetail {
		MeshLodGameplayDownscale,
		CharacterLodGameplayDownscale,
		DecalsHideDistance,
		StripeHideDistance,
		SwarmHideDistance,
		DimmerHideDistance,
		;
	}
	
	/**
	 * Budget keys are read as long or float from the "Budget" section of rendering.ini.
	 */
	public static enum RenderingBudget {
		DecalBudget,
		TerrainTileMipDataBudget,
		TerrainTileMinTimeout,
		TerrainTileTimeout,
		TerrainTileLoadingTimeout,
		OcclusionQueryAdditionalMemory,
		cvMaxAllowedActiveEnvProbes,
		cvMaxAllowedActiveEnvProbesTime,
		cvMaxAllowedApexDestroTicked,
		cvMaxAllowedApexDestroTickedTime,
		cvMaxAllowedApexTicked,
		cvMaxAllowedApexTickedTime,
		cvMaxAllowedChunksStatic,
		cvMaxAllowedChunksStaticTime,
		cvMaxAllowedChunksSkinned,
		cvMaxAllowedChunksSkinnedTime,
		cvMaxAllowedDecalsDynamic,
		cvMaxAllowedDecalsDynamicTime,
		cvMaxAllowedDecalsSS,
		cvMaxAllowedDecalsSSTime,
		cvMaxAllowedGrass, // grass rendered
		cvMaxAllowedGrassTime,
		cvMaxAllowedHiresChunks,
		cvMaxAllowedHiresChunksTime,
		cvMaxAllowedLightsShadow, // shadowed lights/ambients
		cvMaxAllowedLightsShadowTime,
		cvMaxAllowedLightsNonShadows,
		cvMaxAllowedLightsNonShadowsTime,
		cvMaxAllowedParticlesCount,
		cvMaxAllowedParticlesCountTime,
		cvMaxAllowedSpeedTree,
		cvMaxAllowedSpeedTreeTime,
		cvMaxAllowedStatMeshes,
		cvMaxAllowedStatTextures,
		cvMaxAllowedCharTextures,
		cvMaxAllowedDynMeshes,
		cvMaxAllowedTrianglesSkinned,
		cvMaxAllowedTrianglesStatic;
	}
	
	/**
	 * Keys of "Memory/Unloading" in resources.ini.
	 */
	public static enum ResourcesMemoryUnloading {
		EnableUnloading,
		MaxCleanupIterations,
		AutoPurgeDelay,
		GracePeriod,
		EnableValidation,
		EnableLeakCheck;
	}
	
	/**
	 * Keys of "ResourceLoading" in resources.ini, used as integers or booleans.
	 */
	public static enum ResourcesResourceLoading {
		FileQueueSizeGame,
		FileQueueSizeLoading,
		AsyncLoadingFileCountTreshold,
		UseAsyncLoading,
		UseDependencyCache,
		StreamingOffset;
	}
	
	/**
	 * Keys of "ResourceLoading/Decompression" in resources.ini, used only as integers.
	 */
	public static enum ResourcesResourceLoadingDecompression {
		MaxRequests,
		RequestsPriorityReserve,
		MaxCompressedBudget,
		MaxCompressedBlocks,
		MaxUncmpressedBudget,
		MaxUncompressedBlocks;
	}
	
	/**
	 * Viewport keys are stored only in user.settings. All four get defaults in the constructor
	 * that are written only when the user has no value.
	 */
	public static enum Viewport {
		VSync,
		Resolution, // 1920x1080
		FullScreenMode,
		OutputMonitor;
	}
	
	public static enum ViewportEngine {
		LimitFPS;
	}
	
	/**
	 * Visuals keys are read from visuals.ini as float or boolean.
	 */
	public static enum Visuals {
		Gamma,
		MovieFramerate,
		MovieUbersampling;
	}
	
	/**
	 * These paths are relative to the working directory, which is why the constructor insists the
	 * tool sit in the game folder. They are public, static and not final, so changing one before
	 * construction changes which file is loaded.
	 */
	public static String baseAudioPath = "bin\\config\\base\\audio.ini";
	public static String baseDLCPath = "bin\\config\\base\\dlc.ini";
	public static String baseGameplayPath = "bin\\config\\base\\gameplay.ini";
	public static String baseGCPath = "bin\\config\\base\\gc.ini";
	public static String baseGeneralPath = "bin\\config\\base\\general.ini";
	public static String baseHiddenPath = "bin\\config\\base\\hidden.ini";
	public static String baseHudPath = "bin\\config\\base\\hud.ini";
	public static String baseLocalizationPath = "bin\\config\\base\\localization.ini";
	public static String baseRenderingPath = "bin\\config\\base\\rendering.ini";
	public static String baseResourcesPath = "bin\\config\\base\\resources.ini";
	public static String baseVisualsPath = "bin\\config\\base\\visuals.ini";
	
	/**
	 * Base-file data, one INI per path above. A value here is only visible to getters while
	 * user.settings lacks the same key.
	 */
	private INI audioData;
	private INI dlcData;
	private INI gameplayData;
	private INI gcData;
	private INI generalData;
	private INI hiddenData;
	private INI hudData;
	private INI localizationData;
	private INI renderingData;
	private INI resourcesData;
	private INI visualsData;
	/**
	 * The user's own settings under the Documents folder. Any key present here wins over the base
	 * files on every read.
	 */
	private INI userData;
	
	public Base()
	{
		// rendering.ini is the probe for being in the game folder; if it is missing, none of the
		// base files is attempted.
		if (!Explorer.exists(Base.baseRenderingPath)) { // Check if The Witcher 3 folder exists.
			Message.warning(null, "Warning", "Please, copy this tool to your \"The Witcher 3 Wild Hunt\"-folder!\nThen launch this piece of shit again :D");
			Program.exit();
			// The return keeps the constructor from loading anything should Program.exit come
			// back; the INI fields would then stay null.
			return;
		}

		if (!Explorer.exists(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings")) { // Check if user.settings exists.
			Message.warning(null, "Warning", "Please run \"The Witcher 3 Wild Hunt\" at least one time,\nbefore running this tool again!");
			Program.exit();
			return;
		}

		// Back up the settings on the first run.
		Witcher3HuntersConfig.backupFirstTime();
		
		// The backup call above runs before any file is loaded or any default below is applied.
		audioData = new INI(baseAudioPath);
		dlcData = new INI(baseDLCPath);
		gameplayData = new INI(baseGameplayPath);
		gcData = new INI(baseGCPath);
		generalData = new INI(baseGeneralPath);
		hiddenData = new INI(baseHiddenPath);
		hudData = new INI(baseHudPath);
		localizationData = new INI(baseLocalizationPath);
		renderingData = new INI(baseRenderingPath);
		resourcesData = new INI(baseResourcesPath);
		visualsData = new INI(baseVisualsPath);
		// Loaded last; the default setters below consult it, so they must run after this line.
		userData = new INI(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings");
		
		// Defaults that do not override the user's own settings
		setDouble(Hidden.uiVerticalFrameScale, 0.9975, false);
		setDouble(Hidden.uiHorizontalFrameScale, 1.0, false);
		
		setString(Localization.SpeechLanguage, "EN", false);
		setString(Localization.TextLanguage, "EN", false);
		
		// Viewport and Foliage defaults go through setUserData, which writes only user.settings
		// and only when the key is absent there, so a first run fills in these four values and
		// later runs leave them untouched.
		setBoolean(Base.Viewport.VSync, false, false);
		setString(Base.Viewport.Resolution, "1920x1080", false);
		setInteger(Base.Viewport.FullScreenMode, 1, false);
		setInteger(Base.Viewport.OutputMonitor, -1, false);
		
		setInteger(Foliage.MaxVisibilityDepth, 12, false);
	}
	
	/**
	 * Shorthand for a lookup with an empty post argument.
	 */
	private String get(INI data, String category, String name)
	{
		return get(data, category, name, "");
	}
	
	/**
	 * User.settings is checked first and answers the read if it has the key; otherwise the base
	 * file is asked. For Viewport and Foliage the caller passes userData as data, so both tiers
	 * are the same file.
	 */
	private String get(INI data, String category, String name, String post)
	{
		if (userData.exists(category, name, post))
			return userData.get(category, name, post);
		else return data.get(category, name, post);
	}
	
	/**
	 * These three overloads only fill in defaults: an empty post argument and overrideUserData
	 * true.
	 */
	private void set(INI data, String category, String name, Object value)
	{
		set(data, category, name, value, "", true);
	}
	
	private void set(INI data, String category, String name, Object value, String post)
	{
		set(data, category, name, value, post, true);
	}
	
	private void set(INI data, String category, String name, Object value, boolean overrideUserData)
	{
		set(data, category, name, value, "", overrideUserData);
	}
	
	/**
	 * Writes value as text to one or both tiers. Example with overrideUserData false for
	 * Hidden.uiVerticalFrameScale: if user.settings has it, that value is kept; if hidden.ini has
	 * it, hidden.ini gets 0.9975 anyway; if neither has it, it is added to user.settings. A
	 * base-file write is hidden from getters whenever user.settings also holds the key.
	 */
	private void set(INI data, String category, String name, Object value, String post, boolean overrideUserData)
	{
		boolean add = true;
		if (userData.exists(category, name))
		{
			if (overrideUserData)
			{
				userData.set(category, name, String.valueOf(value), post);
			}
			// Cleared even when the user value is not overwritten, so an existing user key is
			// never duplicated by the fallback below.
			add = false;
		}
		
		if (data.exists(category, name))
		{
			// The base file is updated regardless of overrideUserData.
			data.set(category, name, String.valueOf(value), post);
			add = false;
		}
		
		// Only a key that exists in neither tier is created, and it is created in user.settings
		// rather than in the base file.
		if (add)
		{
			userData.set(category, name, String.valueOf(value), post);
		}
	}
	
	/**
	 * Writes only user.settings: always when the key is missing, and over an existing value only
	 * when overrideUserData is true. The base files are never touched.
	 */
	private void setUserData(String category, String name, Object value, boolean overrideUserData)
	{
		boolean edit = false;
		
		if (userData.exists(category, name))
		{
			if (overrideUserData)
			{
				edit = true;
			}
		} else
		{
			edit = true;
		}
		
		if (edit)
			userData.set(category, name, String.valueOf(value));
	}
	
	/**
	 * Reads the text, parses it as a double and truncates it toward zero, so "2.7" gives 2. A
	 * value beyond int range, such as "3e9", saturates to Integer.MAX_VALUE under Java's narrowing
	 * rules.
	 */
	private int getInteger(INI data, String category, String name)
	{
		String result = get(data, category, name);
		// The "f" and "." trims let values written with a float suffix, like those
		// setFloat(Rendering) stores, reach Double.parseDouble. Text that still isn't numeric
		// makes parseDouble throw NumberFormatException.
		result = Text.trim(Text.trim(Text.trim(result), "f"), ".");
		
		// A missing or blank value reads as 0 instead of throwing.
		if (result.isEmpty())
			return 0;
		else return (int)Double.parseDouble(result);
	}
	
	/**
	 * Same cleanup and parse as getInteger, but the double is narrowed to long, so fractions are
	 * truncated and out-of-range values saturate to Long's limits.
	 */
	private long getLong(INI data, String category, String name)
	{
		String result = get(data, category, name);
		result = Text.trim(Text.trim(Text.trim(result), "f"), ".");
		
		if (result.isEmpty())
			return 0;
		else return (long)Double.parseDouble(result);
	}
	
	/**
	 * Parses as a double and then narrows to float, so a value like 0.1 comes back as the nearest
	 * float rather than the exact decimal.
	 */
	private float getFloat(INI data, String category, String name)
	{
		String result = get(data, category, name);
		result = Text.trim(Text.trim(Text.trim(result), "f"), ".");
		
		if (result.isEmpty())
			return 0f;
		else return (float)Double.parseDouble(result);
	}
	
	/**
	 * Same cleanup as the other numeric getters, with no narrowing step after the parse.
	 */
	private double getDouble(INI data, String category, String name)
	{
		String result = get(data, category, name);
		result = Text.trim(Text.trim(Text.trim(result), "f"), ".");
		
		if (result.isEmpty())
			return 0d;
		else return Double.parseDouble(result);
	}
	
	/**
	 * Only surrounding trimming is applied; the "f" and "." trims are left out so text values such
	 * as "1920x1080" are returned as stored.
	 */
	private String getString(INI data, String category, String name)
	{
		String result = get(data, category, name);
		return Text.trim(result);
	}
	
	/**
	 * The comparison ignores case, so "TRUE" gives true, while "1", "yes" or an empty value all
	 * give false.
	 */
	private boolean getBoolean(INI data, String category, String name)
	{
		String result = get(data, category, name);
		result = Text.trim(result);
		
		if (result.equalsIgnoreCase("false"))
			return false;
		else if (result.equalsIgnoreCase("true"))
			return true;
		else return false;
	}
	
	/**
	 * Each public accessor below pairs one key enum with its backing file and section string and
	 * delegates to the private typed helpers.
	 */
	public int getInteger(Audio audio)
	{
		return getInteger(audioData, Category.Audio.name, audio.toString());
	}
	
	public void setInteger(Audio audio, int value)
	{
		set(audioData, Category.Audio.name, audio.toString(), value);
	}
	
	public int getInteger(DLC dlc)
	{
		return getInteger(dlcData, Category.DLC.name, dlc.toString());
	}
	
	public void setInteger(DLC dlc, int value)
	{
		set(dlcData, Category.DLC.name, dlc.toString(), value);
	}
	
	public boolean getBoolean(DLC dlc)
	{
		return getBoolean(dlcData, Category.DLC.name, dlc.toString());
	}
	
	public void setBoolean(DLC dlc, boolean value)
	{
		set(dlcData, Category.DLC.name, dlc.toString(), value);
	}
	
	public boolean getBoolean(Gameplay gameplay)
	{
		return getBoolean(gameplayData, Category.Gameplay.name, gameplay.toString());
	}
	
	public void setBoolean(Gameplay gameplay, boolean value)
	{
		set(gameplayData, Category.Gameplay.name, gameplay.toString(), value);
	}
	
	public int getInteger(Gameplay gameplay)
	{
		return getInteger(gameplayData, Category.Gameplay.name, gameplay.toString());
	}
	
	public void setInteger(Gameplay gameplay, int value)
	{
		set(gameplayData, Category.Gameplay.name, gameplay.toString(), value);
	}
	
	public boolean getBoolean(GameplayControls controls)
	{
		return getBoolean(gameplayData, Category.GameplayControls.name, controls.toString());
	}
	
	public void setBoolean(GameplayControls controls, boolean value)
	{
		set(gameplayData, Category.GameplayControls.name, controls.toString(), value);
	}
	
	public float getFloat(GameplayInput input)
	{
		return getFloat(gameplayData, Category.GameplayInput.name, input.toString());
	}
	
	/**
	 * No post argument is passed here, unlike setFloat(Rendering).
	 */
	public void setFloat(GameplayInput input, float value)
	{
		set(gameplayData, Category.GameplayInput.name, input.toString(), value);
	}
	
	public long getLong(MemoryGC gc)
	{
		return getLong(gcData, Category.MemoryGC.name, gc.toString());
	}
	
	public void setLong(MemoryGC gc, long value)
	{
		set(gcData, Category.MemoryGC.name, gc.toString(), value);
	}
	
	public boolean getBoolean(MemoryGC gc)
	{
		return getBoolean(gcData, Category.MemoryGC.name, gc.toString());
	}
	
	public void setBoolean(MemoryGC gc, boolean value)
	{
		set(gcData, Category.MemoryGC.name, gc.toString(), value);
	}
	
	public String getString(General general)
	{
		return getString(generalData, Category.General.name, general.toString());
	}
	
	public void setString(General general, String value)
	{
		set(generalData, Category.General.name, general.toString(), value);
	}
	
	public boolean getBoolean(Hidden hidden)
	{
		return getBoolean(hiddenData, Category.Hidden.name, hidden.toString());
	}
	
	public void setBoolean(Hidden hidden, boolean value)
	{
		set(hiddenData, Category.Hidden.name, hidden.toString(), value);
	}
	
	public double getDouble(Hidden hidden)
	{
		return getDouble(hiddenData, Category.Hidden.name, hidden.toString());
	}
	
	public void setDouble(Hidden hidden, double value)
	{
		set(hiddenData, Category.Hidden.name, hidden.toString(), value);
	}
	
	public void setDouble(Hidden hidden, double value, boolean overrideUserData)
	{
		set(hiddenData, Category.Hidden.name, hidden.toString(), value, overrideUserData);
	}
	
	public int getInteger(Hud hud)
	{
		return getInteger(hudData, Category.Hud.name, hud.toString());
	}
	
	public void setInteger(Hud hud, int value)
	{
		set(hudData, Category.Hud.name, hud.toString(), value);
	}
	
	public boolean getBoolean(Hud hud)
	{
		return getBoolean(hudData, Category.Hud.name, hud.toString());
	}
	
	public void setBoolean(Hud hud, boolean value)
	{
		set(hudData, Category.Hud.name, hud.toString(), value);
	}
	
	public boolean getBoolean(Localization localization)
	{
		return getBoolean(localizationData, Category.Localization.name, localization.toString());
	}
	
	public void setBoolean(Localization localization, boolean value)
	{
		set(localizationData, Category.Localization.name, localization.toString(), value);
	}
	
	public String getString(Localization localization)
	{
		return getString(localizationData, Category.Localization.name, localization.toString());
	}
	
	public void setString(Localization localization, String value)
	{
		set(localizationData, Category.Localization.name, localization.toString(), value);
	}
	
	public void setString(Localization localization, String value, boolean overrideUserData)
	{
		set(localizationData, Category.Localization.name, localization.toString(), value, overrideUserData);
	}
	
	public boolean getBoolean(RenderingPostProcess postProcess)
	{
		return getBoolean(renderingData, Category.RenderingPostProcess.name, postProcess.toString());
	}
	
	public void setBoolean(RenderingPostProcess postProcess, boolean value)
	{
		set(renderingData, Category.RenderingPostProcess.name, postProcess.toString(), value);
	}
	
	public int getInteger(RenderingPostProcess postProcess)
	{
		return getInteger(renderingData, Category.RenderingPostProcess.name, postProcess.toString());
	}
	
	public void setInteger(RenderingPostProcess postProcess, int value)
	{
		set(renderingData, Category.RenderingPostProcess.name, postProcess.toString(), value);
	}
	
	public long getLong(Rendering rendering)
	{
		return getLong(renderingData, Category.Rendering.name, rendering.toString());
	}
	
	public void setLong(Rendering rendering, long value)
	{
		set(renderingData, Category.Rendering.name, rendering.toString(), value);
	}
	
	public int getInteger(Rendering rendering)
	{
		return getInteger(renderingData, Category.Rendering.name, rendering.toString());
	}
	
	public void setInteger(Rendering rendering, int value)
	{
		set(renderingData, Category.Rendering.name, rendering.toString(), value);
	}
	
	public float getFloat(Rendering rendering)
	{
		return getFloat(renderingData, Category.Rendering.name, rendering.toString());
	}
	
	/**
	 * The "f" post argument goes to every tier this write reaches; the numeric getters strip it
	 * again when reading.
	 */
	public void setFloat(Rendering rendering, float value)
	{
		set(renderingData, Category.Rendering.name, rendering.toString(), value, "f");
	}
	
	public boolean getBoolean(Rendering rendering)
	{
		return getBoolean(renderingData, Category.Rendering.name, rendering.toString());
	}
	
	public void setBoolean(Rendering rendering, boolean value)
	{
		set(renderingData, Category.Rendering.name, rendering.toString(), value);
	}
	
	public int getInteger(RenderingTextureStreaming textureStreaming)
	{
		return getInteger(renderingData, Category.RenderingTextureStreaming.name, textureStreaming.toString());
	}
	
	public void setInteger(RenderingTextureStreaming textureStreaming, int value)
	{
		set(renderingData, Category.RenderingTextureStreaming.name, textureStreaming.toString(), value);
	}
	
	public int getInteger(RenderingLevelOfDetail levelOfDetail)
	{
		return getInteger(renderingData, Category.RenderingLevelOfDetail.name, levelOfDetail.toString());
	}
	
	public void setInteger(RenderingLevelOfDetail levelOfDetail, int value)
	{
		set(renderingData, Category.RenderingLevelOfDetail.name, levelOfDetail.toString(), value);
	}
	
	public long getLong(RenderingBudget budget)
	{
		return getLong(renderingData, Category.RenderingBudget.name, budget.toString());
	}
	
	public void setLong(RenderingBudget budget, long value)
	{
		set(renderingData, Category.RenderingBudget.name, budget.toString(), value);
	}
	
	public float getFloat(RenderingBudget budget)
	{
		return getFloat(renderingData, Category.RenderingBudget.name, budget.toString());
	}
	
	public void setFloat(RenderingBudget budget, float value)
	{
		set(renderingData, Category.RenderingBudget.name, budget.toString(), value);
	}
	
	public int getInteger(ResourcesMemoryUnloading memoryUnloading)
	{
		return getInteger(resourcesData, Category.ResourcesMemoryUnloading.name, memoryUnloading.toString());
	}
	
	public void setInteger(ResourcesMemoryUnloading memoryUnloading, int value)
	{
		set(resourcesData, Category.ResourcesMemoryUnloading.name, memoryUnloading.toString(), value);
	}
	
	public int getInteger(ResourcesResourceLoading resourceLoading)
	{
		return getInteger(resourcesData, Category.ResourcesResourceLoading.name, resourceLoading.toString());
	}
	
	public void setInteger(ResourcesResourceLoading resourceLoading, int value)
	{
		set(resourcesData, Category.ResourcesResourceLoading.name, resourceLoading.toString(), value);
	}
	
	public boolean getBoolean(ResourcesResourceLoading resourceLoading)
	{
		return getBoolean(resourcesData, Category.ResourcesResourceLoading.name, resourceLoading.toString());
	}
	
	public void setBoolean(ResourcesResourceLoading resourceLoading, boolean value)
	{
		set(resourcesData, Category.ResourcesResourceLoading.name, resourceLoading.toString(), value);
	}
	
	public int getInteger(ResourcesResourceLoadingDecompression rrld)
	{
		return getInteger(resourcesData, Category.ResourcesResourceLoadingDecompression.name, rrld.toString());
	}
	
	public void setInteger(ResourcesResourceLoadingDecompression rrld, int value)
	{
		set(resourcesData, Category.ResourcesResourceLoadingDecompression.name, rrld.toString(), value);
	}
	
	public float getFloat(Visuals visuals)
	{
		return getFloat(visualsData, Category.Visuals.name, visuals.toString());
	}
	
	public void setFloat(Visuals visuals, float value)
	{
		set(visualsData, Category.Visuals.name, visuals.toString(), value);
	}
	
	public boolean getBoolean(Visuals visuals)
	{
		return getBoolean(visualsData, Category.Visuals.name, visuals.toString());
	}
	
	public void setBoolean(Visuals visuals, boolean value)
	{
		set(visualsData, Category.Visuals.name, visuals.toString(), value);
	}
	
	/**
	 * Viewport getters pass userData as the fallback too, so a key missing from user.settings
	 * yields the empty-value result: false, "" or 0.
	 */
	public boolean getBoolean(Viewport viewport)
	{
		return getBoolean(userData, Category.Viewport.name, viewport.toString());
	}
	
	/**
	 * This overload writes user.settings directly, overwriting any existing value without checking
	 * overrideUserData.
	 */
	public void setBoolean(Viewport viewport, boolean value)
	{
		userData.set(Base.Category.Viewport.name, viewport.toString(), String.valueOf(value));
	}
	
	/**
	 * The flag variant goes through setUserData and can leave an existing user value in place.
	 */
	public void setBoolean(Viewport viewport, boolean value, boolean overrideUserData)
	{
		setUserData(Base.Category.Viewport.name, viewport.toString(), value, overrideUserData);
	}
	
	public String getString(Viewport viewport)
	{
		return getString(userData, Category.Viewport.name, viewport.toString());
	}
	
	/**
	 * Direct overwrite of the user.settings entry, like the boolean variant above.
	 */
	public void setString(Viewport viewport, String value)
	{
		userData.set(Base.Category.Viewport.name, viewport.toString(), value);
	}
	
	public void setString(Viewport viewport, String value, boolean overrideUserData)
	{
		setUserData(Base.Category.Viewport.name, viewport.toString(), value, overrideUserData);
	}
	
	public int getInteger(Viewport viewport)
	{
		return getInteger(userData, Category.Viewport.name, viewport.toString());
	}
	
	/**
	 * The int is stored via String.valueOf, so -1 is written as "-1".
	 */
	public void setInteger(Viewport viewport, int value)
	{
		userData.set(Base.Category.Viewport.name, viewport.toString(), String.valueOf(value));
	}
	
	public void setInteger(Viewport viewport, int value, boolean overrideUserData)
	{
		setUserData(Base.Category.Viewport.name, viewport.toString(), value, overrideUserData);
	}
	
	/**
	 * Foliage reads also use user.settings for both tiers; an absent key reads as 0.
	 */
	public int getInteger(Foliage foliage)
	{
		return getInteger(userData, Category.Foliage.name, foliage.toString());
	}
	
	/**
	 * Unconditional write to user.settings; use the three-argument form to keep an existing user
	 * value.
	 */
	public void setInteger(Foliage foliage, int value)
	{
		userData.set(Base.Category.Foliage.name, foliage.toString(), String.valueOf(value));
	}
	
	public void setInteger(Foliage foliage, int value, boolean overrideUserData)
	{
		setUserData(Base.Category.Foliage.name, foliage.toString(), value, overrideUserData);
	}
	
	/**
	 * Each of the twelve INI objects is saved by its own no-argument save, so user.settings is
	 * written along with the base files.
	 */
	public void saveAll()
	{
		audioData.save();
		dlcData.save();
		gameplayData.save();
		gcData.save();
		generalData.save();
		hiddenData.save();
		hudData.save();
		localizationData.save();
		renderingData.save();
		resourcesData.save();
		visualsData.save();
		userData.save();
	}
	
	/**
	 * Writes the eleven base files to folderPath and leaves user.settings out.
	 */
	public void saveBase(String folderPath)
	{
		audioData.save(folderPath);
		dlcData.save(folderPath);
		gameplayData.save(folderPath);
		gcData.save(folderPath);
		generalData.save(folderPath);
		hiddenData.save(folderPath);
		hudData.save(folderPath);
		localizationData.save(folderPath);
		renderingData.save(folderPath);
		resourcesData.save(folderPath);
		visualsData.save(folderPath);
	}
	
	/**
	 * Writes only user.settings to folderPath, the counterpart of saveBase.
	 */
	public void saveUser(String folderPath)
	{
		userData.save(folderPath);
	}
	
}
