/*
 * Checks Text's formatting, ID, search, hex, encoding and path helpers using fixed input and
 * output pairs. It then compares com.mt.windows.System with what the JVM and the AWT toolkit
 * report. Finally it checks that Tooltip changes the shared Swing tooltip settings.
 */
package com.mt.java;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;

import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** Text, com.mt.windows.System and Tooltip */
class TextTest {
	@Test
	void textFormatsSearchesAndConverts() {
		assertEquals("004", Text.id(4, 3));
		// With 001 and 004 already taken, the expected new ID is 005, padded to width 3.
		assertEquals("005", Text.generateID(new String[] { "001", "004" }, 3));
		assertEquals("1.50", Text.decimal(1.5f, 2));
		assertEquals("1.5", Text.decimal(1.5f, 0, 3));
		assertEquals("-1.5", Text.decimal(-1.5f, 1, true));
		// The sign flag keeps a space where a minus would stand, so positive and negative values
		// line up.
		assertEquals(" 1.5", Text.decimal(1.5f, 1, true));
		// Cuts the text into pieces of 2; the leftover "e" is not returned.
		assertArrayEquals(new String[] { "ab", "cd" }, Text.split("abcde", 2));
		assertArrayEquals(new String[] { "1920", "1080" }, Text.split("1920x1080", "x"));
		assertEquals("aGk=", Text.encode("hi"));
		assertEquals("hi", Text.decode("aGk="));
		assertArrayEquals(new String[] { "12" }, Text.search("v=([0-9]+)", "a=1\nv=12"));
		assertTrue(Text.contains("Enable*Bloom", "EnableSunBloom"));
		// The wildcard keeps the order of its parts, so Bloom before Enable does not match.
		assertFalse(Text.contains("Bloom*Enable", "EnableSunBloom"));
		assertEquals("v=2\nw=2", Text.replace("=[0-9]", "=2", "v=1\nw=3"));
		assertEquals("1920x1080", Text.trim(" \"1920x1080\" ", "\""));
		assertEquals("0A", Text.hex((byte) 10));
		assertEquals("6869", Text.hex("hi"));
		assertEquals("HI", Text.fromPokemonHex("C2C3"));
		assertEquals("C2C300", Text.toPokemonHex("HI!"));
		assertEquals("56341208", Text.hexPointer("123456"));
		// hexOffset turns the pointer from the line above back into the offset it came from.
		assertEquals("123456", Text.hexOffset("56341208"));
		byte[] data = { 0, 10, 11, 0, 10, 11 };
		assertEquals("0A0B", Text.read(data, "1", 2));
		// Offsets are passed and returned as strings; the same two bytes are found at 1 and at 4.
		assertArrayEquals(new String[] { "1", "4" }, Text.search("0A0B", data));
		Text.write(data, "3", "FF");
		// Writing FF stores the signed byte -1.
		assertEquals(-1, data[3]);
		assertEquals("Enable Sun Bloom", Text.addSpaceBetweenCapitals("EnableSunBloom"));
		// The regex expects "/" to become a backslash and {time} to become an 8-digit date, an
		// underscore and a 6-digit time; the message shows the actual result when the check fails.
		assertTrue(Text.path("Backup/{time}").matches("Backup\\\\\\d{8}_\\d{6}"), Text.path("Backup/{time}"));
		assertEquals("Backup", Text.removeLastChar("Backup\\"));
		assertEquals("a<br>b", Text.toBR("a\r\nb"));
	}

	@Test
	void md5IsTheUsualHexWithItsLeadingZeros() {
		// This hash begins with 0, so the check fails if the hex output drops leading zeros.
		assertEquals("0cc175b9c0f1b6a831c399e269772661", Text.md5("a"));
	}

	@Test
	void systemTellsTheMachineAndTooltipSetsTheLook() {
		// The expected values are read from the JVM and the toolkit, not fixed in the code.
		assertEquals(java.lang.System.getProperty("os.arch").contains("64"), com.mt.windows.System.is64BitWindows());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, com.mt.windows.System.getWidth());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, com.mt.windows.System.getHeight());

		Tooltip.fix();
		Tooltip.dark();
		// These tooltip settings are global, so they stay in effect for later tests in the same
		// JVM.
		assertEquals(60000, ToolTipManager.sharedInstance().getDismissDelay());
		assertEquals(10, ToolTipManager.sharedInstance().getInitialDelay());
		assertEquals(new java.awt.Color(105, 105, 105), UIManager.getColor("ToolTip.background"));
		assertEquals(Theme.DEFAULT_FONT, UIManager.getFont("ToolTip.font"));
	}
}
