/*
 * Builds a tabbed settings editor. Each setup method reads current values from a Base instance
 * (or, on the SweetFX tab, from a SweetFX2 object), places one control per setting on a panel, and
 * attaches a listener that writes every change straight back into that object. Nothing reaches
 * disk until save() calls saveAll and the SweetFX2 save. Panels are laid out by hand, with the
 * shared field y as a vertical cursor that each tab resets and add() reads to size the panel.
 * Out-of-range stored values are clamped on load, and the corrections are collected in
 * startUpWarningLog. Backup, restore, install and save actions change files on disk and then
 * restart with a fresh instance.
 */
package com.mt.w3hc;

import com.mt.java.Array;
import com.mt.java.Component;
import com.mt.java.JCheckBox;
import com.mt.java.Message;
import com.mt.java.Program;
import com.mt.java.Resource;
import com.mt.java.Text;
import com.mt.java.Theme;
import com.mt.java.Time;
import com.mt.java.Tooltip;
import com.mt.java.component.JButton;
import com.mt.java.component.JComboBox;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JSlider;
import com.mt.java.component.JTextField;
import com.mt.java.ini.SweetFX2;
import com.mt.w3hc.ini.Base;
import com.mt.windows.Explorer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Window fixed at 880 by 600 pixels and not resizable. setup() builds every control, and the
 * overridden hooks at the end supply the title, icon, centering and close behaviour that the
 * library frame asks for.
 */
public class Witcher3HuntersConfig extends JFrame {
  // Strings
  private String startUpWarningLog;
  /**
   * Holds the restore sources. It is created once in setupRestoreButton, and refreshRestoreEntries
   * empties and refills it, so a backup made later appears without building a new popup.
   */
  private JPopupMenu restorePopup;
  /**
   * Settings edited by every base tab. Listeners change it only in memory, and only save()
   * persists it, so answering No on close discards every edit made in the session.
   */
  private Base base;
  // base tabs
  private JTabbedPane baseTabs;
  /**
   * One panel per tab. Each is created in its own setup method and only becomes visible after
   * add() wraps it in a scroll pane and registers it with baseTabs.
   */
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
  /**
   * Constructed in setup from a fixed settings path whether or not that file exists. The SweetFX
   * tab and the SweetFX button each check the file's existence themselves.
   */
  private SweetFX2 sweetFX;
  /**
   * Remains null when the settings file is missing, because setupSweetFXTab returns before it is
   * created.
   */
  private JPanel sweetFXTab;

  /**
   * Entry point: applies the look and feel and the tooltip styling, then runs the window. Any
   * Exception that escapes this path is converted to stack-trace text, written to W3HC-Error.log
   * in the working directory and, if the user agrees, uploaded as a log.
   */
  public static void main (String[] args) {
    try {
      // UI
      Theme.System();
      Tooltip.fix();
      Tooltip.dark();
      // Main
      new Witcher3HuntersConfig().run();
    } catch (Exception ex) {
      // The stack trace is captured as a string so that the same text can go both into the log
      // file and into the upload body.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      Explorer.write("W3HC-Error.log", sw.toString());
      // An upload is attempted only when this dialog returns true. If the user declines, main
      // simply returns after the log file has been written.
      if (Message.errorQuestion(null, "Error", "<html>An error occurred, please help me out and send me your <b>W3HC-Error.log!</b><br>I'll fix this for you as soon as possible! - Send it now?</html>")) {
        try {
          // The first attempt names the upload after the base name of the user's home path plus a
          // timestamp. If that name lookup or the upload throws, the nested catch retries with a
          // fixed placeholder in place of the user name.
          Explorer.upload("http://uploads.example/w3hc-upload/", "w3hc-" + Explorer.getBasename(Explorer.getUserPath()) + "---" + Time.nowBeautiful() + ".log", sw.toString());
          Message.information(null, "Information", "Thank you, looking forward for an update ;-)");
        } catch (Exception ex2) {
          try {
            // Second and last attempt, with the placeholder name. A failure here only shows an
            // error dialog and is not retried.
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
  /**
   * Window size in pixels. The button row and the tab area are derived from these values: for
   * example, the Save button sits at x 880 - 100 = 780, and every button sits at y 600 - 50 = 550.
   */
  @Override public int width () {
    return 880;
  }
  @Override public int height () {
    return 600;
  }

  /** Current vertical layout position, used by createCWMax and add */
  int y = 0;
  // Dimensions
  final int h  = 30;  // component heights
  /**
   * Gap used around the slider in createSlider. With a label width of 200 and a slider width of
   * 250, the slider starts at 210 and the value label at 200 + 250 + 2 * 10 = 470.
   */
  final int p  = 10;  // padding
  final int lw = 200; // label  width
  /**
   * Passed as the slider width argument in the createSlider calls on the audio and gameplay tabs.
   */
  final int sw = 250;
  final int cw = 200;
  /**
   * Sets the width of each spinner on the GC tab. The audio and gameplay sliders receive it as
   * their infoWidth argument.
   */
  final int spw = 90; // spinner     width
  final int tw = 250;
  /**
   * Runs parallel to postProcessSettings: the box at index i edits the setting at index i. Both
   * lists must therefore be appended together and in the same order.
   */
  private ArrayList<JCheckBox> postProcessBoxes;
  /**
   * Settings keys for the post-process boxes, filled in step with postProcessBoxes by
   * setupBaseRenderingTab and read back by postProcessChanged.
   */
  private ArrayList<Base.RenderingPostProcess> postProcessSettings;

  /**
   * Builds the window in a fixed order. startUpWarningLog must be non-null before any tab is
   * built, because fixSliderValue and fixIntegerValue append to it with isEmpty checks. base must
   * exist before the tabs read from it, and sweetFX must exist before setupSweetFXTab reads it.
   * Tabs appear in the order in which their setup methods call add().
   */
  @Override protected void setup () {
    banner();
    startUpWarningLog = "";
    base = new Base();
    // Prepare and setup tabs
    baseTabs = new JTabbedPane();
    // The tab area sits below the 100-pixel banner and is inset 20 pixels on each side. That makes
    // it 880 - 40 = 840 wide and 430 tall, ending at y 530, just above the button row at 550.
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
    // Constructed unconditionally; the tab and button code that use it check separately whether
    // the settings file exists.
    sweetFX = new SweetFX2("bin\\x64\\SweetFX\\SweetFX_settings.txt");
    setupSweetFXTab();
    // baseTabs is placed on the frame only after every tab is filled. Each setup method has
    // already inserted its tab into it through add().
    add(baseTabs);
    // Setup buttons
    setupSweetFXButton();
    setupBackupButton();
    setupRestoreButton();
    setupSaveButton();
    // Print warnings etc.
    printStartUpWarningLog();
  }

  /**
   * Places the banner image across the top 100 pixels, above the tab area that starts at y 100,
   * with the same 30-pixel left inset used for the label's x.
   */
  private void banner () {
    JLabel banner = new JLabel("", 30, 0, this.width() - 30, 100, this);
    banner.setIcon(Resource.icon(Witcher3HuntersConfig.class, "com.mt.w3hc.res", "Banner.png"));
  }

  // Tabs

  private void setupBaseAudioTab () {
    // Every base tab follows the same pattern: a panel named after its category, y reset to 10, a
    // bold header, then rows that each pair a control with a listener writing to base, and finally
    // add() to register the tab.
    baseAudioTab = new JPanel() {
      @Override public Color backgroundColor () {
        return null;
      }
    };
    // The panel name is the enum constant's name(). It becomes the prefix of clamping warnings,
    // for example Audio[Music Volume] is set from 130 to 100.
    baseAudioTab.setName(Base.Category.Audio.name());
    // Resets the shared cursor; the previously built tab left y at its own final height.
    y = 10;
    // Header
    new JLabel("Audio", 10, y, lw, h, baseAudioTab).setFont(Theme.DEFAULT_BOLD_FONT);
    // Row
    y += h;
    // Slider from 0 to 100 with display factor 1, so the slider position equals the stored
    // integer, shown in absolute mode as a whole number. A stored 130 is clamped to 100 and logged
    // before the slider is positioned.
    createSlider("Music Volume", 0, y, lw, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.MusicVolume), 1, "<b>Music Volume</b><br>Gain of music - Whatelse?! :P", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        // The value is read from the event source, which is the same slider the call returned; the
        // stored value is the position itself because the factor is 1.
        base.setInteger(Base.Audio.MusicVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    // Same layout as the music row, 40 pixels lower: h plus a 10-pixel gap.
    createSlider("Sound Volume", 0, y, lw, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.SoundVolume), 1, "<b>Sound Volume</b><br>Volume of sound/sound effects/noise etc.", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.SoundVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    // Third volume row at y 120. Each row repeats the 0 to 100 range and the factor of 1.
    createSlider("Voiceovers Volume", 0, y, lw, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.VoiceoversVolume), 1, "<b>Voiceover Volume</b><br>Volume of voices", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.VoiceoversVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Row
    y += h + 10;
    // Last volume row at y 160. The y += 40 that follows leaves y at 200, so the panel becomes 210
    // tall.
    createSlider("Master Volume", 0, y, lw, sw, spw, h, p, this.baseAudioTab, "100", 0, 100, 50, base.getInteger(Base.Audio.MasterVolume), 1, "<b>Master Volume</b><br>Overall gain", true, true).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.Audio.MasterVolume, ((JSlider)e.getSource()).getValue());
      }
    });
    // Add tab
    y += h + 10;
    // The panel height comes from y at this point plus 10, so any row added after this call would
    // fall outside the scrollable area.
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
    // Checked only when the stored integer is exactly 1. Any other value, such as 2 or -1, shows
    // as unchecked, and the next toggle writes back 1 or 0.
    final JCheckBox boxDLC1 = createCheckbox("Enabled",210, y, lw, h, baseDLCTab, base.getInteger(Base.DLC.DlcEnabled_dlc_001_001) == 1);
    boxDLC1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.DLC.DlcEnabled_dlc_001_001, boxDLC1.isSelected() ? 1 : 0);
      }
    });
    // Row
    y += h + 10;
    new JLabel("DLC 2", 0, y, lw, h, baseDLCTab).right();
    // Second enable flag, handled in the same 1/0 integer form as the first.
    final JCheckBox boxDLC2 = createCheckbox("Enabled", 210, y, lw, h, baseDLCTab, base.getInteger(Base.DLC.DlcEnabled_dlc_002_001) == 1);
    boxDLC2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setInteger(Base.DLC.DlcEnabled_dlc_002_001, boxDLC2.isSelected() ? 1 : 0);
      }
    });
    // Row
    y += h + 30;
    // A wider 40-pixel gap separates the alternate-look group. The following three rows use blank
    // labels so that their checkboxes line up under this one at x 210.
    new JLabel("Alternate Look", 0, y, lw, h, baseDLCTab).right().setToolTipText("<b>DLC? Alternate? Look?</b><br>I'm not really sure what this does (maybe changes the look/face/skin of those epic actors),<br>but it has something to do with <b>Yen, Ciri, Triss </b>and <b>Gwent</b>");
    // These four keys are booleans in base, unlike the DLC enable flags above, which are stored as
    // 0/1 integers.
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
    // Final y is 10 + 30 + 40 + 60 + 30 + 30 + 30 + 40 = 270, so the panel is 280 tall.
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
    // Plain boolean toggle: the box starts with the stored state, and every change event writes
    // isSelected() back.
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
    // Uses the 19-argument overload with no tooltip, absolute display, enabled, and false for
    // added. The range is 0 to 4 with factor 1, so a stored 6 would be clamped to 4 and logged.
    createSlider("Difficulty", 0, y, lw, sw, spw, h, p, this.baseGameplayTab, "0", 0, 4, 4, base.getInteger(Base.Gameplay.Difficulty), 1, null, true, true, false).addChangeListener(new ChangeListener() {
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
    // Key from the GameplayControls group, although it sits on the same panel as the other
    // gameplay settings.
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
    // The float is shown on an integer slider with factor 20: a stored 0.45 becomes position
    // (int)(0.45 * 20) = 9 and is displayed as 9 / 20 = 0.45. Positions 1 to 80 cover 0.05 to 4.0,
    // and values between 0.05 steps are truncated to the step below.
    createSlider("UI Mouse Sensitivity", 0, y, lw, sw, spw, h, p, this.baseGameplayTab, "0.45", 1, 80, 79, base.getFloat(Base.GameplayInput.UIMouseSensitivity), 20, null, false, true, false).addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        // Dividing by 20f turns the position back into the float, so moving the slider to 10
        // writes 0.5.
        base.setFloat(Base.GameplayInput.UIMouseSensitivity, ((JSlider)e.getSource()).getValue() / 20f);
      }
    });
    // Row
    y += h + 10;
    // Same 0.05 step scale as the UI sensitivity row; fixSliderValue clamps a stored value above
    // ceil(80 / 20) = 4 down to 4.
    createSlider("Mouse Sensitivity", 0, y, lw, sw, spw, h, p, this.baseGameplayTab, "0.30", 1, 80, 79, base.getFloat(Base.GameplayInput.MouseSensitivity), 20, null, false, true, false).addChangeListener(new ChangeListener() {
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
    // createSpinner takes longs, so the model is built with double arguments and holds Double
    // values; that is why the listener casts through double before long. A stored 24 threads
    // widens the maximum to 24 instead of failing.
    final JSpinner s1 = createSpinner(1, 16, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.NumThreads), 1);
    s1.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        // The (double) cast unboxes the Double that the model returns. Casting straight to Long or
        // Integer would throw ClassCastException.
        base.setLong(Base.MemoryGC.NumThreads, (long)(double)s1.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Object Count Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>This is an object limiter - The final count of objects that triggers the GC</b><br>The higher this value is, the longer object data stays in memory.<br>However, if you have barrels of RAM (for example 32 GB)<br>and you don't know, how you can use it: Raise this value and \"Praise The Sun!\"");
    // A step of 100000 over 0 to 2,000,000 gives 20 steps across the full range.
    final JSpinner s2 = createSpinner(0, 2000000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.ObjectCountTrigger), 100000);
    s2.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.ObjectCountTrigger, (long)(double)s2.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Object Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Memory limiting - How big an object can be</b><br>Triggers when reaching the specified amount of memory");
    // Range 0 to 2000 in steps of 10. A stored value outside that range widens the bound rather
    // than being clamped or logged.
    final JSpinner s3 = createSpinner(0, 2000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.ObjectMemoryTrigger), 10);
    s3.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.ObjectMemoryTrigger, (long)(double)s3.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Free Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Inverse limiting - How much free space is available</b><br>Triggers when reaching the specified amount of free system memory");
    final JSpinner s4 = createSpinner(0, 1024, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.FreeMemoryTrigger), 16);
    s4.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.FreeMemoryTrigger, (long)(double)s4.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Default Pool Memory Trigger", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Pool limiting - How much free space is available in the default pool</b><br>The memory pool is a kind of \"stabilizer\" for often used data.<br>Here again, it triggers when reaching the specified amount of free pool memory.");
    final JSpinner s5 = createSpinner(0, 1000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.DefaultPoolMemoryTrigger), 10);
    s5.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.DefaultPoolMemoryTrigger, (long)(double)s5.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Idle Frame Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Minimum number of frames between automatic GC</b><br>\u2022 Making this number to small with degrate gameplay quality<br>\u2022 Making this number to big may cause OOM (\"Out of memory\" like in Skyrim classics)");
    // Frame-count spinner from 0 to 2000 in steps of 100.
    final JSpinner s6 = createSpinner(0, 2000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.IdleFrameCount), 100);
    s6.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.IdleFrameCount, (long)(double)s6.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Max Discard List Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Maximum number of object that can be discarded at any given single time</b><br>Making this number to small will cause memory to be leaked");
    // Widest range on this tab, up to 4,000,000 in steps of 100000.
    final JSpinner s7 = createSpinner(0, 4000000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.MaxDiscardListCount), 100000);
    s7.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.MaxDiscardListCount, (long)(double)s7.getValue());
      }
    });
    // Row
    y += h + 10;
    new JLabel("Auto Discard Count", 0, y, lw, h, baseGCTab).right().setToolTipText("<b>Another limiter</b><br>...after how many objects the automatic discard will be triggered");
    final JSpinner s8 = createSpinner(0, 4000, 210, y, spw, h, baseGCTab, base.getLong(Base.MemoryGC.AutoDiscardCount), 100);
    s8.addChangeListener(new ChangeListener() {
      @Override public void stateChanged (ChangeEvent e) {
        base.setLong(Base.MemoryGC.AutoDiscardCount, (long)(double)s8.getValue());
      }
    });
    // y is now 360, just past the last spinner row at 320, so add() below makes the panel 370
    // tall. That is tall enough for the info box, which ends at 20 + 340 = 360.
    y += h + 10;
    // Info
    JLabel info = new JLabel("<html><div style='padding: 10px; '><b>GC = Garbage Collection</b><br><br>This module frees up unsed data in memory<br>\u2022 RAM<br>\u2022 maybe VRAM<br>\u2022 WTF-RAM... etc.<br><br>Here you can setup different strange values. (for more informations, read the tooltips). And for ultra-informations just google \"garbage collection\"!</div></html>", 340, 20, 390, 340, baseGCTab);
    info.setVerticalAlignment(JLabel.TOP);
    // Opaque so the highlight background is painted behind the text.
    info.setOpaque(true);
    info.setBackground(SystemColor.controlHighlight);
    // Add tab
    add("GC", this.baseGCTab, this.baseTabs);
  }

  private void setupBaseGeneralTab() {
    baseGeneralTab = new JPanel() {
      @Override
      public Color backgroundColor() {
        return null;
      }
    };
    baseGeneralTab.setName(Base.Category.General.name());
    y = 10;

    new JLabel(
        "General",
        10, y, 200, 30,
        baseGeneralTab)
          .setFont(Theme.DEFAULT_BOLD_FONT);
    // This tab and the ones after it spell out 30 and 200 directly instead of using h and lw; the
    // values are the same.
    y += 30;

    new JLabel(
        "Config Version",
        0, y, 200, 30,
        baseGeneralTab)
          .right().setToolTipText("Currently still nowhere necessary");
    // The overridden change() copies the whole current text into ConfigVersion; no format or
    // length is checked.
    new JTextField(
        base.getString(Base.General.ConfigVersion),
        210, y, 250, 30,
        baseGeneralTab) {
      @Override
      public void change() {
        base.setString(Base.General.ConfigVersion, getText());
      }
    };
    y += 40;

    add("General", baseGeneralTab, baseTabs);
  }

  private void setupBaseHiddenTab() {
    baseHiddenTab = new JPanel() {
      @Override
      public Color backgroundColor() {
        return null;
      }
    };
    baseHiddenTab.setName(Base.Category.Hidden.name());
    y = 10;

    new JLabel(
        "Hidden",
        10, y, 200, 30,
        baseHiddenTab)
          .setFont(Theme.DEFAULT_BOLD_FONT);
    y += 30;

    new JLabel(
        "Has Setup?",
        0, y, 200, 30,
        baseHiddenTab)
          .right().setToolTipText("I have noooo idea...");
    // Same boolean wiring as the other tabs, with the literal sizes written out.
    final JCheckBox box = createCheckbox(
        "Enabled",
        210, y, 200, 30,
        baseHiddenTab, base.getBoolean(Base.Hidden.HasSetup));
    box.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hidden.HasSetup, box.isSelected());
      }
    });
    y += 40;

    new JLabel(
        "UI Vertical Frame Scale",
        0, y, 200, 30,
        baseHiddenTab)
          .right().setToolTipText("<b>UI Vertical Frame Scale</b><br>No informations...");
    // Built directly instead of through createSpinner because this setting is a double with a
    // 0.0025 step. The model's range is 0 to 2, and its starting value comes straight from base.
    final JSpinner s1 = new JSpinner(
        new SpinnerNumberModel(
            base.getDouble(Base.Hidden.uiVerticalFrameScale),
            0, 2, .0025));
    // A four-decimal pattern, so steps of 0.0025 such as 1.0025 are shown in full.
    s1.setEditor(new JSpinner.NumberEditor(s1, "0.0000"));
    baseHiddenTab.add(s1);
    s1.setBounds(210, y, 90, 30);
    s1.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        // The model was built from doubles, so getValue returns a Double and this cast holds.
        base.setDouble(Base.Hidden.uiVerticalFrameScale, (Double) s1.getValue());
      }
    });
    y += 40;

    new JLabel(
        "UI Horizontal Frame Scale",
        0, y, 200, 30,
        baseHiddenTab)
          .right().setToolTipText("<b>UI Horizontal Frame Scale</b><br>No informations...");
    // Horizontal counterpart, with the same model range, step and editor format.
    final JSpinner s2 = new JSpinner(
        new SpinnerNumberModel(
            base.getDouble(Base.Hidden.uiHorizontalFrameScale),
            0, 2, .0025));
    s2.setEditor(new JSpinner.NumberEditor(s2, "0.0000"));
    baseHiddenTab.add(s2);
    s2.setBounds(210, y, 90, 30);
    s2.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setDouble(Base.Hidden.uiHorizontalFrameScale, (Double) s2.getValue());
      }
    });
    y += 40;

    add("Hidden", baseHiddenTab, baseTabs);
  }

  private void setupBaseHudTab() {
    baseHudTab = new JPanel() {
      @Override
      public Color backgroundColor() {
        return null;
      }
    };
    baseHudTab.setName(Base.Category.Hud.name());
    y = 10;
    // A local lw of 100 shadows the 200-pixel field and narrows the label column so that two
    // checkbox columns fit: the first at lw + 10 = 110 and the second at lw + 220 = 320.
    final int lw = 200 / 2;

    new JLabel(
        "HUD",
        10, y, lw, 30,
        baseHudTab)
          .setFont(Theme.DEFAULT_BOLD_FONT);
    y += 40;

    new JLabel(
        "HUD Size",
        0, y, lw, 30,
        baseHudTab)
          .right();
    // Combo items pair display text with an Integer value. change() writes the selected value, and
    // the null check skips the write while nothing is selected.
    final JComboBox<Integer> hudSizeBox = new JComboBox<Integer>(
        lw + 10, y, 250, 30,
        baseHudTab) {
      @Override
      public void change() {
        if (getSelected() != null) base.setInteger(Base.Hud.HudSize, getSelected());
      }
    };
    hudSizeBox.add("Small", 0);
    hudSizeBox.add("Big", 1);
    // The stored HudSize is clamped to 0..1 before selection, so a stored 3 selects Big and logs
    // Hud[HUD Size] is set from 3 to 1.
    hudSizeBox.setSelected(fixIntegerValue(
        baseHudTab.getName(), "HUD Size", 0, 1, base.getInteger(Base.Hud.HudSize)));
    y += 40;

    new JLabel(
        "Modules",
        0, y, lw, 30,
        baseHudTab)
          .right().setToolTipText("<b>MODULES everywhere</b><br>A ton of interface modules");
    // First checkbox column: nine modules from y 90 down to 330 in 30-pixel steps, all at x 110.
    final JCheckBox b01 = createCheckbox(
        "Time Lapse Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.TimeLapseModule));
    b01.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.TimeLapseModule, b01.isSelected());
      }
    });
    y += 30;
    final JCheckBox b02 = createCheckbox(
        "Boat Health Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.BoatHealthModule));
    b02.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.BoatHealthModule, b02.isSelected());
      }
    });
    y += 30;
    final JCheckBox b03 = createCheckbox(
        "Boss Focus Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.BossFocusModule));
    b03.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.BossFocusModule, b03.isSelected());
      }
    });
    y += 30;
    final JCheckBox b04 = createCheckbox(
        "Companion Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.CompanionModule));
    b04.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.CompanionModule, b04.isSelected());
      }
    });
    y += 30;
    final JCheckBox b05 = createCheckbox(
        "Console Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.ConsoleModule));
    b05.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.ConsoleModule, b05.isSelected());
      }
    });
    y += 30;
    final JCheckBox b06 = createCheckbox(
        "Damaged Items Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.DamagedItemsModule));
    b06.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.DamagedItemsModule, b06.isSelected());
      }
    });
    y += 30;
    final JCheckBox b07 = createCheckbox(
        "Enemy Focus Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.EnemyFocusModule));
    b07.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.EnemyFocusModule, b07.isSelected());
      }
    });
    y += 30;
    final JCheckBox b08 = createCheckbox(
        "Horse Panic Bar Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.HorsePanicBarModule));
    b08.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.HorsePanicBarModule, b08.isSelected());
      }
    });
    y += 30;
    final JCheckBox b09 = createCheckbox(
        "Horse Stamina Bar Module",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.HorseStaminaBarModule));
    b09.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.HorseStaminaBarModule, b09.isSelected());
      }
    });

    // The second column restarts at y 90, the row of the first module, so Item Info lines up with
    // Time Lapse Module.
    int x = lw + 200 + 20;
    y = 90;
    final JCheckBox b10 = createCheckbox(
        "Item Info Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.ItemInfoModule));
    b10.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.ItemInfoModule, b10.isSelected());
      }
    });
    // Placed at lw + 430 = 530, a third column on the same row as Item Info. The y increments that
    // follow move only the second column.
    final JCheckBox b11 = createCheckbox(
        "Wolf Medalion",
        lw + 400 + 30, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.WolfMedalion));
    b11.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.WolfMedalion, b11.isSelected());
      }
    });
    y += 30;
    // Second column continues at 30-pixel steps: Buffs at 120, down to Controls Feedback at 300.
    final JCheckBox b12 = createCheckbox(
        "Buffs Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.BuffsModule));
    b12.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.BuffsModule, b12.isSelected());
      }
    });
    y += 30;
    final JCheckBox b13 = createCheckbox(
        "Minimap 2 Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.Minimap2Module));
    b13.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.Minimap2Module, b13.isSelected());
      }
    });
    y += 30;
    final JCheckBox b14 = createCheckbox(
        "Oneliner's Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.OnelinersModule));
    b14.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.OnelinersModule, b14.isSelected());
      }
    });
    y += 30;
    final JCheckBox b15 = createCheckbox(
        "Oxygen Bar Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.OxygenBarModule));
    b15.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.OxygenBarModule, b15.isSelected());
      }
    });
    y += 30;
    final JCheckBox b16 = createCheckbox(
        "Quests Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.QuestsModule));
    b16.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.QuestsModule, b16.isSelected());
      }
    });
    y += 30;
    final JCheckBox b17 = createCheckbox(
        "Message Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.MessageModule));
    b17.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.MessageModule, b17.isSelected());
      }
    });
    y += 30;
    final JCheckBox b18 = createCheckbox(
        "Controls Feedback Module",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.ControlsFeedbackModule));
    b18.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.ControlsFeedbackModule, b18.isSelected());
      }
    });
    // The second column ended at 300 and the first at 330, so adding 70 to 300 puts the Minimap
    // group at 370, below both columns.
    y += 70;

    new JLabel(
        "Minimap",
        0, y, lw, 30,
        baseHudTab)
          .right().setToolTipText("<b>And again, modules...</b><br>Only for the minimap");

    final JCheckBox b19 = createCheckbox(
        "Rotation",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.MinimapRotation));
    b19.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.MinimapRotation, b19.isSelected());
      }
    });
    y += 30;
    final JCheckBox b20 = createCheckbox(
        "Focus Clues",
        lw + 10, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.MinimapFocusClues));
    b20.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.MinimapFocusClues, b20.isSelected());
      }
    });
    // Steps back to the Rotation row so that Tracks Waypoints and Poi Question Marks sit beside
    // Rotation and Focus Clues at 370 and 400.
    y -= 30;

    x = lw + 200 + 20;
    final JCheckBox b21 = createCheckbox(
        "Tracks Waypoints",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.MinimapTracksWaypoints));
    b21.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.MinimapTracksWaypoints, b21.isSelected());
      }
    });
    y += 30;
    final JCheckBox b22 = createCheckbox(
        "Poi Question Marks",
        x, y, 200, 30,
        baseHudTab, base.getBoolean(Base.Hud.MiminapPoiQuestionMarks));
    b22.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Hud.MiminapPoiQuestionMarks, b22.isSelected());
      }
    });
    // Final y is 440, so the HUD panel becomes 450 tall.
    y += 40;

    add("HUD", baseHudTab, baseTabs);
  }

  private void setupBaseLocalizationTab() {
    baseLocalizationTab = new JPanel() {
      @Override
      public Color backgroundColor() {
        return null;
      }
    };
    baseLocalizationTab.setName(Base.Category.Localization.name());
    y = 10;

    new JLabel(
        "Localization",
        10, y, 200, 30,
        baseLocalizationTab)
          .setFont(Theme.DEFAULT_BOLD_FONT);
    y += 30;

    new JLabel(
        "Use Placeholders",
        0, y, 200, 30,
        baseLocalizationTab)
          .right().setToolTipText(
              "<b>Placeholders (for Debugging)</b><br><br>" +
                  "<b>Enabled: </b>use #string_key" +
                  " (in RED_FINAL_BUILD string key is not prefixed with \"#\") or<br>" +
                  "some other placeholder string that will help debugging.<br><br>" +
                  "<b>Disabled: </b>use empty string, i.e. nothing.<br>" +
                  "This is also the default value (used when config files are missing).");
    // Boolean toggle for the placeholder setting, wired like every other checkbox.
    final JCheckBox b1 = createCheckbox(
        "Enabled",
        210, y, 200, 30,
        baseLocalizationTab, base.getBoolean(Base.Localization.UsePlaceholdersForMissingStrings));
    b1.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Localization.UsePlaceholdersForMissingStrings, b1.isSelected());
      }
    });
    y += 40;

    new JLabel(
        "Subtitles",
        0, y, 200, 30,
        baseLocalizationTab)
          .right().setToolTipText("<b>Subtitles</b><br>...Sooo Cinematic");
    final JCheckBox b2 = createCheckbox(
        "Enabled",
        210, y, 200, 30,
        baseLocalizationTab, base.getBoolean(Base.Localization.Subtitles));
    b2.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setBoolean(Base.Localization.Subtitles, b2.isSelected());
      }
    });
    y += 40;

    new JLabel(
        "Speech Language",
        0, y, 200, 30,
        baseLocalizationTab)
          .right().setToolTipText("<b>Speech Language</b><br>No informations... (Stay tuned)");
    // Values are the two-letter codes; the visible text adds the language name.
    final JComboBox<String> langBox1 = new JComboBox<String>(
        210, y, 250, 30,
        baseLocalizationTab) {
      @Override
      public void change() {
        if (getSelected() != null) base.setString(Base.Localization.SpeechLanguage, getSelected());
      }
    };
    langBox1.add("English [EN]", "EN");
    langBox1.add("German [DE]", "DE");
    String lang1 = base.getString(Base.Localization.SpeechLanguage);
    // A stored code other than EN or DE gets its own entry, labelled (Currently unknown) [XX] with
    // that code as its value. The selection can then show it, and writing it back keeps the
    // original code. Both branches finish by selecting the stored code.
    if (!lang1.equals("DE") && !lang1.equals("EN")) {
      langBox1.add(
          new StringBuilder("(Currently unknown) [").append(lang1).append("]").toString(),
          lang1);
      langBox1.setSelected(lang1);
    }
    else {
      langBox1.setSelected(lang1);
    }
    y += 40;

    new JLabel(
        "Text Language",
        0, y, 200, 30,
        baseLocalizationTab)
          .right().setToolTipText("<b>Text Language</b><br>No informations... (Stay tuned)");
    final JComboBox<String> langBox2 = new JComboBox<String>(
        210, y, 250, 30,
        baseLocalizationTab) {
      @Override
      public void change() {
        if (getSelected() != null) base.setString(Base.Localization.TextLanguage, getSelected());
      }
    };
    langBox2.add("English [EN]", "EN");
    langBox2.add("German [DE]", "DE");
    String lang2 = base.getString(Base.Localization.TextLanguage);
    // Same handling as the speech language, applied to the text language key.
    if (!lang2.equals("DE") && !lang2.equals("EN")) {
      langBox2.add(
          new StringBuilder("(Currently unknown) [").append(lang2).append("]").toString(),
          lang2);
      langBox2.setSelected(lang2);
    }
    else {
      langBox2.setSelected(lang2);
    }
    y += 40;

    add("Localization", baseLocalizationTab, baseTabs);
  }

  /**
   * The two-argument form always asks for a PNG image.
   */
  @SuppressWarnings("unused")
  private String pictip(String title, String name) {
    return pictip(title, name, false);
  }

  /**
   * Builds an HTML fragment for a tooltip: a bold title between grey :: markers, followed by an
   * img tag. The image is looked up as res/<name>.gif or .png relative to this class.
   * Class.getResource returns null for a missing file, and the builder then appends the text null
   * as the src, so the picture does not load.
   */
  private String pictip(String title, String name, boolean gif) {
    return new StringBuilder(
        "<div style='padding: 0 0 2px; '>"
            + "<div style='padding-bottom: 4px; '>"
            + "<span style='color: #aaaaaa; '>::</span> "
            + "<b>").append(title).append("</b> "
                + "<span style='color: #aaaaaa; '>::</span>"
                + "</div>").append("<img src=\"").append(
                    Witcher3HuntersConfig.class.getResource("res/" + name + (gif ? ".gif" : ".png"))).
                    append("\">"
                + "</div>").toString();
  }

	/*** RENDERING SETTINGS ***/
	
	/**
	 * Builds the rendering settings tab: the post-process toggles, then the
	 * texture, shadow, LOD and budget controls, each wired to the backing
	 * Base settings.
	 */
	private void setupBaseRenderingTab() {
		// Tab layout: three columns of post-process toggles, then single-column option rows, then
		// the budget rows that createCWMax places at the shared y.
		baseRenderingTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		baseRenderingTab.setName(Base.Category.Rendering.name());
		y = 10;
		
		new JLabel("Post Process", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		// One listener shared by all sixteen post-process boxes. Any change in any box rewrites
		// every post-process setting from the boxes.
		ChangeListener postProcessListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				postProcessChanged();
			}
		};
		
		postProcessBoxes = new ArrayList<JCheckBox>();
		postProcessSettings = new ArrayList<Base.RenderingPostProcess>();
		
		int x = 20;
		// The y += 30 inside the call advances before placing, so the first box sits at 40 and the
		// column runs to 190. Each index passed to get() below must match this insertion order.
		postProcessBoxes.add(createCheckbox("Bloom", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBloom)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBloom);
		postProcessBoxes.get(0).setToolTipText(pictip("Bloom", "ppBloom"));
		postProcessBoxes.add(createCheckbox("Shafts", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowShafts)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowShafts);
		postProcessBoxes.get(1).setToolTipText(pictip("Light Shafts (Sunshafts)", "ppShafts"));
		postProcessBoxes.add(createCheckbox("Antialias", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowAntialias)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowAntialias);
		postProcessBoxes.get(2).setToolTipText(pictip("Simple Antialiasing (similar to FXAA)", "ppAA"));
		postProcessBoxes.add(createCheckbox("MSAA", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowMSAA)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowMSAA);
		postProcessBoxes.get(3).setToolTipText(pictip("Multisample Anti-Aliasing", "ppMSAA"));
		postProcessBoxes.add(createCheckbox("Blur", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBlur)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBlur);
		postProcessBoxes.get(4).setToolTipText(pictip("Blur / Motion Blur", "ppBlur"));
		postProcessBoxes.add(createCheckbox("DOF", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowDOF)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowDOF);
		postProcessBoxes.get(5).setToolTipText(pictip("Depth Of Field", "ppDOF"));
		
		// Second column, 210 pixels to the right at x 230, restarting from row 40.
		x += 210;
		y = 10;
		
		postProcessBoxes.add(createCheckbox("Vignette", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowVignette)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowVignette);
		postProcessBoxes.get(6).setToolTipText(pictip("Vignette (Darker screen corners)", "ppVignette"));
		postProcessBoxes.add(createCheckbox("Sharpen", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSharpen)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSharpen);
		postProcessBoxes.get(7).setToolTipText(pictip("Sharpening", "ppSharpen"));
		postProcessBoxes.add(createCheckbox("Rain", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowRain)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowRain);
		postProcessBoxes.get(8).setToolTipText(pictip("Rain, Rain, Rain", "ppRain"));
		// SSAO and Cutscene DOF take indices 9 and 10 and receive no picture tooltip, which is why
		// the next lookup uses index 11.
		postProcessBoxes.add(createCheckbox("SSAO", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSSAO)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSSAO);
		postProcessBoxes.add(createCheckbox("Cutscene DOF", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowCutsceneDOF)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowCutsceneDOF);
		
		// Third column at x 440, again starting at row 40.
		x += 210;
		y = 10;
		
		postProcessBoxes.add(createCheckbox("Billboards", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowBillboards)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowBillboards);
		postProcessBoxes.get(11).setToolTipText(pictip("Billboards (for plants/leaves)", "ppBillboards"));
		postProcessBoxes.add(createCheckbox("Soft Light", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowSoftLight)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowSoftLight);
		postProcessBoxes.get(12).setToolTipText(pictip("Soft Light", "ppSoftLight"));
		postProcessBoxes.add(createCheckbox("Fog", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowFog)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowFog);
		postProcessBoxes.get(13).setToolTipText(pictip("Oh, glory Fog", "ppFog"));
		postProcessBoxes.add(createCheckbox("Underwater", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowUnderwater)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowUnderwater);
		// The only tooltip that asks for an animated GIF instead of a PNG.
		postProcessBoxes.get(14).setToolTipText(pictip("Underwater (Atmospheric)", "ppUnderwater", true));
		postProcessBoxes.add(createCheckbox("Chromatic Aberration", x, y+=30, 200, 30, baseRenderingTab, base.getBoolean(Base.RenderingPostProcess.AllowChromaticAberration)));
		postProcessSettings.add(Base.RenderingPostProcess.AllowChromaticAberration);
		postProcessBoxes.get(15).setToolTipText(pictip("Let's go 3D", "ppCA"));
		
		// Listeners are attached after every box exists with its stored state, so building the
		// boxes causes no writes to base.
		for (JCheckBox box : postProcessBoxes) {
			box.addChangeListener(postProcessListener);
		}
		
		// Columns two and three ended at 160, so 160 + 70 = 230 places Sharpen Amount below all
		// three columns, including the first, which ended at 190.
		y += 70;
		
		new JLabel("Sharpen Amount", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Sharpen Amount</b><br>No informations... (Stay tuned)");
		JComboBox<Integer> sharpenAmountBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.RenderingPostProcess.SharpenAmount, getSelected());
			}
		};
		sharpenAmountBox.add("Off", 0);
		sharpenAmountBox.add("Level 1", 1);
		sharpenAmountBox.add("Level 2 (Strong)", 2);
		// Sharpen amount is limited to 0..2, matching the three listed entries.
		sharpenAmountBox.setSelected(fixIntegerValue(baseRenderingTab.getName(),
				"Sharpen Amount", 0, 2, base.getInteger(Base.RenderingPostProcess.SharpenAmount)));

		
		y += 50;
		
		new JLabel("Foliage", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);	
		y += 40;
		// Foliage depth slider from 0 to 24, with factor 1, whole-number display and enabled. The
		// 200.0f is the label width passed as a float.
		final JSlider c00 = createSlider("Max Visibility Depth", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"12", 0, 24, 24, base.getInteger(Base.Foliage.MaxVisibilityDepth), 1.0f,
				"<b>Max Visibility Depth</b><br>Increase the number of <span style='color: yellow; '>trees</span> visible on the horizon<br><br>Default: 12<br>Ultra: 24",
				true, true, false);
		c00.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.Foliage.MaxVisibilityDepth, c00.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Rendering", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Max Texture Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Texture Size</b><br><i>We all love hi-res textures :)</i><br><br>Default: 2K (2048)<br>Low: 1K (1024) - 0.5K (512)<br>Ultra: 4K (4096)");
		// Texture size spinner from 64 to 8192 in steps of 64. Unlike the sliders, a stored size
		// above 8192 widens the maximum instead of being clamped.
		final JSpinner c01 = createSpinner(64, 8192, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxTextureSize), 64);
		c01.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxTextureSize, (long) (double) c01.getValue());
			}
		});
		new JLabel("Texture Downscale", 310, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Downscale</b><br>Raise the slider value for lower texture scaling<br><br>Default: 0");
		// A library slider whose change() writes the position. The starting position comes from
		// fixSliderValue with factor 1, so values outside 0..4 are clamped and logged.
		new JSlider(0, 4, 520, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.Rendering.TextureDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Texture Downscale", 0, 4,
				base.getInteger(Base.Rendering.TextureDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Max Atlas Texture Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Atlas Texture Size</b><br><br>Default: 2K (2048)<br>Low: 1K (1024) - 0.5K (512)<br>Ultra: 4K (4096)");
		final JSpinner c02 = createSpinner(64, 8192, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxAtlasTextureSize), 64);
		c02.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxAtlasTextureSize, (long) (double) c02.getValue());
			}
		});
		new JLabel("Atlas Texture Downscale", 310, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Atlas Texture Downscale</b><br>Raise the slider value for lower texture scaling<br><br>Default: 0");
		// Atlas counterpart of the texture downscale slider on the same row, at x 520.
		new JSlider(0, 4, 520, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.Rendering.AtlasTextureDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Atlas Texture Downscale", 0, 4,
				base.getInteger(Base.Rendering.AtlasTextureDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Max Cube Shadow Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Cube Shadow Size</b><br>Simply the shadow resolution for cube lights (enviroment lightning)<br><br>Default: 512<br>Low: 128 - 256<br>Ultra: 1024 - 2048");
		// Shadow sizes from 16 to 2048 in steps of 16.
		final JSpinner c03 = createSpinner(16, 2048, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxCubeShadowSize), 16);
		c03.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxCubeShadowSize, (long) (double) c03.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Max Spot Shadow Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Spot Shadow Size</b><br>Simply the shadow resolution for spot lights<br><br>Default: 512<br>Low: 128 - 256<br>Ultra: 1024 - 2048");
		final JSpinner c04 = createSpinner(16, 2048, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxSpotShadowSize), 16);
		c04.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxSpotShadowSize, (long) (double) c04.getValue());
			}
		});
		
		y += 50;
		
		new JLabel("Texture Memory Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Memory Budget</b><br>Minimizing the \"texture is loading in front of you\"-effect<br><br>Default: 500<br>Ultra: 800");
		// Memory budget spinner from 0 to 2000 in steps of 10.
		final JSpinner c05 = createSpinner(0, 2000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureMemoryBudget), 10);
		c05.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureMemoryBudget, (long) (double) c05.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Texture Memory GUI Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Memory GUI Budget</b><br>The same as above, but this time only for GUI textures<br><br>Default: 80");
		final JSpinner c06 = createSpinner(0, 1000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureMemoryGUIBudget), 10);
		c06.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureMemoryGUIBudget, (long) (double) c06.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Texture Time Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Time Budget</b><br>Sorry, I don't know what this does...");
		final JSpinner c07 = createSpinner(0, 100, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureTimeBudget), 1);
		c07.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureTimeBudget, (long) (double) c07.getValue());
			}
		});

		y += 40;
		
		new JLabel("Texture InFlight Budget", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture InFlight Budget</b><br>Sorry, again, I don't know what it does!!");
		final JSpinner c08 = createSpinner(0, 1024, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.TextureInFlightBudget), 16);
		c08.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TextureInFlightBudget, (long) (double) c08.getValue());
			}
		});
		
		y += 50;
		
		// Decals Chance is a float with factor 100 on a slider from 0 to 200, covering 0.0 to 2.0.
		// fixSliderValue clamps against ceil(200 / 100) = 2, so a stored 3.5 becomes 2 and is
		// logged as from 4 to 2, because the message rounds the old value.
		final JSlider c09 = createSlider("Decals Chance", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 200, 50, base.getFloat(Base.Rendering.DecalsChance), 100.0f,
				"<b>Decals Chance</b><br>Here we go again: Raise the value<br>for showing up more decals in distance<br><br>Default: 1.0");
		c09.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Divides by the same factor the slider was built with; otherwise the stored value
				// would be 100 times too large.
				base.setFloat(Base.Rendering.DecalsChance, c09.getValue() / 100.0f);
			}
		});
		
		y += 40;
		
		// Factor 10: positions 0..200 map to 0.0..20.0, so the default of 10.0 sits at position
		// 100.
		final JSlider c10 = createSlider("Decals Spawn Distance Cutoff", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10.0", 0, 200, 50, base.getFloat(Base.Rendering.DecalsSpawnDistanceCutoff), 10.0f,
				"<b>Decals Spawn Distance Cutoff</b><br>Use it in combination with the \"Decals Chance\"-entry<br><br>Default: 10.0");
		c10.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.DecalsSpawnDistanceCutoff, c10.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		// Factor 1 across 10000..70000, so the slider position is the stored distance with any
		// fraction dropped.
		final JSlider c11 = createSlider("Texture Streaming Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"40000.0", 10000, 70000, 50, base.getFloat(Base.Rendering.TextureStreamingDistanceLimit), 1.0f,
				"<b>Texture Streaming Distance Limit</b><br>Raise the value for more transparency on loading textures<br><br>Default: 40.000");
		c11.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingDistanceLimit, c11.getValue());
			}
		});
		
		y += 40;
		
		// Positions 0..1000 at factor 10 cover 0.0 to 100.0.
		final JSlider c12 = createSlider("Texture Streaming Character Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"50.0", 0, 1000, 50, base.getFloat(Base.Rendering.TextureStreamingCharacterDistanceLimit), 10.0f,
				"<b>Texture Streaming Character Distance Limit</b><br>Same as above, but this time:<br>Raise this value for more transparency on loading characters<br>MUHAAHAHAAA!<br><br>Default: 50");
		c12.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingCharacterDistanceLimit, c12.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		// Positions 0..200 at factor 10 cover 0.0 to 20.0.
		final JSlider c13 = createSlider("Texture Streaming Heads Distance Limit", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10.0", 0, 200, 50, base.getFloat(Base.Rendering.TextureStreamingHeadsDistanceLimit), 10.0f,
				"<b>Texture Streaming Heads Distance Limit</b><br>Raise the value for more transparency on loading detail heads/faces<br><br>Default: 10.0");
		c13.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TextureStreamingHeadsDistanceLimit, c13.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		// A wider 260-pixel label for the long text, which moves the checkbox to x 270.
		new JLabel("Texture Streaming Reduce Gameplay LOD", 0, y, 260, 30, baseRenderingTab).right()
			.setToolTipText("<b>Texture Streaming Reduce Gameplay LOD</b><br>If you disable it, then you have LOD in the mid-range,<br>nobody wants that :D<br><br>Default: \"Yes, we can!\"");
		final JCheckBox c14 = createCheckbox("Enabled", 270, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.TextureStreamingReduceGameplayLOD));
		c14.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.TextureStreamingReduceGameplayLOD, c14.isSelected());
			}
		});
		
		y += 70;
		
		new JLabel("Uber Sampling", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Uber Sampling</b><br>Additional rendering pass to make the frame less edgy");
		JComboBox<Integer> uberSamplingBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.UberSampling, getSelected());
			}
		};
		uberSamplingBox.add("Disabled (Default)", 0);
		uberSamplingBox.add("Enabled", 1);
		// Clamped to 0..1, matching the two entries.
		uberSamplingBox.setSelected(fixIntegerValue(baseRenderingTab.getName(),
				"Uber Sampling", 0, 1, base.getInteger(Base.Rendering.UberSampling)));
		
		y += 40;
		
		// A disabled slider (last argument false) with absolute display: the slider and its value
		// label are greyed out, but the listener below would still store any position change.
		final JSlider c15 = createSlider("Texture Mip Bias", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab, "0", 0, 16, 16,
				base.getInteger(Base.Rendering.TextureMipBias), 1.0f, "Unknown", true, false);
		c15.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.Rendering.TextureMipBias, c15.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("MSAA Level", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>MSAA Level</b><br>True Anti-Aliasing, wonderful, but needs a very high performance!");
		// MSAA entries cover only 0, 2, 4 and 8.
		JComboBox<Integer> msaaLevelBox = new JComboBox<Integer>(210, y, 270, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.MsaaLevel, getSelected());
			}
		};
		msaaLevelBox.add("None", 0);
		msaaLevelBox.add("2x MSAA", 2);
		msaaLevelBox.add("4x MSAA", 4);
		msaaLevelBox.add("8x MSAA", 8);
		// Snap unlisted values to a supported level
		int msaa = base.getInteger(Base.Rendering.MsaaLevel);
		// Stored levels between entries are snapped to a listed one: 1 goes to 2; 3, 5 and 6 go to
		// 4; 7 goes to 8. Anything above 8 or below 0 is then clamped by fixIntegerValue, which
		// logs it; the snapping itself is not logged.
		if (msaa == 1)
			msaa = 2;
		if (msaa == 3)
			msaa = 4;
		if (msaa == 5)
			msaa = 4;
		if (msaa == 6)
			msaa = 4;
		if (msaa == 7)
			msaa = 8;
		msaaLevelBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "MSAA Level", 0, 8, msaa));
		
		y += 40;
		
		new JLabel("Dynamic Decals Limit", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Dynamic Decals Limit</b><br>Hell yeah! Maximal count of all decals like blood, footsteps, etc.<br><br>Default: 30<br>Ultra: 60");
		// Decal limit spinner from 0 to 3000, widened for any stored value beyond that.
		final JSpinner c16 = createSpinner(0, 3000, 210, y, 90, 30, baseRenderingTab, base.getLong(Base.Rendering.DynamicDecalsLimit), 10);
		c16.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.DynamicDecalsLimit, (long) (double) c16.getValue());
			}
		});
		
		y += 70;
		
		// Factor 10 over 0..20 gives 0.0 to 2.0 in steps of 0.1, so a stored 1.0 starts at
		// position 10.
		final JSlider c17 = createSlider("Mesh Rendering Distance Scale", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 20, 20, base.getFloat(Base.Rendering.MeshRenderingDistanceScale), 10.0f,
				"<b>Mesh Rendering Distance Scale</b><br>Raise the value for more transparency on loading meshes<br><br>Default: 1.0");
		c17.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.MeshRenderingDistanceScale, c17.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		final JSlider c18 = createSlider("Mesh LOD Distance Scale", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 20, 20, base.getFloat(Base.Rendering.MeshLODDistanceScale), 10.0f,
				"<b>Mesh LOD Distance Scale</b><br>Raise the value for more transparency on loading LOD meshes<br><br>Default: 1.0");
		c18.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.MeshLODDistanceScale, c18.getValue() / 10.0f);
			}
		});
		
		y += 60;
		
		// Uses the 16-argument overload, so display is relative and the slider is enabled.
		// Positions 0..40 at factor 10 cover 0.0 to 4.0.
		final JSlider c19 = createSlider("Terrain Screen Space Error Threshold", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"2.0", 0, 40, 40, base.getFloat(Base.Rendering.TerrainScreenSpaceErrorThreshold), 10.0f, "WTF?!");
		c19.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TerrainScreenSpaceErrorThreshold, c19.getValue() / 10.0f);
			}
		});
		
		y += 40;
		
		// A long value passed through the float parameter. Factor 1 with absolute display shows it
		// as an integer from 0 to 20.
		final JSlider c20 = createSlider("Terrain Error Metric Multiplier", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10", 0, 20, 20, base.getLong(Base.Rendering.TerrainErrorMetricMultiplier), 1.0f, "ERROR?!", true, true);
		c20.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.TerrainErrorMetricMultiplier, c20.getValue());
			}
		});
		
		y += 60;
		
		new JLabel("Instant Adaptation", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Force Instant Adaptation</b><br>Adaptation is a simple technique to simulate eyes become accustomed to the light.<br>With forcing it, the brightness/light changes instantly!");
		JCheckBox c21 = createCheckbox("Force", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.ForceInstantAdaptation));
		c21.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.ForceInstantAdaptation, c21.isSelected());
			}
		});
		
		y += 40;
		
		new JLabel("Instant Env Probe Update", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Instant Env Probe Update</b><br>With forcing the \"Environment Probe Update\" you get a \"faster\" result<br>of shading influences to the environment.");
		JCheckBox c22 = createCheckbox("Force", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.ForceInstantEnvProbeUpdate));
		c22.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.ForceInstantEnvProbeUpdate, c22.isSelected());
			}
		});	
		
		y += 60;
		
		new JLabel("Temporal AA", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Temporal AA</b><br>By default this value is TRUE, but I don't know what comes out if it is unchecked...");
		JCheckBox c23 = createCheckbox("Enabled", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.EnableTemporalAA));
		c23.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.EnableTemporalAA, c23.isSelected());
			}
		});	
		
		y += 60;
		
		// Factor 100 across 0..100 gives 0.00 to 1.00, so a stored 1.5 is clamped to ceil(100 /
		// 100) = 1.
		final JSlider c24 = createSlider("Cascade Shadow Fade Treshold", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"1.0", 0, 100, 20, base.getFloat(Base.Rendering.CascadeShadowFadeTreshold), 100.0f,
				"<b>Cascade Shadow Fade Treshold</b><br>Decrease the value to improve the maximum view distance of shadows<br><br>Default: 1.0");
		c24.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.CascadeShadowFadeTreshold, c24.getValue() / 100.0f);
			}
		});
		
		y += 40;
		
		new JLabel("Cascade Shadowmap Size", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Cascade Shadowmap Size</b><br>Increase the value to slightly improve the fidelity of shadows<br><br>Default: 1024<br>Ultra: 3072");
		// Shadowmap spinner from 32 to 4096 in steps of 32.
		final JSpinner c25 = createSpinner(32, 4096, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.CascadeShadowmapSize), 32);
		c25.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.CascadeShadowmapSize, (long) (double) c25.getValue());
			}
		});
		
		y += 40;
		
		new JLabel("Cascade Shadow Quality", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Cascade Shadow Quality</b><br>Change the value to set the fidelity of shadows");
		JComboBox<Integer> cascadeShadowQualityBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.CascadeShadowQuality, getSelected());
			}
		};
		cascadeShadowQualityBox.add("Default", 0);
		cascadeShadowQualityBox.add("Ultra", 1);
		// Clamped to 0..1, matching the Default and Ultra entries.
		cascadeShadowQualityBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "Cascade Shadow Quality",
				0, 1, base.getInteger(Base.Rendering.CascadeShadowQuality)));
		
		y += 40;
		
		new JLabel("Max Cascade Count", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Cascade Count</b><br>Increase the value to potentially improve the quality of shadows<br><br>Default: 4");
		final JSpinner c26 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxCascadeCount), 1);
		c26.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxCascadeCount, (long) (double) c26.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Terrain Shadow Atlas Count", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Terrain Shadow Atlas Count</b><br>Increase the value to potentially improve the quality of terrain shadows<br><br>Default: 3<br>Ultra: 4");
		final JSpinner c27 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.Rendering.MaxTerrainShadowAtlasCount), 1);
		c27.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.MaxTerrainShadowAtlasCount, (long) (double) c27.getValue());
			}
		});
			
		y += 60;
		
		// A long value shown with factor 1 and absolute display, from 0 to 20.
		final JSlider c28 = createSlider("Global Ocean Tesselation Factor", 0, y, 260.0f, 250, 90, 30, 10, baseRenderingTab,
				"10", 0, 20, 20, base.getLong(Base.Rendering.GlobalOceanTesselationFactor), 1.0f,
				"<b>Global Ocean Tesselation Factor</b><br>How perfect the water should be?", true, true);
		c28.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.Rendering.GlobalOceanTesselationFactor, c28.getValue());
			}
		});	
		
		y += 60;
		
		new JLabel("Hair Works", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Hair Works</b><br>Be warned: This is SPARTA!!!<br>Activating this will drop your performance in a black hole :P");
		JCheckBox c29 = createCheckbox("<html><b>Activate</b></html>", 210, y, 200, 30, baseRenderingTab,
				base.getBoolean(Base.Rendering.UseHairWorks));
		c29.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setBoolean(Base.Rendering.UseHairWorks, c29.isSelected());
			}
		});	
		
		y += 40;
		
		new JLabel("Hair Works AA Level", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Hair Works AA Level</b><br>Ok... by default the value is 8x<br>Tweaking for the win - Try a lower value");
		// This AA list reaches 16, one level beyond the MSAA list above.
		JComboBox<Integer> hairWorksAALevelBox = new JComboBox<Integer>(210, y, 270, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.Rendering.HairWorksAALevel, getSelected());
			}
		};
		hairWorksAALevelBox.add("None", 0);
		hairWorksAALevelBox.add("2x", 2);
		hairWorksAALevelBox.add("4x", 4);
		hairWorksAALevelBox.add("8x", 8);
		hairWorksAALevelBox.add("16x", 16);
		// Snap unlisted values to a supported level
		int hwaa = base.getInteger(Base.Rendering.HairWorksAALevel);
		// Snapping rules: 1 goes to 2; 3, 5 and 6 go to 4; 7 goes to 8; 9 to 12 go to 8; 13 to 16
		// go to 16. Values above 16 or below 0 fall through to fixIntegerValue, which clamps and
		// logs them.
		if (hwaa == 1)
			hwaa = 2;
		if (hwaa == 3)
			hwaa = 4;
		if (hwaa == 5)
			hwaa = 4;
		if (hwaa == 6)
			hwaa = 4;
		if (hwaa == 7)
			hwaa = 8;
		if (hwaa > 8 && hwaa <= 12)
			hwaa = 8;
		if (hwaa > 12 && hwaa <= 16)
			hwaa = 16;
		hairWorksAALevelBox.setSelected(fixIntegerValue(baseRenderingTab.getName(), "Hair Works AA Level", 0, 16, hwaa));
		
		y += 60;
		
		// Factor 1 over 0..1000, written back as the float of the slider position.
		final JSlider c30 = createSlider("Terrain Read Ahead Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"200.0", 0, 1000, 50, base.getFloat(Base.Rendering.TerrainReadAheadDistance), 1.0f,
				"<b>Terrain Read Ahead Distance</b><br>Another value... I think it has to do with loading terrain INFRONT of you.<br>The result of increasing this value could be a \"wider\" view");
		c30.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setFloat(Base.Rendering.TerrainReadAheadDistance, c30.getValue());
			}
		});
		
		y += 70;
		
		new JLabel("Texture Streaming", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Max Resident MipMap", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Resident MipMap</b><br>More informations on the minimap? Who knows...");
		// An int setting passed through the long-based createSpinner; the listener narrows the
		// Double back to int.
		final JSpinner c31 = createSpinner(0, 16, 210, y, 90, 30, baseRenderingTab,
				base.getInteger(Base.RenderingTextureStreaming.MaxResidentMipMap), 1);
		c31.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingTextureStreaming.MaxResidentMipMap, (int)(double) c31.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Level Of Detail", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		new JLabel("Mesh Lod Gameplay Downscale", 0, y, 240, 30, baseRenderingTab).right()
			.setToolTipText("<b>Mesh Lod Gameplay Downscale</b><br>Downscaling factor for general LOD meshes");
		// The slider sits at x 250 because this section uses 240-pixel labels.
		new JSlider(0, 4, 250, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.RenderingLevelOfDetail.MeshLodGameplayDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Mesh Lod Gameplay Downscale", 0, 4,
				base.getInteger(Base.RenderingLevelOfDetail.MeshLodGameplayDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Character Lod Gameplay Downscale", 0, y, 240, 30, baseRenderingTab).right()
			.setToolTipText("<b>Character Lod Gameplay Downscale</b><br>Downscaling factor for LOD characters");
		new JSlider(0, 4, 250, y, 125, 30, baseRenderingTab, 4.0f) {
			@Override
			public void change() {
				base.setInteger(Base.RenderingLevelOfDetail.CharacterLodGameplayDownscale, getValue());
			}
		}.setValue((int) fixSliderValue(baseRenderingTab.getName(), "Character Lod Gameplay Downscale", 0, 4,
				base.getInteger(Base.RenderingLevelOfDetail.CharacterLodGameplayDownscale), 1.0f));
		
		y += 40;
		
		new JLabel("Decals Hide Distance", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Decals Hide Distance</b><br>Decals max distance");
		JComboBox<Integer> decalsHideDistanceBox = new JComboBox<Integer>(210, y, 250, 30, baseRenderingTab) {
			@Override
			public void change() {
				if (getSelected() != null)
					base.setInteger(Base.RenderingLevelOfDetail.DecalsHideDistance, getSelected());
			}
		};
		// Entries are listed in the order Default, Low, High, Ultra, not sorted by distance.
		decalsHideDistanceBox.add("Default", 30);
		decalsHideDistanceBox.add("Low", 20);
		decalsHideDistanceBox.add("High", 50);
		decalsHideDistanceBox.add("Ultra", 80);
		// Snap the stored distance down to one of the listed distances
		int dhd = base.getInteger(Base.RenderingLevelOfDetail.DecalsHideDistance);
		// Snaps the stored distance down to the nearest listed distance, without logging: 25
		// becomes 20, 40 becomes 30, 60 becomes 50, 100 becomes 80, and anything under 20 becomes
		// 20. A stored 80 matches no branch and stays 80.
		if (dhd < 20)
			dhd = 20;
		else if (dhd < 30)
			dhd = 20;
		else if (dhd < 50)
			dhd = 30;
		else if (dhd < 80)
			dhd = 50;
		else if (dhd > 80)
			dhd = 80;
		decalsHideDistanceBox.setSelected(dhd);
		
		y += 40;
		
		// Integer distances from 0 to 300 at factor 1, shown as whole numbers.
		final JSlider c32 = createSlider("Stripe Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"60", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.StripeHideDistance), 1.0f,
				"<b>Stripe Hide Distance</b><br>Accuracy of color complexity (LOD)<br>Default: 60", true, true);
		c32.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.StripeHideDistance, c32.getValue());
			}
		});	
		
		y += 40;
		
		final JSlider c33 = createSlider("Swarm Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"200", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.SwarmHideDistance), 1.0f,
				"<b>Swarm Hide Distance</b><br>Accuracy of object complexity (LOD)<br>Default: 200", true, true);
		c33.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.SwarmHideDistance, c33.getValue());
			}
		});	
		
		y += 40;
		
		final JSlider c34 = createSlider("Dimmer Hide Distance", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"60", 0, 300, 30, base.getInteger(Base.RenderingLevelOfDetail.DimmerHideDistance), 1.0f,
				"<b>Dimmer Hide Distance</b><br>Accuracy of lighting conditions (LOD)<br>Default: 60", true, true);
		c34.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setInteger(Base.RenderingLevelOfDetail.DimmerHideDistance, c34.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Budget", 10, y, 200, 30, baseRenderingTab)
			.setFont(Theme.DEFAULT_BOLD_FONT);
		
		y += 40;
		
		// A long budget passed through the float parameter, from 0 to 400, shown as integers.
		final JSlider c35 = createSlider("Decal Budget", 0, y, 200.0f, 250, 90, 30, 10, baseRenderingTab,
				"100", 0, 400, 40, base.getLong(Base.RenderingBudget.DecalBudget), 1.0f,
				"<b>Decal Budget</b><br>Memory placeholder when using decals in the LOD", true, true);
		c35.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.DecalBudget, c35.getValue());
			}
		});	
		
		y += 40;
		
		// Each createCWMax call adds one row at the current y and moves y on by 40. The row holds
		// a count spinner and a Max Time spinner, and the last two arguments bound the time
		// spinner, widened to include the stored value.
		createCWMax("Max Allowed Apex Ticked", "...", Base.RenderingBudget.cvMaxAllowedApexTicked, 0, 100,
				Base.RenderingBudget.cvMaxAllowedApexTickedTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Apex Destro Ticked", "...", Base.RenderingBudget.cvMaxAllowedApexDestroTicked, 0, 100,
				Base.RenderingBudget.cvMaxAllowedApexDestroTickedTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Chunks Static", "...", Base.RenderingBudget.cvMaxAllowedChunksStatic, 0, 4000,
				Base.RenderingBudget.cvMaxAllowedChunksStaticTime, 0.0f, 3.0f);
		createCWMax("Max Allowed Chunks Skinned", "...", Base.RenderingBudget.cvMaxAllowedChunksSkinned, 0, 1000,
				Base.RenderingBudget.cvMaxAllowedChunksSkinnedTime, 0.0f, 5.0f);	
		createCWMax("Max Allowed Decals Dynamic", "...", Base.RenderingBudget.cvMaxAllowedDecalsDynamic, 0, 100,
				Base.RenderingBudget.cvMaxAllowedDecalsDynamicTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed DecalsSS", "...", Base.RenderingBudget.cvMaxAllowedDecalsSS, 0, 1000,
				Base.RenderingBudget.cvMaxAllowedDecalsSSTime, 0.0f, 1.0f);
		createCWMax("Max Allowed Grass", "...", Base.RenderingBudget.cvMaxAllowedGrass, 0, 100000,
				Base.RenderingBudget.cvMaxAllowedGrassTime, 0.0f, 4.0f);	
		createCWMax("Max Allowed Hires Chunks", "...", Base.RenderingBudget.cvMaxAllowedHiresChunks, 0, 100,
				Base.RenderingBudget.cvMaxAllowedHiresChunksTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed Lights Shadow", "...", Base.RenderingBudget.cvMaxAllowedLightsShadow, 0, 10,
				Base.RenderingBudget.cvMaxAllowedLightsShadowTime, 0.0f, 4.0f);	
		createCWMax("Max AllowedLights NonShadows", "...", Base.RenderingBudget.cvMaxAllowedLightsNonShadows, 0, 100,
				Base.RenderingBudget.cvMaxAllowedLightsNonShadowsTime, 0.0f, 1.0f);
		createCWMax("Max Allowed Particles Count", "...", Base.RenderingBudget.cvMaxAllowedParticlesCount, 0, 10000,
				Base.RenderingBudget.cvMaxAllowedParticlesCountTime, 0.0f, 1.0f);	
		createCWMax("Max Allowed SpeedTree", "...", Base.RenderingBudget.cvMaxAllowedSpeedTree, 0, 10000,
				Base.RenderingBudget.cvMaxAllowedSpeedTreeTime, 0.0f, 10.0f);
		
		// After twelve createCWMax rows, y has moved 480 pixels; 20 more separates the stat
		// spinners from them.
		y += 20;
		
		new JLabel("Max Allowed Stat Meshes", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Stat Meshes</b><br>...");
		// Values up to 1,000,000,000 are exact integers in the double-based model, so the long
		// cast in the listener loses nothing.
		final JSpinner s1 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedStatMeshes), 1000);
		s1.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedStatMeshes, (long) (double) s1.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Stat Textures", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Stat Textures</b><br>...");
		final JSpinner s2 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedStatTextures), 1000);
		s2.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedStatTextures, (long) (double) s2.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Char Textures", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Char Textures</b><br>...");
		final JSpinner s3 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedCharTextures), 1000);
		s3.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedCharTextures, (long) (double) s3.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Dyn Meshes", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Dyn Meshes</b><br>...");
		final JSpinner s4 = createSpinner(0, 1000000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedDynMeshes), 1000);
		s4.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedDynMeshes, (long) (double) s4.getValue());
			}
		});	
		
		y += 60;
		
		new JLabel("Max Allowed Triangles Static", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Triangles Static</b><br>...");
		// Triangle budgets from 0 to 1,000,000 in steps of 1000.
		final JSpinner s5 = createSpinner(0, 1000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedTrianglesStatic), 1000);
		s5.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedTrianglesStatic, (long) (double) s5.getValue());
			}
		});	
		
		y += 40;
		
		new JLabel("Max Allowed Triangles Skinned", 0, y, 200, 30, baseRenderingTab).right()
			.setToolTipText("<b>Max Allowed Triangles Skinned</b><br>...");
		final JSpinner s6 = createSpinner(0, 1000000, 210, y, 90, 30, baseRenderingTab,
				base.getLong(Base.RenderingBudget.cvMaxAllowedTrianglesSkinned), 1000);
		s6.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				base.setLong(Base.RenderingBudget.cvMaxAllowedTrianglesSkinned, (long) (double) s6.getValue());
			}
		});
		
		y += 60;
		
		// The final y sets the scroll height, because add() sizes the panel to y + 10.
		add("Rendering", baseRenderingTab, baseTabs);
	}

	/**
	 * Writes all sixteen booleans from the boxes, matched by index. The two lists must stay the
	 * same length, or get(i) on postProcessSettings throws IndexOutOfBoundsException.
	 */
	private void postProcessChanged() {
		for(int i = 0; i < postProcessBoxes.size(); i++) {
			base.setBoolean(postProcessSettings.get(i), postProcessBoxes.get(i).isSelected());
		}
	}
	
	private void setupBaseResourcesTab() {
		baseResourcesTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		
		// Named with a plain string rather than a category constant, so warnings from this tab
		// read Resources[...].
		baseResourcesTab.setName("Resources");
		
		{
			// The inner blocks only scope the control variables. y carries on across them, so each
			// section starts where the previous one ended.
			y = 10;
			new JLabel("Memory/Unloading", 10, y, 200, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("Unloading", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Unloading</b><br>Master flag - enable the resource runtime unloading system<br>This system is using refcounting instead of the Garbage Collector (GC)");
			// Raw JComboBox construction needs these suppressions. getSelected then returns
			// Object, and change() casts it to Integer, which holds because only Integer values
			// are added.
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> unloadingBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableUnloading, ((Integer) getSelected()).intValue());
					}
				}
			};
			unloadingBox.add("Disabled (Default)", 0);
			unloadingBox.add("<html><b>Enabled </b>(...disables the GC)</html>", 1);
			// Clamped to 0..1, matching the two entries.
			unloadingBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Unloading", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableUnloading)));
			y += 40;
			
			// Cleanup-iterations slider from 0 to 10, factor 1, shown as integers.
			final JSlider c01 = createSlider("Max Cleanup Iterations", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "10", 0, 10, 10, base.getInteger(Base.ResourcesMemoryUnloading.MaxCleanupIterations), 1, "<b>Title</b><br>How many cleanup iterations we should do in one purge<br>• To few - we may risk delaying destruction of resources to much<br>• To much - stalls. Should not be bigger than<br>the biggest dependency chain any way (which is around 10)", true, true);
			c01.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.MaxCleanupIterations, c01.getValue());
				}
			});
			y += 40;
			
			new JLabel("Auto Purge Delay", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Auto Purge Delay</b><br>Minimal amount of frames between each resource purge");
			// Purge delay spinner from 0 to 100 in steps of 10. Its model holds Doubles, so the
			// listener casts to Double before narrowing to int.
			final JSpinner c02 = createSpinner(0, 100, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesMemoryUnloading.AutoPurgeDelay), 10);
			c02.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.AutoPurgeDelay, (int) ((Double) c02.getValue()).doubleValue());
				}
			});
			y += 40;
	
			new JLabel("Grace Period", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Grace Period</b><br>Resource grace period - resource will not be released even<br>if it has no references for this amount of frames");
			final JSpinner c03 = createSpinner(0, 100, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesMemoryUnloading.GracePeriod), 10);
			c03.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesMemoryUnloading.GracePeriod, (int) ((Double) c03.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Validation", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Validation</b><br>Validation that the resources we thing we can free we can really free<br>This is done by dependency scannig (kind of like in the GC) - VERY SLOW");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> validationBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableValidation, ((Integer) getSelected()).intValue());
					}
				}
			};
			validationBox.add("Disabled (Default)", 0);
			validationBox.add("<html><b>Enabled (SLOW!)</b></html>", 1);
			validationBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Validation", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableValidation)));
			y += 40;
			
			new JLabel("Leak Check", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Leak Check</b><br>Report potential memory leaks - objects that were referenced from<br>the resources that we freed but did not get deleted");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> leakCheckBox = new JComboBox(210, y, 250, 30, baseResourcesTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.ResourcesMemoryUnloading.EnableLeakCheck, ((Integer) getSelected()).intValue());
					}
				}
			};
			leakCheckBox.add("Disabled (Default)", 0);
			leakCheckBox.add("<html><b>Enabled (???)</b></html>", 1);
			leakCheckBox.setSelected(fixIntegerValue(baseResourcesTab.getName(), "Leak Check", 0, 1, base.getInteger(Base.ResourcesMemoryUnloading.EnableLeakCheck)));
			y += 40;
		}
		
		{
			new JLabel("Resource Loading", 10, y, 200, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("File Queue Size Game", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>File Queue Size Game</b><br>Size of the file queue during game (when loading screen is not there)<br>The bigger, the better");
			// Lower bound of 20. A smaller stored value lowers the minimum to that value instead
			// of being raised.
			final JSpinner c04 = createSpinner(20, 400, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoading.FileQueueSizeGame), 10);
			c04.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoading.FileQueueSizeGame, (int) ((Double) c04.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("File Queue Size Loadng", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>File Queue Size Loadng</b><br>Size of the file queue during loading perios (when loading screen is there)<br>The bigger, the better");
			// Loading queue spinner from 50 to 2000 in steps of 10.
			final JSpinner c05 = createSpinner(50, 2000, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoading.FileQueueSizeLoading), 10);
			c05.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoading.FileQueueSizeLoading, (int) ((Double) c05.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Use Async Loading", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Use Async Loading</b><br>Do we allow async loading to be used");
			final JCheckBox c06 = createCheckbox("Enabled", 210, y, 200, 30, baseResourcesTab, base.getBoolean(Base.ResourcesResourceLoading.UseAsyncLoading));
			c06.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.ResourcesResourceLoading.UseAsyncLoading, c06.isSelected());
				}
			});
			y += 40;
			
			new JLabel("Use Dependency Cache", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Use Dependency Cache</b><br>Should we use dependency cache");
			final JCheckBox c07 = createCheckbox("Enabled", 210, y, 200, 30, baseResourcesTab, base.getBoolean(Base.ResourcesResourceLoading.UseDependencyCache));
			c07.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.ResourcesResourceLoading.UseDependencyCache, c07.isSelected());
				}
			});
			y += 40;
		}
		
		{
			new JLabel("ResourceLoading/Decompression", 10, y, 400, 30, baseResourcesTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			// Request slider from 0 to 40 at factor 1, so a stored 50 is clamped to 40 and logged.
			final JSlider c08 = createSlider("Max Requests", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "32", 0, 40, 40, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxRequests), 1, "<b>Max Requests</b><br>Maximum number of AsyncIO requests that can be in flight from the resource loading system<br>• Note that anything more than 50 has a HIGH CHANCE of crashing/freezing the game<br>• The internal maximum number of pending async requests is 64 and<br>we need to leave some slots available for other systems (caches)", true, true);
			c08.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxRequests, c08.getValue());
				}
			});
			y += 40;
			
			// Reserve slider from 0 to 16 at factor 1.
			final JSlider c09 = createSlider("Requests Priority Reserve", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4", 0, 16, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.RequestsPriorityReserve), 1, "<b>Requests Priority Reserve</b><br>Reserved number of AsyncIO requests per priority<br>Non zero value guarantees that there'll always be some free slots<br>to service high priority trafic", true, true);
			c09.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.RequestsPriorityReserve, c09.getValue());
				}
			});
			y += 40;
			
			new JLabel("Max Compressed Budget", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Max Compressed Budget</b><br>Maximum memory budget for compressed data<br>• The bigger, the faster the loading<br>• The memory is not pre allocated, it's just tracked and limited");
			final JSpinner c10 = createSpinner(0, 120, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBudget), 10);
			c10.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBudget, (int) ((Double) c10.getValue()).doubleValue());
				}
			});
			y += 40;
			
			new JLabel("Max Uncompressed Budget", 0, y, 200, 30, baseResourcesTab).right().setToolTipText("<b>Max Uncompressed Budget</b><br>Maximum memory budget for uncompressed data<br>• The bigger, the faster the loading<br>• The memory is not pre allocated, it's just tracked and limited<br>• This should always be bigger than MaxCompressedBudget value (2.5x)");
			// Uncompressed budget spinner from 0 to 300; this value is not kept in any relation to
			// the compressed budget.
			final JSpinner c11 = createSpinner(0, 300, 210, y, 90, 30, baseResourcesTab, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxUncmpressedBudget), 10);
			c11.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxUncmpressedBudget, (int) ((Double) c11.getValue()).doubleValue());
				}
			});
			y += 40;
			
			// Block-count sliders span 1024..7168 at factor 1, so a stored 8192 is clamped to 7168
			// and logged.
			final JSlider c12 = createSlider("Max Compressed Blocks", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4096", 1024, 7168, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBlocks), 1, "<b>Max Compressed Blocks</b><br>Maximum number of compressed blocks that are in-flight<br>In general does not matter that much, do not make it to small", true, true);
			c12.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxCompressedBlocks, c12.getValue());
				}
			});
			y += 40;
			
			final JSlider c13 = createSlider("Max Uncompressed Blocks", 0, y, 200, 250, 90, 30, 10, baseResourcesTab, "4096", 1024, 7168, 16, base.getInteger(Base.ResourcesResourceLoadingDecompression.MaxUncompressedBlocks), 1, "<b>Max Uncompressed Blocks</b><br>Maximum number of uncompressed blocks that are in-flight<br>In general does not matter that much, do not make it to small", true, true);
			c13.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setInteger(Base.ResourcesResourceLoadingDecompression.MaxUncompressedBlocks, c13.getValue());
				}
			});
			y += 40;
		}
		
		add("Resources", baseResourcesTab, baseTabs);
	}
	
	private void setupBaseVisualsTab() {
		baseVisualsTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		
		baseVisualsTab.setName(Base.Category.Visuals.name());
		
		
		{
			y = 10;
			new JLabel("Visuals", 10, y, 200, 30, baseVisualsTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("Gamma", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Alpha, Beta, GAMMA</b><br>I recommend to calibrate this in-game");
			final JLabel gammeLabel = new JLabel("100%", 470, y, 90, 30, baseVisualsTab);
			// Gamma is a float on a 0..40 slider: position = value * 20, and the label shows
			// position * 5 percent. A stored 1.0 is position 20 and 100%; position 40 is gamma
			// 2.0, shown as 200%.
			new JSlider(0, 40, 210, y, 250, 30, baseVisualsTab, 40, true) {
				public void change() {
					gammeLabel.setText(getValue() * 5 + "%");
					// Stores position / 20, so each step is 0.05 of gamma.
					base.setFloat(Base.Visuals.Gamma, getValue() / 20.0f);
				}
			}.setValue( (int)(Witcher3HuntersConfig.this.fixSliderValue(baseVisualsTab.getName(), "Gamma", 0, 40, base.getFloat(Base.Visuals.Gamma), 20) * 20));
			y += 40;
			
			new JLabel("Movie Framerate", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Movie Framerate</b><br>Default is 30, other values will be used for custom movieclips");
			final JLabel movieFramerateLabel = new JLabel("30 FPS", 470, y, 90, 30, baseVisualsTab);
			// Framerate slider from 0 to 60, stored as a float equal to the position.
			// fixSliderValue uses factor 1, so a stored 75 is clamped to 60.
			new JSlider(0, 60, 210, y, 250, 30, baseVisualsTab, 20, true) {
				public void change() {
					movieFramerateLabel.setText(getValue() + " FPS");
					base.setFloat(Base.Visuals.MovieFramerate, getValue());
				}
			}.setValue((int)Witcher3HuntersConfig.this.fixSliderValue(baseVisualsTab.getName(), "Movie Framerate", 0, 60, base.getFloat(Base.Visuals.MovieFramerate), 1));
			y += 40;
			
			new JLabel("Movie Ubersampling", 0, y, 200, 30, baseVisualsTab).right().setToolTipText("<b>Movie Ubersamping</b><br>Maximate smoothness of movies");
			// Boolean toggle wired like the other checkboxes.
			final JCheckBox b = createCheckbox("Enabled", 210, y, 200, 30, baseVisualsTab, base.getBoolean(Base.Visuals.MovieUbersampling));
			b.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.Visuals.MovieUbersampling, b.isSelected());
				}
			});
			y += 40;
		}
		
		add("Visuals", baseVisualsTab, baseTabs);
	}
	
	private void setupBaseViewportTab() {
		baseViewportTab = new JPanel() {
			@Override
			public Color backgroundColor() {
				return null;
			}
		};
		baseViewportTab.setName(Base.Category.Viewport.name());
		
		{
			y = 10;
			new JLabel("Viewport", 10, y, 200, 30, baseViewportTab).setFont(Theme.DEFAULT_BOLD_FONT);
			y += 30;
			
			new JLabel("VSync", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Vertical Synchronisation</b><br>No informations... (Stay tuned)");
			// box is not declared final but is effectively final, which lets the anonymous
			// listener capture it.
			JCheckBox box = createCheckbox("Enabled", 210, y, 200, 30, baseViewportTab, base.getBoolean(Base.Viewport.VSync));
			box.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setBoolean(Base.Viewport.VSync, box.isSelected());
				}
			});
			y += 40;
			
			new JLabel("Resolution", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Resolution</b><br>No informations... (Stay tuned)");
			// The resolution is stored as a quoted "WIDTHxHEIGHT" string
			long[] resXY = new long[]{1920, 1080};
			String raw = base.getString(Base.Viewport.Resolution);
			raw = Text.trim(raw, "\"");
			String[] res = Text.split(raw, "x");
			// Fewer than two pieces keeps the 1920 by 1080 fallback, and pieces beyond the second
			// are ignored. A non-numeric piece makes Long.parseLong throw NumberFormatException.
			if(res.length >= 2) {
				resXY = new long[]{Long.parseLong(res[0]), Long.parseLong(res[1])};
			}
			// Width and height bounds are ten times 1920 and 1080, with steps of 16; both spinners
			// sit on one row at x 210 and 310.
			final JSpinner spinnerW = createSpinner(0, 19200, 210, y, 90, 30, baseViewportTab, resXY[0], 16);
			final JSpinner spinnerH = createSpinner(0, 10800, 310, y, 90, 30, baseViewportTab, resXY[1], 16);
			spinnerW.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Both listeners rebuild the full string from both spinners. Setting the width
					// to 2560 while the height is 1440 stores "2560x1440", quotes included.
					base.setString(Base.Viewport.Resolution, "\"" + (long)((Double) spinnerW.getValue()).doubleValue() + "x" + (long)((Double) spinnerH.getValue()).doubleValue() + "\"");
				}
			});
			spinnerH.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					base.setString(Base.Viewport.Resolution, "\"" + (long)((Double) spinnerW.getValue()).doubleValue() + "x" + (long)((Double) spinnerH.getValue()).doubleValue() + "\"");
				}
			});
			y += 40;
			
			new JLabel("Fullscreen Mode", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Fullscreen Mode</b><br>No informations... (Stay tuned)");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> fsmBox = new JComboBox(210, y, 250, 30, baseViewportTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.Viewport.FullScreenMode, ((Integer) getSelected()).intValue());
					}
				}
			};
			fsmBox.add("Window", 0);
			fsmBox.add("Borderless Window", 1);
			fsmBox.add("Fullscreen", 2);
			// Clamped to 0..2, matching the Window, Borderless Window and Fullscreen entries.
			fsmBox.setSelected(fixIntegerValue(baseViewportTab.getName(), "Fullscreen Mode", 0, 2, base.getInteger(Base.Viewport.FullScreenMode)));
			y += 40;
			
			new JLabel("Output Monitor", 0, y, 200, 30, baseViewportTab).right().setToolTipText("<b>Output Monitor</b><br>No informations... (Stay tuned)");
			@SuppressWarnings({ "unchecked", "rawtypes" })
			JComboBox<Integer> monBox = new JComboBox(210, y, 250, 30, baseViewportTab) {
				public void change() {
					if(getSelected() != null) {
						base.setInteger(Base.Viewport.OutputMonitor, ((Integer) getSelected()).intValue());
					}
				}
			};
			// -1 stands for the main monitor. fixIntegerValue clamps to -1..5, so an unlisted
			// stored 7 selects Monitor 6 and is logged.
			monBox.add("(Main Monitor)", -1);
			monBox.add("Monitor 1", 0);
			monBox.add("Monitor 2", 1);
			monBox.add("Monitor 3", 2);
			monBox.add("Monitor 4", 3);
			monBox.add("Monitor 5", 4);
			monBox.add("Monitor 6", 5);
			monBox.setSelected(fixIntegerValue(baseViewportTab.getName(), "Output Monitor", -1, 5, base.getInteger(Base.Viewport.OutputMonitor)));
			y += 40;
		}
		
		add("Viewport", baseViewportTab, baseTabs);
	}

	private void setupSweetFXTab() {
		// Without the settings file there is no SweetFX tab; sweetFXTab stays null, and the
		// sweetFX object is never edited.
		if(Explorer.exists("bin\\x64\\SweetFX\\SweetFX_settings.txt") == false) 
			return;
		
		sweetFXTab = new JPanel() {public Color backgroundColor() {return null;}};
		sweetFXTab.setName("SweetFX");
		
		y = 10;
		
		new JLabel("SweetFX", 10, y, 200, 30, sweetFXTab).setFont(Theme.DEFAULT_BOLD_FONT);
		y += 30;
		
		// Toggles are read from and written to sweetFX, not base.
		final JCheckBox fxaaBox = createCheckbox("Use FXAA", 40, y, 200, 30, sweetFXTab, sweetFX.useFXAA());
		fxaaBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setFXAA(fxaaBox.isSelected());
			}
		});
		y += 40;
		
		final JCheckBox gammaBox = createCheckbox("Use Lift/Gamma/Gain", 40, y, 200, 30, sweetFXTab, sweetFX.useLiftGamma());
		gammaBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGamma(gammaBox.isSelected());
			}
		});
		y += 30;
		
		new JLabel("Shadows", 0, y, 200, 30, sweetFXTab).right();
		// Each lift/gamma/gain channel gets its own spinner from 0 to 2 in steps of 0.01. The mix
		// of float and double arguments selects the double constructor, so getValue returns a
		// Double.
		JSpinner shadowsSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerR); shadowsSpinnerR.setBounds(210, y, 90, 30);
		shadowsSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The setter takes all three channels, so the other two are read back from sweetFX
				// and only the red channel changes.
				sweetFX.setLiftGammaShadow(((Double) shadowsSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaShadows()[1], sweetFX.getLiftGammaShadows()[2]);
			}
		});
		
		JSpinner shadowsSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerG); shadowsSpinnerG.setBounds(310, y, 90, 30);
		shadowsSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Same pattern for the green channel: red and blue are re-read so only green
				// changes.
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaShadows()[0], ((Double) shadowsSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaShadows()[2]);
			}
		});
		
		JSpinner shadowsSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerB); shadowsSpinnerB.setBounds(410, y, 90, 30);
		shadowsSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaShadows()[0], sweetFX.getLiftGammaShadows()[1], ((Double) shadowsSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		new JLabel("Gamma", 0, y, 200, 30, sweetFXTab).right();
		// Midtone row using the same per-channel pattern as the shadows row.
		JSpinner gammaSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerR); gammaSpinnerR.setBounds(210, y, 90, 30);
		gammaSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaMidtones(((Double) gammaSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaMidtones()[1], sweetFX.getLiftGammaMidtones()[2]);
			}
		});
		
		JSpinner gammaSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerG); gammaSpinnerG.setBounds(310, y, 90, 30);
		gammaSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaMidtones(sweetFX.getLiftGammaMidtones()[0], ((Double) gammaSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaMidtones()[2]);
			}
		});
		
		JSpinner gammaSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerB); gammaSpinnerB.setBounds(410, y, 90, 30);
		gammaSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaMidtones(sweetFX.getLiftGammaMidtones()[0], sweetFX.getLiftGammaMidtones()[1], ((Double) gammaSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		new JLabel("Highlights", 0, y, 200, 30, sweetFXTab).right();
		// Highlight row using the same per-channel pattern.
		JSpinner highlightsSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerR); highlightsSpinnerR.setBounds(210, y, 90, 30);
		highlightsSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaHighlights(((Double) highlightsSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaHighlights()[1], sweetFX.getLiftGammaHighlights()[2]);
			}
		});
		
		JSpinner highlightsSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerG); highlightsSpinnerG.setBounds(310, y, 90, 30);
		highlightsSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaHighlights(sweetFX.getLiftGammaHighlights()[0], ((Double) highlightsSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaHighlights()[2]);
			}
		});
		
		JSpinner highlightsSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerB); highlightsSpinnerB.setBounds(410, y, 90, 30);
		highlightsSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaHighlights(sweetFX.getLiftGammaHighlights()[0], sweetFX.getLiftGammaHighlights()[1], ((Double) highlightsSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		// The box edits the vibrance flag, and the slider below edits the vibrance saturation
		// value.
		final JCheckBox saturationBox = createCheckbox("Use Saturation", 40, y, 200, 30, sweetFXTab, sweetFX.useVibrance());
		saturationBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setVibrance(saturationBox.isSelected());
			}
		});
		y += 30;
		
		// Signed range: positions -100..100 at factor 100 map to -1.0..1.0, with relative display
		// and the slider enabled, through the 16-argument overload.
		final JSlider saturationSlider = createSlider("Saturation", 0, y, 200f, 250, 90, 30, 10, sweetFXTab, "0.0", -100, 100, 50, sweetFX.getVibranceSaturation(), 100f);
		saturationSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setVibranceSaturation(saturationSlider.getValue() / 100f);
			}
		});
		
		y += 40;
		
		final JCheckBox curvesBox = createCheckbox("Use Curves", 40, y, 200, 30, sweetFXTab, sweetFX.useCurves());
		curvesBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setCurves(curvesBox.isSelected());
			}
		});
		y += 40;
		
		// addBold registers the tab like add() and then makes its header label bold, unlike the
		// base tabs.
		addBold("SweetFX", sweetFXTab, baseTabs);
	}
	
	
	private void setupSaveButton() {
		// Save writes both the base and sweetFX files, confirms, and then restarts with a new
		// instance so that every control is rebuilt from the files just written.
		new JButton("Save", width() - 100, height() - 50, 80, 30, Witcher3HuntersConfig.this) {
			public void action() {
				save();
				Message.information(Witcher3HuntersConfig.this, "Information", "Happy saving! :D");
				Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
			}
		}.setFont(Theme.DEFAULT_BOLD_FONT);
	}
	
	private void setupBackupButton() {
		// Backup asks about saving first; see backup().
		new JButton("Backup", width() - 300, height() - 50, 80, 30, Witcher3HuntersConfig.this) {
			public void action() {
				backup();
			}
		};
	}
	
	private void setupRestoreButton() {
		// The popup is filled once here and refilled after each backup by refreshRestoreEntries.
		restorePopup = new JPopupMenu();
		refreshRestoreEntries();
		JButton restoreButton = new JButton("Restore", width() - 220, height() - 50, 80, 30, Witcher3HuntersConfig.this);
		// Shows the menu on mouse release rather than through an action. Its y offset is minus the
		// popup's preferred height, so the menu opens above the button instead of below it at the
		// window's bottom edge.
		restoreButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				restorePopup.show(restoreButton, 0, (int) -restorePopup.getPreferredSize().getHeight());
			}
		});
	}
	
	private void setupSweetFXButton() {
		// Three states, decided once per start. If the settings file is in place, the button
		// offers uninstall. Otherwise, if a bundled copy exists under bin\config\base, it offers
		// install. Failing both, it offers a download. Install and uninstall restart the window,
		// which rebuilds this button.
		if(Explorer.exists("bin\\x64\\SweetFX\\SweetFX_settings.txt")) {
			new JButton("<html><span style='color: red; '>Uninstall SweetFX</span></html>", 20, height() - 50, 140, 30, Witcher3HuntersConfig.this) {
				public void action() {
					if(Message.question(Witcher3HuntersConfig.this, "Question", "Do you really want to uninstall SweetFX?") == false)
						return;
					
					// Removes four items from bin\x64, including the folder that holds the
					// settings file. After the restart the file check fails, so no SweetFX tab is
					// built.
					Explorer.delete("bin\\x64\\dxgi.dll");
					Explorer.delete("bin\\x64\\ReShade.fx");
					Explorer.delete("bin\\x64\\Sweet.fx");
					Explorer.delete("bin\\x64\\SweetFX");
					
					Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
				}
			};
		} else if(Explorer.exists("bin\\config\\base\\SweetFX")) {
			JButton button = new JButton("Install SweetFX", 20, height() - 50, 140, 30, Witcher3HuntersConfig.this) {
				public void action() {
					// Copies the bundled folder into bin\x64. After the restart the tab appears
					// only if this copy produced bin\x64\SweetFX\SweetFX_settings.txt.
					Explorer.copy("bin\\config\\base\\SweetFX", "bin\\x64");
					Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
				}
			};
			
			button.setEnabled(Explorer.exists("bin\\config\\base\\SweetFX"));
			button.setFont(Theme.DEFAULT_BOLD_FONT);
		} else {
			new JButton("<html><span style='color: blue; '>Auto-Download<b> SweetFX</b></span></html>", 20, height() - 50, 190, 30, Witcher3HuntersConfig.this) {
				public void action() {
					download();
				}
			};
		}
	}

	/**
	 * Persists both edited stores, base first. sweetFX.save() runs even when no SweetFX tab was
	 * built.
	 */
	private void save() {
		base.saveAll();
		sweetFX.save();
	}
	
	private void refreshRestoreEntries() {
		// Rebuilds the popup from scratch on each call, so a repeat call after backup() does not
		// duplicate entries. The defaults come first, then a separator, then the backup folders.
		restorePopup.removeAll();
		
		String[] folders = Explorer.getFolders("bin\\config\\base\\Defaults");
		
		// When no defaults folder exists, a disabled placeholder item is shown instead.
		if(folders.length != 0) {
			for(final String folder : folders) {
				// Copied into a final local so each menu item's action keeps its own folder path.
				final String path = "bin\\config\\base\\Defaults\\" + folder;
				JMenuItem item = new JMenuItem(new AbstractAction(folder) {
					public void actionPerformed(ActionEvent event) {
						if(Message.question(Witcher3HuntersConfig.this, "Question", "<html>Really want to continue?<br><span style='color:red'>All changes get lost!</span></html>") == false)
							return;
						
						// Restores a defaults folder. Its contents go to the base config folder,
						// with the two settings file names passed to that copy, and then each
						// settings file is copied into the game folder under the user's documents
						// path.
						Explorer.copy(path, "bin//config//base", new String[] {"user.settings", "input.settings"});
						Explorer.copy(path + "\\user.settings", Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings");
						Explorer.copy(path + "\\input.settings", Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings");
						
						Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
					}
				});
				
				restorePopup.add(item);
			}
		} else {
			JMenuItem item = new JMenuItem("No Default-INIs found");
			item.setEnabled(false);
			restorePopup.add(item);
		}
		
		restorePopup.add(new JSeparator());
		
		// Names already shown. A folder present in both backup locations appears twice in the
		// concatenated list but yields only one menu item.
		ArrayList<String> entries = new ArrayList<String>();
		folders = Explorer.getFolders("bin\\config\\base\\Backup");
		folders = Array.concat(folders, Explorer.getFolders(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup"));
		// Sorted by folder name. Backup folders are named with timestamp text, so this orders them
		// by that text.
		Array.sort(folders);
		
		for(final String folder : folders) {
			if(entries.contains(folder) == false) {
				entries.add(folder);
				
				final String basePath = "bin\\config\\base\\Backup\\" + folder;
				final String userPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + folder;

				// 1 = base backup only, 2 = user backup only, 3 = both
				int exists = 0;

				// The base copy adds 1 and the user copy adds 2, giving 1, 2 or 3. A folder found
				// in both locations is shown in bold with (Full).
				if(Explorer.exists(basePath))
					exists += 1;
				if(Explorer.exists(userPath))
					exists += 2;
				
				String existsInfo = "";
				if(exists == 1)
					existsInfo = folder + " (Base-folder only)";
				if(exists == 2)
					existsInfo = folder + " (User-folder only)";
				if(exists == 3)
					existsInfo = "<b>" + folder + " (Full)</b>";
				
				JMenuItem item = new JMenuItem(new AbstractAction("<html>" + existsInfo + "</html>") {
					public void actionPerformed(ActionEvent event) {
						if(Message.question(Witcher3HuntersConfig.this, "Question", "<html>Really want to continue?<br><span style='color:red'>All changes get lost!</span></html>") == false)
							return;
	
						// Restores whichever halves exist, then restarts so the tabs reload from
						// the restored files.
						if(Explorer.exists(basePath))
							Explorer.copy(basePath, "bin//config//base");
						
						if(Explorer.exists(userPath))
							Explorer.copy(userPath, Explorer.getUserDocumentsPath() + "\\The Witcher 3");
							
						Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
					}
				});
				
				restorePopup.add(item);
			}
		}
	}
	
	private void download() {
		// Runs the downloader, then asks whether to install the bundled folder. The restart
		// happens whether or not the user agrees, so the SweetFX button is rebuilt either way.
		new W3HCSweetFXDownloader(this).run();

		if(Message.question(Witcher3HuntersConfig.this, "Question", "Do want to install SweetFX?"))
			Explorer.copy("bin\\config\\base\\SweetFX", "bin\\x64");

		Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
	}
	
	/**
	 * Creates an initial backup only for a location whose Backup root folder does not yet exist,
	 * so it acts once per location. Both backups share one timestamped folder name, which the
	 * restore menu lists as a single (Full) entry.
	 */
	public static void backupFirstTime() {
		boolean baseBackupExists = Explorer.exists("bin\\config\\base\\Backup");
		String baseBackupPath = "bin\\config\\base\\Backup\\" + Time.nowBeautiful();
		boolean userBackupExists = Explorer.exists(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup");
		// Reuses the last path element of the base backup path, so both backups carry the same
		// timestamp name.
		String userBackupPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + Explorer.getFilename(baseBackupPath);
		
		if(baseBackupExists == false) {
			Explorer.create(baseBackupPath);
			
			// Only files with the ini extension from the base config folder go into the base
			// backup.
			for(String file : Explorer.getFiles("bin\\config\\base", "ini"))
				Explorer.copy("bin\\config\\base\\" + file, baseBackupPath);
		}
		
		if(userBackupExists == false) {
			Explorer.create(userBackupPath);
		
			Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings", userBackupPath);
			Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings", userBackupPath);
		}
	
		// The message lists only the backups created in this call; nothing is shown when both
		// roots already existed.
		if(baseBackupExists == false && userBackupExists == false)
			Message.information(null, "Information", "Backups created at following paths:\n" + Explorer.getAbsolutePath(baseBackupPath) + "\n" + Explorer.getAbsolutePath(userBackupPath));
		else if(baseBackupExists == false)
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(baseBackupPath));
		else if(userBackupExists == false)
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(userBackupPath));
	
		// A location counts as fine if its root existed before or the new folder now exists. If
		// either location fails, the user can continue; declining exits the program.
		if(((baseBackupExists || Explorer.exists(baseBackupPath)) && (userBackupExists || Explorer.exists(userBackupPath))) == false)
			if(Message.question(null, "Warning", "<html>Something went wrong with creating a backup!<br>Maybe no file/folder permissions?<br><br>Continue anyway?</html>", true) == false)
				Program.exit();
	}

	private void backup() {
		// Yes saves first, No backs up the files as they are on disk, and Cancel returns without
		// writing anything.
		Message.Result answer = Message.maybe(this, "Question", "Save before backup?");
		if (answer == Message.Result.Yes) {
			save();
		} else if (answer == Message.Result.Cancel) {
			return;
		}
		// Both backups get the same timestamped name, so the restore menu shows them as a single
		// (Full) entry.
		String baseBackupPath = "bin\\config\\base\\Backup\\" + Time.nowBeautiful();
		String userBackupPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + Explorer.getFilename(baseBackupPath);
		Explorer.create(baseBackupPath);
		// Only files with the ini extension are copied from the base config folder.
		for (String file : Explorer.getFiles("bin\\config\\base", "ini")) {
			Explorer.copy("bin\\config\\base\\" + file, baseBackupPath);
		}
		Explorer.create(userBackupPath);
		Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings", userBackupPath);
		Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings", userBackupPath);
		// Only the base folder's existence is checked here; the user folder is reported as created
		// in both branches.
		if (!Explorer.exists(baseBackupPath)) {
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(userBackupPath));
			Message.warning(null, "Warning", "<html>Something went wrong with creating a backup at /bin/config/base-folder!<br>Maybe no file/folder permissions?</html>");
		} else {
			Message.information(null, "Information", "Backups created at following paths:\n" + Explorer.getAbsolutePath(baseBackupPath) + "\n" + Explorer.getAbsolutePath(userBackupPath));
		}
		// Refreshing makes the new timestamp folder appear in the restore menu without a restart.
		refreshRestoreEntries();
	}
	
	/**
	 * Creates, positions and adds a checkbox, setting its initial state before any listener exists
	 * so that setSelected does not write to base. Callers attach a ChangeListener, which Swing
	 * also fires on hover and press; those calls rewrite the same value.
	 */
	private JCheckBox createCheckbox(String text, int x, int y, int width, int height, Container target, boolean selected) {
		JCheckBox result = new JCheckBox(text);
		result.setFont(Theme.DEFAULT_FONT);
		result.setBounds(x, y, width, height);
		result.setSelected(selected);
		// Non-opaque, so the panel behind the checkbox shows through.
		result.setOpaque(false);
		target.add(result);
		return result;
	}
	
	/**
	 * Widens min or max to include the stored value, because SpinnerNumberModel throws
	 * IllegalArgumentException when the value lies outside its bounds. The long arguments select
	 * the double constructor, so callers receive Double values. Example: min 1, max 16 and value
	 * 24 give a model from 1 to 24.
	 */
	private JSpinner createSpinner(long min, long max, int x, int y, int width, int height, Container target, long value, long step) {
		//fix value
		if (max < value) max = value;
		if (min > value) min = value;
		//add spinner
		JSpinner result = new JSpinner(new SpinnerNumberModel(value, min, max, step));
		result.setBounds(x, y, width, height);
		target.add(result);
		return result;
	}
	
	/**
	 * Shortest overload: no tooltip, relative display, enabled.
	 */
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, null, false, true, false);
	}
	
	/**
	 * Adds a tooltip; display is still relative and the slider enabled.
	 */
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, tooltip, false, true, false);
	}
	
	/**
	 * Lets callers choose absolute display and the enabled state; passes false for added.
	 */
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip, boolean absolute, boolean enabled) {
		return createSlider(title, x, y, labelWidth, sliderWidth, infoWidth, height, padding, tab, defaultInfo, min, max, ticks, value, displayFactor, tooltip, absolute, enabled, false);
	}
	
	/**
	 * Lays out one slider row: the title label at x, the slider at labelWidth + padding, and a
	 * value label at labelWidth + sliderWidth + 2 * padding. The slider works in integer positions
	 * equal to the stored value times displayFactor, and the label shows position / displayFactor,
	 * truncated to an int in absolute mode. Callers attach their own listener to write back.
	 */
	private JSlider createSlider(String title, int x, int y, float labelWidth, int sliderWidth, int infoWidth, int height, int padding, JPanel tab, String defaultInfo, int min, int max, int ticks, float value, float displayFactor, String tooltip, boolean absolute, boolean enabled, boolean added) {
		// Clamps in stored units first, so the position computed below stays within min and max.
		value = fixSliderValue(tab.getName(), title, min, max, value, displayFactor);
		
		JLabel labelWithTooltip = new JLabel(title, x, y, (int)labelWidth, height, tab).right(added);
		labelWithTooltip.setEnabled(enabled);
		if (tooltip != null && !tooltip.isEmpty()) labelWithTooltip.setToolTipText(tooltip);
		// The value label reuses labelWidth as its width.
		JLabel label = new JLabel(defaultInfo, (int)labelWidth + sliderWidth + padding * 2, y, (int)labelWidth, height, tab);
		JSlider result = new JSlider(min, max, (int)labelWidth + padding, y, sliderWidth, height, tab, ticks, true) {
			@Override
			public void change() {
				// Keeps the value label in step with slider movement: at factor 20, position 9
				// shows 0.45, or 0 in absolute mode.
				if (absolute) {
					label.setText(String.valueOf((int) (getValue() / displayFactor)));
				} else {
					label.setText(String.valueOf(getValue() / displayFactor));
				}
			}
		};
		
		// The cast truncates: a stored 0.47 at factor 20 gives 9.4, which becomes position 9.
		result.setValue((int)(value * displayFactor));
		
		// Sets the label text once, matching what change() would show for the starting position.
		if (absolute) {
			label.setText(String.valueOf((int) (result.getValue() / displayFactor)));
		} else {
			label.setText(String.valueOf(result.getValue() / displayFactor));
		}
		
		// Disabling greys the slider and its value label; the title label was already handled by
		// setEnabled above.
		if (!enabled) {
			result.setEnabled(false);
			label.setEnabled(false);
		}
		
		return result;
	}
	
	/**
	 * Clamps a stored value to the slider's range in stored units: ceil(max / displayFactor) above
	 * and floor(min / displayFactor) below. Each correction is logged as Tab[Name] is set from old
	 * to new, with the old value rounded. Example: max 80 at factor 20 with a stored 5.0 gives a
	 * limit of 4 and logs from 5 to 4.
	 */
	private float fixSliderValue(String tabName, String valueName, int min, int max, float value, float displayFactor) {
		if (value > (int) Math.ceil(max / displayFactor)) {
			int oldValue = Math.round(value);
			int newValue = (int) Math.ceil(max / displayFactor);
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + oldValue + " to " + newValue);
			value = newValue;
		}
		// Negative minimums work as well: min -100 at factor 100 gives floor(-1.0) = -1.
		if (value < (int) Math.floor(min / displayFactor)) {
			int oldValue = Math.round(value);
			int newValue = (int) Math.floor(min / displayFactor);
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + oldValue + " to " + newValue);
			value = newValue;
		}
		return value;
	}
	
	/**
	 * Adds one budget row to the rendering tab at the shared y: a count spinner for budget and a
	 * Max Time spinner for budgetTime, each widened to contain its stored value. It then advances
	 * y by 40. Example: a stored count of 150 with max 100 makes the spinner range 0 to 150.
	 */
	private void createCWMax(String title, String info, final Base.RenderingBudget budget, long min, long max, final Base.RenderingBudget budgetTime, float minT, float maxT) {
		//fix value
		long value = base.getLong(budget);
		if (max < value) max = value;
		if (min > value) min = value;
		float valueT = base.getFloat(budgetTime);
		if (maxT < valueT) maxT = valueT;
		if (minT > valueT) minT = valueT;
		//add label
		new JLabel(title, 0, y, 200, 30, baseRenderingTab).right().setToolTipText("<b>" + title + "</b><br>Still counting... Wait for a update ;)");
		//add spinner and listen
		final JSpinner c = new JSpinner(new SpinnerNumberModel(value, min, max, 1d));
		c.setBounds(210, y, 90, 30);
		baseRenderingTab.add(c);
		c.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) { base.setLong(budget, (long)((Double) c.getValue()).doubleValue());  } });
		//add seconds box
		new JLabel("Max Time", 330, y, 66, 30, baseRenderingTab).right();
		// The float arguments also resolve to the double constructor, with a step of 0.1.
		final JSpinner ct = new JSpinner(new SpinnerNumberModel(valueT, minT, maxT, 0.1f));
		ct.setBounds(406, y, 60, 30);
		baseRenderingTab.add(ct);
		ct.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent e) { base.setFloat(budgetTime, (float)((Double) ct.getValue()).doubleValue()); } });
		y += 40;
	}
	
	private javax.swing.JLabel addBold(String title, JPanel tab, JTabbedPane tabs) {
		javax.swing.JLabel result = add(title, tab, tabs);
		result.setFont(Theme.DEFAULT_BOLD_FONT);
		return result;
	}
	
	/**
	 * Wraps a tab panel in a non-opaque scroll pane with 16-pixel wheel steps. It sizes the panel
	 * to y + 10 so the scroll range covers the last row, and replaces the tab header with a label
	 * padded 10 pixels wider and 25 tall. Must be called after the tab's last y increment.
	 */
	private javax.swing.JLabel add(String title, JPanel tab, JTabbedPane tabs) {
		//scrollbar
		JScrollPane scroll = new JScrollPane();
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		scroll.setViewportView(tab);
		scroll.setBorder(null);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		//resize tab
		Component.setSize(tab, tab.getWidth(), y + 10);
		//add tab
		baseTabs.addTab(title, scroll);
		// The new tab is the last one, so its index is count - 1.
		int last = tabs.getTabCount() - 1;
		//add label to tab
		javax.swing.JLabel result = new javax.swing.JLabel(tabs.getTitleAt(last));
		result.setFont(Theme.DEFAULT_FONT);
		result.setPreferredSize(new Dimension(result.getPreferredSize().width + 10, 25));
		tabs.setTabComponentAt(last, result);
		return result;
	}
	
	/**
	 * Joins entries with <br> and puts no separator before the first, so the log can be split on
	 * <br> or wrapped whole in html.
	 */
	private void addToStartUpWarningLog(String line) {
		if (!startUpWarningLog.isEmpty()) startUpWarningLog += "<br>";
		startUpWarningLog += line;
	}
	
	/**
	 * Shows all collected corrections in one warning dialog, and shows nothing when none were
	 * logged.
	 */
	private void showStartUpWarningLog() {
		if (!startUpWarningLog.isEmpty()) Message.warning(this, "Warning", "<html>" + startUpWarningLog + "</html>");
	}
	
	private void printStartUpWarningLog() {
		for (String line : Text.split(startUpWarningLog, "<br>")) System.out.println(line);
	}
	
	/**
	 * Integer counterpart of fixSliderValue for combo boxes: clamps to min..max and logs each
	 * change. Example: a stored Fullscreen Mode of 4 becomes 2 and logs Viewport[Fullscreen Mode]
	 * is set from 4 to 2.
	 */
	private int fixIntegerValue(String tabName, String valueName, int min, int max, int value) {
		if (value > max) {
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + value + " to " + max);
			value = max;
		}
		if (value < min) {
			addToStartUpWarningLog(tabName + "[" + valueName + "] is set from " + value + " to " + min);
			value = min;
		}
		return value;
	}
	
	@Override
	protected void open() { }
	
	@Override
	protected void update() { }
	
	/**
	 * The interval is 0 and update() does nothing; the window does no periodic work of its own.
	 */
	@Override
	protected int updateInterval() {
		return 0;
	}
	
	@Override
	protected int packExtraSize() {
		return 0;
	}
	
	@Override
	protected boolean close() {
		// Yes saves and returns true, No returns true without saving, and Cancel returns false
		// without saving.
		Message.Result result = Message.maybe(this, "Question", "Do you want to save before quitting?");
		if (result == Message.Result.Yes) {
			save();
		} else if (result == Message.Result.Cancel) {
			return false;
		}
		return true;
	}
	
	@Override
	protected boolean center() {
		return true;
	}
	
	@Override
	protected boolean resizeable() {
		return false;
	}
	
	@Override
	protected ImageIcon icon() {
		// Window icon, loaded from the same resource package as the banner.
		return Resource.icon(Witcher3HuntersConfig.class, "com.mt.w3hc.res", "Icon.png");
	}

}
