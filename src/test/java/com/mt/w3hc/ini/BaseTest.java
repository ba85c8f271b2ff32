/*
 * Tests the settings store Base against files under BASE and DOCUMENTS: a key is read from its own
 * category section, user.settings wins over an ini file that holds the same key, and saveAll
 * writes a change to each file that holds the key, adds missing keys to their category and keeps
 * the rest. Each test starts from the state reset(true) leaves, and writes its files before
 * calling new Base().
 */
package com.mt.w3hc.ini;

import static com.mt.w3hc.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BaseTest {
	private static final File AUDIO = new File(BASE, "audio.ini");
	private static final File GAMEPLAY = new File(BASE, "gameplay.ini");
	private static final File USER = new File(DOCUMENTS, "user.settings");

	@BeforeEach
	void fresh() throws Exception {
		reset(true);
	}

	@Test
	void keysAreReadFromTheirCategoryAndUserSettingsWin() throws Exception {
		// Both sections hold the same two keys with different values, so the assertions below show
		// which section each key is taken from: SwapAcceptCancel from [Controls] (true),
		// Difficulty from [Gameplay] (2).
		write(GAMEPLAY, "[Gameplay]\nSwapAcceptCancel=false\nDifficulty=2\n\n[Controls]\nSwapAcceptCancel=true\nDifficulty=4\n");
		Base base = new Base();
		assertTrue(base.getBoolean(Base.GameplayControls.SwapAcceptCancel));
		assertEquals(2, base.getInteger(Base.Gameplay.Difficulty));
		// user.settings: MusicVolume=80, audio.ini: 100
		assertEquals(80, base.getInteger(Base.Audio.MusicVolume));
		assertEquals(100, base.getInteger(Base.Audio.SoundVolume));
		// a change goes to its category only
		base.setInteger(Base.Gameplay.Difficulty, 3);
		base.saveAll();
		// Only the Difficulty in [Gameplay] becomes 3, while the one in [Controls] keeps 4. Line
		// ends are normalized first, so the check holds for \n or \r\n, and the expected text ends
		// without a newline.
		assertEquals("[Gameplay]\nSwapAcceptCancel=false\nDifficulty=3\n\n[Controls]\nSwapAcceptCancel=true\nDifficulty=4", read(GAMEPLAY).replaceAll("\r+\n", "\n"));
	}

	@Test
	void aChangeGoesToEachFileThatHoldsTheKey() throws Exception {
		Base base = new Base();
		base.setInteger(Base.Audio.MusicVolume, 50);
		base.setInteger(Base.Audio.SoundVolume, 70);
		base.setFloat(Base.Rendering.DecalsChance, 1.5f);
		base.saveAll();
		// MusicVolume is written to both user.settings and audio.ini, while SoundVolume goes only
		// to audio.ini, as the assertFalse below shows.
		assertTrue(read(USER).contains("MusicVolume=50\n"));
		assertTrue(read(AUDIO).contains("MusicVolume=50\n"));
		assertTrue(read(AUDIO).contains("SoundVolume=70\n"));
		assertFalse(read(USER).contains("SoundVolume"));
		// A float is saved with an f suffix, 1.5f, and a new Base reads it back as 1.5.
		assertTrue(read(new File(BASE, "rendering.ini")).contains("DecalsChance=1.5f\n"));
		assertEquals(1.5f, new Base().getFloat(Base.Rendering.DecalsChance));
	}

	@Test
	void missingKeysAreAddedToTheirCategoryAndKeptKeysStay() throws Exception {
		write(USER, "[Audio]\nMusicVolume=80\n\n[Viewport]\nFullScreenMode=2\nSoundVolume=5\n\n[Foliage]\n");
		write(AUDIO, "[Audio]\nMusicVolume=100\n");
		Base base = new Base();
		base.setInteger(Base.Audio.SoundVolume, 70);
		base.saveAll();
		String user = read(USER).replaceAll("\r+\n", "\n");
		// SoundVolume=70 is added at the end of [Audio], just before [Viewport], whose own
		// SoundVolume=5 stays; the blank line before [Viewport] is not kept.
		assertTrue(user.contains("\nSoundVolume=70\n[Viewport]\nFullScreenMode=2\nSoundVolume=5\n"), user);
		// Keys that user.settings lacked, such as VSync, Resolution and OutputMonitor, are written
		// in, and the empty [Foliage] section gets MaxVisibilityDepth=12 at the end.
		assertTrue(user.contains("\nVSync=false\n"), user);
		assertTrue(user.contains("\nResolution=1920x1080\n"), user);
		assertTrue(user.contains("\nOutputMonitor=-1\n"), user);
		assertTrue(user.endsWith("[Foliage]\nMaxVisibilityDepth=12\n"), user);
		assertTrue(user.indexOf("OutputMonitor") < user.indexOf("[Foliage]"), user);
		// The kept FullScreenMode=2 is not overwritten with 1.
		assertFalse(user.contains("FullScreenMode=1"), user);
		// a key that no file holds goes to user.settings
		assertTrue(user.startsWith("[Audio]\nMusicVolume=80\n"), user);
		assertTrue(user.indexOf("SoundVolume=70") < user.indexOf("[Viewport]"), user);
		// audio.ini, which lacks SoundVolume, gets none added.
		assertFalse(read(AUDIO).contains("SoundVolume"));
	}
}
