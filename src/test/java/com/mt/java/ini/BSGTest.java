/*
 * Checks BSG on a small sectioned text file of five blocks. It covers reading prefab IDs,
 * positions and quaternion rotations, turning rotations into Euler angles, and the centre and
 * priority values derived from them. Sorting and saving must write every section in the new order
 * to a separate "-edited" file. A second test paints one block as a shaded cube into an image,
 * using a minimal JFrame subclass that is never shown.
 */
package com.mt.java.ini;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mt.java.component.JFrame;

class BSGTest {
	@TempDir
	File folder;

	/** Blocks turned -90 degrees around z, none (the core), 90 degrees around x, 180 degrees around z, none */
	private static final String ROTATIONS = "ROTATIONS\n0,0,-0.7071068,0.7071068|0,0,0,1|0.7071068,0,0,0.7071068|0,0,1,0|0,0,0,1\nKEY MAP 1\na|b|c|d|e\n";

	private BSG machine() throws Exception {
		File file = new File(folder, "machine.bsg");
		// Each section is a header line followed by one line of '|'-separated entries, one per
		// block; the second block is the only one with prefab ID 0.
		Files.writeString(file.toPath(), "PREFAB IDS\n1|0|1|1|1\nPOSITIONS\n0.123456,2,0|0,0,0|1,0.5,2|0,1,0|0,0,-3\n" + ROTATIONS);
		return new BSG(file.getPath());
	}

	@Test
	void aMachineIsLoadedTurnedIntoEulerAnglesSortedAndSaved() throws Exception {
		BSG bsg = machine();
		assertEquals(5, bsg.size());
		assertArrayEquals(new float[] { 0, 0, -90 }, bsg.get(0).Euler);
		assertArrayEquals(new float[] { 0, 0, 0 }, bsg.get(1).Euler);
		assertArrayEquals(new float[] { 90, 0, 0 }, bsg.get(2).Euler);
		assertArrayEquals(new float[] { 0, 0, 180 }, bsg.get(3).Euler);
		assertTrue(bsg.get(0).isEulerAtPositiveZ());
		assertTrue(bsg.get(2).isEulerAtPositiveX());
		assertTrue(bsg.get(3).isEulerAtPositiveY());
		assertTrue(bsg.get(4).isEulerAtNegativeY());
		// Centres are expected rounded to 2 decimals, so block 0's x of 0.123456 shows as 0.12.
		assertEquals(2.5f, bsg.get(0).getCenterZ());
		assertEquals(0.12f, bsg.get(0).getCenterX());
		assertEquals(1.5f, bsg.get(2).getCenterX());
		assertEquals(1f, bsg.get(2).getPriorityX());
		assertEquals(0.5f, bsg.get(3).getCenterY());
		assertEquals(2.5f, bsg.get(4).getCenterY());
		assertEquals(0f, bsg.get(1).getCenterY() + bsg.get(1).getPriorityY(), "the core has no offset and no priority");

		// Assigning the Position array directly is enough for save() to write the new value.
		bsg.get(2).Position = new float[] { 3, 0.5f, 2 };
		bsg.save();
		// Positions are rewritten as floats rounded to 4 decimals (0.123456 becomes 0.1235, 2
		// becomes 2.0), while ROTATIONS comes back exactly as it was read; line endings are
		// normalised first, so the file may use \r\n.
		assertEquals("PREFAB IDS\n1|0|1|1|1\nPOSITIONS\n0.1235,2.0,0.0|0.0,0.0,0.0|3.0,0.5,2.0|0.0,1.0,0.0|0.0,0.0,-3.0\n" + ROTATIONS,
				Files.readString(new File(bsg.getPath() + "-edited").toPath()).replace("\r\n", "\n"));

		// drawing order: by height (z), then depth (y), then x, each with its priority
		bsg.sort();
		assertEquals(0, bsg.get(0).PrefabID);
		assertEquals(-3f, bsg.get(1).Position[2]);
		assertEquals(3f, bsg.get(2).Position[0]);
		assertEquals(1f, bsg.get(3).Position[1]);
		assertEquals(2f, bsg.get(4).Position[1]);
		// the other sections follow the new order
		bsg.save();
		// Trace: the new order is the old blocks 1, 4, 2, 3, 0, which is why the key map reads
		// b|e|c|d|a and the rotations move along with it.
		assertTrue(Files.readString(new File(bsg.getPath() + "-edited").toPath()).replace("\r\n", "\n").endsWith(
				"ROTATIONS\n0,0,0,1|0,0,0,1|0.7071068,0,0,0.7071068|0,0,1,0|0,0,-0.7071068,0.7071068\nKEY MAP 1\nb|e|c|d|a\n"));
	}

	@Test
	void aCubeIsPaintedShadedAroundTheMiddleOfTheFrame() throws Exception {
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		machine().get(0).drawCube(g, new Frame200(), 20, new Color(250, 30, 100), 0, 0, 0);
		// The expected colours are the base shifted per face and clamped to 0-255: right side +25
		// (250 to 255, 30 to 55), top -15, left side -65 (30 to 0).
		assertEquals(new Color(255, 55, 125), new Color(image.getRGB(107, 103)), "right side: lighter, kept within 255");
		assertEquals(new Color(235, 15, 85), new Color(image.getRGB(100, 93)), "top");
		assertEquals(new Color(185, 0, 35), new Color(image.getRGB(93, 103)), "left side: darker, kept within 0");
		// 30 pixels right of the centre lies outside a cube of size 20, so the pixel stays at the
		// image's initial black.
		assertEquals(new Color(0, 0, 0), new Color(image.getRGB(130, 100)), "nothing beside the cube");
	}

	@SuppressWarnings("serial")
	private static class Frame200 extends JFrame {
		@Override protected String title() { return "200"; }
		@Override public int width() { return 200; }
		@Override public int height() { return 200; }
		@Override protected void setup() { }
		@Override protected void open() { }
		@Override protected void update() { }
		@Override protected int updateInterval() { return 0; }
		@Override protected int packExtraSize() { return 0; }
		@Override protected boolean close() { return true; }
		@Override protected boolean center() { return true; }
		@Override protected boolean resizeable() { return false; }
		@Override protected ImageIcon icon() { return null; }
	}
}
