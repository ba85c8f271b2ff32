/*
 * Lists the audio mixers reported by Java Sound and sets a volume on a port line. It relies on the
 * order of AudioSystem.getMixerInfo: the entry at index 0 is skipped, then come the playback
 * devices, one other entry, the capture devices, one more entry, and then the port mixers. main
 * logs both name lists and sets the first port's line-out volume to 0.1. Device counts are
 * recomputed on every call.
 */
package com.mt.run;

import com.mt.java.Array;
import com.mt.java.Program;
import com.mt.java.Text;

import java.util.ArrayList;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.Port;

public class Mixer {
    private static final String PLAYBACK_DESCRIPTION = "Direct Audio Device: DirectSound Playback";
    private static final String CAPTURE_DESCRIPTION = "Direct Audio Device: DirectSound Capture";
    
    public static void main(String[] args) {
        Program.log("Audiogeräte");
        Program.log("---");
        Program.log(Array.toString(getPlaybackDeviceNames(), "\n"));
        Program.log("---");
        Program.log(Array.toString(getCaptureDeviceNames(), "\n"));
        
        setPlaybackDeviceVolume(0, 0.1f, Port.Info.LINE_OUT, FloatControl.Type.VOLUME);
    }
    
    public static String[] getPlaybackDeviceNames() {
        ArrayList<String> result = new ArrayList<>();
        javax.sound.sampled.Mixer.Info[] infos = AudioSystem.getMixerInfo();
        // Starts at index 1 and stops at the first entry with another description, so only one
        // unbroken run of playback entries is counted. Each name keeps only the text before its
        // first '('.
        for(int i = 1; i < infos.length; i++) {
            if(!infos[i].getDescription().equals(PLAYBACK_DESCRIPTION)) {
                break;
            }
            result.add(Text.split(infos[i].getName(), "(")[0]);
        }
        return result.toArray(new String[result.size()]);
    }
    
    public static int getPlaybackDevicesCount() {
        return getPlaybackDeviceNames().length;
    }
    
    public static String[] getCaptureDeviceNames() {
        ArrayList<String> result = new ArrayList<>();
        javax.sound.sampled.Mixer.Info[] infos = AudioSystem.getMixerInfo();
        
        // Skip the playback devices and the entry that follows them
        int i = 1;
        while(infos[i].getDescription().equals(PLAYBACK_DESCRIPTION)) i++;
        // Steps over the single entry that separates the playback block from the capture block.
        i++;
        
        for( ; i < infos.length; i++) {
            if(!infos[i].getDescription().equals(CAPTURE_DESCRIPTION)) {
                break;
            }
            result.add(Text.split(infos[i].getName(), "(")[0]);
        }
        return result.toArray(new String[result.size()]);
    }
    
    public static int getCaptureDevicesCount() {
        return getCaptureDeviceNames().length;
    }
    
    public static void setPlaybackDeviceVolume(int index, float volume, Port.Info info, FloatControl.Type type) {
        // Port mixers are listed after the playback and capture devices
        index += getPlaybackDevicesCount()+getCaptureDevicesCount()+2;
        try {
            javax.sound.sampled.Mixer.Info[] infos = AudioSystem.getMixerInfo();
            javax.sound.sampled.Mixer mixer;
            mixer = AudioSystem.getMixer(infos[index]);
            // The mixer and the line must be open before the control is read. Any failure, such as
            // an unsupported port or control type, or a volume outside the control's range, is
            // printed and not rethrown.
            mixer.open();
            Line line = mixer.getLine(info);
            line.open();
            FloatControl control = (FloatControl)line.getControl(type);
            control.setValue(volume);
            line.close();
            mixer.close();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
