/*
 * Reads and edits a shader settings text in which each option is a line of the form "#define NAME
 * value", holding the whole text in memory as one string. The constructor and load() fill data
 * from path through Explorer.read. Every getter searches data with a regular expression built from
 * the option name and parses the captured number, and every setter rewrites that match inside
 * data. Edits stay in memory until save() writes data back to path, and a later load() replaces
 * the string, dropping unsaved edits. When data is null or the option line is absent, getters
 * return a built-in default and setters leave data as it was.
 */
package com.mt.java.ini;

import com.mt.java.Decimal;
import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;

/**
 * Each instance owns the text of one file. The public accessors come in groups, most of them a
 * use/set pair for a USE_ toggle followed by getter and setter pairs for that effect's parameters.
 */
public class SweetFX2 {
	
	/**
	 * Stored in the file as the digits 1 to 4, in declaration order. getLumaSharpenPattern and
	 * setLumaSharpenPattern hold the mapping.
	 */
	public enum LumaSharpenPattern {
		Fast,
		Normal,
		Wider,
		Pyramid
	}
	
	/**
	 * Stored as the digits 0 to 3 in declaration order under GaussEffect.
	 */
	public enum GaussianEffect {
		Blur,
		UnsharpMask,
		Bloom,
		Sketchy
	}
	
	/**
	 * Stored as the digits 0 to 3 in declaration order under GaussQuality.
	 */
	public enum GaussianQuality {
		Low,
		Medium,
		High,
		Ultra
	}
	
	/**
	 * Stored as the digits 0 to 2 in declaration order under GaussBloomWarmth.
	 */
	public enum GaussianBloomTemperature {
		Neutral,
		Warm,
		Hazy
	}
	
	/**
	 * Stored as the digits 0 to 2 in declaration order under Curves_mode.
	 */
	public enum CurvesMode {
		Luma,
		Chroma,
		LumaAndChroma
	}
	
	/**
	 * Stored as the digits 1 to 9 under Curves_formula, one above each constant's ordinal, so
	 * ordinal() cannot be written to the file as is.
	 */
	public enum CurvesFormula {
		Sine,
		AbsSplit,
		SmoothStep,
		ExperienceFormula,
		SimplifiedCatmullRom,
		PerlinsSmootherStep,
		AbsAdd,
		TechnicolorCinestyle,
		Parabola
	}
	
	/**
	 * Stored as 1 for OrderingDithering and 2 for RandomDithering under dither_method.
	 */
	public enum DitherMethod {
		OrderingDithering,
		RandomDithering
	}
	
	/**
	 * Stored as the digits 1 to 5 in declaration order under splitscreen_mode.
	 */
	public enum SplitscreenMode {
		Vertical_50_50,
		Vertical_25_50_25,
		Vertical_50_50_Angled,
		Horizontal_50_50,
		Horizontal_25_50_25
	}
	
	/**
	 * File location exactly as passed to the constructor, possibly relative. load() and save() use
	 * it unresolved.
	 */
	private String path;
	/**
	 * Full file text, rewritten in place by every setter. While it is null, every getter returns
	 * its default and every setter does nothing.
	 */
	private String data;
	
	/**
	 * Reads the file at once, so a new instance reflects the file's contents at construction time.
	 */
	public SweetFX2(String path){
		this.path = path;
		load();
	}
	
	/**
	 * Resolves path against the process's working directory at call time. The stored path itself
	 * is not changed.
	 */
	public String getPath(){
		return (new File(path)).getAbsolutePath();
	}
	
	/**
	 * Builds the pattern "#define NAME" plus whitespace plus an optional minus and digits, and
	 * parses the first element of the search result as the number. The literal "#define " prefix
	 * and the required whitespace keep one name from matching inside another. For example,
	 * "#define VignetteSlope 16" yields 16. A digit run too long for an int makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private int getInteger(String name, int defaultValue){
		if (data != null){
			String[] result = Text.search("\\#define " + name + "\\s+(-?[0-9]+)", data);
			if (result.length > 0){
				return Integer.parseInt(result[0]);
			}
		}
		return defaultValue;
	}
	
	/**
	 * Writes with a single space between name and value.
	 */
	private void setInteger(String name, int min, int value, int max){
		setInteger(name, min, value, max, " ");
	}
	
	/**
	 * The replacement text rebuilds the whole "#define NAME" plus whitespace plus number, so the
	 * whitespace run matched by \s+ is replaced by the space argument rather than kept from the
	 * file.
	 */
	private void setInteger(String name, int min, int value, int max, String space){
		if (data != null){
			// The value goes to com.mt.java.Math.range together with min and max, in min, value,
			// max order, and the result is appended after the name and spacing.
			data = Text.replace("\\#define " + name + "\\s+(-?[0-9]+)", "#define " + name + space + com.mt.java.Math.range(min, value, max), data);
		}
	}
	
	/**
	 * The number pattern accepts forms such as "2", "2.", "0.015" and "-0.15". A value written as
	 * ".5" or with an exponent does not match, so the default is returned instead.
	 */
	private float getFloat(String name, float defaultValue){
		if (data != null){
			String[] result = Text.search("\\#define " + name + "\\s+(-?[0-9]+\\.?[0-9]*)", data);
			if (result.length > 0){
				// The captured text is converted by Decimal.convert rather than Float.parseFloat.
				return Decimal.convert(result[0]);
			}
		}
		return defaultValue;
	}
	
	/**
	 * Scalar floats are formatted by Text.decimal with 4 as its second argument, while the float2
	 * and float3 writers pass 2.
	 */
	private void setFloat(String name, float min, float value, float max){
		if (data != null){
			data = Text.replace("\\#define " + name + "\\s+(-?[0-9]+\\.?[0-9]*)", "#define " + name + " " + Text.decimal(com.mt.java.Math.range(min, value, max), 4), data);
		}
	}
	
	/**
	 * Reads a line of the form "#define NAME float2(x, y)" with optional spaces around the numbers
	 * and the comma.
	 */
	private float[] getFloat2(String name, float defaultValueX, float defaultValueY){
		if (data != null){
			String[] result = Text.search("\\#define " + name + "\\s+float2\\(\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*\\)", data);
			// Both components must be captured. Any other result length falls back to both
			// defaults together, never to a mix of file and default values.
			if (result.length == 2){
				return new float[]{
						Decimal.convert(result[0]),
						Decimal.convert(result[1])
				};
			}
		}
		return new float[]{defaultValueX, defaultValueY};
	}
	
	/**
	 * The two components are written as given. No bounds are passed here, unlike the scalar
	 * setters.
	 */
	private void setFloat2(String name, float x, float y){
		if (data != null){
			data = Text.replace(
					"\\#define " + name + "\\s+float2\\(\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*\\)",
					"#define " + name + " float2(" + Text.decimal(x, 2) + ", " + Text.decimal(y, 2) + ")",
					data
			);
		}
	}
	
	/**
	 * Same approach as getFloat2, for "float3(x, y, z)". All three captures are needed before the
	 * file values are used.
	 */
	private float[] getFloat3(String name, float defaultValueX, float defaultValueY, float defaultValueZ){
		if (data != null){
			String[] result = Text.search("\\#define " + name + "\\s+float3\\(\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*\\)", data);
			if (result.length == 3){
				return new float[]{
						Decimal.convert(result[0]),
						Decimal.convert(result[1]),
						Decimal.convert(result[2])
				};
			}
		}
		return new float[]{defaultValueX, defaultValueY, defaultValueZ};
	}
	
	/**
	 * The three components are written as given, each through Text.decimal with 2.
	 */
	private void setFloat3(String name, float x, float y, float z){
		if (data != null){
			data = Text.replace(
					"\\#define " + name + "\\s+float3\\(\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*,\\s*(-?[0-9]+\\.?[0-9]*)\\s*\\)",
					"#define " + name + " float3(" + Text.decimal(x, 2) + ", " + Text.decimal(y, 2) + ", " + Text.decimal(z, 2) + ")",
					data
			);
		}
	}
	
	/**
	 * Replaces data with a fresh read of path, discarding any edits not yet saved.
	 */
	public void load(){
		data = Explorer.read(path);
	}
	
	/**
	 * Writes the in-memory text as it stands. Setters do nothing until this is called.
	 */
	public void save(){
		Explorer.write(path, data);
	}
	
	/**
	 * Only the exact value 1 counts as enabled, so a file value of 2 or -1 reads as false. This
	 * holds for every boolean getter in the class.
	 */
	public boolean useSMAA(){
		if (getInteger("USE_SMAA", 0) == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * Booleans are written as 1 or 0, with the range limited to 0 through 1.
	 */
	public void setSMAA(boolean value){
		setInteger("USE_SMAA", 0, (value ? 1 : 0), 1);
	}
	
	public float getSMAAThreshold(){
		return getFloat("SMAA_THRESHOLD", 0.1F);
	}
	
	/**
	 * SMAA_THRESHOLD is written within 0.05 to 0.2, while a missing line reads as 0.1.
	 */
	public void setSMAAThreshold(float value){
		setFloat("SMAA_THRESHOLD", 0.05F, value, 0.2F);
	}
	
	public int getSMAAMaxSearchSteps(){
		return getInteger("SMAA_MAX_SEARCH_STEPS", 98);
	}
	
	/**
	 * The default returned when the line is missing is 98, the same as the upper bound.
	 */
	public void setSMAAMaxSearchSteps(int value){
		setInteger("SMAA_MAX_SEARCH_STEPS", 0, value, 98);
	}
	
	public int getSMAAMaxSearchStepsDiagonal(){
		return getInteger("SMAA_MAX_SEARCH_STEPS_DIAG", 16);
	}
	
	public void setSMAAMaxSearchStepsDiagonal(int value){
		setInteger("SMAA_MAX_SEARCH_STEPS_DIAG", 0, value, 16);
	}
	
	/**
	 * Corner rounding is an integer option, so a fractional value in the file is not read by this
	 * pattern.
	 */
	public int getSMAACornerRounding(){
		return getInteger("SMAA_CORNER_ROUNDING", 100);
	}
	
	public void setSMAACornerRounding(int value){
		setInteger("SMAA_CORNER_ROUNDING", 0, value, 100);
	}
	
	public boolean useSMAAColorEdgeDetection(){
		if (getInteger("COLOR_EDGE_DETECTION", 0) == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the COLOR_EDGE_DETECTION toggle as 0 or 1 and returns nothing.
	 */
	public void getSMAAColorEdgeDetection(boolean value){
		setInteger("COLOR_EDGE_DETECTION", 0, (value ? 1 : 0), 1);
	}
	
	public boolean useSMAADirectX9LinearBlend(){
		if (getInteger("SMAA_DIRECTX9_LINEAR_BLEND", 0) == 1){
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the SMAA_DIRECTX9_LINEAR_BLEND toggle as 0 or 1 and returns nothing.
	 */
	public void getSMAADirectX9LinearBlend(boolean value){
		setInteger("SMAA_DIRECTX9_LINEAR_BLEND", 0, (value ? 1 : 0), 1);
	}
	
	public boolean useFXAA(){
		if (getInteger("USE_FXAA", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setFXAA(boolean value){
		setInteger("USE_FXAA", 0, (value ? 1 : 0), 1);
	}
	
	public int getFXAAQualityPreset(){
		// The option name contains a double underscore, which must match the file text exactly.
		return getInteger("FXAA_QUALITY__PRESET", 39);
	}
	
	public void setFXAAQualityPreset(int value){
		setInteger("FXAA_QUALITY__PRESET", 1, value, 39);
	}
	
	public float getFXAASubPixels(){
		// The search is case-sensitive, so these lowercase fxaa_ names must appear in the file
		// with the same case.
		return getFloat("fxaa_Subpix", 0.4F);
	}
	
	public void setFXAASubPixels(float value){
		setFloat("fxaa_Subpix", 0F, value, 1F);
	}
	
	public float getFXAAEdgeThreshold(){
		return getFloat("fxaa_EdgeThreshold", 0.4F);
	}
	
	public void setFXAAEdgeThreshold(float value){
		setFloat("fxaa_EdgeThreshold", 0F, value, 1F);
	}
	
	public float getFXAAEdgeThresholdMinimum(){
		return getFloat("fxaa_EdgeThresholdMin", 0.03F);
	}
	
	public void setFXAAEdgeThresholdMinimum(float value){
		setFloat("fxaa_EdgeThresholdMin", 0F, value, 1F);
	}
	
	public boolean useExplosion(){
		if (getInteger("USE_EXPLOSION", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setExplosion(boolean value){
		// The long space argument sets the exact spacing between USE_EXPLOSION and its value. The
		// other USE_ toggle setters do the same with their own spacing strings.
		setInteger("USE_EXPLOSION", 0, (value ? 1 : 0), 1, "         ");
	}
	
	public float getExplosionRadius(){
		return getFloat("Explosion_Radius", 0.5F);
	}
	
	public void setExplosionRadius(float value){
		// The lower bound of 0.2 is above zero, so a requested 0 is passed to the range call with
		// min 0.2.
		setFloat("Explosion_Radius", 0.2F, value, 100F);
	}
	
	public boolean useCartoon(){
		if (getInteger("USE_CARTOON", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setCartoon(boolean value){
		setInteger("USE_CARTOON", 0, (value ? 1 : 0), 1, "           ");
	}
	
	public float getCartoonPower(){
		return getFloat("CartoonPower", 4F);
	}
	
	public void setCartoonPower(float value){
		setFloat("CartoonPower", 0.1F, value, 10F);
	}
	
	public float getCartoonEdgeSlope(){
		return getFloat("CartoonEdgeSlope", 1.5F);
	}
	
	public void setCartoonEdgeSlope(float value){
		setFloat("CartoonEdgeSlope", 0.1F, value, 8F);
	}
	
	public boolean useAdvancedCRT(){
		if (getInteger("USE_ADVANCED_CRT", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setAdvancedCRT(boolean value){
		setInteger("USE_ADVANCED_CRT", 0, (value ? 1 : 0), 1, "      ");
	}
	
	public float getAdvancedCRTAmount(){
		return getFloat("CRTAmount", 1F);
	}
	
	public void setAdvancedCRTAmount(float value){
		setFloat("CRTAmount", 0F, value, 1F);
	}
	
	public int getAdvancedCRTResolutionX(){
		return getInteger("CRTResolutionX", 320);
	}
	
	public void setAdvancedCRTResolutionX(int value){
		// The CRT resolution components are stored as two separate integer options, each written
		// within 1 to 2048.
		setInteger("CRTResolutionX", 1, value, 2048);
	}
	
	public int getAdvancedCRTResolutionY(){
		return getInteger("CRTResolutionY", 240);
	}
	
	public void setAdvancedCRTResolutionY(int value){
		setInteger("CRTResolutionY", 1, value, 2048);
	}
	
	public float getAdvancedCRTGamma(){
		return getFloat("CRTgamma", 2.4F);
	}
	
	public void setAdvancedCRTGamma(float value){
		setFloat("CRTgamma", 0F, value, 4F);
	}
	
	public float getAdvancedCRTMonitorGamma(){
		return getFloat("CRTmonitorgamma", 2.2F);
	}
	
	public void setAdvancedCRTMonitorGamma(float value){
		setFloat("CRTmonitorgamma", 0F, value, 4F);
	}
	
	public float getAdvancedCRTBrightness(){
		return getFloat("CRTBrightness", 1F);
	}
	
	public void setAdvancedCRTBrightness(float value){
		// The lower bound of 1 is also the default, so brightness below 1 cannot be written
		// through this setter's range.
		setFloat("CRTBrightness", 1F, value, 3F);
	}
	
	public float getAdvancedCRTScanlineIntensity(){
		return getFloat("CRTScanlineIntensity", 2F);
	}
	
	public void setAdvancedCRTScanlineIntensity(float value){
		// The lower bound equals the default of 2.
		setFloat("CRTScanlineIntensity", 2F, value, 4F);
	}
	
	/**
	 * Boolean CRT sub-options use the same exact-1 rule as the USE_ toggles, with a single space
	 * when written.
	 */
	public boolean getAdvancedCRTScanlineGaussian(){
		if (getInteger("CRTScanlineGaussian", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setAdvancedCRTScanlineGaussian(boolean value){
		setInteger("CRTScanlineGaussian", 0, (value ? 1 : 0), 1);
	}
	
	public boolean getAdvancedCRTCurvature(){
		if (getInteger("CRTCurvature", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setAdvancedCRTCurvature(boolean value){
		setInteger("CRTCurvature", 0, (value ? 1 : 0), 1);
	}
	
	public float getAdvancedCRTCurvatureRadius(){
		return getFloat("CRTCurvatureRadius", 1.5F);
	}
	
	public void setAdvancedCRTCurvatureRadius(float value){
		// Curvature radius is written within 0 to 2 but defaults to 1.5 when missing.
		setFloat("CRTCurvatureRadius", 0F, value, 2F);
	}
	
	public float getAdvancedCRTCornerSize(){
		return getFloat("CRTCornerSize", 0.001F);
	}
	
	public void setAdvancedCRTCornerSize(float value){
		// The range tops out at 0.002, and the setter formats the value with 4 passed to
		// Text.decimal.
		setFloat("CRTCornerSize", 0F, value, 0.002F);
	}
	
	public float getAdvancedCRTDistance(){
		return getFloat("CRTDistance", 2F);
	}
	
	public void setAdvancedCRTDistance(float value){
		setFloat("CRTDistance", 0F, value, 4F);
	}
	
	public float getAdvancedCRTAngleX(){
		return getFloat("CRTAngleX", 0F);
	}
	
	public void setAdvancedCRTAngleX(float value){
		// Both tilt angles share the range -0.2 to 0.2. The Y default of -0.15 lies inside it.
		setFloat("CRTAngleX", -0.2F, value, 0.2F);
	}
	
	public float getAdvancedCRTAngleY(){
		return getFloat("CRTAngleY", -0.15F);
	}
	
	public void setAdvancedCRTAngleY(float value){
		setFloat("CRTAngleY", -0.2F, value, 0.2F);
	}
	
	public float getAdvancedCRTOverscan(){
		return getFloat("CRTOverScan", 1.01F);
	}
	
	public void setAdvancedCRTOverscan(float value){
		// Overscan is written within 1 to 1.1, and the default of 1.01 lies inside it.
		setFloat("CRTOverScan", 1F, value, 1.1F);
	}
	
	public boolean getAdvancedCRTOversample(){
		if (getInteger("CRTOversample", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setAdvancedCRTOversample(boolean value){
		setInteger("CRTOversample", 0, (value ? 1 : 0), 1);
	}
	
	public boolean useBloom(){
		if (getInteger("USE_BLOOM", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setBloom(boolean value){
		setInteger("USE_BLOOM", 0, (value ? 1 : 0), 1, "             ");
	}
	
	public float getBloomThreshold(){
		// BloomThreshold defaults to 20 within a 0 to 50 range.
		return getFloat("BloomThreshold", 20F);
	}
	
	public void setBloomThreshold(float value){
		setFloat("BloomThreshold", 0F, value, 50F);
	}
	
	public float getBloomPower(){
		return getFloat("BloomPower", 1.5F);
	}
	
	public void setBloomPower(float value){
		setFloat("BloomPower", 0F, value, 8F);
	}
	
	public float getBloomWidth(){
		return getFloat("BloomWidth", 0.015F);
	}
	
	public void setBloomWidth(float value){
		setFloat("BloomWidth", 0F, value, 1F);
	}
	
	public boolean useHDR(){
		if (getInteger("USE_HDR", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setHDR(boolean value){
		setInteger("USE_HDR", 0, (value ? 1 : 0), 1, "               ");
	}
	
	public float getHDRPower(){
		return getFloat("HDRPower", 1F);
	}
	
	public void setHDRPower(float value){
		setFloat("HDRPower", 0F, value, 8F);
	}
	
	public float getHDRRadius(){
		// The HDR radius is stored under the option name radius2.
		return getFloat("radius2", 1F);
	}
	
	public void setHDRRadius(float value){
		setFloat("radius2", 0F, value, 8F);
	}
	
	public boolean useLumaSharpen(){
		if (getInteger("USE_LUMASHARPEN", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setLumaSharpen(boolean value){
		setInteger("USE_LUMASHARPEN", 0, (value ? 1 : 0), 1, "       ");
	}
	
	public float getLumaSharpenStrength(){
		return getFloat("sharp_strength", 1F);
	}
	
	public void setLumaSharpenStrength(float value){
		setFloat("sharp_strength", 0.1F, value, 3F);
	}
	
	public float getLumaSharpenClamp(){
		return getFloat("sharp_clamp", 0.035F);
	}
	
	public void setLumaSharpenClamp(float value){
		setFloat("sharp_clamp", 0F, value, 1F);
	}
	
	public LumaSharpenPattern getLumaSharpenPattern(){
		// Only a single digit after the name is captured. A digit outside 1 to 4, such as "#define
		// pattern 0", falls through the switch to the same Pyramid default as a missing line.
		if (data != null){
			String[] result = Text.search("\\#define pattern\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 1:
						return LumaSharpenPattern.Fast;
					case 2:
						return LumaSharpenPattern.Normal;
					case 3:
						return LumaSharpenPattern.Wider;
					case 4:
						return LumaSharpenPattern.Pyramid;
				}
			}
		}
		return LumaSharpenPattern.Pyramid;
	}
	
	public void setLumaSharpenPattern(LumaSharpenPattern pattern){
		if (data != null){
			// The starting value 4 matches the getter's default. The switch covers every constant,
			// and a null argument would throw NullPointerException when switched on.
			int value = 4;
			switch (pattern){
				case Fast:
					value = 1;
					break;
				case Normal:
					value = 2;
					break;
				case Wider:
					value = 3;
					break;
				case Pyramid:
					value = 4;
					break;
			}
			// Writes exactly one space between the name and the digit.
			data = Text.replace("\\#define pattern\\s+([0-9])", "#define pattern " + value, data);
		}
	}
	
	public float getLumaSharpenOffsetBias(){
		return getFloat("offset_bias", 0.4F);
	}
	
	public void setLumaSharpenOffsetBias(float value){
		setFloat("offset_bias", 0F, value, 6F);
	}
	
	public boolean getLumaSharpenShowSharpen(){
		if (getInteger("show_sharpen", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setLumaSharpenShowSharpen(boolean value){
		setInteger("show_sharpen", 0, (value ? 1 : 0), 1);
	}
	
	public boolean useGaussian(){
		if (getInteger("USE_GAUSSIAN", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setGaussian(boolean value){
		setInteger("USE_GAUSSIAN", 0, (value ? 1 : 0), 1, "          ");
	}
	
	public GaussianEffect getGaussianEffect(){
		if (data != null){
			// Reads GaussEffect. For example, "#define GaussEffect 3" gives Sketchy, while 7 falls
			// through to Bloom.
			String[] result = Text.search("\\#define GaussEffect\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 0:
						return GaussianEffect.Blur;
					case 1:
						return GaussianEffect.UnsharpMask;
					case 2:
						return GaussianEffect.Bloom;
					case 3:
						return GaussianEffect.Sketchy;
				}
			}
		}
		return GaussianEffect.Bloom;
	}
	
	public void setGaussianEffect(GaussianEffect effect){
		if (data != null){
			// Starts at 2, the Bloom code, matching the getter's default.
			int value = 2;
			switch (effect){
				case Blur:
					value = 0;
					break;
				case UnsharpMask:
					value = 1;
					break;
				case Bloom:
					value = 2;
					break;
				case Sketchy:
					value = 3;
					break;
			}
			data = Text.replace("\\#define GaussEffect\\s+([0-9])", "#define GaussEffect " + value, data);
		}
	}
	
	public GaussianQuality getGaussianQuality(){
		if (data != null){
			// Reads GaussQuality. Values outside 0 to 3 or a missing line give Medium.
			String[] result = Text.search("\\#define GaussQuality\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 0:
						return GaussianQuality.Low;
					case 1:
						return GaussianQuality.Medium;
					case 2:
						return GaussianQuality.High;
					case 3:
						return GaussianQuality.Ultra;
				}
			}
		}
		return GaussianQuality.Medium;
	}
	
	/**
	 * Takes the quality as the effect parameter and maps it to 0 through 3, starting from Medium's
	 * code 1.
	 */
	public void setGaussianQuality(GaussianQuality effect){
		if (data != null){
			int value = 1;
			switch (effect){
				case Low:
					value = 0;
					break;
				case Medium:
					value = 1;
					break;
				case High:
					value = 2;
					break;
				case Ultra:
					value = 3;
					break;
			}
			data = Text.replace("\\#define GaussQuality\\s+([0-9])", "#define GaussQuality " + value, data);
		}
	}
	
	public float getGaussianBloomSigma(){
		return getFloat("GaussSigma", 3F);
	}
	
	public void setGaussianBloomSigma(float value){
		// GaussSigma defaults to 3 and is written within 1 to 4.
		setFloat("GaussSigma", 1F, value, 4F);
	}
	
	public GaussianBloomTemperature getGaussianBloomTemperature(){
		if (data != null){
			// Reads GaussBloomWarmth. Codes outside 0 to 2 fall back to Neutral, which is also
			// code 0.
			String[] result = Text.search("\\#define GaussBloomWarmth\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 0:
						return GaussianBloomTemperature.Neutral;
					case 1:
						return GaussianBloomTemperature.Warm;
					case 2:
						return GaussianBloomTemperature.Hazy;
				}
			}
		}
		return GaussianBloomTemperature.Neutral;
	}
	
	public void setGaussianBloomTemperature(GaussianBloomTemperature temperature){
		if (data != null){
			// Starts at 0, Neutral's code, which the switch then sets explicitly.
			int value = 0;
			switch (temperature){
				case Neutral:
					value = 0;
					break;
				case Warm:
					value = 1;
					break;
				case Hazy:
					value = 2;
					break;
			}
			data = Text.replace("\\#define GaussBloomWarmth\\s+([0-9])", "#define GaussBloomWarmth " + value, data);
		}
	}
	
	public float getGaussianThreshold(){
		return getFloat("GaussThreshold", 1F);
	}
	
	public void setGaussianThreshold(float value){
		setFloat("GaussThreshold", 0F, value, 1F);
	}
	
	public float getGaussianExposure(){
		// GaussExposure defaults to 100 within a 0 to 200 range.
		return getFloat("GaussExposure", 100F);
	}
	
	public void setGaussianExposure(float value){
		setFloat("GaussExposure", 0F, value, 200F);
	}
	
	public float getGaussianStrength(){
		return getFloat("GaussStrength", 1F);
	}
	
	/**
	 * Overloads setGaussian(boolean). setGaussian(true) sets USE_GAUSSIAN, while setGaussian(0.5F)
	 * writes GaussStrength, the value read back by getGaussianStrength.
	 */
	public void setGaussian(float value){
		setFloat("GaussStrength", 0F, value, 1F);
	}
	
	public boolean useFilmGrain(){
		if (getInteger("USE_FILMGRAIN", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setFilmGrain(boolean value){
		setInteger("USE_FILMGRAIN", 0, (value ? 1 : 0), 1, "         ");
	}
	
	public float getFilmGrainIntensity(){
		return getFloat("FilmGrainIntensity", 0.46F);
	}
	
	public void setFilmGrainIntensity(float value){
		setFloat("FilmGrainIntensity", 0F, value, 1F);
	}
	
	/**
	 * Reads FilmGrainExposure with the integer pattern and widens it to float. A file value of
	 * 40.5 matches only its leading 40, which returns 40.0F.
	 */
	public float getFilmGrainExposure(){
		return getInteger("FilmGrainExposure", 40);
	}
	
	public void setFilmGrainExposure(int value){
		// Written as an integer within 0 to 100, unlike the float film grain options.
		setInteger("FilmGrainExposure", 0, value, 100);
	}
	
	public float getFilmGrainSize(){
		return getFloat("FilmGrainSize", 2F);
	}
	
	public void setFilmGrainSize(float value){
		setFloat("FilmGrainSize", 0F, value, 10F);
	}
	
	public boolean useTechnicolor(){
		if (getInteger("USE_TECHNICOLOR", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setTechnicolor(boolean value){
		setInteger("USE_TECHNICOLOR", 0, (value ? 1 : 0), 1, "       ");
	}
	
	public float getTechnicolorAmount(){
		return getFloat("TechniAmount", 0.1F);
	}
	
	public void setTechnicolorAmount(float value){
		setFloat("TechniAmount", 0F, value, 1F);
	}
	
	public float getTechnicolorPower(){
		return getFloat("TechniPower", 6F);
	}
	
	public void setTechnicolorPower(float value){
		setFloat("TechniPower", 0F, value, 8F);
	}
	
	public float getTechnicolorRedNegativeAmount(){
		return getFloat("redNegativeAmount", 1F);
	}
	
	public void setTechnicolorRedNegativeAmount(float value){
		setFloat("redNegativeAmount", 0F, value, 1F);
	}
	
	public float getTechnicolorGreenNegativeAmount(){
		return getFloat("greenNegativeAmount", 1F);
	}
	
	public void setTechnicolorGreenNegativeAmount(float value){
		setFloat("greenNegativeAmount", 0F, value, 1F);
	}
	
	public float getTechnicolorBlueNegativeAmount(){
		return getFloat("blueNegativeAmount", 1F);
	}
	
	public void setTechnicolorBlueNegativeAmount(float value){
		setFloat("blueNegativeAmount", 0F, value, 1F);
	}
	
	public boolean useCineonDPX(){
		if (getInteger("USE_DPX", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setCineonDPX(boolean value){
		setInteger("USE_DPX", 0, (value ? 1 : 0), 1, "               ");
	}
	
	/**
	 * The short names Red, Green and Blue do not match RedC, GreenC or BlueC, because the pattern
	 * requires whitespace right after the name.
	 */
	public float getCineonDPXRed(){
		return getFloat("Red", 1F);
	}
	
	public void setCineonDPXRed(float value){
		// All three channel setters share the range 1 to 15, and 1 is also each default.
		setFloat("Red", 1F, value, 15F);
	}
	
	public float getCineonDPXGreen(){
		return getFloat("Green", 1F);
	}
	
	public void setCineonDPXGreen(float value){
		setFloat("Green", 1F, value, 15F);
	}
	
	public float getCineonDPXBlue(){
		return getFloat("Blue", 1F);
	}
	
	public void setCineonDPXBlue(float value){
		setFloat("Blue", 1F, value, 15F);
	}
	
	public float getCineonDPXColorGamma(){
		return getFloat("ColorGamma", 1F);
	}
	
	public void setCineonDPXColorGamma(float value){
		// ColorGamma is written within 0.1 to 2.5.
		setFloat("ColorGamma", 0.1F, value, 2.5F);
	}
	
	public float getCineonDPXSaturation(){
		return getFloat("DPXSaturation", 1F);
	}
	
	public void setCineonDPXSaturation(float value){
		setFloat("DPXSaturation", 0F, value, 8F);
	}
	
	/**
	 * The C channel defaults (0.33, 0.36, 0.36) all lie inside the 0.2 to 0.6 write range.
	 */
	public float getCineonDPXRedC(){
		return getFloat("RedC", 0.33F);
	}
	
	public void setCineonDPXRedC(float value){
		setFloat("RedC", 0.2F, value, 0.6F);
	}
	
	public float getCineonDPXGreenC(){
		return getFloat("GreenC", 0.36F);
	}
	
	public void setCineonDPXGreenC(float value){
		setFloat("GreenC", 0.2F, value, 0.6F);
	}
	
	public float getCineonDPXBlueC(){
		return getFloat("BlueC", 0.36F);
	}
	
	public void setCineonDPXBlueC(float value){
		setFloat("BlueC", 0.2F, value, 0.6F);
	}
	
	public float getCineonDPXBlend(){
		return getFloat("Blend", 0.1F);
	}
	
	public void setCineonDPXBlend(float value){
		setFloat("Blend", 0F, value, 1F);
	}
	
	public boolean useMonochrome(){
		if (getInteger("USE_MONOCHROME", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setMonochrome(boolean value){
		setInteger("USE_MONOCHROME", 0, (value ? 1 : 0), 1, "        ");
	}
	
	public float[] getMonochromeConversion(){
		// Returns a new three-element array, either the parsed file values or the defaults 0.18,
		// 0.41 and 0.41.
		return getFloat3("Monochrome_conversion_values", 0.18F, 0.41F, 0.41F);
	}
	
	public void setMonochromeConversion(float x, float y, float z){
		setFloat3("Monochrome_conversion_values", x, y, z);
	}
	
	public boolean useLiftGamma(){
		if (getInteger("USE_LIFTGAMMAGAIN", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setLiftGamma(boolean value){
		setInteger("USE_LIFTGAMMAGAIN", 0, (value ? 1 : 0), 1, "     ");
	}
	
	/**
	 * The lift, gamma and gain triples each default to 1, 1, 1 when missing or malformed.
	 */
	public float[] getLiftGammaShadows(){
		return getFloat3("RGB_Lift", 1F, 1F, 1F);
	}
	
	public void setLiftGammaShadow(float x, float y, float z){
		setFloat3("RGB_Lift", x, y, z);
	}
	
	public float[] getLiftGammaMidtones(){
		return getFloat3("RGB_Gamma", 1F, 1F, 1F);
	}
	
	public void setLiftGammaMidtones(float x, float y, float z){
		setFloat3("RGB_Gamma", x, y, z);
	}
	
	public float[] getLiftGammaHighlights(){
		return getFloat3("RGB_Gain", 1F, 1F, 1F);
	}
	
	public void setLiftGammaHighlights(float x, float y, float z){
		setFloat3("RGB_Gain", x, y, z);
	}
	
	public boolean useTonemap(){
		if (getInteger("USE_TONEMAP", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setTonemap(boolean value){
		setInteger("USE_TONEMAP", 0, (value ? 1 : 0), 1, "           ");
	}
	
	public float getTonemapGamma(){
		// Gamma does not match lines such as RGB_Gamma or CRTgamma, because "#define " must come
		// directly before the name and the search is case-sensitive.
		return getFloat("Gamma", 1F);
	}
	
	public void setTonemapGamma(float value){
		setFloat("Gamma", 0F, value, 2F);
	}
	
	public float getTonemapExposure(){
		// Exposure is distinct from GaussExposure and FilmGrainExposure for the same reason. It is
		// written within -1 to 1.
		return getFloat("Exposure", 0F);
	}
	
	public void setTonemapExposure(float value){
		setFloat("Exposure", -1F, value, 1F);
	}
	
	public float getTonemapSaturation(){
		return getFloat("Saturation", 0F);
	}
	
	public void setTonemapSaturation(float value){
		setFloat("Saturation", -1F, value, 1F);
	}
	
	public float getTonemapBleach(){
		return getFloat("Bleach", 0.2F);
	}
	
	public void setTonemapBleach(float value){
		setFloat("Bleach", 0F, value, 1F);
	}
	
	public float getTonemapDeFog(){
		return getFloat("Defog", 0.02F);
	}
	
	public void setTonemapDeFog(float value){
		setFloat("Defog", 0F, value, 1F);
	}
	
	public float[] getTonemapFogColor(){
		// FogColor defaults to 1.85, 1.55 and 2.55. Like every float3 setter, setTonemapFogColor
		// writes the components without bounds.
		return getFloat3("FogColor", 1.85F, 1.55F, 2.55F);
	}
	
	public void setTonemapFogColor(float x, float y, float z){
		setFloat3("FogColor", x, y, z);
	}
	
	public boolean useVibrance(){
		if (getInteger("USE_VIBRANCE", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setVibrance(boolean value){
		setInteger("USE_VIBRANCE", 0, (value ? 1 : 0), 1, "          ");
	}
	
	public float getVibranceSaturation(){
		// The option is named Vibrance, while its RGB weights sit under Vibrance_RGB_balance. The
		// required whitespace after the name keeps the two apart.
		return getFloat("Vibrance", 0F);
	}
	
	public void setVibranceSaturation(float value){
		setFloat("Vibrance", -1F, value, 1F);
	}
	
	public float[] getVibranceBalance(){
		return getFloat3("Vibrance_RGB_balance", 1F, 1F, 1F);
	}
	
	public void setVibranceBalance(float x, float y, float z){
		setFloat3("Vibrance_RGB_balance", x, y, z);
	}
	
	public boolean useCurves(){
		if (getInteger("USE_CURVES", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setCurves(boolean value){
		setInteger("USE_CURVES", 0, (value ? 1 : 0), 1, "            ");
	}
	
	public CurvesMode getCurvesMode(){
		if (data != null){
			// Reads Curves_mode as one digit, where 0 to 2 map to the constants and anything else
			// gives Luma.
			String[] result = Text.search("\\#define Curves_mode\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 0:
						return CurvesMode.Luma;
					case 1:
						return CurvesMode.Chroma;
					case 2:
						return CurvesMode.LumaAndChroma;
				}
			}
		}
		return CurvesMode.Luma;
	}
	
	public void setCurvesMode(CurvesMode mode){
		if (data != null){
			int value = 0;
			switch (mode){
				case Luma:
					value = 0;
					break;
				case Chroma:
					value = 1;
					break;
				case LumaAndChroma:
					value = 2;
					break;
			}
			data = Text.replace("\\#define Curves_mode\\s+([0-9])", "#define Curves_mode " + value, data);
		}
	}
	
	public float getCurvesContrast(){
		return getFloat("Curves_contrast", 0.25F);
	}
	
	public void setCurvesContrast(float value){
		// Curves_contrast is written within -1 to 1 and defaults to 0.25.
		setFloat("Curves_contrast", -1F, value, 1F);
	}
	
	public CurvesFormula getCurvesFormula(){
		if (data != null){
			// Codes run from 1, so a file value of 0 is not mapped and returns the AbsSplit
			// default, as does a missing line.
			String[] result = Text.search("\\#define Curves_formula\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 1:
						return CurvesFormula.Sine;
					case 2:
						return CurvesFormula.AbsSplit;
					case 3:
						return CurvesFormula.SmoothStep;
					case 4:
						return CurvesFormula.ExperienceFormula;
					case 5:
						return CurvesFormula.SimplifiedCatmullRom;
					case 6:
						return CurvesFormula.PerlinsSmootherStep;
					case 7:
						return CurvesFormula.AbsAdd;
					case 8:
						return CurvesFormula.TechnicolorCinestyle;
					case 9:
						return CurvesFormula.Parabola;
				}
			}
		}
		return CurvesFormula.AbsSplit;
	}
	
	public void setCurvesFormula(CurvesFormula formula){
		if (data != null){
			// Starts at 2, AbsSplit's code, matching the getter's default.
			int value = 2;
			switch (formula){
				case Sine:
					value = 1;
					break;
				case AbsSplit:
					value = 2;
					break;
				case SmoothStep:
					value = 3;
					break;
				case ExperienceFormula:
					value = 4;
					break;
				case SimplifiedCatmullRom:
					value = 5;
					break;
				case PerlinsSmootherStep:
					value = 6;
					break;
				case AbsAdd:
					value = 7;
					break;
				case TechnicolorCinestyle:
					value = 8;
					break;
				case Parabola:
					value = 9;
					break;
			}
			data = Text.replace("\\#define Curves_formula\\s+([0-9])", "#define Curves_formula " + value, data);
		}
	}
	
	public boolean useSepia(){
		if (getInteger("USE_SEPIA", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setSepia(boolean value){
		setInteger("USE_SEPIA", 0, (value ? 1 : 0), 1, "             ");
	}
	
	public float[] getSepiaColorTone(){
		// ColorTone defaults to 1.4, 1.1 and 0.9, read and written as a float3.
		return getFloat3("ColorTone", 1.4F, 1.1F, 0.9F);
	}
	
	public void setSepiaColorTone(float x, float y, float z){
		setFloat3("ColorTone", x, y, z);
	}
	
	public float getSepiaGreyPower(){
		return getFloat("GreyPower", 0.01F);
	}
	
	public void setSepiaGreyPower(float value){
		setFloat("GreyPower", 0F, value, 1F);
	}
	
	public float getSepiaPower(){
		return getFloat("SepiaPower", 0.2F);
	}
	
	public void setSepiaPower(float value){
		setFloat("SepiaPower", 0F, value, 1F);
	}
	
	public boolean useVignette(){
		if (getInteger("USE_VIGNETTE", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setVignette(boolean value){
		setInteger("USE_VIGNETTE", 0, (value ? 1 : 0), 1, "          ");
	}
	
	public float getVignetteRatio(){
		return getFloat("VignetteRatio", 1F);
	}
	
	public void setVignetteRatio(float value){
		// VignetteRatio is written within 0.15 to 6.
		setFloat("VignetteRatio", 0.15F, value, 6F);
	}
	
	public float getVignetteRadius(){
		return getFloat("VignetteRadius", 0F);
	}
	
	public void setVignetteRadius(float value){
		setFloat("VignetteRadius", -1F, value, 3F);
	}
	
	public float getVignetteAmount(){
		// The default of -2 equals the setter's lower bound.
		return getFloat("VignetteAmount", -2F);
	}
	
	public void setVignetteAmount(float value){
		setFloat("VignetteAmount", -2F, value, 1F);
	}
	
	public int getVignetteSlope(){
		return getInteger("VignetteSlope", 16);
	}
	
	public void setVignetteSlope(int value){
		// VignetteSlope is an integer written within 1 to 28, defaulting to 16.
		setInteger("VignetteSlope", 1, value, 28);
	}
	
	public float[] getVignetteCenter(){
		// Returns a new two-element array, either the parsed float2 or 0.5, 0.5.
		return getFloat2("VignetteCenter", 0.5F, 0.5F);
	}
	
	public void setVignetteCenter(float x, float y){
		setFloat2("VignetteCenter", x, y);
	}
	
	public boolean useDither(){
		if (getInteger("USE_DITHER", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setDither(boolean value){
		setInteger("USE_DITHER", 0, (value ? 1 : 0), 1, "            ");
	}
	
	public DitherMethod getDitherMethod(){
		if (data != null){
			// Only the codes 1 and 2 are mapped. Anything else, including 0, gives
			// OrderingDithering.
			String[] result = Text.search("\\#define dither_method\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 1:
						return DitherMethod.OrderingDithering;
					case 2:
						return DitherMethod.RandomDithering;
				}
			}
		}
		return DitherMethod.OrderingDithering;
	}
	
	public void setDitherMethod(DitherMethod method){
		if (data != null){
			int value = 1;
			switch (method){
				case OrderingDithering:
					value = 1;
					break;
				case RandomDithering:
					value = 2;
					break;
			}
			data = Text.replace("\\#define dither_method\\s+([0-9])", "#define dither_method " + value, data);
		}
	}
	
	public boolean useBorder(){
		if (getInteger("USE_BORDER", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setBorder(boolean value){
		setInteger("USE_BORDER", 0, (value ? 1 : 0), 1, "            ");
	}
	
	public float[] getBorderWidth(){
		// border_width is a float2 that defaults to 0 and 129 when missing.
		return getFloat2("border_width", 0F, 129F);
	}
	
	public void setBorderWidth(float x, float y){
		setFloat2("border_width", x, y);
	}
	
	public float[] getBorderColor(){
		// border_color is read as a float3 and defaults to 0, 0, 0.
		return getFloat3("border_color", 0F, 0F, 0F);
	}
	
	public void setBorderColor(float x, float y, float z){
		setFloat3("border_color", x, y, z);
	}
	
	public boolean useSplitscreen(){
		if (getInteger("USE_SPLITSCREEN", 0) == 1){
			return true;
		}
		return false;
	}
	
	public void setSplitscreen(boolean value){
		setInteger("USE_SPLITSCREEN", 0, (value ? 1 : 0), 1, "       ");
	}
	
	public SplitscreenMode getSplitscreenMode(){
		if (data != null){
			// Codes 1 to 5 map in declaration order. Others give Vertical_50_50, which is code 1.
			String[] result = Text.search("\\#define splitscreen_mode\\s+([0-9])", data);
			if (result.length > 0){
				switch (Integer.parseInt(result[0])){
					case 1:
						return SplitscreenMode.Vertical_50_50;
					case 2:
						return SplitscreenMode.Vertical_25_50_25;
					case 3:
						return SplitscreenMode.Vertical_50_50_Angled;
					case 4:
						return SplitscreenMode.Horizontal_50_50;
					case 5:
						return SplitscreenMode.Horizontal_25_50_25;
				}
			}
		}
		return SplitscreenMode.Vertical_50_50;
	}
	
	public void setSplitscreenMode(SplitscreenMode mode){
		if (data != null){
			// Starts at 1, Vertical_50_50's code, matching the getter's default.
			int value = 1;
			switch (mode){
				case Vertical_50_50:
					value = 1;
					break;
				case Vertical_25_50_25:
					value = 2;
					break;
				case Vertical_50_50_Angled:
					value = 3;
					break;
				case Horizontal_50_50:
					value = 4;
					break;
				case Horizontal_25_50_25:
					value = 5;
					break;
			}
			data = Text.replace("\\#define splitscreen_mode\\s+([0-9])", "#define splitscreen_mode " + value, data);
		}
	}
	
}
