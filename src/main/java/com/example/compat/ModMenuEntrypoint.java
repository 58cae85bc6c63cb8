/*
 * Registers with Mod Menu, on the client only, a factory that opens an
 * EriAutoDisenchanterConfigScreen holding whichever parent screen it receives.
 */
package com.example.compat;

import com.example.config.EriAutoDisenchanterConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuEntrypoint implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new EriAutoDisenchanterConfigScreen(parent);
    }
}
