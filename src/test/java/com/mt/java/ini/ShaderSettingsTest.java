/*
 * Writes one small settings file per format into a temporary folder, loads it with its reader
 * class, checks the typed getters, calls setters and saves. Each test then compares the whole
 * rewritten text with an exact string. That comparison pins down number formatting, spacing, and
 * whether the last newline is kept.
 */
package com.mt.java.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ENBFX, GEM and GeDoSaTo: read, change, save */
class ShaderSettingsTest {
	@TempDir
	File folder;

	/**
	 * Returns the path string because each reader class is built from a path, not a File.
	 */
	private String file(String name, String text) throws Exception {
		File file = new File(folder, name);
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	private static String read(String path) throws Exception {
		return Files.readString(new File(path).toPath());
	}

	@Test
	void enbfxReadsAndWritesItsFloatParameters() throws Exception {
		String path = file("enbeffect.fx", "float EBloomAmount=1.25;\nfloat EAdaptationMin = -0.5;\nfloat4 Tint=float4(1, 1, 1, 1);");
		ENBFX fx = new ENBFX(path);
		assertEquals(1.25f, fx.getFloat("EBloomAmount"));
		assertEquals(-0.5f, fx.getFloat("EAdaptationMin"));
		// Tint is declared as float4, not float, so getFloat answers null for it.
		assertNull(fx.getFloat("Tint"));
		fx.setFloat("EBloomAmount", 1.5f);
		fx.setFloat("EAdaptationMin", -0.2f);
		fx.save();
		// The setter writes the declaration without spaces around '=' and prints 1.5f as 1.5; the
		// float4 line stays exactly as written.
		assertEquals("float EBloomAmount=1.5;\nfloat EAdaptationMin=-0.2;\nfloat4 Tint=float4(1, 1, 1, 1);", read(path));
	}

	@Test
	void gemReadsAndWritesItsSwitchesQualityAndClampedFloats() throws Exception {
		String path = file("GEM.h", "#define USE_GEMHD 1\n#define GQuality 2\n#define SSAO 0\n#define GSat 0.9500\n#define GBlurPwr 395\n");
		GEM gem = new GEM(path);
		assertTrue(gem.useBasicShader());
		assertFalse(gem.useHBOShader());
		// GQuality 2 maps to Medium, and USE_GEMHD 1 reads as the basic shader being on.
		assertEquals(GEM.Quality.Medium, gem.getQuality());
		assertEquals(0.95f, gem.getSaturation());
		assertEquals(0.245f, gem.getBloom(), "missing: the default");
		gem.setBasicShader(false);
		gem.setQuality(GEM.Quality.Ultra);
		gem.setSSAO(true);
		gem.setSaturation(1.5f);
		gem.setEdgeBlurPower(1000);
		gem.save();
		// Traced clamps: saturation 1.5 is written as 1.0000, so it is capped at 1 with four
		// decimals; edge blur 1000 becomes 600; Ultra is written as 4, SSAO as 1, and the input's
		// final newline is gone.
		assertEquals("#define USE_GEMHD 0\n#define GQuality 4\n#define SSAO 1\n#define GSat 1.0000\n#define GBlurPwr 600", read(path));
	}

	@Test
	void geDoSaToReadsAndWritesItsEnumsNumbersAndSwitches() throws Exception {
		String path = file("GeDoSaTo.ini", "logLevel 0\npresentInterval -1\nscalingType bilinear\naaQuality 2\naaType fxaa\nenableDoF false\ndofBaseRadius 1.00\noverrideWidth 0\n");
		GeDoSaTo ini = new GeDoSaTo(path);
		assertFalse(ini.isLogging());
		// presentInterval -1 maps to Unchanged and aaQuality 2 to Medium; enum values are read
		// from lower-case words such as bilinear and fxaa.
		assertEquals(GeDoSaTo.PresentInterval.Unchanged, ini.getPresentInterval());
		assertEquals(GeDoSaTo.ScalingType.Bilinear, ini.getScalingType());
		assertEquals(GeDoSaTo.AntiAliasingQuality.Medium, ini.getAntiAliasingQuality());
		assertEquals(GeDoSaTo.AntiAliasingType.FXAA, ini.getAntiAliasingType());
		assertEquals(1.0f, ini.getDepthOfFieldBaseRadius());
		assertEquals(GeDoSaTo.SSAOStrength.High, ini.getSSAOStrength(), "missing: the default");
		ini.setLogging(true);
		ini.setPresentInterval(GeDoSaTo.PresentInterval.StandardVsync);
		ini.setScalingType(GeDoSaTo.ScalingType.Bicubic);
		ini.setAntiAliasingQuality(GeDoSaTo.AntiAliasingQuality.Ultra);
		ini.setAntiAliasingType(GeDoSaTo.AntiAliasingType.SMAA);
		ini.setDepthOfField(true);
		ini.setDepthOfFieldBaseRadius(2.5f);
		ini.setOverrideWidth(3840);
		ini.save();
		// Values keep the space-separated form: StandardVsync as 1, Ultra as 4, enums in lower
		// case, the radius with two decimals (2.50) and the width as a plain integer.
		assertEquals("logLevel 1\npresentInterval 1\nscalingType bicubic\naaQuality 4\naaType smaa\nenableDoF true\ndofBaseRadius 2.50\noverrideWidth 3840", read(path));
	}
}
