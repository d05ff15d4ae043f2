package com.RalteLix.englishurdudictionary;

/**
 * The fonts that a screen can be set in. The index saved under "fontvalue" in the "FontsVlaue"
 * preferences picks one; the screens default to index 2.
 */
public class FontsSetting {
    public static String[] fontsArra = {"fonts/AcademyEngravedLETPlain.TTF", "fonts/always forever.ttf",
            "fonts/american_typewriter_bold_bt.ttf", "fonts/arial.ttf",
            "fonts/BasicScratch.ttf", "fonts/baskinbell03x.ttf",
            "fonts/BeautifulRuins.ttf", "fonts/Becker.ttf", "fonts/BroadcastTitling.ttf",
            "fonts/Cantate Beveled.ttf", "fonts/Caviar Dreams Bold.ttf",
            "fonts/CaviarDreams.ttf", "fonts/CaviarDreams_Bold.ttf",
            "fonts/CaviarDreams_Italic.ttf", "fonts/cinecaption_10788.ttf",
            "fonts/CookieMonster.ttf", "fonts/dreamlan.ttf",
            "fonts/HelveticaNeueLTStd-Th.ttf", "fonts/National Cartoon.ttf", "fonts/Prototype.ttf"};
}
