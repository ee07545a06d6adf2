// Stand-in for Minecraft's Options.
package net.minecraft.client;

public class Options {
    public String languageCode = "en_us";
    public String savedLanguageCode;

    /**
     * Copies the code instead of writing the options file.
     */
    public void save() { savedLanguageCode = languageCode; }
}
