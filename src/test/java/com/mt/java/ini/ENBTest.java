/*
 * Checks that ENB reads an ini file into ordered categories of typed values, changes and saves
 * them, and builds a Swing panel whose controls write back into the same ENB. Each test writes its
 * file into a JUnit temporary folder and loads it by path. It then compares direct reads, a
 * reloaded copy after save(), or control values against the text it wrote.
 */
package com.mt.java.ini;

import static com.mt.w3hc.Game.all;
import static com.mt.w3hc.Game.find;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mt.java.component.JPanel;

class ENBTest {
	@TempDir
	File folder;

	/**
	 * Writes three categories whose values cover each parsed type: false and true as Boolean, 1.5
	 * as Float, 6 as Integer, and a comma-separated triple read as float[].
	 */
	private ENB enb() throws Exception {
		File file = new File(folder, "enbseries.ini");
		Files.writeString(file.toPath(), "[GLOBAL]\nUseEffect=false\n\n[EFFECT]\nEnableBloom=true\nBloomPowerDay=1.5\nApertureNumBlades=6\n\n"
				+ "[COLORCORRECTION]\nTint=1.0, 0.9, 0.8\n");
		return new ENB(file.getPath());
	}

	@Test
	void categoriesAndTypedValuesAreReadAndSetAndSaved() throws Exception {
		ENB enb = enb();
		assertArrayEquals(new String[] { "GLOBAL", "EFFECT", "COLORCORRECTION" }, enb.getCategories());
		ENB.Value[] effect = enb.get("EFFECT");
		// Only the three keys under EFFECT come back, in file order, so indexes 0 to 2 line up
		// with EnableBloom, BloomPowerDay and ApertureNumBlades.
		assertEquals(3, effect.length);
		assertEquals(ENB.ValueType.Boolean, effect[0].getType());
		assertEquals(true, effect[0].getCurrent());
		assertEquals(ENB.ValueType.Float, effect[1].getType());
		assertEquals(1.5f, effect[1].getCurrent());
		assertEquals(ENB.ValueType.Integer, effect[2].getType());
		assertEquals(6, effect[2].getCurrent());
		assertArrayEquals(new float[] { 1f, 0.9f, 0.8f }, (float[]) enb.get("COLORCORRECTION", "Tint").getCurrent());
		assertEquals(false, enb.get("GLOBAL", "UseEffect").getCurrent());
		// A key absent from its category yields an Unkown-typed value rather than null, so
		// getType() can be called on it.
		assertEquals(ENB.ValueType.Unkown, enb.get("EFFECT", "Missing").getType());

		enb.set("EFFECT", "BloomPowerDay", "2.0");
		// BloomPowerDay exists only under EFFECT, so after the reload this set on GLOBAL must have
		// left no such key there.
		enb.set("GLOBAL", "BloomPowerDay", "9.0");
		enb.save();
		ENB saved = new ENB(enb.getPath());
		assertEquals(2.0f, saved.get("EFFECT", "BloomPowerDay").getCurrent());
		assertEquals(ENB.ValueType.Unkown, saved.get("GLOBAL", "BloomPowerDay").getType(), "set changes, it adds nothing");
	}

	@Test
	void thePanelHasAColumnPerCategoryGroupAndItsControlsSetTheValues() throws Exception {
		ENB enb = enb();
		// The expected width of 745 and the COLORCORRECTION label at x 400 and y 15 put that
		// category one 385-pixel step right of the first column, with 15 as the top margin.
		JPanel panel = enb.generatePanel(15, "COLORCORRECTION", 25);
		assertEquals(360 + 385, panel.getWidth());
		JLabel colorCorrection = find(panel, JLabel.class, l -> l.getText().contains("COLORCORRECTION"));
		assertEquals(15 + 385, colorCorrection.getX());
		assertEquals(15, colorCorrection.getY());

		List<JSpinner> spinners = all(panel, JSpinner.class, s -> true);
		// Five spinners: BloomPowerDay, ApertureNumBlades and the three Tint parts, in that order,
		// so index 4 is Tint's third component; the booleans get checkboxes instead.
		assertEquals(5, spinners.size());
		spinners.get(0).setValue(2.5);
		spinners.get(1).setValue(8);
		spinners.get(4).setValue(0.5);
		find(panel, JCheckBox.class, b -> b.getText().equals("Enable Bloom")).setSelected(false);
		// No save or apply call sits between the control changes and these reads, so each control
		// writes straight into the ENB values; the double 2.5 comes back as the float 2.5f.
		assertEquals(2.5f, enb.get("EFFECT", "BloomPowerDay").getCurrent());
		assertEquals(8, enb.get("EFFECT", "ApertureNumBlades").getCurrent());
		assertEquals(false, enb.get("EFFECT", "EnableBloom").getCurrent());
		assertArrayEquals(new float[] { 1f, 0.9f, 0.5f }, (float[]) enb.get("COLORCORRECTION", "Tint").getCurrent());
	}

	@Test
	void numbersBeyondHundredTextValuesAndSpacedLinesGetTheirControls() throws Exception {
		File file = new File(folder, "enblocal.ini");
		// The file mixes spaces around '=', an indented key, values above 100, and a text value
		// and an empty value under PROXY.
		Files.writeString(file.toPath(), "[MEMORY]\nVideoMemorySizeMb = 2048\n  BloomScale=250.5\nTint=1.0, 150.0, 0.5\n\n[PROXY]\nProxyLibrary=other_d3d11.dll\nInitProxyFunctions=\n");
		ENB enb = new ENB(file.getPath());
		assertEquals(ENB.ValueType.Unkown, enb.get("PROXY", "ProxyLibrary").getType());
		assertEquals(ENB.ValueType.Unkown, enb.get("PROXY", "InitProxyFunctions").getType());
		JPanel panel = enb.generatePanel(15, "PROXY", 25);
		find(panel, JLabel.class, l -> l.getText().equals(" Proxy Library"));
		List<JSpinner> spinners = all(panel, JSpinner.class, s -> true);
		// Spinner order follows the file: 0 is VideoMemorySizeMb, 1 BloomScale, 2 to 4 the Tint
		// parts, so index 3 holds 150.0, kept rather than cut down to a smaller range.
		assertEquals(2048, spinners.get(0).getValue());
		assertEquals(150.0, spinners.get(3).getValue());
		spinners.get(0).setValue(1024);
		spinners.get(1).setValue(200.0);
		enb.save();
		ENB saved = new ENB(enb.getPath());
		// After the reload, 1024 reads back as an Integer and the indented BloomScale is still
		// found as the Float 200.0.
		assertEquals(1024, saved.get("MEMORY", "VideoMemorySizeMb").getCurrent());
		assertEquals(200.0f, saved.get("MEMORY", "BloomScale").getCurrent());
	}
}
