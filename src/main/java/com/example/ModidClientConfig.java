package com.example;

/**
 * Gson uses these field names as the JSON keys, so renaming a field drops its saved value.
 */
public class ModidClientConfig {
    // Show the "Auto" button next to the Grindstone GUI.
    public boolean show_grindstone_button = true;

    // true = run several steps per tick without a cooldown. false = one click per tick with a cooldown.
    public boolean instant_mode = false;
}
