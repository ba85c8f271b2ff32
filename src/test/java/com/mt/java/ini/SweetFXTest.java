/*
 * Checks SweetFX and SweetFX2, two readers of the same define-based settings text, against one
 * shared block of defines. Each test reads switches, numbers, enum codes and float2 or float3
 * vectors. It then sets values beyond their ranges, saves, and checks the text for the clamped and
 * reformatted results.
 */
package com.mt.java.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SweetFXTest {
	/**
	 * pattern and Curves_formula hold enum codes, the SMAA lines ranged numbers, and ColorTone and
	 * VignetteCenter vectors read as float arrays.
	 */
	private static final String DEFINES = "#define pattern 2\n#define Curves_formula 7\n#define SMAA_THRESHOLD 0.10\n#define SMAA_MAX_SEARCH_STEPS 16\n"
			+ "#define ColorTone float3(1.40, 1.10, 0.90)\n#define VignetteCenter float2(0.500, 0.500)\n#define greenNegativeAmount 0.88\n";

	@TempDir
	File folder;

	private String file(String text) throws Exception {
		File file = new File(folder, "SweetFX_settings.txt");
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	@Test
	void sweetFXReadsAndWritesItsDefinesWithinTheirRanges() throws Exception {
		String path = file("#define USE_SMAA_ANTIALIASING 0\n" + DEFINES);
		SweetFX fx = new SweetFX(path);
		assertFalse(fx.useSMAA());
		assertEquals(0.1f, fx.getSMAAThreshold());
		// pattern 2 maps to Normal and Curves_formula 7 to AbsAdd.
		assertEquals(SweetFX.LumaSharpenPattern.Normal, fx.getLumaSharpenPattern());
		assertEquals(SweetFX.CurvesFormula.AbsAdd, fx.getCurvesFormula());
		assertArrayEquals(new float[] { 1.4f, 1.1f, 0.9f }, fx.getSepiaColorTone());
		assertArrayEquals(new float[] { 0.5f, 0.5f }, fx.getVignetteCenter());
		assertEquals(1.0f, fx.getGaussianStrength(), "missing: the default");

		fx.setSMAA(true);
		fx.setSMAAThreshold(0.5f);
		fx.setSMAAMaxSearchSteps(120);
		fx.setLumaSharpenPattern(SweetFX.LumaSharpenPattern.Pyramid);
		fx.setCurvesFormula(SweetFX.CurvesFormula.Parabola);
		fx.setSepiaColorTone(1.5f, 1f, 0.8f);
		fx.setVignetteCenter(0.25f, 0.75f);
		fx.setTechnicolorGreenNegativeAmount(0.5f);
		fx.save();
		// The expected text traces the clamps: threshold 0.5 saved as 0.2000 and steps 120 as 98,
		// the upper bounds; Pyramid writes 4 and Parabola 9; vectors keep two decimals and scalars
		// four. A newline is appended to the read text because the writer drops the last one.
		assertEquals("#define USE_SMAA_ANTIALIASING 1\n#define pattern 4\n#define Curves_formula 9\n#define SMAA_THRESHOLD 0.2000\n#define SMAA_MAX_SEARCH_STEPS 98\n"
				+ "#define ColorTone float3(1.50, 1.00, 0.80)\n#define VignetteCenter float2(0.25, 0.75)\n#define greenNegativeAmount 0.5000\n", Files.readString(new File(path).toPath()) + "\n");
		assertEquals(0.2f, new SweetFX(path).getSMAAThreshold());
	}

	@Test
	void sweetFX2ReadsAndWritesItsDefinesWithinTheirRanges() throws Exception {
		// The padding in the USE_LIFTGAMMAGAIN line must survive the save, so only the value after
		// it is rewritten.
		String path = file("#define USE_SMAA 0\n#define USE_LIFTGAMMAGAIN     0\n#define Vibrance 0.15\n#define Curves_mode 2\n" + DEFINES);
		SweetFX2 fx = new SweetFX2(path);
		assertFalse(fx.useSMAA());
		assertEquals(0.15f, fx.getVibranceSaturation());
		assertEquals(SweetFX2.CurvesMode.LumaAndChroma, fx.getCurvesMode());
		assertArrayEquals(new float[] { 1f, 1f, 1f }, fx.getLiftGammaShadows(), "missing: the default");

		fx.setSMAA(true);
		fx.setLiftGamma(true);
		fx.setVibranceSaturation(-3f);
		fx.setCurvesMode(SweetFX2.CurvesMode.Chroma);
		fx.setSMAAMaxSearchSteps(-5);
		fx.setTechnicolorGreenNegativeAmount(0.5f);
		fx.save();
		String saved = Files.readString(new File(path).toPath());
		// Vibrance -3 is stored as -1.0000, its lower bound, and Chroma as Curves_mode 1.
		assertTrue(saved.startsWith("#define USE_SMAA 1\n#define USE_LIFTGAMMAGAIN     1\n#define Vibrance -1.0000\n#define Curves_mode 1\n"), saved);
		// -5 search steps become 0, the lower bound for this reader.
		assertTrue(saved.contains("#define SMAA_MAX_SEARCH_STEPS 0\n"), saved);
		// Fresh instances confirm that the saved switch and amount read back from the file.
		assertTrue(new SweetFX2(path).useLiftGamma());
		assertEquals(0.5f, new SweetFX2(path).getTechnicolorGreenNegativeAmount());
	}
}
