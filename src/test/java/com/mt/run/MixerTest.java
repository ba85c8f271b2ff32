/*
 * Runs Mixer.main with standard output captured as UTF-8 and restored in finally, then compares
 * the printed device list. Afterwards it reads the volume of the first port mixer's line-out
 * through javax.sound.sampled.
 */
package com.mt.run;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Port;

import org.junit.jupiter.api.Test;

class MixerTest {
	@Test
	void listsThePlaybackAndCaptureDevicesAndSetsTheFirstPlaybackVolume() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standard = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Mixer.main(new String[0]);
		} finally {
			System.setOut(standard);
		}
		assertEquals("Audiogeräte\n---\nSpeakers \nHeadphones \n---\nMicrophone \n", out.toString("UTF-8"));

		// the port mixers follow the 5 DirectSound entries (2 playback, 1 capture and 2 others); the first is the first playback device's
		javax.sound.sampled.Mixer port = AudioSystem.getMixer(AudioSystem.getMixerInfo()[5]);
		assertTrue(port.getMixerInfo().getName().startsWith("Port Speakers"));
		// 0.1 is the volume that Mixer.main must have set on that line.
		assertEquals(0.1f, ((FloatControl) port.getLine(Port.Info.LINE_OUT).getControl(FloatControl.Type.VOLUME)).getValue());
	}
}
