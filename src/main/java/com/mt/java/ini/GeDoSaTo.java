/*
 * Loads a GeDoSaTo ini text file into memory as one string and offers typed getters and setters
 * for single "key value" settings in it. Getters find a value by regular-expression search on that
 * string, and setters rewrite it by regular-expression replace. Getters return a fixed default
 * when nothing is loaded or the key is missing, and setters do nothing when nothing is loaded.
 * Edits stay in the string until save() writes it back to the same path; calling load() again
 * drops unsaved edits. The enums stand for the numeric codes or lowercase words written after each
 * key.
 */
package com.mt.java.ini;

import com.mt.java.Decimal;
import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;

/**
 * Class representing a GeDoSaTo.ini file.
 * 
 */
public class GeDoSaTo {
	/**
	 * The file codes come from explicit switches, not from ordinal(): Unchanged is -1, NoVsync 0,
	 * StandardVsync 1, HalfRefreshRate 2 and OneToThirdRefreshRate 3. Reordering the constants
	 * therefore does not change what is written.
	 */
	public enum PresentInterval { Unchanged, NoVsync, StandardVsync, HalfRefreshRate, OneToThirdRefreshRate }
	public enum ScalingType { Bilinear, Bicubic }
	/**
	 * Written as codes 0 to 4, in declaration order, by the explicit switches in the getter and
	 * setter.
	 */
	public enum AntiAliasingQuality { Off, Low, Medium, High, Ultra }
	public enum AntiAliasingType { SMAA, FXAA }
	public enum SSAOStrength { Off, Low, Medium, High }
	/**
	 * Written as 1 for High and 2 for Low, so the order of the constants does not match the codes.
	 */
	public enum SSAOScale { High, Low }
	public enum SSAOBlurType { Gaussian, Sharp }
	public enum DOFType { Basic, Bokeh }
	public enum PostProcessingType { Durante, Asmodean }
	
	/**
	 * Kept exactly as given, possibly relative, and used by both load() and save().
	 */
	private String path;
	/**
	 * Whole file text. Every accessor first checks it for null and then either returns its default
	 * or does nothing.
	 */
	private String data;
	
	public GeDoSaTo(String path) {
		this.path = path;
		// Loading here means getters show the file's contents as they were when the object was
		// built.
		load();
	}
	
	public String getPath() {
		// Resolved against the current working directory on each call; the stored path is not
		// changed.
		return new File(this.path).getAbsolutePath();
	}
	
	public boolean isLogging() {
		if (data == null) { return false; }
		
		// Captures a single digit, so "logLevel 1" reads as true and "logLevel 0" or "logLevel 2"
		// as false.
		final String[] result = Text.search("logLevel\\s+([0-9])", data);
		if (result.length == 0) { return false; }
		if (Integer.parseInt(result[0]) == 1) { return true; }
		else { return false; }
	}
	
	public void setLogging(boolean logging) {
		if (data == null) { return; }
		// The setter pattern ends in (.*), so the old value and any text after it on that line are
		// replaced. Only 0 or 1 is ever written.
		data = Text.replace("logLevel\\s+(.*)", "logLevel " + (logging ? "1" : "0"), data);
	}

	
	public PresentInterval getPresentInterval() {
		if (data == null) { return PresentInterval.Unchanged; }
		
		// The optional minus lets -1 match. Both -1 and any digit above 3 fall through to
		// Unchanged. For example, "presentInterval 2" gives HalfRefreshRate.
		final String[] result = Text.search("presentInterval\\s+(-?[0-9])", data);
		if (result.length == 0) { return PresentInterval.Unchanged; }
		
		switch (Integer.parseInt(result[0])) {
			case 0: return PresentInterval.NoVsync;
			case 1: return PresentInterval.StandardVsync;
			case 2: return PresentInterval.HalfRefreshRate;
			case 3: return PresentInterval.OneToThirdRefreshRate;
		}
		return PresentInterval.Unchanged;
	}
	
	public void setPresentInterval(PresentInterval presentInterval) {
		if (data == null) { return; }
		
		// Unchanged is written as -1, which the getter maps back to Unchanged, so every constant
		// survives a write and a read.
		int value = -1;
		switch (presentInterval) {
			case Unchanged:
				value = -1;
				break;
			case NoVsync:
				value = 0;
				break;
			case StandardVsync:
				value = 1;
				break;
			case HalfRefreshRate:
				value = 2;
				break;
			case OneToThirdRefreshRate:
				value = 3;
		}
		
		data = Text.replace("presentInterval\\s+(.*)", "presentInterval " + value, data);
	}
	
	public ScalingType getScalingType() {
		if (data == null) { return ScalingType.Bicubic; }

		// The comparison is exact and case-sensitive. Anything other than "bilinear", including
		// "Bilinear" or a trailing comment, reads as Bicubic.
		String[] result = Text.search("scalingType\\s+(.*)", data);
		if (result.length == 0) { return ScalingType.Bicubic; }
		if (result[0].equals("bilinear")) { return ScalingType.Bilinear; }
		else { return ScalingType.Bicubic; }
	}
	
	public void setScalingType(ScalingType scalingType) {
		if (data == null) { return; }
		
		String value = "bicubic";
		switch (scalingType) {
			case Bilinear:
				value = "bilinear";
				break;
			case Bicubic:
				value = "bicubic";
		}
		
		data = Text.replace("scalingType\\s+(.*)", "scalingType " + value, data);
	}
	
	public boolean isEmulatingFlipBehaviour() {
		if (data == null) { return false; }
		
		final String[] result = Text.search("emulateFlipBehaviour\\s+(.*)", data);
		if (result.length == 0) { return false; }
		// Only the exact text "true" counts. "True", "1" or "true" followed by more text on the
		// line all read as false.
		return result[0].equals("true");
	}
	
	public void setEmulatingFlipBehaviour(boolean emulatingFlipBehaviour) {
		if (data == null) { return; }
		
		data = Text.replace("emulateFlipBehaviour\\s+(.*)", "emulateFlipBehaviour " + (emulatingFlipBehaviour ? "true": "false"), data);
	}
	
	public int getOverrideWidth() {
		if (data == null) { return 0; }
		
		// Only digits match, so a negative width gives the default 0, the same value returned when
		// the key is missing. A digit run outside int range makes parseInt throw
		// NumberFormatException.
		final String[] result = Text.search("overrideWidth\\s+([0-9]+)", data);
		if (result.length == 0) { return 0; }
		return Integer.parseInt(result[0]);
	}
	
	public void setOverrideWidth(int overrideWidth) {
		if (data == null) { return; }
		
		// The int is written in decimal form, so a negative argument is written as is but reads
		// back as 0.
		data = Text.replace("overrideWidth\\s+(.*)", "overrideWidth " + overrideWidth, data);
	}
	
	public int getOverrideHeight() {
		if (data == null) { return 0; }
		
		// Same rules as the width getter: digits only, 0 when missing or negative.
		final String[] result = Text.search("overrideHeight\\s+([0-9]+)", data);
		if (result.length == 0) { return 0; }
		return Integer.parseInt(result[0]);
	}
	
	public void setOverrideHeight(int overrideHeight) {
		if (data == null) { return; }
		
		data = Text.replace("overrideHeight\\s+(.*)", "overrideHeight " + overrideHeight, data);
	}
	
	public boolean isHideMouseCursor() {
		if (data == null) { return false; }
		
		String[] result = Text.search("hideMouseCursor\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setHideMouseCursor(boolean hideMouseCursor) {
		if (data == null) { return; }
		
		data = Text.replace("hideMouseCursor\\s+(.*)", "hideMouseCursor " + (hideMouseCursor ? "true" : "false"), data);
	}
	
	public boolean isForceBorderlessFullscreen() {
		if (data == null) { return false; }
		
		String[] result = Text.search("forceBorderlessFullscreen\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setForceBorderlessFullscreen(boolean forceBorderlessFullscreen) {
		if (data == null) { return; }
		
		data = Text.replace("forceBorderlessFullscreen\\s+(.*)", "forceBorderlessFullscreen " + (forceBorderlessFullscreen ? "true" : "false"), data);
	}
	
	public AntiAliasingQuality getAntiAliasingQuality() {
		if (data == null) { return AntiAliasingQuality.Off; }
		
		// A single digit is captured. Codes 0 to 4 map to the constants, and 5 to 9 fall back to
		// Off.
		String[] result = Text.search("aaQuality\\s+([0-9])", data);
		if (result.length == 0) { return AntiAliasingQuality.Off; }
		
		switch (Integer.parseInt(result[0])) {
			case 0: return AntiAliasingQuality.Off;
			case 1: return AntiAliasingQuality.Low;
			case 2: return AntiAliasingQuality.Medium;
			case 3: return AntiAliasingQuality.High;
			case 4: return AntiAliasingQuality.Ultra;
		}
		return AntiAliasingQuality.Off;
	}
	
	public void setAntiAliasingQuality(AntiAliasingQuality antiAliasingQuality) {
		if (data == null) { return; }
		
		// Off, code 0, is the starting value. Every constant gets its own case, so each writes its
		// own code.
		int value = 0;
		switch (antiAliasingQuality) {
			case Off:
				value = 0;
				break;
			case Low:
				value = 1;
				break;
			case Medium:
				value = 2;
				break;
			case High:
				value = 3;
				break;
			case Ultra:
				value = 4;
		}
		
		data = Text.replace("aaQuality\\s+(.*)", "aaQuality " + value, data);
	}
	
	public AntiAliasingType getAntiAliasingType() {
		if (data == null) { return AntiAliasingType.SMAA; }
		
		String[] result = Text.search("aaType\\s+(.*)", data);
		if (result.length == 0) { return AntiAliasingType.SMAA; }
		// Only lowercase "fxaa" selects FXAA; any other text, including "FXAA", reads as SMAA.
		if (result[0].equals("fxaa")) { return AntiAliasingType.FXAA; }
		else { return AntiAliasingType.SMAA; }
	}
	
	public void setAntiAliasingType(AntiAliasingType antiAliasingType) {
		if (data == null) { return; }
		
		String value = "smaa";
		switch (antiAliasingType) {
			case SMAA:
				value = "smaa";
				break;
			case FXAA:
				value = "fxaa";
		}
		
		data = Text.replace("aaType\\s+(.*)", "aaType " + value, data);
	}
	
	public SSAOStrength getSSAOStrength() {
		// Unlike most getters, the default here is the strongest setting, High, both when nothing
		// is loaded and when the key is missing.
		if (data == null) { return SSAOStrength.High; }
		
		String[] result = Text.search("ssaoStrength\\s+([0-9])", data);
		if (result.length == 0) { return SSAOStrength.High; }
		
		// Digits 4 to 9 also fall back to High.
		switch (Integer.parseInt(result[0])) {
			case 0: return SSAOStrength.Off;
			case 1: return SSAOStrength.Low;
			case 2: return SSAOStrength.Medium;
			case 3: return SSAOStrength.High;
		}
		return SSAOStrength.High;
	}
	
	public void setSSAOStrength(SSAOStrength ssaoStrength) {
		if (data == null) { return; }
		
		int value = 3;
		switch (ssaoStrength) {
			case Off:
				value = 0;
				break;
			case Low:
				value = 1;
				break;
			case Medium:
				value = 2;
				break;
			case High:
				value = 3;
		}
		
		data = Text.replace("ssaoStrength\\s+(.*)", "ssaoStrength " + value, data);
	}
	
	public SSAOScale getSSAOScale() {
		if (data == null) { return SSAOScale.High; }
		
		String[] result = Text.search("ssaoScale\\s+([0-9])", data);
		if (result.length == 0) { return SSAOScale.High; }
		
		// Only code 2 means Low. For example, "ssaoScale 1" or "ssaoScale 0" both read as High.
		if (Integer.parseInt(result[0]) == 2) { return SSAOScale.Low; }
		else { return SSAOScale.High; }
	}
	
	public void setSSAOScale(SSAOScale ssaoScale) {
		if (data == null) { return; }
		
		int value = 1;
		// High, and any constant other than Low, is written as 1.
		if (ssaoScale == SSAOScale.Low) { value = 2; }
		
		data = Text.replace("ssaoScale\\s+(.*)", "ssaoScale " + value, data);
	}
	
	public SSAOBlurType getSSAOBlurType() {
		if (data == null) { return SSAOBlurType.Sharp; }
		
		String[] result = Text.search("ssaoBlurType\\s+(.*)", data);
		if (result.length == 0) { return SSAOBlurType.Sharp; }
		
		// Only lowercase "gaussian" selects Gaussian; everything else reads as Sharp, which is
		// also the default.
		if (result[0].equals("gaussian")) { return SSAOBlurType.Gaussian; }
		else { return SSAOBlurType.Sharp; }
	}
	
	public void setSSAOBlurType(SSAOBlurType ssaoBlurType) {
		if (data == null) { return; }
		
		String value = "sharp";
		// Calling equals on the argument means a null argument throws NullPointerException once
		// data is loaded.
		if (ssaoBlurType.equals(SSAOBlurType.Gaussian)) { value = "gaussian"; }
		
		data = Text.replace("ssaoBlurType\\s+(.*)", "ssaoBlurType " + value, data);
	}
	
	public boolean isDepthOfFieldEnabled() {
		if (data == null) { return false; }
		
		// this.data is the same field that the other accessors read as data.
		String[] result = Text.search("enableDoF\\s+(.*)", this.data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setDepthOfField(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enableDoF\\s+(.*)", "enableDoF " + (enabled ? "true" : "false"), this.data);
	}
	
	public DOFType getDepthOfFieldType() {
		if (data == null) { return DOFType.Bokeh; }
		
		final String[] result = Text.search("dofType\\s+(.*)", data);
		if (result.length == 0) { return DOFType.Bokeh; }
		
		// Only lowercase "basic" selects Basic. Bokeh is the default and the fallback.
		if (result[0].equals("basic")) { return DOFType.Basic; }
		else { return DOFType.Bokeh; }
	}
	
	public void setDepthOfFieldType(DOFType depthOfFieldType) {
		if (data == null) { return; }
		
		String value = "bokeh";
		if (depthOfFieldType.equals(DOFType.Basic)) { value = "basic"; }
		
		data = Text.replace("dofType\\s+(.*)", "dofType " + value, data);
	}
	
	public float getDepthOfFieldBaseRadius() {
		if (data == null) { return 1.0f; }
		
		// The pattern needs a decimal point, so "dofBaseRadius 2" does not match and 1.0f is
		// returned. "dofBaseRadius -0.50" matches and is passed to Decimal.convert.
		final String[] result = Text.search("dofBaseRadius\\s+(-?[0-9]+\\.[0-9]+)", data);
		if (result.length == 0) { return 1.0f; }
		
		return Decimal.convert(result[0]);
	}
	
	public void setDepthOfFieldBaseRadius(float depthOfFieldBaseRadius) {
		if (data == null) { return; }
		
		// The value is formatted by Text.decimal with 2 as its second argument. The getter reads
		// it back only if the written text contains a decimal point.
		data = Text.replace("dofBaseRadius\\s+(.*)", "dofBaseRadius " + Text.decimal(depthOfFieldBaseRadius, 2), data);
	}
	
	public boolean isPostProcessingEnabled() {
		if (data == null) { return false; }
		
		final String[] result = Text.search("enablePostprocessing\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setPostProcessing(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enablePostprocessing\\s+(.*)", "enablePostprocessing " + (enabled ? "true" : "false"), data);
	}
	
	public PostProcessingType getPostProcessingType() {
		if (data == null) { return PostProcessingType.Asmodean; }
		
		final String[] result = Text.search("postProcessingType\\s+(.*)", data);
		if (result.length == 0) { return PostProcessingType.Asmodean; }
		
		// Only lowercase "durante" selects Durante. Asmodean is the default and the fallback.
		if (result[0].equals("durante")) { return PostProcessingType.Durante; }
		else { return PostProcessingType.Asmodean; }
	}
	
	public void setPostProcessingType(PostProcessingType postProcessingType) {
		if (data == null) { return; }
		
		String value = "asmodean";
		// Any constant other than Durante is written as "asmodean".
		if (postProcessingType.equals(PostProcessingType.Durante)) { value = "durante"; }
		
		data = Text.replace("postProcessingType\\s+(.*)", "postProcessingType " + value, data);
	}
	
	public boolean isBloomEnabled() {
		if (data == null) { return false; }
		
		// Same exact-"true" rule as the other boolean getters.
		final String[] result = Text.search("enableBloom\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setBloom(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enableBloom\\s+(.*)", "enableBloom " + (enabled ? "true" : "false"), data);
	}
	
	public boolean isTextureDumpingEnabled() {
		if (data == null) { return false; }
		
		// Missing key, no loaded text and any value other than "true" all give false.
		final String[] result = Text.search("enableTextureDumping\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setTextureDumping(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enableTextureDumping\\s+(.*)", "enableTextureDumping " + (enabled ? "true" : "false"), data);
	}
	
	public boolean isTextureOverrideEnabled() {
		if (data == null) { return false; }
		
		// Same reading rule as texture dumping, applied to its own key.
		final String[] result = Text.search("enableTextureOverride\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setTextureOverride(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enableTextureOverride\\s+(.*)", "enableTextureOverride " + (enabled ? "true" : "false"), data);
	}
	
	public boolean isTextureMarkingEnabled() {
		if (data == null) { return false; }
		
		// The value is matched against the whole rest of the line, so a trailing comment turns
		// true into false.
		final String[] result = Text.search("enableTextureMarking\\s+(.*)", data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setTextureMarking(boolean enabled) {
		if (data == null) { return; }
		
		data = Text.replace("enableTextureMarking\\s+(.*)", "enableTextureMarking " + (enabled ? "true" : "false"), data);
	}
	
	public boolean isModifyGetCursorPos() {
		if (this.data == null) { return false; }
		
		// Boolean read with the exact-"true" rule; false when missing.
		final String[] result = Text.search("modifyGetCursorPos\\s+(.*)", this.data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setModifyGetCursorPos(boolean enabled) {
		if (this.data == null) { return; }
		
		this.data = Text.replace("modifyGetCursorPos\\s+(.*)", "modifyGetCursorPos " + (enabled ? "true" : "false"), this.data);
	}
	
	public boolean isModifySetCursorPos() {
		if (this.data == null) { return false; }
		
		// Same rule as the get-cursor setting, applied to its own key.
		final String[] result = Text.search("modifySetCursorPos\\s+(.*)", this.data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setModifySetCursorPos(boolean enabled) {
		if (this.data == null) { return; }
		
		this.data = Text.replace("modifySetCursorPos\\s+(.*)", "modifySetCursorPos " + (enabled ? "true" : "false"), this.data);
	}
	
	public boolean IsInterceptWindowProc() {
		if (this.data == null) { return false; }
		
		// false unless the rest of the line is exactly "true".
		final String[] result = Text.search("interceptWindowProc\\s+(.*)", this.data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setInterceptWindowProc(boolean enabled) {
		if (this.data == null) { return; }
		
		this.data = Text.replace("interceptWindowProc\\s+(.*)", "interceptWindowProc " + (enabled ? "true" : "false"), this.data);
	}
	
	public boolean isAdjustMessagePt() {
		if (this.data == null) { return false; }
		
		// false unless the rest of the line is exactly "true".
		final String[] result = Text.search("adjustMessagePt\\s+(.*)", this.data);
		if (result.length == 0) { return false; }
		return result[0].equals("true");
	}
	
	public void setAdjustMessagePt(boolean enabled) {
		if (this.data == null) { return; }
		
		// Writes "true" or "false" over the rest of the matched line; the change stays in memory
		// until save().
		this.data = Text.replace("adjustMessagePt\\s+(.*)", "adjustMessagePt " + (enabled ? "true" : "false"), this.data);
	}
	
	/**
	 * Loads GeDoSaTo.ini.
	 */
	public void load() {
		// Replaces the in-memory text completely, so any setter changes made since the last save
		// are lost. If the result is null, getters return defaults and setters do nothing.
		this.data = Explorer.read(this.path);
	}
	
	/**
	 * Saves GeDoSaTo.ini.
	 */
	public void save() {
		// Writes the whole in-memory string back to the stored path, so setter changes reach the
		// file only through this call.
		Explorer.write(this.path, this.data);
	}
}
