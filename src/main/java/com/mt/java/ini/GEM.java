/*
 * Keeps a shader configuration file's text in memory and reads or rewrites its "#define NAME
 * value" lines by regular expression. The constructor loads the text, the typed getters and
 * setters go through four private helpers for integers and decimals, and nothing reaches disk
 * until save is called. While the text is null, every getter returns its built-in default and
 * every setter does nothing.
 */
package com.mt.java.ini;

import com.mt.java.Decimal;
import com.mt.java.Math;
import com.mt.java.Text;
import com.mt.windows.Explorer;

import java.io.File;

public class GEM 
{
	private String path;
	/**
	 * Whole file text that every getter and setter works on; null means no text was loaded.
	 */
	private String data;

	public GEM(String path)
	{
		this.path = path;

		// The file is read at once, so getters work straight after construction.
		load();
	}

	public String getPath()
	{
		// A relative path is resolved against the current working directory on each call.
		return new File(path).getAbsolutePath();
	}
	public boolean useBasicShader()
	{
		if(getInteger("USE_GEMHD", 0) == 1) return true;
		return false;
	}
	public void setBasicShader(boolean enabled)
	{
		setInteger("USE_GEMHD", 0, (enabled ? 1 : 0), 1);
	}
	public boolean useHBOShader()
	{
		if(getInteger("USE_GEMHBO", 0) == 1) return true;
		return false;
	}
	public void setHBOShader(boolean enabled)
	{
		setInteger("USE_GEMHBO", 0, (enabled ? 1 : 0), 1);
	}
	public Quality getQuality()
	{	
		if(data != null)
		{
			// Only the single digit after the name is captured, so a value such as 7 falls through
			// the switch and Medium is returned.
			String[] result = Text.search("\\#define GQuality\\s+([0-9])", data);
			if(result.length > 0) switch(Integer.parseInt(result[0]))
			{
				case 0: return Quality.VeryLow;
				case 1: return Quality.Low;
				case 2: return Quality.Medium;
				case 3: return Quality.High;
				case 4: return Quality.Ultra;
			}
		}

		return Quality.Medium;
	}
	public void setQuality(Quality quality)
	{
		if(data != null)
		{
			int value = 2;
			// Codes 0 to 4 are the reverse of the mapping in getQuality.
			switch(quality)
			{
				case VeryLow: value = 0; break;
				case Low: value = 1; break;
				case Medium: value = 2; break;
				case High: value = 3; break;
				case Ultra: value = 4; break;
			}

			// The matched define line is rewritten in the text only; call save to keep it.
			data = Text.replace("\\#define GQuality\\s+([0-9])", "#define GQuality " + value, data);
		}
	}
	public boolean isSSAOEnabled()
	{
		if(getInteger("SSAO", 0) == 1) return true;
		return false;
	}
	public void setSSAO(boolean enabled)
	{
		setInteger("SSAO", 0, (enabled ? 1 : 0), 1);
	}
	private int getInteger(String name, int defaultValue)
	{
		if(data != null)
		{
			// The required whitespace after the name stops a short name matching a longer one,
			// e.g. "GBlur" cannot match "#define GBlurPwr 395".
			String[] result = Text.search("\\#define " + name + "\\s+(-?[0-9]+)", data);
			if(result.length > 0) return Integer.parseInt(result[0]);		
		}

		return defaultValue;
	}
	private void setInteger(String name, int min, int value, int max)
	{
		if(data != null)
		{
			// Min and max are passed with the value to Math.range before the line is written, and
			// the pattern matches integers only.
			data = Text.replace("\\#define " + name + "\\s+(-?[0-9]+)", "#define " + name + " " + Math.range(min, value, max), data);
		}
	}
	private float getFloat(String name, float defaultValue)
	{
		if(data != null)
		{
			// A decimal point is required, so "#define GSat 1" does not match and 0.95 is
			// returned.
			String[] result = Text.search("\\#define " + name + "\\s+(-?[0-9]+\\.[0-9]+)", data);
			if(result.length > 0) return Decimal.convert(result[0]);			
		}

		return defaultValue;
	}
	private void setFloat(String name, float min, float value, float max)
	{
		if(data != null)
		{
			// The value goes through Math.range with min and max, then is formatted by
			// Text.decimal with 4 as its second argument.
			data = Text.replace("\\#define " + name + "\\s+(-?[0-9]+\\.[0-9]+)", "#define " + name + " " + Text.decimal(Math.range(min, value, max), 4), data);
		}
	}
	public float getSceneDepth()
	{
		return getFloat("GSceneDepth", 1.04f);
	}
	public void setSceneDepth(float sceneDepth)
	{
		// Scene depth is passed with bounds 1.0 and 2.0, unlike most settings, which use 0.0 as
		// the lower bound.
		setFloat("GSceneDepth", 1.0f, sceneDepth, 2.0f);
	}
	public float getShadowDepth()
	{
		return getFloat("GShadowDepth", 0.8f);
	}
	public void setShadowDepth(float shadowDepth)
	{
		setFloat("GShadowDepth", 0.0f, shadowDepth, 2.0f);
	}
	public float getSaturation()
	{
		return getFloat("GSat", 0.95f);
	}
	public void setSaturation(float saturation)
	{
		setFloat("GSat", 0.0f, saturation, 1.0f);
	}
	public float getBrightness()
	{
		return getFloat("GTBright", 1.26f);
	}
	public void setBrightness(float brightness)
	{
		// The upper bound of 1.36 is only just above the 1.26 default.
		setFloat("GTBright", 0.0f, brightness, 1.36f);
	}
	public float getContrast()
	{
		return getFloat("GCBright", 0.7f);
	}
	public void setContrast(float contrast)
	{
		setFloat("GCBright", 0.0f, contrast, 2.0f);
	}
	public float getBloom()
	{
		return getFloat("GBloom", 0.245f);
	}
	public void setBloom(float bloom)
	{
		setFloat("GBloom", 0.0f, bloom, 1.0f);
	}
	public float getGrain()
	{
		return getFloat("GGrain", 0.0345f);
	}
	public void setGrain(float grain)
	{
		setFloat("GGrain", 0.0f, grain, 1.0f);
	}
	public boolean isColorBoostEnabled()
	{	
		if(getInteger("GColorBoost", 0) == 1) return true;
		return false;
	}
	public void setColorBoost(boolean enabled)
	{
		setInteger("GColorBoost", 0, (enabled ? 1 : 0), 1);
	}
	public float getHBOColorShift()
	{
		return getFloat("GHBOShift", 2.0f);
	}
	public void setHBOColorShift(float colorShift)
	{
		setFloat("GHBOShift", 0.0f, colorShift, 5.0f);
	}
	public float getGaussianStrength()
	{
		return getFloat("GaussStrength", 0.2f);
	}
	public void setGaussianStrength(float gaussianStrength)
	{
		setFloat("GaussStrength", 0.0f, gaussianStrength, 1.0f);
	}
	public boolean isEdgeBlurEnabled()
	{
		if(getInteger("GEMBlur", 0) == 1) return true;
		return false;
	}
	public void setEdgeBlur(boolean enabled)
	{
		setInteger("GEMBlur", 0, (enabled ? 1 : 0), 1);
	}
	public int getEdgeBlurPower()
	{
		return getInteger("GBlurPwr", 395);
	}
	public void setEdgeBlurPower(int edgeBlurPower)
	{
		// Blur power uses the integer helper with bounds 300 and 600; the default of 395 lies
		// inside them.
		setInteger("GBlurPwr", 300, edgeBlurPower, 600);
	}
	public float getEdgeBlurRadius()
	{
		return getFloat("GBlurRad", 0.0059f);
	}
	public void setEdgeBlurRadius(float edgeBlurRadius)
	{
		setFloat("GBlurRad", 0.0f, edgeBlurRadius, 1.0f);
	}
	public float getEdgeBlurFocus()
	{
		return getFloat("GBlurFocus", 0.5f);
	}
	public void setEdgeBlurFocus(float edgeBlurFocus)
	{
		setFloat("GBlurFocus", 0.0f, edgeBlurFocus, 1.0f);
	}
	public boolean isExperienceEffectsEnabled()
	{
		if(getInteger("ExpEffects", 0) == 1) return true;
		return false;
	}
	public void setExperienceEffects(boolean enabled)
	{
		setInteger("ExpEffects", 0, (enabled ? 1 : 0), 1);
	}
	public float getHorizontalFlaresIntensity()
	{
		return getFloat("gHFlInt", 0.35f);
	}
	public void setHorizontalFlaresIntensity(float horizontalFlaresIntensity)
	{
		setFloat("gHFlInt", 0.0f, horizontalFlaresIntensity, 1.0f);
	}
	public float getHorizontalFlaresThreshold()
	{
		return getFloat("gHFlThresh", 0.4f);
	}
	public void setHorizontalFlaresThreshold(float horizontalFlaresThreshold)
	{
		setFloat("gHFlThresh", 0.0f, horizontalFlaresThreshold, 1.0f);
	}
	public void load()
	{
		// Rereading replaces the text, so setter changes not yet saved are lost.
		data = Explorer.read(path);
	}
	public void save()
	{
		// The whole in-memory text is written back to the same path.
		Explorer.write(path, data);
	}
	/**
	 * Declaration order matches the GQuality codes 0 to 4.
	 */
	public enum Quality {VeryLow, Low, Medium, High, Ultra};
}
