/*
 * Stand-in (stubs/) for the sound devices that com.mt.run.Mixer lists: a Java Sound MixerProvider (registered in
 * stubs/resources/META-INF/services) that offers them as Windows' Java Sound lists DirectSound devices: entry 0,
 * the playback devices, one entry, the capture devices, then a port mixer for each of them in the same order.
 * A playback device's port mixer has a LINE_OUT port whose VOLUME control keeps the value set and says so on
 * standard error; a capture device's has a MICROPHONE port.
 * Use: java -cp target/w3hc.jar:target/test-classes com.mt.run.Mixer
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Control;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.Port;
import javax.sound.sampled.spi.MixerProvider;

public class SoundDevices extends MixerProvider {
	private static final String PLAYBACK = "Direct Audio Device: DirectSound Playback";
	private static final String CAPTURE = "Direct Audio Device: DirectSound Capture";
	private static final String[] PLAYBACK_DEVICES = { "Speakers (Stand-in High Definition Audio)", "Headphones (Stand-in USB Audio)" };
	private static final String[] CAPTURE_DEVICES = { "Microphone (Stand-in High Definition Audio)" };
	private static final List<Device> DEVICES = new ArrayList<>();

	static {
		DEVICES.add(new Device("Primary Sound Driver", PLAYBACK, null));
		for (String name : PLAYBACK_DEVICES) DEVICES.add(new Device(name, PLAYBACK, null));
		DEVICES.add(new Device("Primary Sound Capture Driver", CAPTURE, null));
		for (String name : CAPTURE_DEVICES) DEVICES.add(new Device(name, CAPTURE, null));
		for (String name : PLAYBACK_DEVICES) DEVICES.add(new Device("Port " + name, "Port Mixer", Port.Info.LINE_OUT));
		for (String name : CAPTURE_DEVICES) DEVICES.add(new Device("Port " + name, "Port Mixer", Port.Info.MICROPHONE));
	}

	@Override
	public Mixer.Info[] getMixerInfo() {
		return DEVICES.stream().map(Device::getMixerInfo).toArray(Mixer.Info[]::new);
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		for (Device device : DEVICES) {
			if (device.getMixerInfo() == info) return device;
		}
		throw new IllegalArgumentException("no stand-in device: " + info);
	}

	/** What a device and a port share: open and close, controls, listeners */
	private static class Stand implements Line {
		private final Line.Info info;
		private final Control[] controls;
		private boolean open;

		Stand(Line.Info info, Control... controls) {
			this.info = info;
			this.controls = controls;
		}

		@Override public Line.Info getLineInfo() { return info; }
		@Override public void open() { open = true; }
		@Override public void close() { open = false; }
		@Override public boolean isOpen() { return open; }
		@Override public Control[] getControls() { return controls.clone(); }
		@Override public boolean isControlSupported(Control.Type type) {
			for (Control control : controls) if (control.getType() == type) return true;
			return false;
		}
		@Override public Control getControl(Control.Type type) {
			for (Control control : controls) if (control.getType() == type) return control;
			throw new IllegalArgumentException("unsupported control: " + type);
		}
		/**
		 * Listeners are dropped in this stub, so no OPEN or CLOSE LineEvent ever reaches them,
		 * unlike Java Sound's lines, which send one on open and close.
		 */
		@Override public void addLineListener(LineListener listener) { }
		@Override public void removeLineListener(LineListener listener) { }
	}

	private static class Volume extends FloatControl {
		private final String port;

		Volume(String port) {
			super(FloatControl.Type.VOLUME, 0f, 1f, 0.01f, -1, 1f, "");
			this.port = port;
		}

		@Override
		public void setValue(float value) {
			super.setValue(value);
			System.err.println("Stand-in sound device: " + port + " volume set to " + getValue());
		}
	}

	private static class PortLine extends Stand implements Port {
		PortLine(String device, Port.Info info) {
			super(info, new Volume(device + " " + info.getName()));
		}
	}

	private static class Device extends Stand implements Mixer {
		private final Mixer.Info mixerInfo;
		private final PortLine port;

		Device(String name, String description, Port.Info port) {
			super(new Line.Info(Mixer.class));
			mixerInfo = new Mixer.Info(name, "Stand-in", description, "1.0") { };
			this.port = port == null ? null : new PortLine(name, port);
		}

		@Override public Mixer.Info getMixerInfo() { return mixerInfo; }
		/**
		 * Playback devices here offer no source lines, so no SourceDataLine or Clip can be got
		 * from them, unlike Windows' DirectSound playback mixers in Java Sound.
		 */
		@Override public Line.Info[] getSourceLineInfo() { return new Line.Info[0]; }
		@Override public Line.Info[] getTargetLineInfo() { return port == null ? new Line.Info[0] : new Line.Info[] { port.getLineInfo() }; }
		@Override public Line.Info[] getSourceLineInfo(Line.Info info) { return new Line.Info[0]; }
		@Override public Line.Info[] getTargetLineInfo(Line.Info info) { return isLineSupported(info) ? getTargetLineInfo() : new Line.Info[0]; }
		@Override public boolean isLineSupported(Line.Info info) { return port != null && port.getLineInfo().matches(info); }
		@Override public Line getLine(Line.Info info) {
			if (!isLineSupported(info)) throw new IllegalArgumentException("unsupported line: " + info);
			return port;
		}
		@Override public int getMaxLines(Line.Info info) { return isLineSupported(info) ? 1 : 0; }
		@Override public Line[] getSourceLines() { return new Line[0]; }
		@Override public Line[] getTargetLines() { return port != null && port.isOpen() ? new Line[] { port } : new Line[0]; }
		@Override public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }
		@Override public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("no synchronization"); }
		@Override public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
	}
}
