package com.mt.w3hc;

import com.mt.java.JCheckBox;
import com.mt.java.Theme;
import com.mt.java.component.JComboBox;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JTextField;
import com.mt.w3hc.ini.Base;

import java.awt.Color;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Witcher3HuntersConfig extends JFrame {

  private Base base;

  private JTabbedPane            baseTabs;
  private JPanel                 baseGeneralTab;
  private JPanel                 baseHiddenTab;
  private JPanel                 baseHudTab;
  private JPanel                 baseLocalizationTab;

  int y = 0;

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
    y += 30;

    new JLabel(
        "Config Version",
        0, y, 200, 30,
        baseGeneralTab)
          .right().setToolTipText("Currently still nowhere necessary");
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
    final JSpinner s1 = new JSpinner(
        new SpinnerNumberModel(
            base.getDouble(Base.Hidden.uiVerticalFrameScale),
            0, 2, .0025));
    s1.setEditor(new JSpinner.NumberEditor(s1, "0.0000"));
    baseHiddenTab.add(s1);
    s1.setBounds(210, y, 90, 30);
    s1.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        base.setDouble(Base.Hidden.uiVerticalFrameScale, (Double) s1.getValue());
      }
    });
    y += 40;

    new JLabel(
        "UI Horizontal Frame Scale",
        0, y, 200, 30,
        baseHiddenTab)
          .right().setToolTipText("<b>UI Horizontal Frame Scale</b><br>No informations...");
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
    hudSizeBox.setSelected(fixIntegerValue(
        baseHudTab.getName(), "HUD Size", 0, 1, base.getInteger(Base.Hud.HudSize)));
    y += 40;

    new JLabel(
        "Modules",
        0, y, lw, 30,
        baseHudTab)
          .right().setToolTipText("<b>MODULES everywhere</b><br>A ton of interface modules");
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

  @SuppressWarnings("unused")
  private String pictip(String title, String name) {
    return pictip(title, name, false);
  }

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
}
