package com.mt.w3hc;

import com.mt.java.JCheckBox;
import com.mt.java.Message;
import com.mt.java.Resource;
import com.mt.java.Theme;
import com.mt.java.Time;
import com.mt.java.Tooltip;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JSlider;
import com.mt.java.ini.SweetFX2;
import com.mt.w3hc.ini.Base;
import com.mt.windows.Explorer;

import java.awt.Color;
import java.awt.SystemColor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Witcher3HuntersConfig extends JFrame {
  // Strings
  private String startUpWarningLog;
  private JPopupMenu restorePopup;
  private Base base;
  // base tabs
  private JTabbedPane baseTabs;
  private JPanel baseAudioTab;
  private JPanel baseDLCTab;
  private JPanel baseGameplayTab;
  private JPanel baseGCTab;
  private JPanel baseGeneralTab;
  private JPanel baseHiddenTab;
  private JPanel baseHudTab;
  private JPanel baseLocalizationTab;
  private JPanel baseRenderingTab;
  private JPanel baseResourcesTab;
  private JPanel baseVisualsTab;
  private JPanel baseViewportTab;
  private SweetFX2 sweetFX;
  private JPanel sweetFXTab;

  public static void main (String[] args) {
    try {
      // UI
      Theme.System();
      Tooltip.fix();
      Tooltip.dark();
      // Main
      new Witcher3HuntersConfig().run();
    } catch (Exception ex) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      Explorer.write("W3HC-Error.log", sw.toString());
      if (Message.errorQuestion(null, "Error", "<html>An error occurred, please help me out and send me your <b>W3HC-Error.log!</b><br>I'll fix this for you as soon as possible! - Send it now?</html>")) {
        try {
          Explorer.upload("http://uploads.example/w3hc-upload/", "w3hc-" + Explorer.getBasename(Explorer.getUserPath()) + "---" + Time.nowBeautiful() + ".log", sw.toString());
          Message.information(null, "Information", "Thank you, looking forward for an update ;-)");
        } catch (Exception ex2) {
          try {
            Explorer.upload("http://uploads.example/w3hc-upload/", "w3hc-(UNKNOWN USER)---" + Time.nowBeautiful() + ".log", sw.toString());
            Message.information(null, "Information", "Thank you, looking forward for an update ;-)");
          } catch (Exception ex3) {
            Message.error(null, "Error", "Could not upload <b>W3HC-Error.log</b> :-(");
          }
        }
      }
    }
  }

  @Override protected String title () {
    return "Witcher 3 - Hunter's Config";
  }
  @Override public int width () {
    return 880;
  }
  @Override public int height () {
    return 600;
  }

  int y = 0;
  // Dimensions
  final int h  = 30;  // component heights
  final int p  = 10;  // padding
  final int lw = 200; // label  width
  final int sw = 250;
  final int cw = 200;
  final int spw = 90; // spinner     width
  final int tw = 250;
  private ArrayList<JCheckBox> postProcessBoxes;
  private ArrayList<Base.RenderingPostProcess> postProcessSettings;

  @Override protected void setup () {
    banner();
    startUpWarningLog = "";
    base = new Base();
    // Prepare and setup tabs
    baseTabs = new JTabbedPane();
    baseTabs.setBounds(20, 100, this.width() - 40, 430);
    setupBaseAudioTab();
    setupBaseDLCTab();
    setupBaseGameplayTab();
    setupBaseGCTab();
    setupBaseGeneralTab();
    setupBaseHiddenTab();
    setupBaseHudTab();
    setupBaseLocalizationTab();
    setupBaseRenderingTab();
    setupBaseResourcesTab();
    setupBaseVisualsTab();
    setupBaseViewportTab();
    sweetFX = new SweetFX2("bin\\x64\\SweetFX\\SweetFX_settings.txt");
    setupSweetFXTab();
    add(baseTabs);
    // Setup buttons
    setupSweetFXButton();
    setupBackupButton();
    setupRestoreButton();
    setupSaveButton();
    // Print warnings etc.
    printStartUpWarningLog();
  }

  private void banner () {
    JLabel banner = new JLabel("", 30, 0, this.width() - 30, 100, this);
    banner.setIcon(Resource.icon(Witcher3HuntersConfig.class, "com.mt.w3hc.res", "Banner.png"));
  }

  // Tabs

  private void setupBaseAudioTab () {
    baseAudioTab = new JPanel() {
      @Override public Color backgroundColor () {
        return null;
      }
    };
    baseAudioTab.setName(Base.Category.Audio.name());
    y = 10;
    // Header
    new JLabel("Audio", 10, y, lw, h, baseAudioTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    createSlider("Music Volume", 0, y, 200, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.MusicVolume), 1, "<b>Music Volume</b><br>Gain of music - Whatelse?! :P", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.MusicVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    createSlider("Sound Volume", 0, y, 200, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.SoundVolume), 1, "<b>Sound Volume</b><br>Volume of sound/sound effects/noise etc.", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.SoundVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    createSlider("Voiceovers Volume", 0, y, 200, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.VoiceoversVolume), 1, "<b>Voiceover Volume</b><br>Volume of voices", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.VoiceoversVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    createSlider("Master Volume", 0, y, 200, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.MasterVolume), 1, "<b>Master Volume</b><br>Overall gain", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.MasterVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Add tab
    y += h + 10;
    add("Audio", this.baseAudioTab, this.baseTabs);
  }

  private void setupBaseDLCTab () {
    baseDLCTab = new JPanel() {
      @Override public Color backgroundColor () {
        return null;
      }
    };
    baseDLCTab.setName(Base.Category.DLC.name());
    y = 10;
    // Header
    new JLabel("DLC", 10, y, lw, h, baseDLCTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    new JLabel("DLC 1", 0, y, lw, h, baseDLCTab).right();
    final JCheckBox boxDLC1 = createCheckbox("Enabled",210, y, lw, h, baseDLCTab, base.getInteger(Base.DLC.DlcEnabled_dlc_001_001) == 1);
    boxDLC1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.DLC.DlcEnabled_dlc_001_001, boxDLC1.isSelected() ? 1 : 0);
      }
    });
    // Row
    y += h + 10;
    new JLabel("DLC 2", 0, y, lw, h, baseDLCTab).right();
    final JCheckBox boxDLC2 = createCheckbox("Enabled", 210, y, lw, h, baseDLCTab, base.getInteger(Base.DLC.DlcEnabled_dlc_002_001) == 1);
    boxDLC2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.DLC.DlcEnabled_dlc_002_001, boxDLC2.isSelected() ? 1 : 0);
      }
    });
    // Row
    y += h + 30;
    new JLabel("Alternate Look", 0, y, lw, h, baseDLCTab).right().setToolTipText("<b>DLC? Alternate? Look?</b><br>I'm not really sure what this does (maybe changes the look/face/skin of those epic actors),<br>but it has something to do with <b>Yen, Ciri, Triss </b>and <b>Gwent</b>");
    final JCheckBox box1 = createCheckbox("Yen", 210, y, lw, h, baseDLCTab, base.getBoolean(Base.DLC.dlc_yen_alternate_look));
    box1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.DLC.dlc_yen_alternate_look, box1.isSelected());
      }
    });
    // Row
    y += h;
    new JLabel("", 0, y, lw, h, baseDLCTab).right();
    final JCheckBox box2 = createCheckbox("Ciri", 210, y, lw, h, baseDLCTab, base.getBoolean(Base.DLC.dlc_ciri_alternate_look));
    box2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.DLC.dlc_ciri_alternate_look, box2.isSelected());
      }
    });
    // Row
    y += h;
    new JLabel("", 0, y, lw, h, baseDLCTab).right();
    final JCheckBox box3 = createCheckbox("Triss", 210, y, lw, h, baseDLCTab, base.getBoolean(Base.DLC.dlc_triss_alternate_look));
    box3.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.DLC.dlc_triss_alternate_look, box3.isSelected());
      }
    });
    // Row
    y += h;
    new JLabel("", 0, y, lw, h, baseDLCTab).right();
    final JCheckBox box4 = createCheckbox("Gwent", 210, y, lw, h, baseDLCTab, base.getBoolean(Base.DLC.dlc_gwent_cards));
    box4.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.DLC.dlc_gwent_cards, box4.isSelected());
      }
    });
    // Add tab
    y += h + 10;
    add("DLC", this.baseDLCTab, this.baseTabs);
  }

  private void setupBaseGameplayTab () {
    baseGameplayTab = new JPanel() {
      @Override public Color backgroundColor () {
        return null;
      }
    };
    baseGameplayTab.setName(Base.Category.Gameplay.name());
    y = 10;
    // Header
    new JLabel("Gameplay", 10, y, lw, h, baseGameplayTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    new JLabel("Hud Tutorial", 0, y, lw, h, baseGameplayTab).right().setToolTipText("<b>\"How to play?\"</b><br>A flag to enable/disable the \"interface tutorial\"");
    final JCheckBox box1 = createCheckbox("Enabled", 210, y, lw, h, baseGameplayTab, base.getBoolean(Base.Gameplay.HudTutorialEnabled));
    box1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.Gameplay.HudTutorialEnabled, box1.isSelected());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Automatic Finishers", 0, y, lw, h, baseGameplayTab).right().setToolTipText("<b>Finish HIM... Fatality!</b><br>Sorry, I have not yet played the game,<br>I think it has to do with finishing moves and when it has to trigger.");
    final JCheckBox box2 = createCheckbox("Enabled", 210, y, lw, h, baseGameplayTab, base.getBoolean(Base.Gameplay.AutomaticFinishersEnabled));
    box2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.Gameplay.AutomaticFinishersEnabled, box2.isSelected());
      }
    });
    // Row
    y += h + 10;
    createSlider("Difficulty", 0, y, 200, sw, spw, h, p, this.baseGameplayTab, "0", 0, 4, 4, base.getInteger(Base.Gameplay.Difficulty), 1, null, true, true, false).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Gameplay.Difficulty, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    // Header
    new JLabel("Controls", 10, y, lw, h, baseGameplayTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    new JLabel("Swap Accept/Cancel", 0, y, lw, h, baseGameplayTab).right().setToolTipText("<b>Old school Super Mario inverse controls</b><br>Swapping the A &lt;-&gt; B button? Yes? No? Hmmm...");
    final JCheckBox box3 = createCheckbox("Enabled", 210, y, lw, h, baseGameplayTab, base.getBoolean(Base.GameplayControls.SwapAcceptCancel));
    box3.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setBoolean(Base.GameplayControls.SwapAcceptCancel, box3.isSelected());
      }
    });
    // Row
    y += h + 10;
    // Header
    new JLabel("Input", 10, y, lw, h, baseGameplayTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    createSlider("UI Mouse Sensitivity", 0, y, 200, sw, spw, h, p, this.baseGameplayTab, "0.45", 1, 80, 79, base.getFloat(Base.GameplayInput.UIMouseSensitivity), 20, null, false, true, false).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setFloat(Base.GameplayInput.UIMouseSensitivity, ((JSlider)e.getSource()).getValue() / 20f);
      }
    });
    // Row
    y += h + 10;
    createSlider("Mouse Sensitivity", 0, y, 200, sw, spw, h, p, this.baseGameplayTab, "0.30", 1, 80, 79, base.getFloat(Base.GameplayInput.MouseSensitivity), 20, null, false, true, false).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setFloat(Base.GameplayInput.MouseSensitivity, ((JSlider)e.getSource()).getValue() / 20f);
      }
    });
    // Add tab
    y += h + 10;
    add("Gameplay", this.baseGameplayTab, this.baseTabs);
  }

  private void setupBaseGCTab () {
    baseGCTab = new JPanel() {
      @Override public Color backgroundColor () {
        return null;
      }
    };
    baseGCTab.setName(Base.Category.MemoryGC.name());
    y = 10;
    // Header
    new JLabel("Memory/GC", 10, y, lw, h, baseGCTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    new JLabel("Number of Threads", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>How many parallel processes? - That's the question!</b><br>One thread should be enough, unless you have many cores<br>and a strong CPU, really... One f***ing thread is okay! T^T");
    final JSpinner s1 = createSpinner(1, 16, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.NumThreads), 1);
    s1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.NumThreads, (long)(double)(Double)s1.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Object Count Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>This is an object limiter - The final count of objects that triggers the GC</b><br>The higher this value is, the longer object data stays in memory.<br>However, if you have barrels of RAM (for example 32 GB)<br>and you don't know, how you can use it: Raise this value and \"Praise The Sun!\"");
    final JSpinner s2 = createSpinner(0, 2000000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.ObjectCountTrigger), 100000);
    s2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.ObjectCountTrigger, (long)(double)(Double)s2.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Object Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Memory limiting - How big an object can be</b><br>Triggers when reaching the specified amount of memory");
    final JSpinner s3 = createSpinner(0, 2000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.ObjectMemoryTrigger), 10);
    s3.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.ObjectMemoryTrigger, (long)(double)(Double)s3.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Free Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Inverse limiting - How much free space is available</b><br>Triggers when reaching the specified amount of free system memory");
    final JSpinner s4 = createSpinner(0, 1024, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.FreeMemoryTrigger), 16);
    s4.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.FreeMemoryTrigger, (long)(double)(Double)s4.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Default Pool Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Pool limiting - How much free space is available in the default pool</b><br>The memory pool is a kind of \"stabilizer\" for often used data.<br>Here again, it triggers when reaching the specified amount of free pool memory.");
    final JSpinner s5 = createSpinner(0, 1000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.DefaultPoolMemoryTrigger), 10);
    s5.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.DefaultPoolMemoryTrigger, (long)(double)(Double)s5.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Idle Frame Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Minimum number of frames between automatic GC</b><br>\u2022 Making this number to small with degrate gameplay quality<br>\u2022 Making this number to big may cause OOM (\"Out of memory\" like in Skyrim classics)");
    final JSpinner s6 = createSpinner(0, 2000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.IdleFrameCount), 100);
    s6.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.IdleFrameCount, (long)(double)(Double)s6.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Max Discard List Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Maximum number of object that can be discarded at any given single time</b><br>Making this number to small will cause memory to be leaked");
    final JSpinner s7 = createSpinner(0, 4000000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.MaxDiscardListCount), 100000);
    s7.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.MaxDiscardListCount, (long)(double)(Double)s7.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Auto Discard Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Another limiter</b><br>...after how many objects the automatic discard will be triggered");
    final JSpinner s8 = createSpinner(0, 4000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.AutoDiscardCount), 100);
    s8.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.AutoDiscardCount, (long)(double)(Double)s8.getValue());
      }
    });
    y += h + 10;
    // Info
    JLabel info = new JLabel("<html><div style='padding: 10px; '><b>GC = Garbage Collection</b><br><br>This module frees up unsed data in memory<br>\u2022 RAM<br>\u2022 maybe VRAM<br>\u2022 WTF-RAM... etc.<br><br>Here you can setup different strange values. (for more informations, read the tooltips). And for ultra-informations just google \"garbage collection\"!</div></html>", 340, 20, 390, 340, baseGCTab);
    info.setVerticalAlignment(JLabel.TOP);
    info.setOpaque(true);
    info.setBackground(SystemColor.controlHighlight);
    // Add tab
    add("GC", this.baseGCTab, this.baseTabs);
  }

}
